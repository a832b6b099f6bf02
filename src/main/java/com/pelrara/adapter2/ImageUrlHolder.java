/*
 * Holder for a single image whose data is a path suffix on the resource server. initItemView finds
 * the ImageView, and onBindItem passes the suffix to loadImage, which picks a cached file or the
 * network URL.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.ImageView;

import com.pelrara.R;
import com.pelrara.base.BaseViewHolder;
import com.pelrara.base.OnItemClickListener;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageUrlHolder extends BaseViewHolder {
	private ImageView imageView;
	
	public ImageUrlHolder(View itemView, OnItemClickListener callback) {
		super(itemView, callback);
	}

	/**
	 * If the full URL has a cached file, that file is shown; otherwise the image is loaded from
	 * the URL.
	 */
	protected void loadImage(String urlSuffix) {
		String fullUrl = "http://203.0.113.10:8282/lotus/resource/" + urlSuffix; // 网络图片的完整URL
		String cachePath = ImageCacheUtils.getCachedPath(fullUrl);
		if(cachePath == null) {
			ImageLoader.getInstance().displayImage(fullUrl, imageView); // 没有缓存则从网络加载图片
		}else {
			ImageLoader.getInstance().displayImage("file://" + cachePath, imageView); // 显示缓存文件
		}
	}
	
	@Override
	protected void onBindItem(Object data) {
		// The bound item must be a String; any other type throws ClassCastException here.
		String urlSuffix = (String) data;
		loadImage(urlSuffix);
	}

	@Override
	protected void initItemView() {
		imageView = (ImageView) itemView.findViewById(R.id.post_image);
	}
}
