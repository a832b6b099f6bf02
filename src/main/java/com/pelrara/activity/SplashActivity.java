/*
 * Launch screen. onCreate shows the layout and runs startSplashFlow, which prepares the date
 * helper, creates a temporary photo file, records app statistics and reads the logged-in flag. It
 * then posts device statistics and schedules SplashDelayRunnable after 800 ms. That runnable and
 * SplashStatCallback both receive this activity, and gotoUserGuide and gotoMain are
 * package-visible exits for them to call. JPush is told of each pause and resume so it can time
 * sessions.
 */
package com.pelrara.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.jpush.android.api.JPushInterface;

import com.pelrara.R;
import com.pelrara.cache.AppStatistics;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.DeviceInfo;
import com.pelrara.utils.FileUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

/**
 * @info 启动页
 */
public class SplashActivity extends Activity implements OnClickListener {
	// 是否已经登录
	boolean alreadyLoggedIn;

	private void startSplashFlow() {

		DateUtils2.init();

		// 生成拍照中间临时文件
		FileUtils.createFile(FileUtils.getBasePath() + "files", "takePhoto.png");

		new AppStatistics().record();
		// Must be read before reportDeviceStats, which uses this flag to decide whether to send
		// userId; called in the other order, userId would always be left out.
		alreadyLoggedIn = ConfigPrefs.getBoolean2(AppUtils.getContext(),
				"already_login_flag");
		reportDeviceStats();
		// 延时跳转
		AppUtils.runDelayed(new SplashDelayRunnable(this), 800);
	}

	/**
	 * @info 统计设备和用户信息
	 */
	private void reportDeviceStats() {
		String deviceUuid = DeviceInfo.getInstance().getDeviceUuid();
		LotusLogger.log("deviceUuid=" + deviceUuid);
		List<RequestParam> paramList = new ArrayList<RequestParam>();
		paramList.add(new RequestParam("deviceId", deviceUuid));
		// Only a logged-in user adds userId, sent as decimal text, e.g. 42 becomes "42".
		if (alreadyLoggedIn) {
			int tempUserId = ConfigPrefs
					.getInt2(AppUtils.getContext(), "userId");
			paramList.add(new RequestParam("userId", tempUserId + ""));
		}

		OkHttpClientUtils.post("http://203.0.113.10:8282/app/tongji/save.do",
				paramList, new SplashStatCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_splash);
		startSplashFlow();
		initPlaceholder();
	}

	private void initPlaceholder() {
	}

	/**
	 * @info 跳转到新手引导页面
	 */
	final void gotoUserGuide() {
		startActivity(new Intent(this, UserGuideActivity.class));
		// finish removes the splash from the back stack, so Back from the guide does not return
		// here.
		finish();
	}

	/**
	 * @info 跳转到主页面
	 */
	final void gotoMain() {
		// Whatever extras launched the splash are forwarded to MainActivity; with none, the intent
		// is sent without extras.
		Bundle tmpBundle = getIntent().getExtras();
		Intent intent = new Intent(this, MainActivity.class);
		if (tmpBundle != null) {
			intent.putExtras(tmpBundle);
		}
		startActivity(intent);
		finish();
	}

	@Override
	protected void onPause() {
		// 同jpush交互，统计会话时长
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 同jpush交互，统计会话时长
		JPushInterface.onResume(this);
		super.onResume();
	}
}
