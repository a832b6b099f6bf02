package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetUserInfoStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

/**
 * Forwards a fetched user to the activity handler as message 128, with the user in obj.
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
        // Only a non-null bean with code "0001" reaches the handler. Other codes do nothing, and
        // errors only print a stack trace.
        if (bean != null && "0001".equals(bean.code))
        {
            Message message = activity.handler.obtainMessage();
            message.what = 128;
            message.obj = bean.user;
            activity.handler.sendMessage(message);
        }
    }

    @Override
    public void onError(Request request, Exception exception)
    {
        exception.printStackTrace();
    }
}
