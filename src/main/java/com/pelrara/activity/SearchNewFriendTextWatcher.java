/*
 * Starts a new search from page 1 whenever the trimmed keyword changes and is not empty. The
 * keyword is stored in the activity, where the handler's refresh and paging requests read it.
 */
package com.pelrara.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索新朋友页面活动文本监听器。 <br/>
 * 
 */
class SearchNewFriendTextWatcher implements TextWatcher {

    final SearchNewFriendActivity activity;

    SearchNewFriendTextWatcher(SearchNewFriendActivity activity) {
	this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
	activity.keyword = activity.keywordEdit.getText().toString().trim();
	// An empty keyword shows the loading layout, hides the results and sends no request.
	if (TextUtils.isEmpty(activity.keyword)) {
	    activity.loadingLayout.setVisibility(View.VISIBLE);
	    activity.resultList.setVisibility(View.GONE);
	    activity.noNetLayout.setVisibility(View.GONE);
	    activity.emptyLayout.setVisibility(View.GONE);
	} else {
	    activity.loadingLayout.setVisibility(View.GONE);
	    activity.resultList.setVisibility(View.GONE);
	    activity.emptyLayout.setVisibility(View.GONE);
	    // The no-net layout stays visible until a handler reply switches the layouts;
	    // refreshLayout is not touched here.
	    activity.noNetLayout.setVisibility(View.VISIBLE);
	    activity.pageNo = 1;
	    activity.searchUsers(activity.keyword, activity.pageNo);
	}
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
