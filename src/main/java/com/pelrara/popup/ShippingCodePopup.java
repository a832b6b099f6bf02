/*
 * Bottom popup that shows a shipping code and two more lines of text taken from the items list,
 * plus two buttons reporting to the constructor's listener. createView inflates the layout and
 * keeps the text views. The setupWindow override fills them after the base setup, so createView
 * must run before it. onTouch closes the popup on a lift outside the panel.
 */
package com.pelrara.popup;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BottomPopupWindow;
import com.pelrara.utils.AppUtils;

import java.util.List;

// 弹出发货编码
public class ShippingCodePopup extends BottomPopupWindow {
	private Button confirmButton;
	private LinearLayout contentLayout;
	private Button cancelButton;
	private TextView codeText;
	private TextView detailText;
	private TextView remarkText;

	public ShippingCodePopup(Activity context, OnClickListener listener,
			List<String> items) {
		super(context, listener, items);
	}

	@Override
	protected void setupWindow() {
		super.setupWindow();
		// items must hold at least three entries: index 0 is the code, 1 the detail line and 2 the
		// remark.
		codeText.setText("发货编码:" + items.get(0));
		detailText.setText(items.get(1));
		remarkText.setText(items.get(2));
	}

	@Override
	protected View createView() {
		contentView = View.inflate(AppUtils.getContext(),
				R.layout.shipping_code, null);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.shipping_layout);
		cancelButton = (Button) contentView.findViewById(R.id.button_confirm);
		codeText = (TextView) contentView.findViewById(R.id.text_one);
		detailText = (TextView) contentView.findViewById(R.id.text);
		remarkText = (TextView) contentView.findViewById(R.id.text_two);
		confirmButton = (Button) contentView.findViewById(R.id.button_cancel);
		return contentView;
	}

	@Override
	protected void initViews() {
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int top = contentLayout.getTop();
		int bottom = contentLayout.getHeight() + top;
		int y = (int) event.getY();
		// Both edges count: a lift above top, or below top plus height, dismisses the popup.
		if (event.getAction() == MotionEvent.ACTION_UP && (y < top || y > bottom)) {
			dismiss();
		}
		return true;
	}
}
