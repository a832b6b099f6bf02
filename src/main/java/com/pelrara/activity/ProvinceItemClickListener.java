/*
 * Opens CityActivity when a province row is tapped. It passes the province name from
 * activity.provinces and the row position, and the position travels as a string under
 * "province_position", not as an int.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.view.View;

import com.pelrara.base.OnItemClickListener;
import com.pelrara.utils.NavigationUtils;

class ProvinceItemClickListener implements OnItemClickListener {
    final ProvinceActivity activity;

    ProvinceItemClickListener(ProvinceActivity provinceActivity) {
        activity = provinceActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("province_name", activity.provinces.get(position));
        bundle.putString("province_position", String.valueOf(position));
        NavigationUtils.openActivityWithBundle(activity, CityActivity.class, bundle);
    }
}
