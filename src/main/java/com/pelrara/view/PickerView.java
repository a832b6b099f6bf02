/*
 * Lays out the strings one row apart around the vertical centre, with selected on the centre row
 * and offset holding the part of the drag not yet turned into a step. Each move adds the drag to
 * offset. Whenever offset passes half a row, selected moves by one and a row is taken off offset,
 * stopping at the first and last items. Lift or cancel zeroes offset and reports the item now
 * selected. Row height is the view height divided by itemNumber.
 */
package com.pelrara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelrara.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker of strings: dragging moves the items, lifting settles on the middle one and
 * reports it. Styleable PickerView gives the colours, sizes, visible item count and line.
 */
public class PickerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int normalTextColor, selectedTextColor, itemNumber;
    private final float normalTextSize, selectedTextSize;
    private List<String> data = new ArrayList<String>();
    private int selected;
    /**
     * offset is the drag in pixels not yet converted into a change of selected; lastY is the
     * previous touch y.
     */
    private float offset, lastY;
    private OnSelectListener listener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PickerView);
        normalTextColor = a.getColor(R.styleable.PickerView_normalTextColor, 0xFF999999);
        normalTextSize = a.getDimension(R.styleable.PickerView_normalTextSize, 14 * sp);
        selectedTextColor = a.getColor(R.styleable.PickerView_selectedTextColor, 0xFF333333);
        selectedTextSize = a.getDimension(R.styleable.PickerView_selectedTextSize, 18 * sp);
        itemNumber = a.getInt(R.styleable.PickerView_itemNumber, 5);
        linePaint.setColor(a.getColor(R.styleable.PickerView_lineColor, 0xFFDDDDDD));
        linePaint.setStrokeWidth(a.getDimension(R.styleable.PickerView_lineWidth, 1));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data, int selected) {
        this.data = data;
        this.selected = selected;
        offset = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Wrapped height: itemNumber rows of 2.5 times the selected text size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: the defaults of 5 items and 18 sp at scaled density 2 give 5 * 2.5 * 36 = 450
        // px. resolveSize caps this under an AT_MOST limit and replaces it with the given size
        // under EXACTLY.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemNumber * 2.5f * selectedTextSize), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / itemNumber;
        float cy = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            // Item i sits (i - selected) rows from the centre, shifted by the live drag offset.
            float y = cy + (i - selected) * itemHeight + offset;
            // Items more than a row beyond either edge are skipped, so a long list draws only the
            // rows near the centre.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == selected ? selectedTextColor : normalTextColor);
            paint.setTextSize(i == selected ? selectedTextSize : normalTextSize);
            // Subtracting half of ascent plus descent centres the glyphs vertically on y instead
            // of placing the baseline there.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        // The two lines mark the top and bottom of the centre row.
        canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, linePaint);
        canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = (float) getHeight() / itemNumber;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            offset += event.getY() - lastY;
            lastY = event.getY();
            // Example: with 90 px rows and an offset of 100, one pass lowers selected by one and
            // leaves offset at 10. At index 0 the loop stops and offset keeps growing, so the list
            // follows the finger past its first item.
            while (offset > itemHeight / 2 && selected > 0) {
                selected--;
                offset -= itemHeight;
            }
            while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                selected++;
                offset += itemHeight;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            offset = 0;
            // The size check skips the report when the list is empty.
            if (listener != null && selected < data.size()) {
                listener.onSelect(data.get(selected));
            }
            break;
        }
        invalidate();
        return true;
    }
}
