/*
 * Album list row holder: shows the album cover from a local file path, the photo count, and the
 * album name, plus a check icon that is visible only for the selected album.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.AlbumBean;
import com.pelrara.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MediaItemHolder extends BaseItemHolder<AlbumBean> {

	private ImageView imageView;
	private TextView nameText;
	private TextView hintText;
	private ImageView checkIcon;
	
	@Override
	protected View createItemView() {
		View convertView=View.inflate(AppUtils.getContext(), R.layout.media_item_view, null);
		imageView=(ImageView) convertView.findViewById(R.id.imageView);
		checkIcon=(ImageView) convertView.findViewById(R.id.ico);
		nameText=(TextView) convertView.findViewById(R.id.title);
		hintText=(TextView) convertView.findViewById(R.id.hint);
		return convertView;
	}

	@Override
	protected void bindData(AlbumBean album) {
		loadImage(album.getCoverPath());
		// The count is written as a hint, not text, so it appears only while the TextView holds no
		// text.
		hintText.setHint(album.getCount()+"");
		nameText.setText(album.getName());
		// Both branches set visibility, so a recycled row never keeps the check icon of a previous
		// album.
		if (album.isSelected()) {
			checkIcon.setVisibility(View.VISIBLE);
		} else {
			checkIcon.setVisibility(View.GONE);
		}
	}
	
	
	public void loadImage(String path) {
		ImageLoader.getInstance().displayImage("file://" + path, imageView);
	}

	
}
