/*
 * Applies results from the BuyerHomeActivity network callbacks to the screen, keyed by
 * Message.what. HomeUserInfoCallback posts 1, 2 and 4, HomeOperationCallback posts 8,
 * HomeAddContactCallback posts 64, and both of those post 32. The handler shares the activity's
 * loading popup, userInfo, views and the "contacts_data_change_flag" preference with the rest of
 * the screen.
 */
package com.pelrara.activity.buyer;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class BuyerHomeHandler extends Handler {

	final BuyerHomeActivity activity;

	BuyerHomeHandler(BuyerHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs for every message, including any what value without a case below, such as 16, so
		// each callback reply ends the loading state.
		if (activity.loadingPopup.isShowing()) {
			activity.loadingPopup.dismiss();
		}
		switch (msg.what) {

			case 1:
				ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
				break;

			case 2:
				ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
				break;

			case 4:
				// Stores the profile on the activity. HomeAddContactCallback later reads
				// userInfo.userId from it, so this message must arrive before that callback's
				// success path can run.
				activity.userInfo = (UserInfoBean) msg.obj;
				String shopProperty = activity.userInfo.shopProperty;
				String headPic = activity.userInfo.headPic;
				activity.nameView.setText(activity.userInfo.name);
				// Only shopProperty values "3", "4" and "5" map to labels. Any other value, or
				// null, leaves shopTypeView with its previous text.
				if ("3".equals(shopProperty)) {
					activity.shopTypeView.setText("淘宝商 /微商");
				} else if ("4".equals(shopProperty)) {
					activity.shopTypeView.setText("实体商家");
				} else if ("5".equals(shopProperty)) {
					activity.shopTypeView.setText("其他");
				}
				activity.businessTypeView.setText(activity.userInfo.businessType);
				activity.addressView.setText(activity.userInfo.address);
				activity.phoneView.setText(activity.userInfo.phone4show);
				if (!TextUtils.isEmpty(headPic)) {
					String headPicUrl = "http://203.0.113.10:8282/lotus/resource/" + headPic;
					String localPath = ImageCacheUtils.getCachedFile(headPicUrl);
					if (localPath == null) {
						ImageLoader.getInstance().displayImage("http://203.0.113.10:8282/lotus/resource/" + headPic, activity.avatarView);
						ImageLoader.getInstance().displayImage("http://203.0.113.10:8282/lotus/resource/" + headPic, activity.avatarBackground);
					} else {
						ImageLoader.getInstance().displayImage("file://" + localPath, activity.avatarView);
						ImageLoader.getInstance().displayImage("file://" + localPath, activity.avatarBackground);
					}
					// Multiplies the background copy of the avatar by gray, so it appears darker
					// than the foreground avatar that shares the same image.
					activity.avatarBackground.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
				}
				break;

			case 8:
				// Marks contact data as changed in ConfigPrefs, so other screens that read this
				// flag can pick up the new contact.
				ConfigPrefs.putBoolean2(AppUtils.getContext(), "contacts_data_change_flag", true);
				ToastUtils.showToast(activity, "添加成功");
				break;

			case 32:
				String errorMsg = (String) msg.obj;
				ToastUtils.showToast(activity, errorMsg);
				break;

			case 64:
				String blockedUserId = (String) msg.obj;
				// The success toast follows only when the blacklist call succeeds; the server has
				// already blocked the user, so the flag is set either way.
				try {
					EMContactManager.getInstance().addUserToBlackList(blockedUserId, false);
					ToastUtils.showToast(activity, "拉黑成功");
				} catch (EaseMobException e) {
					e.printStackTrace();
					ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
				}
				ConfigPrefs.putBoolean2(AppUtils.getContext(), "contacts_data_change_flag", true);
				break;

			default:
				break;
		}
	}
}
