/*
 * Fills the application detail screen from the messages its callbacks post. Codes 1 and 2 show
 * toasts, and 8 calls finishWithReturnFlag. Code 4 takes a ReplaceDeliveryGoodsInfoBean from
 * msg.obj, stores it in the activity and writes its fields into the text views and the image list.
 */
package com.pelrara.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.StringItemAdapter;
import com.pelrara.bean.ReplaceDeliveryGoodsInfoBean;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ReplaceDeliveryApplyDetailHandler extends Handler {

    final ReplaceDeliveryApplyDetailActivity activity;

    ReplaceDeliveryApplyDetailHandler(ReplaceDeliveryApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;

            case 2:
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            case 4:
                activity.goodsInfo = (ReplaceDeliveryGoodsInfoBean) msg.obj;
                activity.deliveryTimeText.setText(activity.goodsInfo.deliveryCode);
                // Name and count are joined, so the name "Tea" with numbers 3 shows "Tea,3件".
                activity.goodsCountText.setText(activity.goodsInfo.itemName + "," +
                        activity.goodsInfo.numbers + "件");
                activity.remarkText.setText(activity.goodsInfo.receiveInfo);
                String images = activity.goodsInfo.getItemPictures();
                // split gives one entry per comma-separated path, so "a.jpg,b.jpg" gives two. An
                // empty string still gives one empty entry, and the picture string must be
                // non-null.
                String[] ims = images.split(",");
                List<String> list = new ArrayList<String>();
                for (String string : ims) {
                    list.add(string);
                }
                StringItemAdapter adapter = new StringItemAdapter(list);
                activity.goodsList.setAdapter(adapter);
                break;

            case 8:
                activity.finishWithReturnFlag();
                break;

            default:
                break;
        }
    }
}
