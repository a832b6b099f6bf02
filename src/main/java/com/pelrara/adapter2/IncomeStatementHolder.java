/*
 * Renders one income statement entry with its type, date, signed amount and remaining balance.
 * createItemView inflates the row and keeps its four text views, and bindData fills them from one
 * entry.
 */
package com.pelrara.adapter2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.net.GetIncomeStatementStateBean.IncomeStatementInfo;
import com.pelrara.utils.AppUtils;

public class IncomeStatementHolder extends ExpandableItemHolder<IncomeStatementInfo> {
	// 交易类型
	private TextView typeView;
	// 交易日期
	private TextView dateView;
	// 交易金额
	private TextView amountView;
	// 账户余额
	private TextView balanceView;
	@SuppressLint("InflateParams")
	@Override
	protected View createItemView() {
		// The inflated view is stored in the inherited itemView field as well as being returned.
		itemView = View.inflate(AppUtils.getContext(), R.layout.item_income_statement, null);
		typeView = (TextView) itemView.findViewById(R.id.income_type);
		dateView = (TextView) itemView.findViewById(R.id.income_date);
		amountView = (TextView) itemView.findViewById(R.id.income_amount);
		balanceView = (TextView) itemView.findViewById(R.id.income_balance);
		return itemView;
	}
	@Override
	protected void bindData(IncomeStatementInfo data) {
		typeView.setText(data.transactionType);
		dateView.setText(data.transactionDate);
		// Only these four transaction types show the amount with a minus sign. Any other type gets
		// a plus, and so does null, because the literal's equals is false for null. For example,
		// an amount "50.00" under one of these types shows as "￥-50.00".
		if("提现".equals(data.transactionType) ||
		"支出".equals(data.transactionType) ||
		"付款".equals(data.transactionType) ||
		"扣除佣金".equals(data.transactionType)) {
			amountView.setText("￥-" + data.transactionAmt);
		}else {
			amountView.setText("￥+" + data.transactionAmt);
		}
		balanceView.setText("余额:￥" + data.accountBalance);
	}
}
