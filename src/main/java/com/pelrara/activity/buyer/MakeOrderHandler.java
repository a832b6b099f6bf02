package com.pelrara.activity.buyer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelrara.bean.OrderInfoBean;
import com.pelrara.bean.TakeDeliveryAddressInfoBean;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Applies the network results of BuyerMakeOrderActivity to the screen. ReceivingAddressCallback
 * and MakeOrderStateCallback post the what values handled here. This handler has no dismiss step,
 * so the cases only toast, fill fields, navigate, or call back into the activity.
 */
class MakeOrderHandler extends Handler {

	final BuyerMakeOrderActivity activity;

	MakeOrderHandler(BuyerMakeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

			case 4:
				ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
				break;

			case 1:
				ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
				break;

			case 64:
				@SuppressWarnings("unchecked")
				ArrayList<TakeDeliveryAddressInfoBean> addressList = (ArrayList<TakeDeliveryAddressInfoBean>) msg.obj;
				if (!addressList.isEmpty()) {
					TakeDeliveryAddressInfoBean defaultAddress = activity.findDefaultAddress(addressList);
					if (defaultAddress != null) {
						activity.nameEdit.setText(defaultAddress.name);
						activity.phoneEdit.setText(defaultAddress.phone);
						activity.addressEdit.setText(defaultAddress.address);
					}
				}
				break;

			case 8:
				OrderInfoBean orderInfo = (OrderInfoBean) msg.obj;
				Bundle orderDetailBundle = new Bundle();
				// Bundles the created order with the consignee name, phone and address held on the
				// activity. These values come from the activity's own fields rather than from the
				// server reply.
				orderDetailBundle.putSerializable("order_detail_bundle", orderInfo);
				orderDetailBundle.putString("consigneeName", activity.consigneeName);
				orderDetailBundle.putString("phone", activity.phone);
				orderDetailBundle.putString("address", activity.address);
				NavigationUtils.openActivityWithBundle(activity, BuyerMakeOrderSuccessActivity.class, orderDetailBundle);
				// Finishing after navigation removes the order form from the back stack, so the
				// same order cannot be submitted twice from it.
				activity.finish();
				break;

			case 32:
				String errorMsg = (String) msg.obj;
				ToastUtils.showToast(activity, errorMsg);
				break;

			case 16:
				activity.applyStatusBarPadding();
				break;

			default:
				break;
		}
	}
}
