/*
 * Turns the re-edit submit response into the message codes ReeditNeedGoodsHandler handles. Code
 * "0001" sends 4, which calls finishPublished. Null sends 2 (busy toast), "0005" sends 8, other
 * codes send 16 with the server msg, and a failed request sends 1 (network toast); all of these
 * wait 150 ms.
 */
package com.pelrara.activity.buyer;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class ReeditSubmitCallback extends OkHttpClientUtils.ResultCallback
{
    final BuyerReeditNeedGoodsActivity activity;

    ReeditSubmitCallback(BuyerReeditNeedGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleResult((GetOperationStateBean) obj);
    }

    public void handleResult(GetOperationStateBean bean)
    {
        if (bean == null)
        {
            activity.handler.sendEmptyMessageDelayed(2, 150L);
        }
        else
        {
            if ("0001".equals(bean.code))
            {
                // Only success skips the 150 ms delay.
                activity.handler.sendEmptyMessage(4);
            }
            else if ("0005".equals(bean.code))
            {
                activity.handler.sendEmptyMessageDelayed(8, 150L);
            }
            else
            {
                Message message = activity.handler.obtainMessage();
                message.what = 16;
                message.obj = bean.msg;
                activity.handler.sendMessageDelayed(message, 150L);
            }
        }
    }

    @Override
    public void onError(Request request, Exception exception)
    {
        // The exception is only printed; the handler gets no detail beyond code 1.
        exception.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 150L);
    }
}
