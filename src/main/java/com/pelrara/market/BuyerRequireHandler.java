/*
 * Turns gesture messages and BuyerRequireListCallback results into list updates, working directly
 * on BuyerRequireFragment's fields. Gesture messages set pageNo and call loadPage, and every
 * result message calls stopLoading first.
 */
package com.pelrara.market;

import android.os.Handler;
import android.os.Message;

import com.pelrara.adapter.BuyerReleaseGoodsListAdapter;
import com.pelrara.bean.BuyerReleaseGoodsInfoBean;
import com.pelrara.utils.CacheLoader;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;

class BuyerRequireHandler extends Handler {
	public static final int START_PULL_TO_REFRESH = 2;
	public static final int START_LOADING_FOOT = 1;

	final BuyerRequireFragment fragment;

	BuyerRequireHandler(BuyerRequireFragment buyerRequireFragment) {
		super();
		fragment = buyerRequireFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case START_PULL_TO_REFRESH:

			// A refresh always restarts at page 1. refreshing is set so that stopLoading ends the
			// spinner later.
			fragment.pageNo = 1;
			fragment.refreshing = true;
			fragment.loadPage(fragment.pageNo);
			break;
		case START_LOADING_FOOT:

			fragment.pageNo++;
			fragment.loadPage(fragment.pageNo);
			break;
		case 4:

			fragment.stopLoading();
			ToastUtils.showToast(fragment.getActivity(), "网络连接不可用,请稍后再试");
			break;
		case 8:

			fragment.stopLoading();
			// Undoes the load-more step so the failed page is requested again. For example, a
			// failed request for page 3 leaves pageNo at 2, and the next load-more asks for page 3
			// again. The guard keeps pageNo at 1 or above.
			if (fragment.pageNo > 1) {
				fragment.pageNo--;
			}
			ToastUtils.showToast(fragment.getActivity(), "系统繁忙,请稍后再试");
			break;
		case 16:

			fragment.stopLoading();
			// Page 1 replaces the list and gets a new adapter. Later pages are appended, and an
			// empty later page only changes the footer's load state.
			if (1 == fragment.pageNo) {
				fragment.goodsList.clear();
				fragment.goodsList = (ArrayList<BuyerReleaseGoodsInfoBean>) msg.obj;
				LotusLogger.debug("加载全部成功----size=" + fragment.goodsList.size());
				fragment.adapter = new BuyerReleaseGoodsListAdapter(fragment.goodsList);
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				ArrayList<BuyerReleaseGoodsInfoBean> requireList2 = (ArrayList<BuyerReleaseGoodsInfoBean>) msg.obj;
				if (requireList2.isEmpty()) {
					fragment.refreshLayout.setLoadState(true, 2);
				} else {
					fragment.goodsList.addAll(requireList2);
					fragment.adapter.notifyDataSetChanged();
				}
			}
			break;
		case 32:

			fragment.stopLoading();
			fragment.showLoginPopup();
			break;
		case 128:

			// 网络失败时显示缓存数据
			fragment.stopLoading();
			if (fragment.pageNo > 1) {
				fragment.pageNo--;
			}
			// The cached list replaces the shown list, even when the failed request was for a
			// later page.
			fragment.goodsList = CacheLoader.getCachedBuyerReleases();
			fragment.adapter = new BuyerReleaseGoodsListAdapter(fragment.goodsList);
			fragment.listView.setAdapter(fragment.adapter);
			break;
		case 256:

			fragment.stopLoading();
			if (fragment.pageNo > 1) {
				fragment.pageNo--;
			}
			String msg1 = (String) msg.obj;
			ToastUtils.showToast(fragment.getActivity(), msg1);
			break;

		default:
			break;
		}
	}

}
