/*
 * Turns the result of a head-picture upload on the personal-info screen into handler messages.
 * Success, code "0001", sends 64 with the returned headPicture at once. Null (1), "0005" (256),
 * other codes (4 with msg) and request errors (8) all wait 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetUploadStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class BuyerPersonalityUploadCallback extends OkHttpClientUtils.ResultCallback
{
    final BuyerPersonalityInfomationActivity activity;

    BuyerPersonalityUploadCallback(BuyerPersonalityInfomationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleResult((GetUploadStateBean) obj);
    }

    public void handleResult(GetUploadStateBean bean)
    {
        if (bean == null)
        {
            activity.handler.sendEmptyMessageDelayed(1, 150L);
        }
        else
        {
            if ("0001".equals(bean.code))
            {
                Message message = activity.handler.obtainMessage();
                message.what = 64;
                message.obj = bean.headPicture;
                // Only this branch skips the 150 ms delay, so the new picture reaches the handler
                // straight away.
                activity.handler.sendMessage(message);
            }
            else if ("0005".equals(bean.code))
            {
                activity.handler.sendEmptyMessageDelayed(256, 150L);
            }
            else
            {
                Message message = activity.handler.obtainMessage();
                message.what = 4;
                message.obj = bean.msg;
                activity.handler.sendMessageDelayed(message, 150L);
            }
        }
    }

    @Override
    public void onError(Request request, Exception exception)
    {
        exception.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(8, 150L);
    }
}
