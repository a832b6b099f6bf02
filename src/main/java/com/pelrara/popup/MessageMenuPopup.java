/*
 * Full-screen action menu for a chat message, with two buttons reporting to the caller's click
 * listener. The constructor runs createView, setup and bindListeners in that order: setup needs
 * firstButton from createView to set its visibility from the message, then configures the window
 * and its touch handling. Unlike the base-class popups, this extends PopupWindow directly and does
 * all its own setup. Releasing a touch above or below the menu layout closes it.
 */
package com.pelrara.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.easemob.chat.EMMessage;
import com.pelrara.R;
import com.pelrara.utils.AppUtils;

/**
 * 
 * 聊天消息的操作弹窗
 * 
 */
public class MessageMenuPopup extends PopupWindow implements OnTouchListener {

	private OnClickListener clickListener;

	private LinearLayout contentLayout;

	private View rootView;

	private Button firstButton;

	private Button secondButton;

	private EMMessage message;

	public MessageMenuPopup(Activity activity,
			OnClickListener clickListener, EMMessage message) {
		super(activity);
		this.clickListener = clickListener;
		this.message = message;
		// createView also assigns rootView itself; the assignment here stores the same view.
		rootView = createView();
		setup();
		bindListeners();
	}

	private View createView() {
		rootView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_message_action, null);
		contentLayout = (LinearLayout) rootView
				.findViewById(R.id.linlayout_message_action);
		firstButton = (Button) rootView
				.findViewById(R.id.dialog_message_action_1);
		secondButton = (Button) rootView
				.findViewById(R.id.dialog_message_action_2);
		return rootView;
	}

	private void bindListeners() {
		secondButton.setOnClickListener(clickListener);
		firstButton.setOnClickListener(clickListener);
	}

	private void setup() {
		// 只有普通文本消息才显示第一个按钮
		if (message.getType() == EMMessage.Type.TXT) {
			// Text messages flagged as voice or video calls hide the first button; each flag reads
			// as false when unset.
			if (message.getBooleanAttribute("chat_voice_call",
					false)
					|| message.getBooleanAttribute(
							"chat_video_call", false)) {
				firstButton.setVisibility(View.GONE);
			} else {
				// Each attribute defaults to "", so a missing attribute counts as unset; the first
				// button is hidden when any one of these five equals "1".
				if ("1".equals(message
						.getStringAttribute(
								"replaceDeliveryApply",
								""))
						|| "1".equals(message.getStringAttribute(
								"replaceDeliveryReceipt",
								""))
						|| "1".equals(message.getStringAttribute(
								"chat_successful_bid_flag", ""))
						|| "1".equals(message.getStringAttribute(
								"systemReturnReplaceDelivery",
								""))
						|| "1".equals(message
								.getStringAttribute(
										"chat_already_payment_flag",
										""))) {
					firstButton.setVisibility(View.GONE);
				} else {
					firstButton.setVisibility(View.VISIBLE);
				}
			}
		} else {
			firstButton.setVisibility(View.GONE);
		}
		setContentView(rootView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimationRightFade);
		setBackgroundDrawable(new ColorDrawable(0xA41C1C1C));
		// Touches on the full-screen root go to onTouch below.
		rootView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = contentLayout.getTop();
		int height2 = contentLayout.getHeight();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height || y > height + height2) {
				dismiss();
			}
		}
		return true;
	}

}
