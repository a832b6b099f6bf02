/*
 * Gender selection popup with two tappable panels that both go to the shared click listener, and a
 * check icon for each gender. The list passed to the constructor decides which icon is visible
 * when the window is set up. setupWindow reads maleIcon and femaleIcon, so createView must already
 * have filled them by then. Releasing a touch above the info layout dismisses the popup.
 */
package com.pelrara.popup;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelrara.R;
import com.pelrara.base.ActionPopupWindow;
import com.pelrara.utils.AppUtils;

import java.util.List;

/**
 * 
 * 设置性别弹窗
 * 
 */
public class GenderPopup extends ActionPopupWindow {

	private RelativeLayout leftPanel;

	private RelativeLayout rightPanel;

	private ImageView maleIcon;

	private ImageView femaleIcon;

	private LinearLayout infoLayout;

	public GenderPopup(Activity activity, OnClickListener clickListener,
			List<String> items) {
		super(activity, clickListener, items);
	}

	@Override
	protected void setupWindow() {
		super.setupWindow();
		// With a null list the icons keep their inflated visibility; a non-null but empty list
		// makes get(0) throw IndexOutOfBoundsException.
		if (items != null) {
			// "先生" (Mr.) shows only the male icon, "女士" (Ms.) only the female one, an empty string
			// hides both, and any other value leaves both as inflated.
			if ("先生".equals(items.get(0))) {// 设置默认状态
				maleIcon.setVisibility(View.VISIBLE);
				femaleIcon.setVisibility(View.GONE);
			} else if ("女士".equals(items.get(0))) {
				femaleIcon.setVisibility(View.VISIBLE);
				maleIcon.setVisibility(View.GONE);
			} else if ("".equals(items.get(0))) {
				femaleIcon.setVisibility(View.GONE);
				maleIcon.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_gender, null);
		leftPanel = (RelativeLayout) contentView
				.findViewById(R.id.dialog_function_1);
		rightPanel = (RelativeLayout) contentView
				.findViewById(R.id.dialog_function_2);
		infoLayout = (LinearLayout) contentView
				.findViewById(R.id.linearlayout_listview);
		femaleIcon = (ImageView) contentView
				.findViewById(R.id.iv_dialog_female_icon);
		maleIcon = (ImageView) contentView
				.findViewById(R.id.iv_dialog_male_icon);
		return contentView;
	}

	@Override
	protected void initViews() {
		rightPanel.setOnClickListener(clickListener);
		leftPanel.setOnClickListener(clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = infoLayout.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				dismiss();
			}
		}
		return true;
	}

}
