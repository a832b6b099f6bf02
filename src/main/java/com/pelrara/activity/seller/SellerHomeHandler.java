/*
 * Runs every UI update of the seller home page for results posted by SellerHomeUserInfoCallback,
 * SellerHomeAddContactCallback and SellerHomeBlacklistCallback. Message 8 delivers a page of
 * goods, plus the seller profile for page 1. 32 and 16 start the next page or a full refresh
 * through the activity's loadPage. The handler and those callbacks share the activity's pageNo,
 * goodsList, goodsAdapter and loadingMore fields, so paging relies on 8 updating pageNo before the
 * next 32 arrives.
 */
package com.pelrara.activity.seller;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.pelrara.R;
import com.pelrara.adapter.ShopGoodsListAdapter;
import com.pelrara.net.GetUserHomeStateBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 卖家主页的消息处理
 */
class SellerHomeHandler extends Handler {
    final SellerHomeActivity activity;

    SellerHomeHandler(SellerHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message ends the pending request, so the loading dialog is closed before the switch,
        // even for codes with no case.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        switch (msg.what) {
            // 1 covers both failed requests and non-success codes from the home-info callback. 4
            // means a null result.
            case 1:
                activity.stopRefresh();
                ToastUtils.showToast(activity, "网络连接不可用,请稍后再试");
                break;

            case 4:
                activity.stopRefresh();
                ToastUtils.showToast(activity, "系统繁忙,请稍后再试");
                break;

            case 8:
                activity.stopRefresh();
                // arg1 is the page the callback asked for, and storing it lets case 32 request
                // pageNo + 1.
                activity.pageNo = msg.arg1;
                if (1 == msg.arg1) {
                    // 刷新
                    activity.goodsList.clear();

                    // On page 1 obj is the whole GetUserHomeStateBean, while later pages carry
                    // only the goods list, so the cast differs by branch.
                    GetUserHomeStateBean homeStateBean = (GetUserHomeStateBean) msg.obj;
                    activity.userInfo = homeStateBean.user;
                    activity.evaluateCountText.setText(activity.userInfo.commentCount + "");
                    // Title and rating come from the server only when the page was opened
                    // indirectly. Otherwise those views keep what they already showed.
                    if (activity.comingFromIndirect) {
                        activity.titleText.setText(activity.userInfo.name);
                        activity.rateText.setText(activity.userInfo.goodCommentRate);
                    }
                    // isAuth "1" picks the jrsp_bz badge, and any other value, including null,
                    // picks jrsp_bz2.
                    if ("1".equals(activity.userInfo.isAuth)) {
                        activity.avatarView.setImageResource(R.drawable.jrsp_bz);
                    } else {
                        activity.avatarView.setImageResource(R.drawable.jrsp_bz2);
                    }
                    // Banner, dots and shop texts are built only while loadingMore is false.
                    // Setting it true afterwards keeps a later page-1 refresh from rebuilding the
                    // banner adapter.
                    if (!activity.loadingMore) {
                        activity.pictureList = activity.userInfo.picSellerList;
                        SellerHomeBannerAdapter adapter = new SellerHomeBannerAdapter(activity);
                        activity.bannerPager.setAdapter(adapter);
                        activity.initBannerDots();
                        String chatNumber = activity.userInfo.shopTitle;
                        // An empty shopTitle or shopSubtitle hides its text view instead of
                        // showing a blank line.
                        if (TextUtils.isEmpty(chatNumber)) {
                            activity.contactText.setVisibility(View.GONE);
                        } else {
                            activity.contactText.setVisibility(View.VISIBLE);
                            activity.contactText.setText(chatNumber);
                        }
                        String shopName = activity.userInfo.shopSubtitle;
                        if (TextUtils.isEmpty(shopName)) {
                            activity.sellerNameText.setVisibility(View.GONE);
                        } else {
                            activity.sellerNameText.setVisibility(View.VISIBLE);
                            activity.sellerNameText.setText(shopName);
                        }
                        activity.loadingMore = true;
                    }

                    // The goods list is replaced, not appended, and gets a fresh adapter, so page
                    // 1 resets the list view.
                    activity.goodsList = homeStateBean.itemList.content;
                    activity.goodsAdapter = new ShopGoodsListAdapter(activity.goodsList);
                    activity.goodsListView.setAdapter(activity.goodsAdapter);
                } else {
                    ArrayList goodsListResult = (ArrayList) msg.obj;

                    // An empty later page marks loading finished with state 2, and pageNo has
                    // already moved to that page.
                    if (goodsListResult.isEmpty()) {
                        activity.refreshLayout.setLoadState(true, 2);
                    } else {
                        activity.goodsList.addAll(goodsListResult);
                        activity.goodsAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case 32:
                activity.loadPage(activity.pageNo + 1);
                break;
            case 16:
                // 16 resets paging: pageNo goes back to 1 with refreshing set, so the result lands
                // in the page-1 branch above.
                activity.refreshing = true;
                activity.pageNo = 1;
                activity.loadPage(activity.pageNo);
                break;
            case 64:
                // The stored flag marks the contact data as changed for other screens to read.
                ConfigPrefs.putBoolean2(AppUtils.getContext(), "contacts_data_change_flag", true);
                ToastUtils.showToast(activity, "添加成功");
                break;
            // The server has already accepted the block. The account in obj is then added to the
            // local chat blacklist; the success toast shows only when that works.
            case 512:
                String blackAccount = (String) msg.obj;
                try {
                    EMContactManager.getInstance().addUserToBlackList(blackAccount, false);
                    ToastUtils.showToast(activity, "拉黑成功");
                } catch (EaseMobException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(activity, "拉黑失败");
                }
                // The flag is set whether or not the local blacklist call succeeded, because the
                // server has already accepted the block.
                ConfigPrefs.putBoolean2(AppUtils.getContext(), "contacts_data_change_flag", true);
                break;
            case 256:
                // obj holds the server's msg text from the contact or block callback.
                String failedMsg = (String) msg.obj;
                ToastUtils.showToast(activity, failedMsg);
                break;
        }
    }
}
