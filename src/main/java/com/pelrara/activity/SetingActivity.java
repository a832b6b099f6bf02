/*
 * Settings screen: shows the app version name and cache size, and opens the phone-change and
 * blacklist screens. From here the user can also start clearing the cache, checking for a new
 * version and logging out. Each of these actions shows a popup first; the rest continues in helper
 * classes: a delayed CacheClearRunnable, handler message 8 for logout, and OkHttp and xUtils
 * callbacks for the version check and download. The APK is downloaded into "files/LotusEcshop.apk"
 * under FileUtils.getRootPath(), and installApk opens that same file, and clearLoginInfo resets
 * the stored login preferences.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.popup.MessagePopup;
import com.pelrara.popup.PayMenuPopup;
import com.pelrara.popup.ProgressPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppCacheUtils;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.FileUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;

import java.io.File;

public class SetingActivity extends BaseActivity implements View.OnClickListener {


    private ImageView backButton;
    private ImageView moreIcon;
    private TextView titleText;

    private RelativeLayout changePhoneLayout;

    private RelativeLayout blacklistLayout;

    private RelativeLayout clearCacheLayout;

    private RelativeLayout updateLayout;

    private RelativeLayout hiddenLayout;

    private Button logoutButton;

    TextView cacheText;

    /**
     * Read once in initViews from DateUtils2.getVersionName and shown in versionText.
     */
    String versionName;
    /**
     * Bound to the view with id cacheSizeText, and shows the version name.
     */
    TextView versionText;

    /**
     * Unlike the other popups, it is created eagerly in initViews, so the cache-clear click can
     * show it without a null check.
     */
    ToastPopup clearCacheDialog;

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new SetingHandler(this);

    ToastPopup logoutDialog;

    MessagePopup updateDialog;

    /**
     * Created on first use by showLogoutPopup and reused after that.
     */
    PayMenuPopup logoutPopup;
    private View.OnClickListener popupClickListener = new SetingClickListener(this);

    ProgressPopup downloadDialog;

    /**
     * Shows the "exiting" popup, then sends message 8 to uiHandler after 1000 ms; SetingHandler
     * decides what happens when that message arrives.
     */
    private void logout() {
        if (logoutDialog == null) {
            logoutDialog = new ToastPopup(AppUtils.getContext());
            logoutDialog.setMessage("正在退出");
        }
        logoutDialog.showAtLocation(logoutButton, Gravity.CENTER, 0, 0);
        uiHandler.sendEmptyMessageDelayed(8, 1000);
    }

    /**
     * The status popup is created once. The request is sent right after the popup is shown, and
     * the result goes to SetingVersionCheckCallback.
     */
    private void checkVersion() {
        if (updateDialog == null) {
            updateDialog = new MessagePopup(AppUtils.getContext());
            updateDialog.setMessage("正在获取最新版本信息");
        }
        updateDialog.showAtLocation(updateLayout, Gravity.CENTER, 0, 0);
        requestLatestVersion();
    }

    private void requestLatestVersion() {
        // Posts a form with null parameters; the version data comes back only through the
        // callback.
        OkHttpClientUtils.postForm("http://203.0.113.10:8282/api/versions/getVersion.do", null,
                new SetingVersionCheckCallback(this));
    }

    final void showLogoutPopup() {
        if (logoutPopup == null) {
            logoutPopup = new PayMenuPopup(this, popupClickListener);
        }
        logoutPopup.showAtLocation(updateLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Creates a new progress popup on each call before the download starts.
     */
    final void startDownload() {
        downloadDialog = new ProgressPopup(AppUtils.getContext());
        downloadDialog.showAtLocation(logoutButton, Gravity.CENTER, 0, 0);
        downloadApk();
    }

    private void downloadApk() {
        HttpUtils httpUtils = new HttpUtils();
        // Deletes any earlier copy of the APK first, so the download writes a new file. installApk
        // builds this same path, so both must be changed together.
        File file = new File(new StringBuilder(String.valueOf(FileUtils.getRootPath())).append("files").toString(), "LotusEcshop.apk");
        file.delete();
        httpUtils.download("http://203.0.113.10:8282/api/android/shop.apk", new StringBuilder(String.valueOf(FileUtils.getRootPath()))
                .append("files/LotusEcshop.apk").toString(), new SetingApkDownloadCallback(this));
    }

    @Override
    protected View createContentView() {
        setContentView(R.layout.seting_main_layout);
        contentView = findViewById(R.id.rootLayout);
        backButton = (ImageView)findViewById(R.id.backButton);
        moreIcon = (ImageView)findViewById(R.id.moreIcon);
        titleText = (TextView)findViewById(R.id.titleText);
        logoutButton = (Button)findViewById(R.id.logoutButton);
        versionText = (TextView)findViewById(R.id.cacheSizeText);
        cacheText = (TextView)findViewById(R.id.cacheText);
        changePhoneLayout = (RelativeLayout)findViewById(R.id.changePhoneLayout);
        blacklistLayout = (RelativeLayout)findViewById(R.id.blacklistLayout);
        clearCacheLayout = (RelativeLayout)findViewById(R.id.clearCacheLayout);
        updateLayout = (RelativeLayout)findViewById(R.id.updateLayout);
        hiddenLayout = (RelativeLayout)findViewById(R.id.hiddenLayout);
        return contentView;
    }

    @Override
    protected void initViews() {
        backButton.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(View.GONE);
        titleText.setText("设置");
        // The version name is read from the package through DateUtils2 and shown next to the
        // update row.
        versionName = DateUtils2.getVersionName(AppUtils.getContext());
        versionText.setText(versionName);
        String userType = ConfigPrefs.getString2(AppUtils.getContext(), "userType");
        clearCacheDialog = new ToastPopup(AppUtils.getContext());
        clearCacheDialog.setMessage("正在清除");
        if ("1".equals(userType)) {
            hiddenLayout.setVisibility(View.GONE);
        } else {
            hiddenLayout.setVisibility(View.GONE);
        }
        // If reading the cache size fails, the exception is only printed and cacheText keeps its
        // layout text.
        try {
            String appCache = AppCacheUtils.getAppCache(AppUtils.getContext());
            cacheText.setText(appCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        changePhoneLayout.setOnClickListener(this);
        blacklistLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        hiddenLayout.setOnClickListener(this);
    }

    /**
     * 清除登录状态
     */
    static void clearLoginInfo() {
        // Clears the login flag, token and user type; userId is not cleared here. Being static, it
        // can be called without an instance of this activity.
        ConfigPrefs.putBoolean2(AppUtils.getContext(), "already_login_flag", false);
        ConfigPrefs.putString2(AppUtils.getContext(), "token", "");
        ConfigPrefs.putString2(AppUtils.getContext(), "userType", "");
    }

    /**
     * Opens the downloaded APK with ACTION_VIEW and the Android package MIME type, using request
     * code 200; onActivityResult does nothing beyond the superclass call.
     */
    protected void installApk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(new File(new StringBuilder(String.valueOf(FileUtils.getRootPath()))
                .append("files").toString(), "LotusEcshop.apk")), "application/vnd.android.package-archive");
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.changePhoneLayout:
                NavigationUtils.openActivity(this, ChangeBindTelStepOneActivity.class);
                break;
            case R.id.blacklistLayout:
                NavigationUtils.openActivity(this, BlacklistActivity.class);
                break;
            case R.id.updateLayout:
                checkVersion();
                break;
            // Shows the clearing popup; the cache is actually cleared 1000 ms later by
            // CacheClearRunnable on the main handler.
            case R.id.clearCacheLayout:
                clearCacheDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
                AppUtils.getMainHandler().postDelayed(new CacheClearRunnable(this), 1000);
                break;
            case R.id.logoutButton:
                logout();
                break;
        }
    }
}
