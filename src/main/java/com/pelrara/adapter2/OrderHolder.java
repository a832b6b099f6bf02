/*
 * Order list row holder: it shows the order picture from a locally cached copy when getCachedPath
 * finds one, otherwise from the server resource URL. It then fills item count, total, formatted
 * order time and title. The state field picks the status label text for values 0 to 4.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderHolder extends BaseItemHolder<OrderInfoBean> {

	private ImageView imageView;
	private TextView titleText;
	private TextView amountText;
	private TextView sumText;
	private TextView timeText;
	private TextView stateText;

	@Override
	protected View createItemView() {
		View convertView = View.inflate(AppUtils.getContext(), R.layout.order_list_item, null);
		imageView = (ImageView) convertView.findViewById(R.id.imageView);
		titleText = (TextView) convertView.findViewById(R.id.intro);
		amountText = (TextView) convertView.findViewById(R.id.number);
		sumText = (TextView) convertView.findViewById(R.id.price);
		timeText = (TextView) convertView.findViewById(R.id.time);
		stateText = (TextView) convertView.findViewById(R.id.order_state);
		return convertView;
	}

	@Override
	protected void bindData(OrderInfoBean order) {
		String originalPath = "http://203.0.113.10:8282/lotus/resource/" + order.pic;
		String filePath=ImageCacheUtils.getCachedPath(originalPath);
		if (filePath==null) {
			ImageLoader.getInstance().displayImage(originalPath, imageView);
		} else {
			ImageLoader.getInstance().displayImage("file://"+filePath, imageView);
		}
		
		amountText.setText(order.amount+"");
		sumText.setText(order.sum + "");
		timeText.setText(DateUtils2.formatTime(order.orderTime, ""));
		titleText.setText(order.title);
		// A state outside 0 to 4 matches no case, so a recycled row keeps the status text of the
		// order it showed before.
		switch (order.state) {
		case 0:
			stateText.setText("");
			break;
		case 1:
			stateText.setText("");
			break;
		case 2:
			stateText.setText("");
			break;
		case 3:
			stateText.setText("");
			break;

		case 4:
			stateText.setText("");
			break;

		}

	}

}
