/*
 * Drives the search page's paging and layouts from handler messages. Code 16 restarts the search
 * at page 1 and 32 requests the next page. Code 1 shows the returned users, while 2, 4 and 8 stop
 * refreshing and show a toast. activity.pageNo is set before each searchUsers call, and a result
 * for page 1 replaces the list while a later page extends it.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelrara.adapter.SearchUserListAdapter;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 搜索新朋友页面UI线程处理类。 <br/>
 * 
 */
class SearchNewFriendHandler extends Handler {

    final SearchNewFriendActivity activity;

    SearchNewFriendHandler(SearchNewFriendActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
	switch (msg.what) {
	case 16:
	    // 下拉刷新：从第一页重新搜索
	    activity.refreshing = true;
	    activity.pageNo = 1;
	    activity.searchUsers(activity.keyword, activity.pageNo);
	    break;
	case 32:
	    // 上拉加载：搜索下一页
	    activity.pageNo++;
	    activity.searchUsers(activity.keyword, activity.pageNo);
	    break;
	case 1:
	    this.activity.stopRefreshing();
	    // Raw cast; msg.obj holds the userList that SearchNewFriendCallback sent.
	    ArrayList tempUserList = (ArrayList) msg.obj;
	    // On page 1, an empty list shows only the empty layout. Otherwise users are replaced and a
	    // new adapter is set, so a new keyword drops the previous keyword's results.
	    if (1 == activity.pageNo) {
		if (tempUserList.isEmpty()) {
		    this.activity.loadingLayout.setVisibility(View.GONE);
		    this.activity.resultList.setVisibility(View.GONE);
		    this.activity.refreshLayout.setVisibility(View.GONE);
		    this.activity.noNetLayout.setVisibility(View.GONE);
		    this.activity.emptyLayout.setVisibility(View.VISIBLE);
		} else {
		    this.activity.loadingLayout.setVisibility(View.GONE);
		    this.activity.resultList.setVisibility(View.VISIBLE);
		    this.activity.refreshLayout.setVisibility(View.VISIBLE);
		    this.activity.noNetLayout.setVisibility(View.GONE);
		    this.activity.emptyLayout.setVisibility(View.GONE);

		    activity.users.clear();
		    activity.users.addAll(tempUserList);
		    activity.userAdapter = new SearchUserListAdapter(activity.resultList, activity.users);
		    this.activity.resultList.setAdapter(activity.userAdapter);
		}
	    } else {
		if (tempUserList.isEmpty()) {
		    // An empty later page leaves the list as it is and reports through setLoadState.
		    // pageNo keeps that empty page's number, so the next pull-up asks for the page after
		    // it.
		    activity.refreshLayout.setLoadState(true, 2);
		} else {
		    activity.users.addAll(tempUserList);
		    activity.userAdapter.notifyDataSetChanged();
		}
	    }
	    break;
	case 4:
	    this.activity.stopRefreshing();
	    ToastUtils.showToast(this.activity, "系统繁忙,请稍后再试");
	    this.activity.loadingLayout.setVisibility(View.VISIBLE);
	    this.activity.resultList.setVisibility(View.GONE);
	    this.activity.refreshLayout.setVisibility(View.GONE);
	    this.activity.noNetLayout.setVisibility(View.GONE);
	    this.activity.emptyLayout.setVisibility(View.GONE);
	    break;
	case 2:
	// Code 8 comes from a response whose code is not "0001"; it shares code 2's no-network toast
	// and layout.
	case 8:
	    this.activity.stopRefreshing();
	    ToastUtils.showToast(this.activity, "网络连接不可用,请稍后再试");
	    this.activity.loadingLayout.setVisibility(View.VISIBLE);
	    this.activity.resultList.setVisibility(View.GONE);
	    this.activity.refreshLayout.setVisibility(View.GONE);
	    this.activity.noNetLayout.setVisibility(View.GONE);
	    this.activity.emptyLayout.setVisibility(View.GONE);
	    break;
	}
    }
}
