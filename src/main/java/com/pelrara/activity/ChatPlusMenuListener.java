/*
 * Dispatches clicks on the chat's extended menu by item id. The items open the camera, open the
 * photo picker, show two toast-only entries, or open the delivery apply screen for the chat
 * partner.
 */
package com.pelrara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.buyer.BuyerReplaceSendDeliveryApplyActivity;
import com.pelrara.chat.OnExtendItemClickListener;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

/**
 * 更多菜单监听
 * @extend {@link com.pelrara.chat.OnExtendItemClickListener OnExtendItemClickListener}
 */
class ChatPlusMenuListener implements OnExtendItemClickListener {

	final ChatActivity activity;

	ChatPlusMenuListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int id, View view) {
		switch (id) {
		case 4370:
			NavigationUtils.startCamera(activity);
			break;
		case 1:
			// The photo picker is started with chat_photo_select_flag set, and its result returns
			// to the chat activity under request code 300.
			Intent intent = new Intent(activity, PhotoSelectActivity.class);
			intent.putExtra("chat_photo_select_flag", true);
			activity.startActivityForResult(intent, 300);
			activity.overridePendingTransition(R.anim.activity_right_in,
					R.anim.activity_left_out);
			break;
		case 4372:
			// This item and 273 only show a toast.
			ToastUtils.showToast(activity, "商品");
			break;
		case 273:
			ToastUtils.showToast(activity, "转账");
			break;
		case 17:
			Bundle b = new Bundle();
			// The partner's username goes in under userIdFriend, and the result returns with
			// request code 100.
			b.putString("userIdFriend", activity.toUsername);
			Intent it = new Intent(activity,
					BuyerReplaceSendDeliveryApplyActivity.class);
			it.putExtras(b);
			activity.startActivityForResult(it, 100);
			activity.overridePendingTransition(R.anim.activity_fade_in,
					R.anim.activity_fade_out);
			break;
		// Unknown ids do nothing.
		default:
			break;
		}
	}

}
