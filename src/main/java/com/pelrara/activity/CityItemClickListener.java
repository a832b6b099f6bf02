/*
 * Handles a tap in the city list. When regionCode is "2", it saves the province plus the city as
 * the address; otherwise it opens the district picker with the province and the chosen city.
 */
package com.pelrara.activity;

import android.os.Bundle;
import android.view.View;

import com.pelrara.base.OnItemClickListener;
import com.pelrara.utils.NavigationUtils;

/**
 * 城市项点击监听
 * @extend {@link com.pelrara.base.OnItemClickListener OnItemClickListener}
 */
class CityItemClickListener implements OnItemClickListener {
	
	final CityActivity activity;
	
	CityItemClickListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		if ("2".equals(activity.regionCode)) {
			String city = activity.cities.get(position);
			// For example, province "A" and city "B" give "A B"; String.valueOf writes "null" when
			// provinceName is null.
			String address = new StringBuilder(String.valueOf(activity.provinceName))
					.append(" ").append(city).toString();
			activity.updateAddress(address);
		} else {
			Bundle b = new Bundle();
			b.putString("province_position", activity.provinceIndex);
			b.putString("province_name", activity.provinceName);
			b.putString("city_name", activity.cities.get(position));
			// The position goes in as a String, like province_position.
			b.putString("city_position", String.valueOf(position));
			NavigationUtils.openActivityWithBundle(activity, DistrictActivity.class, b);
		}
	}

}
