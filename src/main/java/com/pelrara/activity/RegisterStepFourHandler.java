/*
 * Handles the messages posted by RegisterStepFourActivity's network callbacks. For every message
 * it first closes the loading dialog if it is showing.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.SelectableStringAdapter;
import com.pelrara.utils.BusinessTypeManager;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

class RegisterStepFourHandler extends Handler {
    final RegisterStepFourActivity activity;

    RegisterStepFourHandler(RegisterStepFourActivity registerstepfouractivity) {
        activity = registerstepfouractivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        switch (message.what) {
            case 1:
            // Messages 1 and 2, the error and null-reply cases, show the same toast.
            case 2:
                ToastUtils.showToast(activity, "\u7F51\u7EDC\u8FDE\u63A5\u4E0D\u53EF\u7528,\u8BF7\u7A0D\u540E\u518D\u8BD5");
                break;

            // Message 4 carries the raw business-type list. BusinessTypeManager extracts the
            // display strings into typeNames, which back a new SelectableStringAdapter set on
            // selectedGrid, replacing any earlier adapter.
            case 4:
                ArrayList types = (ArrayList) message.obj;
                activity.typeHelper = BusinessTypeManager.getInstance();
                activity.typeNames = activity.typeHelper.extractValues(types);
                activity.selectedAdapter = new SelectableStringAdapter(activity.typeNames);
                activity.selectedGrid.setAdapter(activity.selectedAdapter);
                break;

            // Message 8 shows the text sent by the server, as posted by RegisterLoginCallback on
            // failure.
            case 8:
                String s = (String) message.obj;
                ToastUtils.showToast(activity, s);
                break;

            default:
                break;
        }
    }
}
