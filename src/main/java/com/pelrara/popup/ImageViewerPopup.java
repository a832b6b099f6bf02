/*
 * Full-screen popup that pages through images in a ViewPager that appears to loop. The adapter
 * receives a tap callback that closes the viewer and the caller's binder for the pictures. The
 * pager starts far from index 0 so it can scroll both ways. Pager positions map to images by
 * remainder, which ImagePageChangeListener uses for the counter text and showPage uses for
 * jumping.
 */
package com.pelrara.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.ZoomImageBinder;
import com.pelrara.adapter.ZoomImagePagerAdapter;
import com.pelrara.bean.ZoomImageBean;
import com.pelrara.utils.AnimUtils;
import com.pelrara.utils.AppUtils;
import com.pelrara.view.CompatViewPager;

import java.util.ArrayList;

public class ImageViewerPopup extends PopupWindow {
	CompatViewPager viewPager;
	private ZoomImageBinder callback;
	ArrayList<ZoomImageBean> images;
	private ZoomImagePagerAdapter pagerAdapter;
	private int startPosition;
	TextView indexText;
	View rootView;

	public ImageViewerPopup(Context context, ZoomImageBinder callback,
			ArrayList<ZoomImageBean> images) {
		super(context);
		this.callback = callback;
		this.images = images;
		rootView = createView();
		setupContent();
		bindPageListener();
	}

	protected View createView() {
		rootView = View.inflate(AppUtils.getContext(), R.layout.popup_image_viewer,
				null);
		viewPager = (CompatViewPager) rootView.findViewById(R.id.pager);
		indexText = (TextView) rootView.findViewById(R.id.index_text);
		return rootView;
	}

	public void showPage(int position) {
		pagerAdapter.notifyDataSetChanged();
		indexText.setText((position + 1) + "/" + images.size());
		// Because startPosition maps to image 0, this lands on image "position" for any position
		// from 0 to size minus 1.
		viewPager.setCurrentItem(startPosition + position);
		viewPager.post(new ViewPagerSetupTask(this));
	}

	protected void bindPageListener() {
		viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
	}

	protected void setupContent() {
		setContentView(rootView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());

		pagerAdapter = new ZoomImagePagerAdapter(
				new ImageViewerCallback(this),callback);
		pagerAdapter.setPhotos(images);
		viewPager.setAdapter(pagerAdapter);

		// 从中间位置开始，以便左右循环滑动
		if (images.size() > 0) {
			// Subtracting the remainder makes the start a multiple of the image count, so it maps
			// to image 0. With 4 images, 1073741823 % 4 is 3, so the start is 1073741820.
			startPosition = 1073741823 - 1073741823 % images.size();
			viewPager.setCurrentItem(startPosition);
		}
	}

	@SuppressLint("NewApi")
	public void animateDismiss() {
		AnimUtils.slideIn(rootView, new ImageViewerAnimListener(this));
	}
}
