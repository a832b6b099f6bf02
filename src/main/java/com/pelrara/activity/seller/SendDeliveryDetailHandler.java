/*
 * Runs on the handler's looper and turns numbered messages from the order-detail screen's
 * callbacks into UI work. Every message first closes the loading dialog if it is showing, and then
 * what picks the action. 1 and 2 show fixed toasts, 32 shows server text, and 16 calls
 * applyStatusBarStyle. 128 fills the order views, and 4 opens the chat screen.
 */
package com.pelrara.activity.seller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.pelrara.activity.ChatActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.net.GetOrderDetailStateBean;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

class SendDeliveryDetailHandler extends Handler
{
	final SellerAlreadySendDeliveryOrderDetailActivity	activity;

	SendDeliveryDetailHandler(SellerAlreadySendDeliveryOrderDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Done before the switch, so any code, even an unknown one, ends the loading state.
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
			// msg.obj must be the whole GetOrderDetailStateBean, not just its orders. orders is
			// kept in activity.orderInfo, where later code can read it.
			GetOrderDetailStateBean bean = (GetOrderDetailStateBean) msg.obj;
			activity.orderInfo = bean.orders;
			activity.sellerNameText.setText(activity.orderInfo.title + "," + activity.orderInfo.amount + "件");// 标题
			activity.orderPriceText.setText(activity.orderInfo.receiveInfo);// 地址
			activity.orderTimeText.setText(activity.orderInfo.remark);// 备注
			activity.orderStatusText.setText("合计" + activity.orderInfo.sum + "   元");// 合计
			// 检查有没有物流信息,如果没有,那么以一条文本信息提示商家没有发货
			String logisticInfo = activity.orderInfo.logisticInfo;
			// isEmpty treats both null and "" as no logistics text.
			if (TextUtils.isEmpty(logisticInfo))
			{
				activity.imageCountText.setText("商家尚未发货");
			}
			else
			{
				activity.imageCountText.setText(logisticInfo);
			}
			// 检查有没有物流图片,如果有,那么显示图片,如果没有,那么隐藏
			String logisticPic = activity.orderInfo.logisticPic;
			if (TextUtils.isEmpty(logisticPic))
			{
				activity.imageRecycler.setVisibility(View.GONE);
			}
			else
			{
				activity.imageRecycler.setVisibility(View.VISIBLE);
				// Pictures arrive as one comma-separated string. For example "a.jpg,b.jpg" gives
				// two entries, and "a.jpg," gives one, because split drops trailing empty strings.
				String[] images = logisticPic.split(",");
				activity.showImages(images);
			}
			break;
		case 4:
			// The user bean is passed to ChatActivity under "message_user_info_bundle", with
			// chatType 1.
			MessageUserInfoBean infoBean = (MessageUserInfoBean) msg.obj;
			// 跳转到会话页面
			Bundle bundle = new Bundle();
			bundle.putInt("chatType", 1);
			bundle.putSerializable("message_user_info_bundle", infoBean);
			NavigationUtils.openActivityWithBundle(activity, ChatActivity.class, bundle);
			break;
		}
	}
}
