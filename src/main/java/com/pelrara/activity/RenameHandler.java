/*
 * Applies the rename results posted by RenameCallback, dismissing the loading dialog first for
 * every message. Code 2 pushes the new name to the chat SDK as the current user's nick, sets the
 * user-info-changed flag in preferences and closes the screen. Code 16 shows the confirm dialog.
 * Codes 1, 8 and 4 show toasts, and 4 takes its text from msg.obj.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMChatManager;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.KeyboardUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.ToastUtils;

class RenameHandler extends Handler {

    final RenameActivity activity;

    RenameHandler(RenameActivity activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        switch (msg.what) {

            case 1:
                ToastUtils.showCenteredToast(activity, "网络连接不可用,请稍后再试");
                KeyboardUtils.showKeyboard(activity.nameEdit);
                break;

            case 8:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            case 4:
                String errorMsg = (String) msg.obj;
                ToastUtils.showToast(activity, errorMsg);
                break;

            case 2:
                //更新用户昵称
                if (EMChatManager.getInstance().updateCurrentUserNick(activity.newName)) {
                    LotusLogger.debug("更新成功");
                }
                //标记用户信息已改变
                ConfigPrefs.putBoolean2(AppUtils.getContext(), "userinfo_change_flag", true);
                activity.finish();
                break;

            case 16:
                // The message arrives after a delay, so the activity may already be finishing, and
                // no dialog is shown then.
                if (!activity.isFinishing()) {
                    activity.showConfirmDialog();
                }
                break;

            default:
                break;
        }
    }
}
