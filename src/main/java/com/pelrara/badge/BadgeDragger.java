/*
 * Lets a numbered badge be dragged off its anchor view. On touch down it hides the anchor, adds a
 * RedBadgeView to the window at the raw touch point, and from then on passes every touch event to
 * it. The badge view calls back through ZoomListener: onPointChanged swaps it for a BubbleLayout
 * that plays the pop animation at the reported center, and BubbleRemoveTask removes that layout
 * after a delay; onStateChanged only takes the badge away. windowManager is shared with
 * BubbleRemoveTask, and one layoutParams object serves both added views.
 */
package com.pelrara.badge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelrara.R;
import com.pelrara.utils.DateUtils2;
import com.pelrara.view.BubbleLayout;
import com.pelrara.view.RedBadgeView;
import com.pelrara.view.ZoomListener;

/**
 * 红点拖动
 * 
 */
public class BadgeDragger implements OnTouchListener, ZoomListener {
	WindowManager windowManager;
	private LayoutParams layoutParams;
	private RedBadgeView badgeView;
	private View anchorView;
	private int badgeNumber;
	private final Context context;
	private Handler handler;

	@SuppressWarnings("deprecation")
	public BadgeDragger(Context context, View anchorView) {
		this.context = context;
		this.anchorView = anchorView;
		// The anchor's tag must already hold an Integer; the cast and unboxing fail on a null tag
		// or on any other type.
		this.badgeNumber = (Integer) anchorView.getTag();

		badgeView = new RedBadgeView(context);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new LayoutParams();
		layoutParams.format = PixelFormat.TRANSPARENT;
		handler = new Handler(context.getMainLooper());
	}

	@Override
	public void onPointChanged(PointF center) {
		if (windowManager != null) {
			// The parent check makes a repeated callback harmless, since removeView throws for a
			// view that is not attached.
			if (badgeView.getParent() != null) {
				windowManager.removeView(badgeView);

				ImageView imageView = new ImageView(context);
				imageView.setImageResource(R.drawable.bubble_pop_anim);
				AnimationDrawable animationDrawable = (AnimationDrawable) imageView
						.getDrawable();

				BubbleLayout bubbleLayout = new BubbleLayout(context);
				// 气泡爆炸动画须显示在气泡中心
				bubbleLayout.setCenter((int) center.x, (int) center.y
						- DateUtils2.getStatusBarHeight(badgeView));

				bubbleLayout.addView(imageView, new FrameLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				windowManager.addView(bubbleLayout, layoutParams);
				animationDrawable.start();

				// 移除气泡
				handler.postDelayed(new BubbleRemoveTask(this, bubbleLayout),
						501);
			}
		}
	}

	@Override
	public void onStateChanged(boolean disappear) {
		if (windowManager != null) {
			if (badgeView.getParent() != null) {
				windowManager.removeView(badgeView);
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 禁止父控件拦截触摸事件
		if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
			// Without this, a scrolling parent could intercept the move events and cut the drag
			// short.
			v.getParent().requestDisallowInterceptTouchEvent(true);

			anchorView.setVisibility(View.INVISIBLE);
			badgeView.setStatusBarHeight(DateUtils2.getStatusBarHeight(v));
			badgeView.setNumber(badgeNumber);
			badgeView.setTouchPosition(event.getRawX(), event.getRawY());
			badgeView.setOnRedBadgeDisappearListener(this);

			windowManager.addView(badgeView, layoutParams);
		}
		// Every event reaches the badge view, the down event included, and returning true keeps
		// the rest of the gesture coming to this listener.
		badgeView.onTouchEvent(event);
		return true;
	}
}
