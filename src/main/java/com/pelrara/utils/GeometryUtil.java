/*
 * Linear interpolation between two points.
 */
package com.pelrara.utils;

import android.graphics.PointF;

public class GeometryUtil {

	/**
	 * 两点连线上按比例 percent 取点
	 */
	public static PointF getPointByPercent(PointF start, PointF end, float percent) {
		// E.g. (0,0) to (10,20) at 0.25 gives (2.5,5); values outside 0..1 extrapolate beyond the
		// points.
		return new PointF(start.x + (end.x - start.x) * percent, start.y + (end.y - start.y) * percent);
	}
}
