/*
 * Wheel picker popup: a list of strings goes into a PickerView, the current choice is tracked in
 * selectedValue and read back through getSelectedValue, and confirm and cancel report to the
 * caller's click listener. It calls only the one-argument base constructor, stores the listener,
 * activity and items, and then runs createView, setupWindow and initViews itself. That order
 * matters, because setupWindow fills the picker, which needs both the picker view and the item
 * list.
 */
package com.pelrara.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelrara.R;
import com.pelrara.base.ActionPopupWindow;
import com.pelrara.utils.AppUtils;
import com.pelrara.view.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 滚轮选择框
 * 
 */
public class PickerPopup extends ActionPopupWindow {

	private PickerView picker;

	private Button confirmButton;

	private Button cancelButton;

	private LinearLayout pickerLayout;

	protected String selectedValue;

	private ArrayList<String> pickerItems;

	public PickerPopup(Activity activity, OnClickListener clickListener,
			ArrayList<String> items) {
		super(activity);
		this.clickListener = clickListener;
		this.activity = activity;
		this.pickerItems = items;
		contentView = createView();
		setupWindow();
		initViews();
	}

	/**
	 * Needs at least two items: it preselects index 1, so one or zero items make list.get(1) throw
	 * IndexOutOfBoundsException. With items ["a","b","c"] the wheel starts on "b", and
	 * selectedValue stays "b" until the user scrolls.
	 */
	private void populatePicker() {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < pickerItems.size(); i++) {
			list.add(pickerItems.get(i));
		}
		picker.setData(list, 1);
		selectedValue = list.get(1);
	}

	@Override
	protected void setupWindow() {
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimationBottomFade);
		setBackgroundDrawable(new ColorDrawable(0xB0000000));
		contentView.setOnTouchListener(this);
		populatePicker();
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_picker_popup, null);
		cancelButton = (Button) contentView
				.findViewById(R.id.dialog_bottom_btn);
		confirmButton = (Button) contentView
				.findViewById(R.id.picker_confirm);
		picker = (PickerView) contentView
				.findViewById(R.id.picker_dialog_picker);
		pickerLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_picker);
		return contentView;
	}

	@Override
	protected void initViews() {
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		// Keeps selectedValue in step with the wheel as the user scrolls.
		picker.setOnSelectListener(new PickerSelectListener(this));
	}

	public String getSelectedValue() {
		return selectedValue;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = pickerLayout.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				dismiss();
			}
		}
		return true;
	}

}
