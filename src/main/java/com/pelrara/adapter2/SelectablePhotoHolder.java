/*
 * Photo picker cell holder: bindData casts the raw item to PhotoInfoBean, sizes the container with
 * the shared AbsListView params, loads the local image and restores the checked look from the
 * bean. onBindList installs a PhotoCheckListener with the backing list and position. That listener
 * reads and writes this holder's package-private fields directly.
 */
package com.pelrara.adapter2;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelrara.R;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SelectablePhotoHolder extends BaseItemHolder {

	ImageView thumbView;
	ImageView checkView;
	PhotoInfoBean photo;
	/**
	 * Mirrors the bound bean's check flag; PhotoCheckListener flips it and copies it back into the
	 * bean.
	 */
	boolean checked;
	private RelativeLayout container;
	private AbsListView.LayoutParams itemLayoutParams;
	PhotoCheckCallback selectionCallback;
	/**
	 * Chooses the selection cap that PhotoCheckListener applies: 3 when true, 9 when false.
	 */
	boolean multiSelect;
	
	public SelectablePhotoHolder(AbsListView.LayoutParams lp,PhotoCheckCallback cb,boolean multi) {
		itemLayoutParams=lp;
		selectionCallback=cb;
		multiSelect=multi;
	}

	@Override
	protected View createItemView() {
		View convertView=View.inflate(AppUtils.getContext(), 
				R.layout.list_item_select_photo, null);
		thumbView=(ImageView) convertView.findViewById(R.id.imageView);
		checkView=(ImageView) convertView.findViewById(R.id.ro_below);
		container=(RelativeLayout) convertView.findViewById(R.id.container);
		return convertView;
	}

	protected void applyCheckState(PhotoInfoBean data) {
		// Each bind reloads the flag from the bean, so a recycled cell shows the right state and
		// an unchecked photo loses the gray MULTIPLY tint.
		checked=data.isCheckFlag();
		if (checked) {
			checkView.setImageResource(R.drawable.common_picture_selected);
			thumbView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		} else {
			checkView.setImageResource(R.drawable.common_picture_unselect);
			thumbView.clearColorFilter();
		}
	}
	
	
	@Override
	protected void bindData(Object data) {
		bindPhoto((PhotoInfoBean)data);
	}

	protected void bindPhoto(PhotoInfoBean data) {
		photo=data;
		container.setLayoutParams(itemLayoutParams);
		ImageLoader.getInstance().displayImage("file://"+data.getOriginalPath(), thumbView);
		applyCheckState(data);
	}
	
	@Override
	protected void onBindList(ArrayList list, int position) {
		checkView.setOnClickListener(new PhotoCheckListener(this,
				list, position));
	}

	
}
