/*
 * Handles phone and password login. onCreate inflates the layout and finds the views, gets the
 * UserInfoStore singleton, and then binds the listeners. The phone and password fields are not
 * read from the inputs here; a LoginTextWatcher on both inputs is the only shown code attached to
 * them. A login tap checks those fields, shows a loading popup, and sends the phone and the MD5
 * hash of the password asynchronously to LoginCallback. LoginHandler shares this activity's
 * fields.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pelrara.R;
import com.pelrara.cache.UserInfoStore;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.Md5Utils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends Activity implements View.OnClickListener{
	Button loginButton;
	private TextView resetPasswordView;
	private TextView registerView;
	EditText phoneInput;
	EditText passwordInput;
	/**手机号*/
	String phone;
	/**密码*/
	String password;
	/**用户信息管理者*/
	UserInfoStore userManager;
	/**加载数据提示框*/
	ToastPopup loadingDialog;
	private TextWatcher textWatcher = new LoginTextWatcher(this);
	
	@SuppressLint("HandlerLeak")
	Handler handler = new LoginHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before bindListeners, because the listeners are attached to the views
		// it finds.
		initViews();
		initManager();
		bindListeners();
	}
	
	@Override
	protected void onResume() {
		// Forwards the resume and pause lifecycle events to the JPush SDK.
		JPushInterface.onResume(LoginActivity.this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(LoginActivity.this);
		super.onPause();
	}

	/**对组件绑定监听事件*/
	private void bindListeners() {
		loginButton.setOnClickListener(this);
		resetPasswordView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		// One watcher serves both inputs.
		phoneInput.addTextChangedListener(textWatcher);
		passwordInput.addTextChangedListener(textWatcher);
	}
	
	/**实例化组件*/
	private void initViews() {
		setContentView(R.layout.activity_login);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerView = (TextView) findViewById(R.id.tv_login_register);
		resetPasswordView = (TextView) findViewById(R.id.tv_reset_password);
		phoneInput = (EditText) findViewById(R.id.login_phone);
		passwordInput = (EditText) findViewById(R.id.login_password);
	}
	
	/**获取用户信息管理者实例*/
	private void initManager(){
		userManager = UserInfoStore.getInstance();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			// Both empty gives one combined message; otherwise the first missing value is
			// reported. For example, a phone with no password shows the password message and
			// focuses the password input.
			if(TextUtils.isEmpty(phone) && TextUtils.isEmpty(password)){
				ToastUtils.showToast(LoginActivity.this, "\u624b\u673a\u53f7\u4e0e\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
				phoneInput.requestFocus();
				return;
			}else if(TextUtils.isEmpty(phone)){
				ToastUtils.showToast(LoginActivity.this, "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
				phoneInput.requestFocus();
				return;
			}else if(TextUtils.isEmpty(password)){
				ToastUtils.showToast(LoginActivity.this, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
				passwordInput.requestFocus();
				return;
			}
			login();
			break;
		case R.id.tv_reset_password:// 重置密码
			NavigationUtils.openActivity(LoginActivity.this, ResetPasswordActivity.class);
			break;
		case R.id.tv_login_register:// 用户注册
			NavigationUtils.openActivity(LoginActivity.this, RegisterStepOneActivity.class);
			break;
		default:
			break;
		}
	}

	/**异步登陆请求*/
	private void login(){
		showLoadingDialog();
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("phone", phone));
		// Only the MD5 hash of the password is sent, never the raw text.
		params.add(new RequestParam("password", Md5Utils.md5String(password)));
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/register/login.do", 
				params,	new LoginCallback(this));
	}
	
	/**显示加载提示框*/
	private void showLoadingDialog(){
		// The popup is created lazily on the first login attempt and then reused on each retry.
		if(loadingDialog == null){
			loadingDialog = new ToastPopup(AppUtils.getContext());
			loadingDialog.setMessage("\u6b63\u5728\u767b\u9646");
		}
		loadingDialog.showAtLocation(loginButton, Gravity.CENTER, 0, 0);
	}
}
