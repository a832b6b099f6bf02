/*
 * Grid cell holder for a photo list with two sentinel entries: an original path of "add" or
 * "delete" shows a fixed drawable and hides the delete icon. Other entries load through
 * ImageLoader, either from the server resource path for network photos, preferring a locally
 * cached copy, or from the local file. The delete icon shows only when the photo's delete flag is
 * set. onBindCallback attaches a DeleteClickListener that carries the cell's current position.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.ImageView;

import com.pelrara.R;
import com.pelrara.base.BaseViewHolder;
import com.pelrara.base.ItemSelectionCallback;
import com.pelrara.base.OnItemClickListener;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageGridHolder extends BaseViewHolder {

	private ImageView imageView;
	private ImageView deleteView;
	
	public ImageGridHolder(View itemView,OnItemClickListener itemListener) {
		super(itemView,itemListener);
	}

	@Override
	protected void onBindCallback(ItemSelectionCallback listener, int position) {
		deleteView.setOnClickListener(new DeleteClickListener(this,
				listener, position));
	}

	protected void bindPhoto(PhotoInfoBean photo) {
		String data=photo.getOriginalPath();
		if ("add".equals(data)) {
			imageView.setImageResource(R.drawable.add_image_s);
			deleteView.setVisibility(View.GONE);
		} else if ("delete".equals(data)) {
			imageView.setImageResource(R.drawable.delete_image_s);
			deleteView.setVisibility(View.GONE);
		} else {
			if (photo.isNetworkFlag()) {
				String url="http://203.0.113.10:8282/lotus/resource/"+data;
				// 优先使用本地缓存文件
				String filePath=ImageCacheUtils.getCachedPath(url);
				if (filePath==null) {
					ImageLoader.getInstance().displayImage(url, imageView);
				} else {
					ImageLoader.getInstance().displayImage("file://"+filePath, imageView);
				}
			} else {
				ImageLoader.getInstance().displayImage("file://"+data, imageView);
			}
			// Visibility is set in both branches because a recycled cell may still carry the
			// previous photo's state.
			if (photo.isDeleteFlag()) {
				deleteView.setVisibility(View.VISIBLE);
			} else {
				deleteView.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void onBindItem(Object data) {
		bindPhoto((PhotoInfoBean)data);
	}

	@Override
	protected void initItemView() {
		imageView=(ImageView) itemView.findViewById(R.id.imageView);
		deleteView=(ImageView) itemView.findViewById(R.id.delete);
	}
	
}
