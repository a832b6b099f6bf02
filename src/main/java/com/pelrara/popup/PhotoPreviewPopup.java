package com.pelrara.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.PhotoPagerAdapter;
import com.pelrara.adapter2.PhotoCheckCallback;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;

/**
 * Full-screen photo pager of the multi-photo picker. In select mode it pages through all photos
 * from startPosition; otherwise through the photos selected when it opened. The check icon shows
 * whether the photo on screen is selected. Back (folder_popup_layout), done
 * (confirm_photo_select) and the check icon (iv_check_switch) go to the click listener.
 */
public class PhotoPreviewPopup extends PopupWindow {

	Context activity;

	ArrayList<PhotoInfoBean> photos;

	ArrayList<PhotoInfoBean> photoList;

	private ArrayList<PhotoInfoBean> selectedPhotos;

	boolean selectMode;

	int startPosition;

	String currentPath;

	boolean selected;

	TextView pageIndicator;

	ImageView checkIcon;

	public PhotoPreviewPopup(Activity activity, OnClickListener clickListener,
			ArrayList<PhotoInfoBean> photos, ArrayList<PhotoInfoBean> selectedPhotos,
			boolean selectMode, int startPosition) {
		super(activity);
		this.activity = activity;
		this.photos = photos;
		this.selectedPhotos = selectedPhotos;
		this.photoList = new ArrayList<PhotoInfoBean>(selectedPhotos);
		this.selectMode = selectMode;
		View rootView = View.inflate(AppUtils.getContext(),
				R.layout.popup_window_preview, null);
		pageIndicator = (TextView) rootView.findViewById(R.id.preview_page_indicator);
		checkIcon = (ImageView) rootView.findViewById(R.id.iv_check_switch);
		checkIcon.setOnClickListener(clickListener);
		rootView.findViewById(R.id.folder_popup_layout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.confirm_photo_select).setOnClickListener(clickListener);

		PhotoPagerAdapter adapter = new PhotoPagerAdapter(new PhotoGlideLoader(this), null);
		adapter.setPhotos(selectMode ? photos : photoList);
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.preview_pager);
		pager.setAdapter(adapter);
		PhotoPageChangeListener pageListener = new PhotoPageChangeListener(this);
		pager.addOnPageChangeListener(pageListener);
		pager.setCurrentItem(startPosition);
		// Sets indicator, path and check icon for the first page, which fires no page change.
		pageListener.onPageSelected(startPosition);

		setContentView(rootView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xFF000000));
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * PhotoInfoBean equality is by original path.
	 */
	boolean isSelectedPath(String path) {
		return selectedPhotos.contains(new PhotoInfoBean(path));
	}

	/**
	 * Selects or unselects the photo on screen: updates the icon, tells the activity through
	 * checkCallback, and the grid through selectionCallback (by index in select mode, by path
	 * otherwise).
	 */
	public void setPhotoSelected(boolean selected, PhotoCheckCallback checkCallback,
			SelectionCallback selectionCallback) {
		this.selected = selected;
		checkIcon.setImageResource(selected ? R.drawable.btn_selected : R.drawable.btn_unselected);
		PhotoInfoBean photo = (selectMode ? photos : photoList).get(startPosition);
		checkCallback.onPhotoChecked(photo, selected);
		if (selectMode) {
			selectionCallback.onIndexSelected(startPosition, selected);
		} else {
			selectionCallback.onNameSelected(currentPath, selected);
		}
	}

}
