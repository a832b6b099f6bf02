package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * Forwards a fetched user to the activity handler as message 128, with the user in obj, and a
 * failed load as the notice or login prompt that the handler shows for it.
 */
class BuyerPersonalityUserInfoCallback extends OkHttpClientUtils.ResultCallback
{
    final BuyerPersonalityInfomationActivity activity;

    BuyerPersonalityUserInfoCallback(BuyerPersonalityInfomationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleResult((GetUserInfoStateBean) obj);
    }

    public void handleResult(GetUserInfoStateBean bean)
    {
        // "0001" posts the user under 128. Null (1), "0005" (256) and other codes (4 with msg)
        // wait 150 ms, as the avatar upload's do.
        if (bean == null)
        {
            activity.handler.sendEmptyMessageDelayed(1, 150L);
        }
        else if ("0001".equals(bean.code))
        {
            Message message = activity.handler.obtainMessage();
            message.what = 128;
            message.obj = bean.user;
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

    @Override
    public void onError(Request request, Exception exception)
    {
        exception.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(8, 150L);
    }
}
