/*
 * Handles the reply after a district is saved. "0001" opens the seller profile screen when
 * userType is "1" and the buyer profile screen otherwise. A null reply shows a system-busy toast.
 * Any other code, and any transport error, show the network-unavailable toast.
 */
package com.pelrara.activity;

import com.pelrara.activity.buyer.BuyerPersonalityInfomationActivity;
import com.pelrara.activity.seller.SellerPersonalityInfomationActivity;
import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

class DistrictOperationCallback extends ResultCallback {
    final DistrictActivity activity;

    DistrictOperationCallback(DistrictActivity districtActivity) {
        this.activity = districtActivity;
    }

    public void handleOperationResponse(GetOperationStateBean getOperationStateBean) {
        if (getOperationStateBean == null) {
            ToastUtils.showToast(this.activity, "系统繁忙,请稍后再试");
        } else if ("0001".equals(getOperationStateBean.code)) {
            String string2 = ConfigPrefs.getString2(AppUtils.getContext(), "userType");
            // Unlike CropPhotoTask, any userType other than "1", null included, opens the buyer
            // screen.
            if ("1".equals(string2)) {
                // The district screen is not finished here, so it stays on the back stack under
                // the profile screen.
                NavigationUtils.openActivity(this.activity, SellerPersonalityInfomationActivity.class);
            } else {
                NavigationUtils.openActivity(this.activity, BuyerPersonalityInfomationActivity.class);
            }
        } else {
            // The server's msg is not shown; every code other than "0001" gets the same text as a
            // transport error.
            ToastUtils.showToast(this.activity, "网络连接不可用,请稍后再试");
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        exception.printStackTrace();
        ToastUtils.showToast(this.activity, "网络连接不可用,请稍后再试");
    }

    @Override
    public void onResponse(Object obj) {
        handleOperationResponse((GetOperationStateBean) obj);
    }
}
