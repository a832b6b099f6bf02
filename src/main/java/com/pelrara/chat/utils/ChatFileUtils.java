package com.pelrara.chat.utils;

import android.graphics.Bitmap;

import com.pelrara.utils.AppUtils;
import com.pelrara.utils.BitmapUtils;

import java.io.File;

/**
 * Local copies of chat images live in the app's "chat_image" folder.
 */
public class ChatFileUtils {

	private static File getImageDir() {
		File dir = new File(AppUtils.getContext().getFilesDir(), "chat_image");
		dir.mkdirs();
		return dir;
	}

	/**
	 * Local path for the image at remoteUrl, named after its last path segment.
	 */
	public static String getImagePath(String remoteUrl) {
		return new File(getImageDir(), new File(remoteUrl).getName()).getPath();
	}

	/**
	 * Local path of the thumbnail of the image at path or URL imageUrl: "th" before its name.
	 */
	public static String getThumbnailPath(String imageUrl) {
		return new File(getImageDir(), "th" + new File(imageUrl).getName()).getPath();
	}

	/**
	 * Where a full image downloaded from remoteUrl is saved.
	 */
	public static String getLocalPath(String remoteUrl) {
		return getImagePath(remoteUrl);
	}

	/**
	 * Decodes the image at path scaled down by a power of 2 to about width x height; null when it
	 * cannot be decoded.
	 */
	public static Bitmap decodeScaleImage(String path, int width, int height) {
		return BitmapUtils.decodeBitmap(path, width, height);
	}
}
