/*
 * Goods list row holder: bindData fills title, price and description, then starts an asynchronous
 * load of at most four intro pictures. loadPicBitmaps first cancels the previous subscription and
 * clears the handler's pending messages, so a recycled row does not receive pictures meant for an
 * earlier item. It then maps each picture bean through GoodsPicPathFunc and feeds the results to
 * GoodsPicLoader on the io scheduler. The handler field is the GoodsHandler that sets a bitmap
 * list onto picView.
 */
package com.pelrara.adapter2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.GoodsIntroPicInfoBean;
import com.pelrara.bean.ShopGoodsInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.view.CombineImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class GoodsHolder extends BaseItemHolder<ShopGoodsInfoBean> {

	CombineImageView picView;
	private TextView titleText;
	private TextView priceText;
	private TextView descText;

	/**
	 * Handler tied to this holder; its queue is emptied before each new picture load.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new GoodsHandler(this);
	/**
	 * Subscription of the picture load currently running, kept so that the next bind can cancel
	 * it.
	 */
	private Subscription picSubscription;

	@Override
	protected View createItemView() {
		itemView = View.inflate(AppUtils.getContext(), 
				R.layout.goods_list_item, null);
		picView = (CombineImageView) itemView.findViewById(R.id.pic);
		titleText = (TextView) itemView.findViewById(R.id.intro);
		priceText = (TextView) itemView.findViewById(R.id.price);
		descText = (TextView) itemView.findViewById(R.id.desc);
		return itemView;
	}

	@Override
	protected void bindData(ShopGoodsInfoBean item) {
		List<GoodsIntroPicInfoBean> picList = item.picItemList;
		descText.setText(item.descr);
		titleText.setText(item.title);
		priceText.setText(item.price + "");
		loadPicBitmaps(picList);
	}

	/**
	 * With four or more entries this copies indexes 0 to 3, so six pictures give four. A shorter
	 * list, empty included, is returned as the same object, so the source must be an ArrayList in
	 * that case.
	 */
	private ArrayList<GoodsIntroPicInfoBean> firstFourPics(List<GoodsIntroPicInfoBean> source) {
		ArrayList<GoodsIntroPicInfoBean> desList = new ArrayList<GoodsIntroPicInfoBean>();
		if (source.size() >= 4) {
			for (int i = 0; i < 4; i++) {
				desList.add(source.get(i));
			}
		} else {
			desList = (ArrayList<GoodsIntroPicInfoBean>) source;
		}
		return desList;
	}

	
	private void loadPicBitmaps(List<GoodsIntroPicInfoBean> source) {
		ArrayList<GoodsIntroPicInfoBean> picList=firstFourPics(source);
		
		// Stops a load still running for the previous item so its results do not land in this
		// reused row.
		if (picSubscription != null) {
			picSubscription.unsubscribe();
		}
		// A null token removes every pending callback and message, which drops bitmaps already
		// posted for the earlier item.
		handler.removeCallbacksAndMessages(null);
		// Mapping, subscribing and observing all happen on the io scheduler, so GoodsPicLoader
		// runs off the UI thread and receives the same trimmed list.
		picSubscription = Observable.from(picList)
			.map(new GoodsPicPathFunc(this))
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.subscribe(new GoodsPicLoader(this, picList));
	}

}
