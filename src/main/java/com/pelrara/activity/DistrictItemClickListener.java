/*
 * Builds a full address from the picked district and hands it to DistrictActivity.updateAddress.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.base.OnItemClickListener;

class DistrictItemClickListener implements OnItemClickListener {
    final DistrictActivity activity;

    DistrictItemClickListener(DistrictActivity districtActivity) {
        this.activity = districtActivity;
    }

    @Override
    public void onItemClick(View view, int i) {
        String address = this.activity.areaNames.get(i);
        // Joins province, city and district with single spaces; for "A", "B", "C" the result is "A
        // B C". A null province becomes "null" through String.valueOf.
        address = new StringBuilder(String.valueOf(this.activity.provinceName)).append(" ").append(this.activity.cityName).append(" ").append(address).toString();
        this.activity.updateAddress(address);
    }
}
