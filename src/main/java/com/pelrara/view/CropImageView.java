/*
 * Draws an image fitted to the view, dims everything outside a crop rectangle and draws a frame
 * over it. A single finger drags the rectangle, which snaps back inside the view on release.
 * setImage supplies the drawable and the crop size in dp and sets layoutDirty, so the next onDraw
 * recomputes both rectangles through updateLayout. getCropImage renders the image off-screen and
 * cuts out the pixels under cropRect.
 */
package com.pelrara.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    protected Drawable imageDrawable; // 图片

    protected CropFrameDrawable cropFrame;
    // 上下文
    protected Context context;
    // 最后一次touch的x和y
    private float lastX = 0;
    private float lastY = 0;

    // 触摸状态值（按触摸点数）
    private final int stateSingle = 1;
    private final int statePointer2 = 2;
    private final int statePointer3 = 3;
    /**
     * Moves from stateSingle to statePointer2 to statePointer3 on successive multi-pointer events;
     * dragging happens only while it is stateSingle.
     */
    private int touchState = stateSingle;

    private final int defaultWidth = 300;
    private final int defaultHeight = 300;
    /**
     * Crop size in dp, set by setImage; it is also the ratio kept when the rectangle must shrink
     * to fit the view.
     */
    private int cropWidthDp = defaultWidth;
    private int cropHeightDp = defaultHeight;

    // 按下时是否在cropRect内部
    private boolean touchInside = true;

    // 显示图片区域
    protected Rect fitRect = new Rect();
    // 原图宽高比
    protected float aspectRatio = 0.0f;
    protected final float maxScale = 5.0f;
    protected final float minScale = 0.333333f;
    // 绘制图片的矩形区域
    protected Rect imageRect = new Rect();

    /**
     * In view coordinates; it can leave the view during a drag and is clamped only on ACTION_UP.
     */
    protected Rect cropRect = new Rect();
    // 布局的改变
    protected boolean layoutDirty = true;

    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("NewApi")
    private void init(Context context) {
        // 关闭硬件加速，使用软件渲染
        this.context = context;
        // setLayerType exists only from API 11. The software layer lets onDraw's DIFFERENCE clip
        // work where hardware rendering would not support it.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cropFrame = new CropFrameDrawable(context);
    }

    public int dpToPx(Context context, float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 300 dp at density 2 gives 600 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 更新clip框和图片的大小,框的位置
     */
    protected void updateLayout() {
        // layoutDirty为true表示需要重新计算布局，setImage 中设置为 true
        if (layoutDirty) {
            // 原图宽高比
            aspectRatio = (float) imageDrawable.getIntrinsicWidth()
                    / (float) imageDrawable.getIntrinsicHeight();

            // This block runs only while layoutDirty is set and reads the view size, so the
            // rectangles stay fixed until setImage marks the layout dirty again.
            float density = context.getResources().getDisplayMetrics().density;
            // fit宽高
            int fitWidth = Math.min(getWidth(),
                    (int) (imageDrawable.getIntrinsicWidth() * density + 0.5f));
            // Example: a 200x100 image at density 2 in a 300 px wide view gives fitWidth min(300,
            // 400) = 300 and fitHeight 150; a tall image can make top negative.
            int fitHeight = (int) ((float) fitWidth / aspectRatio);
            int left = (getWidth() - fitWidth) / 2;
            int top = (getHeight() - fitHeight) / 2;
            // 图片在fit框中的位置
            fitRect.set(left, top, fitWidth + left, fitHeight + top);
            imageRect.set(fitRect);

            // clip框初始宽高
            int cropWidth = dpToPx(context, cropWidthDp);
            int cropHeight = dpToPx(context, cropHeightDp);

            // Shrinks while keeping the dp ratio: 300x200 dp at density 3 in a 720x1000 view gives
            // 900x600, then 720 by 200 * 720 / 300 = 480.
            if (cropWidth > getWidth()) {
                cropWidth = getWidth();
                cropHeight = (cropHeightDp * cropWidth) / cropWidthDp;
            }

            if (cropHeight > getHeight()) {
                cropHeight = getHeight();
                cropWidth = (cropWidthDp * cropHeight) / cropHeightDp;
            }

            left = (getWidth() - cropWidth) / 2;
            top = (getHeight() - cropHeight) / 2;
            // The crop rectangle always starts centered in the view, independent of where the
            // image sits.
            cropRect.set(left, top, cropWidth + left, cropHeight + top);
            layoutDirty = false;
        }
        // Bounds are pushed to both drawables on every draw, so drags show on the next frame.
        imageDrawable.setBounds(imageRect);
        cropFrame.setBounds(cropRect);
    }

    /**
     * width and height are dp sizes for the crop rectangle; invalidate schedules the onDraw that
     * applies them.
     */
    public void setImage(Drawable drawable, int width, int height) {
        imageDrawable = drawable;
        cropWidthDp = width;
        cropHeightDp = height;
        // Forces a full relayout, which recenters the crop rectangle and discards any position the
        // user dragged it to.
        layoutDirty = true;
        invalidate();
    }

    /**
     * clip框处理与边框碰撞的回弹效果
     */
    protected void clampCropRect() {
        int left = cropRect.left;
        int top = cropRect.top;
        boolean needInvalidate = false;
        if (cropRect.left < 0) {
            left = 0;
            needInvalidate = true;
        }
        if (cropRect.top < 0) {
            top = 0;
            needInvalidate = true;
        }
        if (cropRect.right > getWidth()) {
            // Checked after the left test, so for a rectangle wider than the view this one wins
            // and left goes negative.
            left = getWidth() - cropRect.width();
            needInvalidate = true;
        }
        if (cropRect.bottom > getBottom() - getTop()) {
            top = (getBottom() - getTop()) - cropRect.height();
            needInvalidate = true;
        }

        cropRect.offsetTo(left, top);

        if (needInvalidate) {
            invalidate();
        }
    }

    /**
     * 获取clip框的图片
     */
    public Bitmap getCropImage() {
        // Only imageDrawable is drawn into this view-sized RGB_565 buffer, so the overlay and
        // frame are left out, and areas the image does not cover stay black.
        Bitmap croppedImage = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.RGB_565);

        Canvas work = new Canvas(croppedImage);
        imageDrawable.draw(work);

        Matrix matrix = new Matrix();

        float scale = (float) fitRect.width() / (float) imageRect.width();
        matrix.postScale(scale, scale);

        // Negative origins are clamped to 0, and sizes are capped at the view size before slicing.
        int cropX = (cropRect.left < 0 ? 0 : cropRect.left);
        int cropY = (cropRect.top < 0 ? 0 : cropRect.top);
        int cropWidth = (cropRect.width() > getWidth() ? getWidth() : cropRect
                .width());
        int cropHeight = (cropRect.height() > getHeight() ? getHeight()
                : cropRect.height());

        // 获取裁剪区中的bitmap
        Bitmap image = Bitmap.createBitmap(croppedImage, cropX, cropY,
                cropWidth, cropHeight, matrix, true);
        croppedImage.recycle();
        return image;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 参数检查
        if (imageDrawable == null
                || imageDrawable.getIntrinsicWidth() == 0
                || imageDrawable.getIntrinsicHeight() == 0) {
            return;
        }
        // 更新布局
        updateLayout();
        imageDrawable.draw(canvas);
        canvas.save();
        // DIFFERENCE clips away cropRect, so only the outside gets the translucent wash; restore
        // drops the clip before the frame is drawn.
        canvas.clipRect(cropRect, Region.Op.DIFFERENCE);// 图片clip
        canvas.drawColor(Color.parseColor("#a0000000"));// 半透明的黑
        canvas.restore();
        cropFrame.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            if (touchState == stateSingle) {
                touchState = statePointer2;
            } else if (touchState == statePointer2) {
                touchState = statePointer3;
            }
        } else {
            // When the gesture drops back to one pointer, the last point is reset to that finger
            // so the next move does not jump.
            if (touchState == statePointer2 || touchState == statePointer3) {
                lastX = event.getX();
                lastY = event.getY();
            }
            touchState = stateSingle;
        }

        // Uses getAction rather than getActionMasked, so extra fingers' pointer down and up events
        // match no case; only the pointer count above tracks them.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Only a down inside cropRect lets the following moves drag it.
                touchInside = cropRect.contains((int) event.getX(),
                        (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                clampCropRect();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == statePointer3) {
                    // 多指时不处理
                } else if (touchState == stateSingle) {
                    // Deltas are truncated to whole pixels while lastX/lastY keep the exact
                    // position, so the fractional part of each step is dropped.
                    int dx = (int) (event.getX() - lastX);
                    int dy = (int) (event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();

                    if ((dx == 0 && dy == 0)) {
                        break;
                    }

                    // Dragging is unclamped until ACTION_UP, where clampCropRect pulls the
                    // rectangle back inside the view.
                    if (touchInside) {
                        cropRect.offset(dx, dy);
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }

}
