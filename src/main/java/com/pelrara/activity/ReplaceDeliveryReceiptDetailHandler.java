/*
 * Fills the receipt detail screen when message 4 brings a ReplaceDeliveryGoodsInfoBean, and builds
 * a zoom viewer for its logistics pictures. It loads the comma-separated paths into a
 * StringItemAdapter and records each list child's window rectangle in a ZoomImageBean. It then
 * creates an ImageViewerPopup once and keeps it in zoomPopup. ReceiptImageClickListener reads
 * zoomPopup and the activity from this handler when an item is clicked. Codes 1 and 2 only show
 * toasts.
 */
package com.pelrara.activity;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelrara.adapter.StringItemAdapter;
import com.pelrara.bean.ReplaceDeliveryGoodsInfoBean;
import com.pelrara.bean.ZoomImageBean;
import com.pelrara.popup.ImageViewerPopup;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ReplaceDeliveryReceiptDetailHandler extends Handler {

    final ReplaceDeliveryReceiptDetailActivity activity;
    /**
     * Created on the first message 4 and reused afterwards, so later loads keep the image list
     * built the first time.
     */
    ImageViewerPopup zoomPopup;

    ReplaceDeliveryReceiptDetailHandler(ReplaceDeliveryReceiptDetailActivity activity) {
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
                activity.remarkText.setText(activity.goodsInfo.note);
                // Postage is compared as the string "0", which shows the free-shipping label. Any
                // other value gets the ￥ prefix, so "12" shows "￥12".
                if ("0".equals(activity.goodsInfo.postage)) {
                    activity.goodsCountText.setText("商家包邮");
                } else {
                    activity.goodsCountText.setText("￥" + activity.goodsInfo.postage);
                }

                String images = activity.goodsInfo.getLogisticPictures();
                String[] ims = images.split(",");
                List<String> list = new ArrayList<String>();
                for (String string : ims) {
                    list.add(string);
                }
                StringItemAdapter adapter = new StringItemAdapter(list);
                activity.goodsList.setAdapter(adapter);

                ArrayList<ZoomImageBean> smallImages = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // getChildAt returns null when no child view exists at index i, and such an
                    // entry gets an empty Rect.
                    View view = activity.goodsList.getChildAt(i);
                    ZoomImageBean bean = new ZoomImageBean();
                    if (view != null) {
                        int[] location = new int[2];
                        view.getLocationInWindow(location);
                        // The rect holds the child's bounds in window coordinates: left and top
                        // come from getLocationInWindow, and right and bottom add the width and
                        // height.
                        bean.rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view
                                .getHeight());
                    } else {
                        bean.rect = new Rect();
                    }
                    bean.smallImagePath = list.get(i);
                    bean.bigImagePath = list.get(i);
                    smallImages.add(bean);
                }
                if (zoomPopup == null) {
                    zoomPopup = new ImageViewerPopup(activity, activity.responseListener, smallImages);
                }
                adapter.setClickListener(new ReceiptImageClickListener(this));
                break;

            default:
                break;
        }
    }
}
