/*
 * Turns the result of an operation-state request into messages on ConversationFragment's handler,
 * each posted 150 ms later. A null response, code "0001", code "0005", any other code and a
 * network error each send a different what value. The "0001" message also carries the page number
 * in arg1 and the market id in obj, and the fallback message carries the server's msg text.
 */
package com.pelrara.market;

import android.os.Message;

import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class OperationStateCallback extends OkHttpClientUtils.ResultCallback<GetOperationStateBean>
{
    final ConversationFragment fragment;
    private final int pageNo;
    private final String marketId;
    OperationStateCallback(ConversationFragment fragment,int pageNo, String marketId) {
        this.fragment=fragment;
        this.pageNo=pageNo;
        this.marketId=marketId;
    }

    public void handleResponse(GetOperationStateBean stateBean)
    {
        if (stateBean == null)
        {
            fragment.handler.sendEmptyMessageDelayed(4, 150L);
        }
        else if ("0001".equals(stateBean.code))
        {
            // obtainMessage takes a Message from the pool that is already targeted at this same
            // handler.
            Message msg = fragment.handler.obtainMessage();
            msg.what = 8;
            msg.arg1 = pageNo;
            // The market id always travels as a String in obj.
            msg.obj = marketId + "";
            fragment.handler.sendMessageDelayed(msg, 150L);
        }
        else if ("0005".equals(stateBean.code))
        {
            fragment.handler.sendEmptyMessageDelayed(16, 150L);
        }
        else
        {
            Message mmsg = fragment.handler.obtainMessage();
            mmsg.what = 32;
            mmsg.obj = stateBean.msg;
            fragment.handler.sendMessageDelayed(mmsg, 150L);
        }
    }

    @Override
    public void onError(Request request, Exception e)
    {
        e.printStackTrace();
        fragment.handler.sendEmptyMessageDelayed(2, 150L);
    }

    @Override
    public void onResponse(GetOperationStateBean response)
    {
        handleResponse(response);
    }
}
