/*
 * Joins strings with a separator between neighbours.
 */
package com.pelrara.utils;

import java.util.ArrayList;

public class StringUtils {

	public static String join(ArrayList<String> items, String separator) {
		StringBuilder sb = new StringBuilder();
		// E.g. ["a","b"] with "," gives "a,b"; an empty list gives "", and a null item is appended
		// as "null".
		for (int i = 0; i < items.size(); i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(items.get(i));
		}
		return sb.toString();
	}
}
