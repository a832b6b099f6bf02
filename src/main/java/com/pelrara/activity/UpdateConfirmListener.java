/*
 * Closes the update dialog and opens MainActivity's download dialog, whichever button fired.
 */
package com.pelrara.activity;

import android.content.DialogInterface;

/**
 * 弹出对话框的事件监听类
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    UpdateConfirmListener(MainActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        activity.showDownloadDialog();
	}
}
