/*
 * Click handler for the confirm popup: every click dismisses it, and only the confirm button calls
 * blockUser with the popup's stored position (getMode) and user name (getContent).
 */
package com.pelrara.market;

import android.view.View;

import com.pelrara.R;

class PopupClickListener implements View.OnClickListener {

	final ConversationFragment fragment;
	PopupClickListener(ConversationFragment f){
		fragment=f;
	}

	@Override
	public void onClick(View v) {
		fragment.userPopup.dismiss();
		
		switch (v.getId()) {
		case R.id.dialog_confirm:
			fragment.blockUser(fragment.userPopup.getMode(),
					fragment.userPopup.getContent());
			break;
		default:
			break;
		}
	}
	
}
