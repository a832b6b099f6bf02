/*
 * Applies location results to ProvinceActivity's header. Message 1 carries the address string: it
 * is shown in orange at 16sp with the location icon, located is set, and locationListener is
 * unregistered from locationClient. Message 2 shows a fixed notice in grey at 14sp with the
 * no-location icon and clears located.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.R;
import com.pelrara.utils.AppUtils;

class ProvinceLocationHandler extends Handler {
    final ProvinceActivity activity;

    ProvinceLocationHandler(ProvinceActivity provinceActivity) {
        activity = provinceActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                String address = (String) message.obj;
                activity.addressText.setTextSize(16F);
                activity.addressText.setTextColor(AppUtils.getResources().getColor(R.color.new_orange));
                activity.locateIcon.setImageResource(R.drawable.location_icon);
                activity.addressText.setText(address);
                activity.located = true;
                // If locationClient is null, only the views and the located flag change.
                if (activity.locationClient != null) {
                    activity.locationClient.unRegisterLocationListener(activity.locationListener);
                }
                break;
            case 2:
                activity.addressText.setTextSize(14F);
                activity.locateIcon.setImageResource(R.drawable.no_location_icon);
                activity.addressText.setTextColor(AppUtils.getResources().getColor(R.color.new_gray_999999));
                activity.addressText.setText("无法获取你的位置信息");
                activity.located = false;
                break;
            default:
                break;
        }
    }
}
