package com.easemob.util;

import android.content.Context;

/** Stand-in for the Easemob chat SDK 2.x density helper (com.easemob.util.DensityUtil). */
public class DensityUtil {
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
