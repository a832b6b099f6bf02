/*
 * Handles the reply to an operation request sent from ProvinceActivity. onResponse casts the body
 * to GetOperationStateBean, and onError shows a toast. Unlike the other callbacks in this package,
 * it toasts and navigates directly instead of posting messages to a Handler.
 */
package com.pelrara.activity;

import com.pelrara.activity.buyer.BuyerPersonalityInfomationActivity;
import com.pelrara.activity.seller.SellerPersonalityInfomationActivity;
import com.pelrara.net.GetOperationStateBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.ToastUtils;
import com.squareup.okhttp.Request;

class ProvinceLoginCallback extends OkHttpClientUtils.ResultCallback {
    final ProvinceActivity activity;

    ProvinceLoginCallback(ProvinceActivity provinceActivity) {
        activity = provinceActivity;
    }

    public void handleOperationState(GetOperationStateBean bean) {
        if (bean == null) {
            // A null bean gets its own toast text. A non-"0001" code shares its text with onError.
            ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
        } else {
            if ("0001".equals(bean.code)) {
                // On "0001" the stored userType picks the next screen. "1" opens
                // SellerPersonalityInfomationActivity, and any other value, including null, opens
                // BuyerPersonalityInfomationActivity.
                String userType = ConfigPrefs.getString2(AppUtils.getContext(), "userType");
                if ("1".equals(userType)) {
                    NavigationUtils.openActivity(activity, SellerPersonalityInfomationActivity.class);
                } else {
                    NavigationUtils.openActivity(activity, BuyerPersonalityInfomationActivity.class);
                }
            } else {
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
            }
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        exception.printStackTrace();
        ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
    }

    @Override
    public void onResponse(Object object) {
        handleOperationState((GetOperationStateBean) object);
    }
}
