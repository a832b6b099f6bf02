/*
 * Compares the server's version with the installed version name and asks MainActivity to show the
 * update dialog when they differ. Failed and null responses are ignored.
 */
package com.pelrara.activity;

import com.pelrara.net.GetVersionCodeStateBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class VersionCheckCallback extends ResultCallback {

    final MainActivity activity;

    VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleVersionState(GetVersionCodeStateBean response) {
        if (response == null || !"0001".equals(response.code))
            return;
        // The installed version name comes from DateUtils2, using the application context.
        String currCode = DateUtils2.getVersionName(AppUtils.getContext());
        // Any difference counts, not only a higher server version: installed "1.2" against server
        // "1.1" still shows the dialog.
        if (!currCode.equals(response.version)) {
            LotusLogger.debug("发现新版本");
            activity.showUpdateDialog(response.version);
        } else {
            LotusLogger.debug("检测当前为最新版本");
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Object response) {
        GetVersionCodeStateBean stateBean = (GetVersionCodeStateBean) response;
        handleVersionState(stateBean);
    }
}
