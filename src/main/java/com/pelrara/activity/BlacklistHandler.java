/*
 * Routes the blacklist screen's handler messages to UI updates. Message 1 carries the loaded list,
 * and 8 carries a grid position to unblock. Message 16 applies status bar padding, and 2, 4 and 32
 * show toasts. Every case reads or replaces the activity's blacklist, adapter and views, so it
 * must run on the thread that owns those views.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.pelrara.adapter.BlacklistGridAdapter;
import com.pelrara.bean.BlacklistInfoBean;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 黑名单状态处理
 * @extend {@link android.os.Handler Handler}
 */
class BlacklistHandler extends Handler {

	final BlacklistActivity activity;

	BlacklistHandler(BlacklistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message, including the toast-only ones, first closes the loading popup if it is
		// open.
		if (activity.loadingPopup.isShowing()) {
			activity.loadingPopup.dismiss();
		}
		switch (msg.what) {
		case 1: {
			// msg.obj must be an ArrayList<BlacklistInfoBean>; the cast is unchecked, so another
			// list type only fails later, when an element is read.
			activity.blacklist = (ArrayList<BlacklistInfoBean>) msg.obj;

			if (activity.blacklist.isEmpty()) {
				activity.showEmptyView();
			} else {
				// An extra entry with head picture "delete" and an empty name is appended after
				// the real users, so 3 blocked users fill 4 grid cells.
				BlacklistInfoBean bean = new BlacklistInfoBean();
				bean.setHeadPicture("delete");
				bean.setName("");
				activity.blacklist.add(bean);
				activity.layoutList.setVisibility(View.VISIBLE);
				activity.tvEmptyHint.setVisibility(View.VISIBLE);
				activity.layoutEmpty.setVisibility(View.GONE);
				// The grid's width at this moment is handed to the adapter and also kept in
				// currentPosition.
				activity.currentPosition = activity.gridView.getWidth();
				activity.adapter = new BlacklistGridAdapter(
						activity.blacklist, activity.currentPosition);
				activity.gridView.setAdapter(activity.adapter);
				activity.adapter.setListener(activity);
			}
			break;
		}
		case 2: {
			ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
			break;
		}
		case 4: {
			ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
			break;
		}
		case 8: {
			int position = (Integer) msg.obj;
			try {
				// position indexes activity.blacklist. If the SDK call throws, a toast shows, but
				// the entry is still removed locally below.
				EMContactManager.getInstance().deleteUserFromBlackList(
						activity.blacklist.get(position).userId);
			} catch (EaseMobException e) {
				e.printStackTrace();
				ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
			}
			activity.blacklist.remove(position);
			// A size of 1 is treated as empty because of the one extra entry appended on load. For
			// example, 1 user plus the extra entry is 2, and removing that user leaves 1.
			if (activity.blacklist.size() == 1) {
				activity.showEmptyView();
			} else {
				activity.blacklist = activity
						.buildEditableList(activity.blacklist);
			}
			activity.adapter.setItems(activity.blacklist);
			break;
		}
		case 16: {
			activity.applyStatusBarPadding();
			break;
		}
		case 32: {
			String errorMessage = (String) msg.obj;
			ToastUtils.showToast(activity, errorMessage);
			break;
		}
		}
	}

}
