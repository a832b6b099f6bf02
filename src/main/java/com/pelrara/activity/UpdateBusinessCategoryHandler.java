/*
 * Applies category-screen results by message code: 1 and 2 show the network toast, 32 shows the
 * server text, 4 builds the all-types grid, 8 finishes the activity, and 16 calls
 * saveScreenDensity unless the activity is finishing.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.SelectableStringAdapter;
import com.pelrara.bean.BusinessTypeInfoBean;
import com.pelrara.utils.BusinessTypeManager;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

class UpdateBusinessCategoryHandler extends Handler {
	final UpdateBusinessCategoryActivity activity;

	UpdateBusinessCategoryHandler(UpdateBusinessCategoryActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// Done before the switch, so every message, including codes with no case, closes the
		// loading dialog.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
			case 1:
				ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
				break;
			case 2:
				ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
				break;
			case 32:
				String tip1 = (String) msg.obj;
				ToastUtils.showToast(activity, tip1);
				break;
			case 4:
				ArrayList<BusinessTypeInfoBean> allTypes = (ArrayList<BusinessTypeInfoBean>) msg.obj;
				activity.dataHelper = BusinessTypeManager.getInstance();
				// filterValues gets the fetched list and activity.selectedTypes; its result
				// replaces activity.allTypes, and a new adapter built on that list replaces the
				// grid's adapter.
				activity.allTypes = activity.dataHelper.filterValues(allTypes, activity.selectedTypes);
				activity.allTypesAdapter = new SelectableStringAdapter(activity.allTypes);
				activity.allTypesGrid.setAdapter(activity.allTypesAdapter);
				break;
			case 8:
				activity.finish();
				break;
			case 16:
				if (!activity.isFinishing()) {
					activity.saveScreenDensity();
				}
				break;
		}
	}
}
