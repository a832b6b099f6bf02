/*
 * Starts activities with the app's slide transitions and launches the camera for a photo.
 * startCamera stores the target file in the static photoFile before the camera opens. The handler
 * for request code 10001 reads that field, so a second startCamera call before the result arrives
 * replaces the file.
 */
package com.pelrara.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.pelrara.R;

import java.io.File;

/**
 * 页面跳转
 */
public final class NavigationUtils {

	// 拍照保存的文件, 拍照返回 (请求码 10001) 后读取
	public static File photoFile;

	public static void openActivity(Activity activity, Class<?> cls) {
		openActivityWithBundle(activity, cls, null);
	}

	public static void openActivityWithBundle(Activity activity, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// overridePendingTransition must follow startActivity directly to apply to this
		// transition.
		activity.startActivity(intent);
		// activity_right_in, activity_left_out
		activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}

	/**
	 * 以返回方向的动画打开
	 */
	public static void openActivityBackAnim(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
		// activity_left_in, activity_right_out
		activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
	}

	/**
	 * 打开相机拍照, 照片存到 photoFile
	 */
	public static void startCamera(Activity activity) {
		File dir = new File(FileUtils.getRootPath() + "files");
		dir.mkdirs();
		// Named by the current time in milliseconds, so photos taken one after another get
		// distinct files.
		photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		activity.startActivityForResult(intent, 10001);
	}
}
