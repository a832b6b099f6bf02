/*
 * Lets the user edit their display name and saves it to the server with the stored userId and
 * token. The current name arrives in the "name" extra and fills the edit field. RenameTextWatcher,
 * the dialog listeners, the handler and RenameCallback receive this activity and share its
 * package-private fields, such as newName, loadingDialog and confirmDialog. Saving an empty name
 * opens a TextPopup and sends nothing. Otherwise the keyboard hides, a loading popup shows and the
 * new name is posted.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.TextPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.KeyboardUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改名字
 * 
 */
public class RenameActivity extends BaseActivity implements OnClickListener {
	
	/** 标题栏的三个按钮 **/
	Button saveButton;
	private ImageView backButton;
	private ImageView rightImage;
	private TextView titleText;
	EditText nameEdit;
	ImageView clearButton;
	
	String originalName, newName;
	private String token;
	private int userId;
	
	ToastPopup loadingDialog;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new RenameHandler(this);
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_rename);
		contentView = findViewById(R.id.common_layout);
		saveButton = (Button) findViewById(R.id.common_action_btn);
		backButton = (ImageView) findViewById(R.id.common_back_btn);
		rightImage = (ImageView) findViewById(R.id.common_right_icon1);
		titleText = (TextView) findViewById(R.id.common_title_text);
		nameEdit = (EditText) findViewById(R.id.rename_edittext);
		clearButton = (ImageView) findViewById(R.id.rename_clear_img);
		return contentView;
	}

	@Override
	protected void initViews() {
		saveButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		
		rightImage.setVisibility(View.GONE);
		titleText.setText("更改名字");
		saveButton.setText("保存");
		
		Bundle bundle = getIntent().getExtras();
		// If the extra is empty, the clear button is hidden and newName stays unset, so saving
		// before any edit opens the empty-name dialog.
		originalName = bundle.getString("name");
		if(TextUtils.isEmpty(originalName)) {
			clearButton.setVisibility(View.GONE);
		} else {
			clearButton.setVisibility(View.VISIBLE);
			newName = originalName;
		}
		nameEdit.setText(originalName);
		// Puts the cursor after the last character; length is called on the extra, so it must not
		// be null.
		nameEdit.setSelection(originalName.length());
		
		// 获取当前用户ID
		userId = ConfigPrefs.getInt(AppUtils.getContext(), "userId");
		// 获取当前用户token
		token = ConfigPrefs.getString(AppUtils.getContext(), "token");
	}
	
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(textWatcher);
	}
	
	/**
	 * Declared below initData but initialized at construction, so it exists when initData attaches
	 * it.
	 */
	private TextWatcher textWatcher = new RenameTextWatcher(this);
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.common_back_btn:			// 返回按钮
			finish();
			break;
		case R.id.common_action_btn:		// 保存按钮
			// The choice rests on newName, not on the field text directly; null and "" both count
			// as empty.
			if(TextUtils.isEmpty(newName)) {
				showEmptyNameDialog();
			} else {
				KeyboardUtils.hideKeyboard(nameEdit);
				showLoadingAndUpdate();
			}
			break;
		case R.id.rename_clear_img:			// 清空按钮
			// Clearing goes through setText, so the watcher sees it like typed input.
			nameEdit.setText("");
			break;
		}
	}
	
	TextPopup emptyNameDialog;
	
	private OnClickListener emptyDialogListener = new RenameClearClickListener(this);
	
	/** 弹出对话框，提示未输入名字时的操作选择 **/
	private void showEmptyNameDialog() {
		// The empty-name popup is created once and reused on later empty saves.
		if(emptyNameDialog == null) {
			emptyNameDialog = new TextPopup(this, emptyDialogListener);
		}
		KeyboardUtils.hideKeyboard(nameEdit);
		emptyNameDialog.showAtLocation(saveButton, Gravity.CENTER, 0, 0);
	}
	
	private void showLoadingAndUpdate() {
		if(loadingDialog == null) {
			// Created lazily once and reused; no message is set on it here.
			loadingDialog = new ToastPopup(AppUtils.getContext());
		}
		loadingDialog.showAtLocation(saveButton, Gravity.CENTER, 0, 0);
		// 发送编辑后的name到服务器修改
		updateName();
	}
	
	/**
	 * 更新修改后的服务器端名字
	 */
	private void updateName() {
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("userId", String.valueOf(userId)));
		list.add(new RequestParam("token", token));
		list.add(new RequestParam("name", newName));
		// The request runs asynchronously; RenameCallback is given this activity for the reply.
		OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/user/updateName.do", list, new RenameCallback(this));
	}
	
	SingleButtonPopup confirmDialog;
	
	private OnClickListener dialogListener = new RenameLoginClickListener(this);
	
	/**
	 * 显示单按钮确认对话框
	 */
	final void showConfirmDialog() {
		// A fresh popup is built on each call, replacing the one held in confirmDialog, and is
		// centered in backButton's window.
		confirmDialog = new SingleButtonPopup(this, dialogListener);
		confirmDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
}
