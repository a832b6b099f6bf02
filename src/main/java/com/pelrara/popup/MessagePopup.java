package com.pelrara.popup;

import android.content.Context;

/**
 * Message popup without buttons (the update check in settings); shown like ToastPopup.
 */
public class MessagePopup extends ToastPopup {

	public MessagePopup(Context context) {
		super(context);
	}

}
