/*
 * Holder for a market notice row that shows the notice content and its labelled publish time.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseViewHolder;
import com.pelrara.base.OnItemClickListener;
import com.pelrara.bean.MarketNoticeInfoBean;

public class MarketNoticeHolder extends BaseViewHolder {
	private TextView contentView;
	private TextView timeView;
	
	public MarketNoticeHolder(View view, OnItemClickListener callback) {
		super(view, callback);
	}
	
	protected void bindNotice(MarketNoticeInfoBean data) {
		contentView.setText(data.content);
		// The time is shown after a fixed label, as stored, without reformatting.
		timeView.setText("发布时间: " + data.time);
	}
	
	@Override
	protected void onBindItem(Object data) {
		// The item must be a MarketNoticeInfoBean; any other type throws ClassCastException.
		MarketNoticeInfoBean noticeInfo = (MarketNoticeInfoBean) data;
		bindNotice(noticeInfo);
	}

	@Override
	protected void initItemView() {
		// These lookups must run before bindNotice, which writes to both views.
		contentView = (TextView) itemView.findViewById(R.id.notice_content);
		timeView = (TextView) itemView.findViewById(R.id.notice_time);
	}
}
