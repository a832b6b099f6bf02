/*
 * Shows one resource image whose data is a path suffix. The ImageView is filled by annotation
 * injection when the row is inflated, and bindData chooses between a cached local file and the
 * server URL.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelrara.R;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ResourceImageHolder extends ExpandableItemHolder<String> {
	@ViewInject(R.id.resource_image)
	private ImageView imageView;
	
	@Override
	protected View createItemView() {
		View view = View.inflate(AppUtils.getContext(), R.layout.item_resource_image, null);
		// Injection fills the @ViewInject imageView field from this view; without it, bindData
		// would use a null view.
		ViewUtils.inject(this, view);
		return view;
	}
	
	@Override
	protected void bindData(String data) { // data==urlSuffix
		String urlSuffix = data;
		String fullUrl = "http://203.0.113.10:8282/lotus/resource/" + urlSuffix; // 网络图片的完整URL
		String cachePath = ImageCacheUtils.getCachedPath(fullUrl);
		if(cachePath == null) {
			ImageLoader.getInstance().displayImage(fullUrl, imageView); // 没有缓存则从网络加载图片
		}else {
			ImageLoader.getInstance().displayImage("file://" + cachePath, imageView); // 显示缓存文件
		}
	}
}
