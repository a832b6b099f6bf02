package com.pelrara.activity.seller;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

/**
 * 卖家主页弹窗中跳转登录的点击处理
 */
class SellerHomeLogoutListener implements View.OnClickListener {
    final SellerHomeActivity activity;

    SellerHomeLogoutListener(SellerHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click closes noticePopup. Only sh_logout opens LoginActivity, and it finishes this page
     * so back does not return to it.
     */
    @Override
    public void onClick(View v) {
        activity.noticePopup.dismiss();
        switch (v.getId()) {
            case R.id.sh_logout:
                NavigationUtils.openActivity(activity, LoginActivity.class);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
