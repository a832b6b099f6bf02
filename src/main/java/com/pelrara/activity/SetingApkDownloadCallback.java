/*
 * Reports download progress in the activity's downloadDialog as bytes received over total and as a
 * percentage; on failure it shows a network toast after closing the dialog.
 */
package com.pelrara.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.ToastUtils;

import java.io.File;

/**
 * Drives downloadDialog for the APK download; both failure and success dismiss it, and only
 * success installs the APK.
 */
class SetingApkDownloadCallback extends RequestCallBack<File> {
	final SetingActivity activity;

	SetingApkDownloadCallback(SetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.downloadDialog.dismiss();
		LotusLogger.debug("下载发生错误");
		ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		activity.downloadDialog.setTitle(current + "/" + total);
		// The percentage is current * 100 / total in long arithmetic, truncated; for example 512
		// of 2048 bytes gives 51200 / 2048 = 25. total must be above zero, since long division by
		// zero throws.
		activity.downloadDialog.setProgress((int) (current * 100 / total));
		activity.downloadDialog.setMessage((int) (current * 100 / total) + "%");
		super.onLoading(total, current, isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<File> arg0) {
		LotusLogger.debug("下载成功");
		activity.downloadDialog.dismiss();
		activity.installApk();
	}
}
