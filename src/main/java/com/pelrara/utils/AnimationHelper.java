/*
 * Loads one animation from a resource and registers itself as that animation's listener. Start,
 * repeat and end events are forwarded to the matching callback field, and each forward does
 * nothing while its callback is null. setLinearInterpolator returns the helper, so it can be
 * chained before startAnimation.
 */
package com.pelrara.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

public class AnimationHelper implements Animation.AnimationListener {
	
	private AnimationCallback endListener;
	private AnimationWatcher startListener;
	private Animation animation;
	private AnimationObserver repeatListener;
	
	public AnimationHelper(Context context, int resId) {
		
		animation = AnimationUtils.loadAnimation(context, resId);
		// One Animation object and one listener are shared by every view passed to startAnimation.
		animation.setAnimationListener(this);
	}
	
	public AnimationHelper setLinearInterpolator() {
		
		animation.setInterpolator(new LinearInterpolator());
		return this;
	}
	
	public void startAnimation(View target) {
		
		target.startAnimation(animation);
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		
		if(endListener != null)
			endListener.onAnimation(animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
		if(repeatListener != null)
			repeatListener.onAnimation(animation);
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
		if(startListener != null)
			startListener.onAnimation(animation);
	}
}
