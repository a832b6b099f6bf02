/*
 * Dispatches messages for the pending-payment order screen after closing the loading dialog. 1 and
 * 2 show fixed toasts, and 32 shows server text. 16 calls applyStatusBarStyle, 128 fills five text
 * views from the order, and 4 opens the chat screen. WaitPaymentOrderDetailCallback and
 * WaitPaymentUserInfoCallback post these codes.
 */
package com.pelrara.activity.seller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelrara.activity.ChatActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

class WaitPaymentDetailHandler extends Handler
{
	final SellerWaitPayementOrderDetailActivity	activity;

	WaitPaymentDetailHandler(SellerWaitPayementOrderDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (activity.loadingDialog.isShowing())
		{
			activity.loadingDialog.dismiss();
		}
		switch (msg.what)
		{
		case 1:
			ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
			break;
		case 2:
			ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
			break;
		case 32:
			String showInfo = (String) msg.obj;
			ToastUtils.showToast(activity, showInfo);
			break;
		case 16:
			activity.applyStatusBarStyle();
			break;
		case 128:
			// The whole bean arrives in obj, as WaitPaymentOrderDetailCallback posts it. orders is
			// kept in activity.orderInfo for later use.
			GetOrderDetailStateBean bean = (GetOrderDetailStateBean) msg.obj;
			activity.orderInfo = bean.orders;
			activity.goodsNameView.setText(activity.orderInfo.amount + "件");
			activity.addressView.setText(activity.orderInfo.title);
			activity.remarkView.setText(activity.orderInfo.receiveInfo);
			activity.totalView.setText(activity.orderInfo.remark);
			// The total is formatted as "合计", then sum, then "   元".
			activity.dateView.setText("合计" + activity.orderInfo.sum + "   元");
			// 填充订单详情信息
			break;
		case 4:
			// The user bean comes from WaitPaymentUserInfoCallback, and it is passed to
			// ChatActivity with chatType 1.
			MessageUserInfoBean messageInfoBean = (MessageUserInfoBean) msg.obj;
			// 跳转到会话页面
			Bundle bundle = new Bundle();
			bundle.putInt("chatType", 1);
			bundle.putSerializable("message_user_info_bundle", messageInfoBean);
			NavigationUtils.openActivityWithBundle(activity, ChatActivity.class, bundle);
			break;
		}
	}
}
