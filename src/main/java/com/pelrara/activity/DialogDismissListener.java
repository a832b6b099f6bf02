/*
 * Closes the dialog it is attached to, whichever button fires it, and leaves MainActivity as it
 * was.
 */
package com.pelrara.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框的事件监听类
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
