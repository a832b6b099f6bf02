package com.meizu.flyme.reflect;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Stand-in for the Flyme (Meizu) SDK status bar helper (com.meizu.flyme.reflect.StatusBarProxy): sets the
 * Flyme window flag for dark status bar icons where the window parameters have it; elsewhere (any
 * non-Flyme system) it changes nothing and answers false.
 */
public class StatusBarProxy {
	public static boolean setStatusBarDarkIcon(Window window, boolean dark) {
		try {
			WindowManager.LayoutParams lp = window.getAttributes();
			Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
			darkFlag.setAccessible(true);
			int bit = darkFlag.getInt(null);
			Field flags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
			flags.setAccessible(true);
			int value = flags.getInt(lp);
			flags.setInt(lp, dark ? value | bit : value & ~bit);
			window.setAttributes(lp);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
