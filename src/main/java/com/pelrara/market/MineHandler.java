/*
 * Applies SellerAuthStateCallback results. Messages 1 and 2 show error toasts, and 4 puts the
 * verification text from msg.obj into the fragment's status label.
 */
package com.pelrara.market;

import android.os.Handler;
import android.os.Message;

import com.pelrara.utils.ToastUtils;

class MineHandler extends Handler {
    final MineFragment fragment;

    MineHandler(MineFragment mineFragment) {
        super();
        fragment = mineFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastUtils.showToast(fragment.getActivity(), "网络连接不可用,请稍后再试");
                break;
            case 2:
                ToastUtils.showToast(fragment.getActivity(), "系统繁忙,请稍后再试");
                break;
            case 4:
                String message = (String) msg.obj;
                // msg.obj is the same string the callback stored in authState, so the label and
                // the click check in MineFragment agree.
                fragment.statusText.setText(message);
                break;
            default:
                break;
        }
    }

}
