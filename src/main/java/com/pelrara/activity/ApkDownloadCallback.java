/*
 * Feeds xUtils download callbacks into MainActivity's download dialog: progress events update its
 * title, bar and percentage text, a failure closes it with a toast, and success closes it and
 * calls installApk. The dialog must already exist on the activity before the download begins.
 */
package com.pelrara.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.ToastUtils;

import java.io.File;

class ApkDownloadCallback extends RequestCallBack<File> {

    final MainActivity activity;

    ApkDownloadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.downloadDialog.dismiss();
        LotusLogger.debug("下载发生错误");
        ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        activity.downloadDialog.setTitle(current + "/" + total);
        try {
            // Multiplying first keeps precision in long arithmetic: 512 of 2048 bytes gives 51200
            // / 2048 = 25. A total of 0 throws ArithmeticException, which is caught below, so the
            // last progress stays shown.
            int percentage = (int) (current * 100 / total);
            activity.downloadDialog.setProgress(percentage);
            activity.downloadDialog.setMessage(percentage + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onLoading(total, current, isUploading);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        LotusLogger.debug("下载成功");
        activity.downloadDialog.dismiss();
        activity.installApk();
    }
}
