/*
 * Draws a vertical picker of strings: rows around the current item are laid out as one multi-line
 * StaticLayout, the current item is drawn separately in the selected color, and a center band and
 * edge gradients are painted over them. Drags reach scrollBy directly from the GestureDetector,
 * while flings, scrollToItem and snapping run a Scroller that the Handler steps through scrollBy.
 * scrollOffset holds the pixel shift from the rest position, and each whole item height it crosses
 * becomes a selectItem call. Message 0 drives flings and scrollToItem and ends in a snap; message
 * 1 drives the snap and ends scrolling.
 */
package com.pelrara.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.pelrara.R;

import java.util.ArrayList;

public class WheelView extends View {
    
    private final int baseIndex = 0;
    private final int stepIndex = 1;
    
    /**
     * Each gradient goes from opaque dark at its outer edge to transparent toward the center.
     */
    private static final int[] gradientColors= {0xff111111, 0x00aaaaaa, 0x00aaaaaa};
    
    /**
     * itemLayout holds each nearby item on its own line, selectedLayout holds only the current
     * item and exists only while not scrolling, and labelLayout holds the label text.
     */
    private StaticLayout itemLayout, labelLayout;
    private StaticLayout selectedLayout;
    private TextPaint itemPaint, labelPaint;
    private Drawable centerDrawable;
    private GradientDrawable topGradient, bottomGradient;
    
    /**
     * Pixel widths of the item and label columns, set by measureWidth; onDraw treats itemWidth 0
     * as not yet measured.
     */
    private int itemWidth = 0;
    private int labelWidth = 0;
    private float lineSpacing;
    
    private int visibleCount;
    private int textColor;
    private int selectedTextColor;
    
    private float textSize = 14f;
    
    ArrayList<String> datas = null;
    int currentItem = 0;
    
    private String label;
    boolean scrolling;
    
    
    /**
     * Set once from the first itemLayout with more than two lines; nothing in this class clears
     * it.
     */
    private int cachedItemHeight = 0;
    boolean cyclic = false;
    
    private GestureDetector gestureDetector;
    /**
     * Pixel shift of the rows from rest; positive values move the content down, bringing earlier
     * items toward the center.
     */
    int scrollOffset;
    
    
    /**
     * Scroller Y at the previous handler step, so each step applies only the change since then.
     */
    int scrollStart;
    Scroller scroller;
    
    private WheelChangingListener changingListener;
    private WheelScrollingListener scrollingListener;
    
    public WheelView(Context context, AttributeSet ats) {
        this(context, ats, 0);
    }
    
    public WheelView(Context context, AttributeSet ats, int defStyle) {
        super(context, ats, defStyle);
        initAttributes(context, ats);
    }
    
    /**
     * Height of visibleCount rows minus the last line gap and 2 px, e.g. item height 40,
     * visibleCount 3 and lineSpacing 10 give 108; it is 0 before itemLayout exists.
     */
    private int measureHeight(Layout layout) {
        return layout == null ? 0 : Math.max((int)(getItemHeight() * visibleCount - 2 - lineSpacing), getSuggestedMinimumHeight());
    }
    
    private String getItem(int index) {
        String result = null;
        if (datas == null || datas.size() == 0)
            return result;
        int itemsCount = datas.size();
        // Out-of-range indexes give null unless cyclic, where they wrap: with 5 items, -1 becomes
        // 4 and 7 becomes 2.
        if ((index < baseIndex || index >= itemsCount) && !cyclic)
            return result;
        
        while (index < baseIndex)
            index += itemsCount;
        
        index %= itemsCount;
        return datas.get(index);
    }
    
    /**
     * Builds one line per index from currentItem - offset to currentItem + offset, joined by
     * newlines with no trailing one; missing items become empty lines so each item keeps its row.
     */
    private String buildText(boolean isScrollingPerformed) {
        StringBuilder stringBuilder = new StringBuilder();
        
        // 取当前项上下各 visibleCount / 2 + 1 项, 每项一行
        int offset = visibleCount / 2 + 1;
        
        // With visibleCount 3 the offset is 2, giving five lines: one extra row above and one
        // below the three visible ones.
        for (int i = currentItem - offset; i <= currentItem + offset; ++i) {
            // When not scrolling the current row is left blank because selectedLayout draws that
            // item in the selected color.
            if (isScrollingPerformed || i != currentItem) {
                String text = getItem(i);
                if (text != null)
                    stringBuilder.append(text);
            }
            if (i < currentItem + offset)
                stringBuilder.append("\n");
        }
        
        return stringBuilder.toString();
    }
    
    private void initAttributes(Context context, AttributeSet ats) {
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a held finger keeps producing scroll events.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        
        // Attributes are read by position in R.styleable.WheelView, so reordering that styleable
        // changes which value lands in which field.
        TypedArray a = context.obtainStyledAttributes(ats, R.styleable.WheelView);
        textSize = a.getDimension(2, 16f);
        lineSpacing = a.getDimension(3, 10f);
        selectedTextColor = a.getColor(1, 0xFF);
        textColor = a.getColor(0, 0);
        visibleCount = a.getInt(4, 3);
        a.recycle();
    }
    
    //绘制中间选中区域
    private void drawCenterDrawable(Canvas canvas) {
        // The band is one item tall and centered vertically, marking the selected row.
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;
        centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
        centerDrawable.draw(canvas);
    }
    
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // scrollBy receives the negative of the Scroller's movement, so the content moves
            // opposite to the Scroller's Y.
            int n = scrollStart - currY;
            scrollStart = currY;
            if (n != 0)
                scrollBy(n);
            // Being within 1 px of the end counts as done, so rounding cannot keep the loop alive.
            if (Math.abs(currY - scroller.getFinalY()) < 1)
                scroller.forceFinished(true);
            // Message 0 (fling or scrollToItem) ends by snapping to the nearest item; message 1 is
            // the snap itself and ends scrolling.
            if (!scroller.isFinished())
                setNextMessage(msg.what);
            else if (msg.what == 0)
                snapToItem();
            else
                stopScrolling();
        }
    };
    
    /**
     * Adds i to scrollOffset, turns each whole item height crossed into a change of currentItem,
     * and keeps the remainder as the offset. Example, not cyclic: currentItem 5, item height 40
     * and an offset reaching 90 give n 2 and target 3, and the offset left is 90 - 80 = 10.
     */
    private void scrollBy(int i) {
        scrollOffset += i;
        
        int itemHeight = getItemHeight();
        
        // Integer division truncates toward zero, so a partial item never changes the selection.
        int n = scrollOffset / itemHeight;
        int n3 = currentItem - n;
        
        // Cyclic lists wrap the target: with 5 items, currentItem 1 and n 3, the target -2 becomes
        // 3.
        if (cyclic && datas.size() > 0) {
            while (n3 < baseIndex) {
                n3 += datas.size();
            }
            n3 = n3 % datas.size();
        } else if (scrolling) {
            // 滚动中只限制边界
            if (n3 < 0) {
                // At the first item, n becomes currentItem, so only that many item heights leave
                // the offset; the extra stays, letting the rows be pulled past the edge until
                // stopScrolling resets the offset.
                n = currentItem;
                n3 = 0;
            } else if (n3 >= datas.size()) {
                // Likewise, at the last item n covers only the items up to size - 1.
                n = currentItem - datas.size() + stepIndex;
                n3 = datas.size() - 1;
            }
        } else {
            n3 = Math.min(Math.max(n3, 0), datas.size() - 1);
        }
        
        // selectItem 会重置 scrollOffset, 先保存
        int offset = scrollOffset;
        // selectItem without animation sets scrollOffset to zero through resetLayouts and notifies
        // the changing listener.
        if (n3 != currentItem)
            selectItem(n3, false);
        else {
            // invalidate()方法会触发 onDraw 方法
            invalidate();
        }
        scrollOffset = offset - getItemHeight() * n;
        // A positive offset above the view height is folded to between one and two heights, e.g.
        // 300 with height 120 becomes 180.
        if (scrollOffset > getHeight())
            scrollOffset = scrollOffset % getHeight() + getHeight();
    }
    
    //绘制渐变
    private void drawGradients(Canvas canvas) {
        // Each gradient covers one row's share of the height at its edge, e.g. 40 px of a 120 px
        // view with three rows.
        topGradient.setBounds(0, 0, getWidth(), getHeight() / visibleCount);
        topGradient.draw(canvas);
        bottomGradient.setBounds(0, getHeight() - getHeight() / visibleCount, getWidth(), getHeight());
        bottomGradient.draw(canvas);
    }
    
    /**
     * Each paint and drawable is created only once, because measureWidth calls this on every
     * measure; the background is set again on each call.
     */
    private void initPaints() {
        if (itemPaint == null) {
            itemPaint = new TextPaint(1);//抗锯齿
            itemPaint.setTextSize(textSize);
        }
        
        if (labelPaint == null) {
            labelPaint = new TextPaint(1);//抗锯齿
            labelPaint.setTextSize(textSize);
        }
        
        if (centerDrawable == null) {
            centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_item);
        }
        
        if (topGradient == null)
            topGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        
        if (bottomGradient == null)
            bottomGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        
        setBackgroundResource(R.drawable.wheel_bg);
    }
    
    private void createLayouts(int itemWidth, int labelWidth) {
        // increaseWidthTo can only widen a layout, so one wider than the new width is rebuilt
        // instead. Text goes to the opposite edge, toward the label, when a label exists,
        // otherwise to the center.
        if (itemLayout == null || itemLayout.getWidth() > itemWidth)
            itemLayout = new StaticLayout(buildText(scrolling), itemPaint, itemWidth, labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, lineSpacing, false);
        else
            itemLayout.increaseWidthTo(itemWidth);
        
        // While scrolling, the current item is part of itemLayout, so selectedLayout is dropped.
        if (!scrolling && (selectedLayout == null || selectedLayout.getWidth() > itemWidth)) {
            //不是滚动中 && 字布局为null || 字布局宽 > itemWidth
            
            String text = getItem(currentItem);
            if (text == null)
                text = "";
            
            selectedLayout = new StaticLayout(text, labelPaint, itemWidth, labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, lineSpacing, false);
        } else if (scrolling) {
            selectedLayout = null;
        } else {
            selectedLayout.increaseWidthTo(itemWidth);
        }
        
        if (labelWidth > 0) {
            if (labelLayout == null || labelLayout.getWidth() > labelWidth)
                labelLayout = new StaticLayout(label, labelPaint, labelWidth, Layout.Alignment.ALIGN_NORMAL, 1, lineSpacing, false);
            else
                labelLayout.increaseWidthTo(labelWidth);
        }
    }
    
    //绘制条目字被选中后的
    private void drawLabels(Canvas canvas) {
        // The label and the selected item both use labelPaint in the selected color.
        labelPaint.setColor(selectedTextColor);
        
        labelPaint.drawableState = getDrawableState();
        Rect bounds = new Rect();
        // The top of line visibleCount / 2 is where drawItems, shifted up one line, puts the
        // current item's row (line visibleCount / 2 + 1), so the selected text covers the blank
        // slot in itemLayout.
        itemLayout.getLineBounds(visibleCount / 2, bounds);
        
        if (labelLayout != null) {
            canvas.save();
            // The label sits to the right of the item column with an 8 px gap, matching the 8 px
            // measureWidth adds when a label exists.
            canvas.translate(itemLayout.getWidth() + 8, bounds.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }
        
        if (selectedLayout != null) {
            canvas.save();
            canvas.translate(0, bounds.top + scrollOffset);
            selectedLayout.draw(canvas);
            canvas.restore();
        }
        
    }
    
    
    /**
     * Removes both loop messages so only one Scroller loop runs at a time.
     */
    final void cancelMessages() {
        handler.removeMessages(0);
        handler.removeMessages(1);
    }
    
    //绘制条目字
    private void drawItems(Canvas canvas) {
        canvas.save();
        canvas.translate(0, -itemLayout.getLineTop(1) + scrollOffset);
        itemPaint.setColor(textColor);
        itemPaint.drawableState = getDrawableState();
        itemLayout.draw(canvas);
        canvas.restore();
    }
    
    /**
     * Eases scrollOffset back to zero, or past a whole item once more than half an item is
     * dragged, with a 400 ms Scroller run on message 1. Example on a cyclic wheel with item height
     * 40: offset -25 exceeds 20, so n becomes 16, scrollBy receives -16 in total and reaches -41,
     * which selects the next item; offset -10 scrolls back by 10 instead.
     */
    final void snapToItem() {
        if (datas == null)
            return;
        
        // The snap Scroller starts at Y 0, so the handler's previous Y must start there too.
        scrollStart = 0;
        int n = scrollOffset;
        int itemHeight = getItemHeight();
        
        boolean currentItemEnabled = false;
        if (n > 0) {
            if (currentItem < datas.size())
                currentItemEnabled = true;
        } else if (currentItem > 0) {
            currentItemEnabled = true;
        }
        
        if ((cyclic || currentItemEnabled) && Math.abs((float) n) > itemHeight / 2.0F)
            if (n < 0) {
                // The extra 1 px carries the offset just past the item boundary, so scrollBy's
                // integer division crosses into the neighbor.
                n += itemHeight + 1;
            } else {
                n -= itemHeight + 1;
            }
        
        // An offset of at most 1 px is not animated; stopScrolling resets it to zero.
        if (Math.abs(n) > 1) {
            scroller.startScroll(0, 0, 0, n, 400);
            setNextMessage(1);
            return;
        }
        stopScrolling();
    }
    
    /**
     * Sends onScrollingStarted only on the first call of a scroll, until stopScrolling clears the
     * flag.
     */
    final void onScrollStart() {
        if (!scrolling) {
            scrolling = true;
            if (scrollingListener != null)
                scrollingListener.onScrollingStarted();
        }
    }
    
    final int getItemHeight() {
        if (cachedItemHeight != 0)
            return cachedItemHeight;
        
        if (itemLayout != null && itemLayout.getLineCount() > 2) {
            cachedItemHeight = itemLayout.getLineTop(2) - itemLayout.getLineTop(1);
            return cachedItemHeight;
        }
        
        return getHeight() / visibleCount;
    }
    
    /**
     * Returns the longest item length in characters over indexes from currentItem - visibleCount /
     * 2 up to, but not including, currentItem + visibleCount, clipped to the list; visibleCount 3
     * and currentItem 5 check 4 to 7. Null items are skipped, and a null list gives 0.
     */
    private int getMaxTextLength() {
        ArrayList<String> listItems = getDatas();
        
        if (listItems != null) {
            String maxLengthItemText = null;
            int maxLength = 0;
            
            int addItems = visibleCount / 2;
            
            int startIndex = Math.max(currentItem - addItems, 0);
            int endIndex = Math.min(currentItem + visibleCount, listItems.size());
            
            for (int i = startIndex; i < endIndex; ++i) {
                String text = listItems.get(i);
                if (text != null && (maxLengthItemText == null || maxLengthItemText.length() < text.length()))
                    maxLengthItemText = text;
            }
            
            if (maxLengthItemText != null)
                maxLength = maxLengthItemText.length();
            return maxLength;
        }
        return 0;
    }
    
    
    /**
     * Replaces any pending loop message with this one, which starts or continues the handler loop.
     */
    final void setNextMessage(int message) {
        cancelMessages();
        handler.sendEmptyMessage(message);
    }
    
    
    /**
     * Notifies the scrolling listener only if a scroll was active, then always drops the layouts
     * and offset so the next draw rebuilds around currentItem.
     */
    void stopScrolling() {
        if (scrolling) {
            if (scrollingListener != null)
                scrollingListener.onScrollingFinished();
            scrolling = false;
        }
        
        resetLayouts();
        invalidate();
    }
    
    /**
     * Animates a move of i items over n ms; with offset 0, i 2 and item height 40, the Scroller
     * runs from 0 to 80, scrollBy receives -80 and currentItem advances by 2 where those items
     * exist or the wheel is cyclic.
     */
    public void scrollToItem(int i, int n) {
        scroller.forceFinished(true);
        
        scrollStart = scrollOffset;
        int n2 = getItemHeight() * i;
        scroller.startScroll(0, scrollStart, 0, n2 - scrollStart, n);
        setNextMessage(0);
        onScrollStart();
    }
    
    
    //此方法也用作拖动其他数据到选中区域, 如动画效果
    public void selectItem(int nextItem, boolean useAnima) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        
        int nItems = datas.size();
        
        // Out-of-range targets are ignored unless cyclic, where they wrap: with 5 items, -2
        // becomes 3.
        if (nextItem < 0 || nextItem >= nItems) {
            if (!cyclic) {
                return;
            }
            
            while (nextItem < 0) {
                nextItem = nextItem + nItems;
            }
            
            nextItem = nextItem % nItems;
        }
        
        if (nextItem != currentItem) {
            // The animated path only starts scrollToItem over 400 ms; currentItem and the listener
            // change later, as scrollBy crosses each item.
            if (useAnima) {
                int stepLength = nextItem - currentItem;
                scrollToItem(stepLength, 400);
            } else {
                // Dropping the layouts makes the next draw rebuild them around the new
                // currentItem.
                resetLayouts();
                currentItem = nextItem;
                if (changingListener != null)//通知用户选择条目改变
                    changingListener.onChanging(datas.get(currentItem));
                invalidate();//即触发onDraw方法
            }
        }
    }
    
    
    public int getCurrentItem() {
        return currentItem;
    }
    
    public ArrayList<String> getDatas() {
        return datas;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Layouts are rebuilt lazily after resetLayouts; if no width was ever computed,
        // measureWidth runs with the actual width as an exact size.
        if (itemLayout == null) {
            if (itemWidth == 0)
                measureWidth(getWidth(), View.MeasureSpec.EXACTLY);
            else
                createLayouts(itemWidth, labelWidth);
        }
        
        if (itemWidth > 0) {
            canvas.save();
            // The 10 px left inset matches the 2 * 10 padding that measureWidth adds.
            canvas.translate(10, -1);
            drawItems(canvas);
            drawLabels(canvas);
            canvas.restore();
        }
        
        // The center band and gradients are drawn after the text, so they sit on top of it.
        drawCenterDrawable(canvas);
        drawGradients(canvas);
    }
    
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec), heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec), heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        
        // measureWidth must run first because it builds itemLayout, which measureHeight needs;
        // without it the wrapped height would be 0.
        int width = measureWidth(widthSize, widthMode);
        int height;
        
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = measureHeight(itemLayout);
            
            if (heightMode == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        
        setMeasuredDimension(width, height);
    }
    
    
    /**
     * Sizes the item column as the longest nearby item times the width of "0", plus 10 (4
     * characters at 9 px give 46), measures the label and returns the view width, storing
     * itemWidth and labelWidth and building the layouts.
     */
    private int measureWidth(int widthSize, int widthMode) {
        initPaints();
        
        int width;
        
        int maxLength = getMaxTextLength();
        
        if (maxLength > 0) {
            float textWidth = (float) Math.ceil(Layout.getDesiredWidth("0", itemPaint));
            itemWidth = (int) (maxLength * textWidth);
        } else {
            itemWidth = 0;
        }
        
        itemWidth += 10;
        
        labelWidth = 0;
        
        if (label != null && label.length() > 0) {
            labelWidth = (int) Math.ceil(Layout.getDesiredWidth(label, labelPaint));
        }
        
        boolean recalculate = false;
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
            recalculate = true;
        } else {
            width = itemWidth + labelWidth + 2 * 10;
            if (labelWidth > 0) {
                width += 8;
            }
            
            width = Math.max(width, getSuggestedMinimumWidth());
            
            if (widthMode == View.MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
                recalculate = true;
            }
        }
        
        // When the width is imposed, the space left after 20 px of padding and the 8 px gap is
        // shared in the measured proportion: widthSize 228 leaves 200, and item 60 with label 40
        // becomes 120 and 80. Without a label, the gap goes to the items.
        if (recalculate) {
            int textLength = widthSize - 2 * 10 - 8;
            if (textLength <= 0) {
                labelWidth = itemWidth = 0;
            }
            if (labelWidth > 0) {
                double factor = (double) itemWidth / (double) (itemWidth + labelWidth);
                itemWidth = (int) (textLength * factor);
                labelWidth = textLength - itemWidth;
            } else {
                itemWidth = textLength + 8;
            }
        }
        
        if (itemWidth > 0)
            createLayouts(itemWidth, labelWidth);
        
        return width;
        
    }
    
    
    /**
     * Only the item and selected layouts are dropped; the label layout and the cached item height
     * stay.
     */
    private void resetLayouts() {
        itemLayout = null;
        selectedLayout = null;
    
        scrollOffset = 0;
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_UP the detector consumes a fling, which snaps when its Scroller ends; any
        // other release snaps at once. Returning true keeps the rest of the gesture coming.
        if (getDatas() != null && !gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            snapToItem();
        }
        return true;
    }
    
    
    public void setCurrentItem(int currentItem) {
        selectItem(currentItem, false);//参数二: 不启用动画
    }
    
    
    public void setCyclicFlag(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
        resetLayouts();
    }
    
    
    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;
        resetLayouts();//重置
        invalidate();
    }
    
    
    public void setInterpolator(Interpolator interpolator) {
        // The running Scroller is stopped before it is replaced, so the new interpolator applies
        // from the next scroll.
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }
    
    
    public void setLabel(String label) {
        // Only a changed label drops labelLayout, so it is rebuilt from the new text the next time
        // layouts are created.
        if (this.label == null || !this.label.equals(label)) {
            this.label = label;
            labelLayout = null;
            invalidate();//触发onDraw方法
        }
    }
    
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        
        @Override
        public boolean onScroll(MotionEvent event, MotionEvent event2, float f, float distanceY) {
            onScrollStart();
            scrollBy(-(int) distanceY);//distanceY > 0 (手指从下往上划) 内容随手指向上滚动, distanceY < 0(手指从上往下划) 内容向下滚动
            return true;
        }
        
        @Override
        public boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
            scroller.forceFinished(true);
            // scrollStart must equal the Scroller's start so the first handler step applies only
            // real movement.
            scrollStart = scrollOffset;
            // The fling starts at the current offset with half the finger velocity, negated
            // because the handler applies the Scroller's movement reversed.
            scroller.fling(0, scrollOffset, 0, (int) -velocityY / 2, 0, 0, -7200000, 7200000);
            setNextMessage(0);
            onScrollStart();
            return true;
        }
    };
    
    
    public void setOnWheelViewChangingListener(WheelChangingListener changingListener) {
        this.changingListener = changingListener;
    }
    
    public void setOnWheelViewScrollingListener(WheelScrollingListener listener) {
        this.scrollingListener = listener;
    }
    
    
}
