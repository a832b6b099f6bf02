/*
 * Receives the avatar upload response and hands it to the profile screen's handler. A "0001"
 * result posts the new picture value as what 64 at once. Null, "0005" and other codes post 1, 256
 * and 4 (with the server message) after 150 ms, and a network error posts 8.
 */
package com.pelrara.activity.seller;

import android.os.Message;

import com.pelrara.net.GetUploadStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * <p>
 * 异步上传头像回调
 */
class SellerPersonalityInfomationUploadCallback extends OkHttpClientUtils.ResultCallback<GetUploadStateBean> {

    final SellerPersonalityInfomationActivity activity;

    SellerPersonalityInfomationUploadCallback(SellerPersonalityInfomationActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理头像上传检查结果
     */
    public void handleUploadState(GetUploadStateBean resp) {

        if (resp == null) {
            // On this screen 1 is the busy toast and 8 the network toast, the reverse of the order
            // finish screen.
            activity.handler.sendEmptyMessageDelayed(1, 150);
            return;
        }

        if ("0001".equals(resp.code)) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 64;
            // headPicture must be a String, since the handler casts msg.obj to one and stores it
            // in headPic.
            msg.obj = resp.headPicture;
            //发送消息
            activity.handler.sendMessage(msg);
        } else if ("0005".equals(resp.code)) {
            activity.handler.sendEmptyMessageDelayed(256, 150);
        } else {
            //业务错误
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.obj = resp.msg;
            //发送消息
            activity.handler.sendMessageDelayed(msg, 150);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(8, 150);
    }

    @Override
    public void onResponse(GetUploadStateBean response) {
        handleUploadState(response);
    }
}
