/*
 * Fetches the contact list and passes it to ContactsActivity's handler, keeping a JSON copy in
 * preferences. "0001" caches friendList and posts 4 with it, "0005" posts 8, any other code posts
 * 16 with the server's msg, and a null reply posts 2. A transport error posts 512, so the handler
 * builds the list from CacheLoader instead of showing a toast.
 */
package com.pelrara.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelrara.net.GetContactsListStateBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

class ContactsListCallback extends ResultCallback {
    final ContactsActivity activity;

    ContactsListCallback(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    public void handleContactsResponse(GetContactsListStateBean getContactsListStateBean) {
        if (getContactsListStateBean == null) {
            this.activity.handler.sendEmptyMessageDelayed(2, 150);
        } else if ("0001".equals(getContactsListStateBean.code)) {
            // The cache entry is emptied and then overwritten a few lines below, so after this
            // branch it holds exactly the JSON of this friendList.
            ConfigPrefs.putString2(AppUtils.getContext(), "contacts_cache", "");
            Message obtainMessage = this.activity.handler.obtainMessage();
            obtainMessage.what = 4;
            obtainMessage.obj = getContactsListStateBean.friendList;
            String toJSONString = JSON.toJSONString(getContactsListStateBean.friendList);
            ConfigPrefs.putString2(AppUtils.getContext(), "contacts_cache", toJSONString);
            // Unlike the other branches this one is sent with no delay; the same friendList object
            // goes to the handler and into the cache.
            this.activity.handler.sendMessage(obtainMessage);
        } else if ("0005".equals(getContactsListStateBean.code)) {
            this.activity.handler.sendEmptyMessageDelayed(8, 150);
        } else {
            Message obtainMessage2 = this.activity.handler.obtainMessage();
            obtainMessage2.what = 16;
            obtainMessage2.obj = getContactsListStateBean.msg;
            this.activity.handler.sendMessageDelayed(obtainMessage2, 150);
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        exception.printStackTrace();
        // 512 rather than 1 makes the handler fall back to the cached contacts.
        this.activity.handler.sendEmptyMessageDelayed(512, 150);
    }

    @Override
    public void onResponse(Object obj) {
        handleContactsResponse((GetContactsListStateBean) obj);
    }
}
