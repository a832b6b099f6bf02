/*
 * List row holder that inflates the evaluation item layout and fills buyer name, content and a
 * DateUtils2-formatted time from an EvaluateInfoBean on each bind.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.EvaluateInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.DateUtils2;

public class EvaluateHolder extends BaseItemHolder<EvaluateInfoBean> {

	private TextView buyerText;
	private TextView timeText;
	private TextView contentText;

	@Override
	protected View createItemView() {
		// createItemView must run before bindData, because bindData writes into the three
		// TextViews that are looked up here.
		itemView = View.inflate(AppUtils.getContext(), R.layout.evaluate_list_item, null);
		buyerText = (TextView) itemView.findViewById(R.id.buyer_name);
		timeText = (TextView) itemView.findViewById(R.id.time);
		contentText = (TextView) itemView.findViewById(R.id.content);
		return itemView;
	}

	@Override
	protected void bindData(EvaluateInfoBean item) {
		buyerText.setText(item.buyerName);
		contentText.setText(item.content);
		timeText.setText(DateUtils2.formatTime(item.time, ""));
	}

	
}
