/*
 * Handles clicks in a login prompt popup owned by ConversationFragment: any click closes the
 * fragment's menuPopup, and only the confirm button then opens the login screen and finishes the
 * current activity.
 */
package com.pelrara.market;

import android.view.View;

import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.utils.NavigationUtils;

class LoginPromptClickListener implements View.OnClickListener
{
    final  ConversationFragment dialog;
    LoginPromptClickListener(ConversationFragment dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.menuPopup.dismiss();
        switch (v.getId())
        {
            case R.id.button_confirm:
                NavigationUtils.openActivity(dialog.getActivity(), LoginActivity.class);
                dialog.getActivity().finish();
                break;
        }
    }
}
