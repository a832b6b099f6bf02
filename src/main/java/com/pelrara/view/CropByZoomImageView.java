/*
 * Draws an image fitted to the view, dims everything outside a crop rectangle and draws a frame
 * over it. A single finger can move the rectangle or drag its corners to resize it. onDraw lays
 * things out lazily through updateLayout, which sizes the image and centers cropRect while
 * layoutDirty is set. onTouchEvent picks a mode with hitTest on down, changes cropRect on each
 * move, and pulls it back inside the view on release through clampCropRect. getCropImage renders
 * the image off-screen and cuts out the pixels under cropRect; nothing is drawn until
 * imageDrawable is assigned.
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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropByZoomImageView extends View {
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
	 * a move changes cropRect only while the state is stateSingle.
	 */
	private int touchState = stateSingle;

	private final int defaultWidth = 300;
	private final int defaultHeight = 300;
	/**
	 * Requested crop size in dp; updateLayout converts it to pixels and shrinks it proportionally
	 * to fit the view.
	 */
	private int cropWidthDp = defaultWidth;
	private int cropHeightDp = defaultHeight;

	// 触摸模式
	private final int modeTopLeft = 1; // 左上角缩放
	private final int modeTopRight = 2; // 右上角缩放
	private final int modeBottomLeft = 3; // 左下角缩放
	private final int modeBottomRight = 4; // 右下角缩放
	private final int modeMove = 5; // 移动
	/**
	 * modeOutside comes from a down outside the frame and modeNone from a lifted extra pointer;
	 * neither matches a case in the move switch, so moves then change nothing.
	 */
	private final int modeOutside = 6;
	private final int modeNone = 7;
	public int touchMode = modeNone;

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
	 * In view coordinates; a drag can take it outside the view, and clampCropRect brings it back
	 * only on ACTION_UP.
	 */
	protected Rect cropRect = new Rect();
	// 布局的改变
	protected boolean layoutDirty = true;

	public CropByZoomImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CropByZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	private void init(Context context) {
		// 关闭硬件加速，使用软件渲染
		this.context = context;
		// onDraw clips with Region.Op.DIFFERENCE, which hardware rendering on older platform
		// versions does not support.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		cropFrame = new CropFrameDrawable(context);
	}

	/**
	 * 判断触摸在什么模式
	 */
	public int hitTest(int x, int y) {
		// Corners are tested before the whole frame, so a point in a corner square resizes instead
		// of moving. Ranges are half-open: with left 100 and corner width 40, x from 100 to 139 is
		// the left corner.
		if (cropFrame.getBounds().left <= x
				&& x < (cropFrame.getBounds().left + cropFrame.getCornerWidth())
				&& cropFrame.getBounds().top <= y
				&& y < (cropFrame.getBounds().top + cropFrame.getCornerHeight())) {
			return modeTopLeft;
		} else if (cropFrame.getBounds().right - cropFrame.getCornerWidth() <= x
				&& x < cropFrame.getBounds().right
				&& cropFrame.getBounds().top <= y
				&& y < (cropFrame.getBounds().top + cropFrame.getCornerHeight())) {
			return modeTopRight;
		} else if (cropFrame.getBounds().left <= x
				&& x < (cropFrame.getBounds().left + cropFrame.getCornerWidth())
				&& cropFrame.getBounds().bottom - cropFrame.getCornerHeight() <= y
				&& y < cropFrame.getBounds().bottom) {
			return modeBottomLeft;
		} else if (cropFrame.getBounds().right - cropFrame.getCornerWidth() <= x
				&& x < cropFrame.getBounds().right
				&& cropFrame.getBounds().bottom - cropFrame.getCornerHeight() <= y
				&& y < cropFrame.getBounds().bottom) {
			return modeBottomRight;
		} else if (cropFrame.getBounds().contains(x, y)) {
			// 拖拽剪切框
			return modeMove;
		} else {
			return modeOutside;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each event seen with two or more pointers advances the state, so a second finger soon
		// reaches statePointer3.
		if (event.getPointerCount() > 1) {
			if (touchState == stateSingle) {
				touchState = statePointer2;
			} else if (touchState == statePointer2) {
				touchState = statePointer3;
			}
		} else {
			// When the gesture drops back to one pointer, the last point is reset to that finger
			// so the next move does not jump by the distance between fingers.
			if (touchState == statePointer2 || touchState == statePointer3) {
				lastX = event.getX();
				lastY = event.getY();
			}
			touchState = stateSingle;
		}

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			// The mode is fixed at the down event for the rest of the gesture, unless an extra
			// pointer lifts.
			touchMode = hitTest((int) lastX, (int) lastY);
			// touchInside tests cropRect, while hitTest uses the frame's bounds, which
			// updateLayout copies from cropRect on each draw.
			touchInside = cropRect.contains((int) event.getX(),
					(int) event.getY());
			break;
		case MotionEvent.ACTION_UP:
			clampCropRect();
			break;
		// After any extra pointer lifts, the rest of the gesture neither moves nor resizes until
		// the next down.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = modeNone;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchState == statePointer3) {
				// 多指时不处理
			} else if (touchState == stateSingle) {
				// Deltas are truncated to whole pixels while lastX/lastY keep the exact position,
				// so the fractional part of each step is dropped.
				int dx = (int) (event.getX() - lastX);
				int dy = (int) (event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();

				if ((dx == 0 && dy == 0)) {
					break;
				}
				// The larger axis wins, so a corner drag changes width and height by the same
				// amount. Example: dx 6 and dy -2 give 6; dragging the bottom-right corner then
				// grows both sides by 6 px.
				int scaleDelta = (Math.abs(dx) >= Math.abs(dy)) ? dx : dy;

				int left = cropRect.left;
				int top = cropRect.top;
				int right = cropRect.right;
				int bottom = cropRect.bottom;
				// 缩放处理 和拖拽
				switch (touchMode) {
				case modeTopLeft:
					cropRect.set(left + scaleDelta, top + scaleDelta, right,
							bottom);
					break;
				case modeTopRight:
					// The sign flips with the axis so that dragging up or right grows the frame
					// and dragging down or left shrinks it.
					if (scaleDelta == dy) {
						cropRect.set(left, top + scaleDelta, right
								- scaleDelta, bottom);
					} else {
						cropRect.set(left, top - scaleDelta, right
								+ scaleDelta, bottom);
					}
					break;
				case modeBottomLeft:
					// Same idea for this corner: dragging left or down grows the frame.
					if (scaleDelta == dx) {
						cropRect.set(left + scaleDelta, top, right,
								bottom - scaleDelta);
					} else {
						cropRect.set(left - scaleDelta, top, right,
								bottom + scaleDelta);
					}
					break;
				case modeBottomRight:
					cropRect.set(left, top, right + scaleDelta, bottom
							+ scaleDelta);
					break;
				case modeMove:
					// Moves only when the down landed inside cropRect; nothing keeps it inside the
					// view until release.
					if (touchInside) {
						cropRect.offset(dx, dy);
					}
					break;
				}
				// Dragging a corner past the opposite edge inverts the edges; sort swaps them back
				// so width and height are never negative.
				cropRect.sort();

				invalidate();
			}
			break;
		}
		return true;
	}

	public int dpToPx(Context context, float dp) {
		final float density = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 300 dp at density 1.5 gives 300 * 1.5 + 0.5 = 450.5, which
		// truncates to 450.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 更新clip框和图片的大小,框的位置
	 */
	protected void updateLayout() {
		// layoutDirty为true表示需要重新计算布局
		if (layoutDirty) {
			// 原图宽高比
			aspectRatio = (float) imageDrawable.getIntrinsicWidth()
					/ (float) imageDrawable.getIntrinsicHeight();

			// This block runs only while layoutDirty is set and reads the view size, so the first
			// draw fixes the rectangles; a later resize keeps them unless layoutDirty is set
			// again.
			float density = context.getResources().getDisplayMetrics().density;
			// fit宽高
			int fitWidth = Math.min(getWidth(),
					(int) (imageDrawable.getIntrinsicWidth() * density + 0.5f));
			// Example: a 200x100 image at density 2 in a 300 px wide view gives fitWidth min(300,
			// 400) = 300 and fitHeight 150.
			int fitHeight = (int) ((float) fitWidth / aspectRatio);
			int left = (getWidth() - fitWidth) / 2;
			int top = (getHeight() - fitHeight) / 2;
			// 图片在fit框中的位置
			fitRect.set(left, top, fitWidth + left, fitHeight + top);
			// imageRect starts equal to fitRect; getCropImage scales by the ratio of their widths.
			imageRect.set(fitRect);

			// clip框初始宽高
			int cropWidth = dpToPx(context, cropWidthDp);
			int cropHeight = dpToPx(context, cropHeightDp);

			// The crop rectangle shrinks but keeps the requested dp ratio. Requesting 300x200 dp
			// at density 3 in a 720x1000 view gives 900x600, then 720 wide and 200 * 720 / 300 =
			// 480 high.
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
			cropRect.set(left, top, cropWidth + left, cropHeight + top);
			layoutDirty = false;
		}
		// Bounds are pushed to both drawables on every draw, so touch changes to cropRect appear
		// on the next frame.
		imageDrawable.setBounds(imageRect);
		cropFrame.setBounds(cropRect);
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
		// Checked after the left test, so for a rectangle wider than the view this one wins and
		// left goes negative: 500 px wide in a 400 px view gives left -100.
		if (cropRect.right > getWidth()) {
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
			// Zero intrinsic sizes are rejected because updateLayout divides by the intrinsic
			// height.
			return;
		}
		// 更新布局
		updateLayout();
		imageDrawable.draw(canvas);
		canvas.save();
		// DIFFERENCE leaves everything except cropRect drawable, so only the outside gets the
		// translucent wash; restore removes the clip before the frame is drawn.
		canvas.clipRect(cropRect, Region.Op.DIFFERENCE);// 图片clip
		canvas.drawColor(Color.parseColor("#a0000000"));// 半透明的黑
		canvas.restore();
		cropFrame.draw(canvas);
	}

}
