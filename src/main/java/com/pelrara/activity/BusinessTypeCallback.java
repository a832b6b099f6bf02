/*
 * Feeds the business-type list request for RegisterStepFourActivity back to its handler.
 * onResponse casts the body to GetAllBusinessTypeStateBean and passes it to handleBusinessTypes,
 * and onError posts 1 after 150 ms.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetAllBusinessTypeStateBean;
import com.pelrara.utils.OkHttpClientUtils;
import com.squareup.okhttp.Request;

class BusinessTypeCallback extends OkHttpClientUtils.ResultCallback {
    final RegisterStepFourActivity activity;

    BusinessTypeCallback(RegisterStepFourActivity registerstepfouractivity) {
        activity = registerstepfouractivity;
    }

    public void handleBusinessTypes(GetAllBusinessTypeStateBean types) {
        if (types == null) {
            activity.handler.sendEmptyMessageDelayed(2, 3 * 50);
            return;
        }
        // On "0001" the list itself travels as message 4 and is sent at once, unlike the null
        // case, which posts message 2 after 150 ms.
        if ("0001".equals(types.code)) {
            Message message = activity.handler.obtainMessage();
            message.what = 4;
            message.obj = types.businessTypeList;
            activity.handler.sendMessage(message);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessageDelayed(1, 3 * 50);
    }

    @Override
    public void onResponse(Object result) {
        handleBusinessTypes((GetAllBusinessTypeStateBean) result);
    }
}
