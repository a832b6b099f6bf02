/*
 * Handler for a GoodsHolder: a message with what 1 carries a bitmap list in obj, which is set on
 * the holder's CombineImageView; every other code is ignored.
 */
package com.pelrara.adapter2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class GoodsHandler extends Handler {

	final GoodsHolder holder;

	GoodsHandler(GoodsHolder h) {
		holder = h;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 图片加载完成，刷新显示
			@SuppressWarnings("unchecked")
			ArrayList<Bitmap> displayPics = (ArrayList<Bitmap>) msg.obj;
			holder.picView.setSquareImageBitmaps(displayPics);
			break;
		}
	}
}
