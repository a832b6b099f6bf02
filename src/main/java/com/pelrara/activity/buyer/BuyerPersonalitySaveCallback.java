/*
 * Maps the outcome of a save request on the personal-info screen to messages on the activity's
 * handler, each posted 150 ms later. A null bean posts 1. Code "0001" posts 32 carrying the
 * payload this callback was built with, "0005" posts 256, and any other code posts 4 carrying the
 * server's msg. A failed request posts 8.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class BuyerPersonalitySaveCallback extends OkHttpClientUtils.ResultCallback
{
    /**
     * Returned unchanged to the handler as obj of message 32 when the server answers "0001".
     */
    private final String payload;

    final BuyerPersonalityInfomationActivity activity;

    BuyerPersonalitySaveCallback(BuyerPersonalityInfomationActivity activity, String payload)
    {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void onResponse(Object obj)
    {
        // The cast expects OkHttpClientUtils to deliver a GetOperationStateBean; any other type
        // throws ClassCastException here.
        handleResult((GetOperationStateBean) obj);
    }

    public void handleResult(GetOperationStateBean bean)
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
                message.what = 32;
                message.obj = payload;
                activity.handler.sendMessageDelayed(message, 150L);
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
        // The stack trace is only printed; the handler receives the bare code 8 with no detail.
        exception.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(8, 150L);
    }
}
