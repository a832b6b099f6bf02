package com.pelrara.activity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;

public class ProvinceLocationListener implements BDLocationListener {
    final ProvinceActivity activity;

    public ProvinceLocationListener(ProvinceActivity provinceActivity) {
        activity = provinceActivity;
    }

    /**
     * A fix becomes "province city district", with the 省 and 市 suffixes replaced by spaces, and is
     * sent as message 1. The coordinates are saved under "jinwei" as "lat,lng"; for example, 30.5
     * and 114.3 give "30.5,114.3". A null fix, or one with no province, city or district, posts 2 after 1 s.
     */
    @Override
    public void onReceiveLocation(BDLocation bDLocation) {
        if (bDLocation != null) {
            StringBuffer sb = new StringBuffer(32);
            String region = bDLocation.getProvince();
            if (!TextUtils.isEmpty(region))
                sb.append(region.replace("省", " "));
            region = bDLocation.getCity();
            if (!TextUtils.isEmpty(region))
                sb.append(region.replace("市", " "));
            region = bDLocation.getDistrict();
            if (!TextUtils.isEmpty(region))
                sb.append(region);
            if (sb.length() == 0) {
                activity.handler.sendEmptyMessageDelayed(2, 1000);
                return;
            }
            activity.handler.obtainMessage(1, sb.toString()).sendToTarget();
            activity.latitude = bDLocation.getLatitude();
            activity.longitude = bDLocation.getLongitude();
            String location = new StringBuilder(String.valueOf(activity.latitude)).append(",").append(activity.longitude).toString();
            ConfigPrefs.putString2(AppUtils.getContext(), "jinwei", location);
        } else {
            activity.handler.sendEmptyMessageDelayed(2, 1000);
        }
    }
}
