/*
 * Passes user-search results to the activity's handler. Code "0001" sends message 1 at once, with
 * bean.userList as its object. An error, a null bean or any other code posts 2, 4 or 8 after 150
 * ms.
 */
package com.pelrara.activity;

import android.os.Message;

import com.pelrara.net.GetUserInfoBySearchStateBean;
import com.pelrara.utils.OkHttpClientUtils.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * 搜索新朋友页面获取搜索状态回调类。 <br/>
 * 
 */
class SearchNewFriendCallback extends ResultCallback {

    final SearchNewFriendActivity activity;

    SearchNewFriendCallback(SearchNewFriendActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
	e.printStackTrace();
	activity.handler.sendEmptyMessageDelayed(2, 150L);
    }

    @Override
    public void onResponse(Object data) {
	onSearchResult((GetUserInfoBySearchStateBean) data);
    }

    public void onSearchResult(GetUserInfoBySearchStateBean bean) {
	if (bean == null) {
	    activity.handler.sendEmptyMessageDelayed(4, 150L);
	} else {
	    if ("0001".equals(bean.code)) {
		// obtainMessage takes a pooled Message whose target is already this handler, so
		// sendMessage delivers it there.
		Message message = activity.handler.obtainMessage();
		message.what = 1;
		message.obj = bean.userList;
		activity.handler.sendMessage(message);
	    } else {
		activity.handler.sendEmptyMessageDelayed(8, 150L);
	    }
	}
    }
}
