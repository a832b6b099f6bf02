/*
 * Handles the codes that UserInfoCallback posts on the looper of the thread that built this
 * handler, and turns them into UI actions on the current activity. Codes 1 and 2 show error
 * toasts. Code 4 carries a fetched user and opens the chat screen for that user.
 */
package com.pelrara.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelrara.activity.ChatActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

class MessageHandler extends Handler {
            final MessageListAdapter owner;

            MessageHandler(MessageListAdapter owner) {
                this.owner = owner;
            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Code 1 is posted when the request fails or the result code does not match;
                    // code 2 is posted when the response is null.
                    case 1:
                        ToastUtils.showToast(AppUtils.getCurrentActivity(), "网络连接不可用,请稍后再试");
                        break;
                    case 2:
                        ToastUtils.showToast(AppUtils.getCurrentActivity(), "系统繁忙,请稍后再试");
                        break;
                    // msg.obj must be a MessageUserInfoBean. The bundle keys match the ones
                    // openChat uses, so a fetched user opens the chat screen the same way a cached
                    // user does.
                    case 4:
                        MessageUserInfoBean tmp = (MessageUserInfoBean) msg.obj;
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", 1);
                        bundle.putSerializable("message_user_info_bundle", tmp);
                        NavigationUtils.openActivityWithBundle(AppUtils.getCurrentActivity(), ChatActivity.class, bundle);
                        break;
                    // Any other code is ignored.
                    default:
                        break;
                }

            }
        }
