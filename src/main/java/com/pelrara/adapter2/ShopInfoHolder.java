/*
 * Binds shop details to a row: the avatar, name, description, deal count and good-rating rate. The
 * avatar comes from a cached file when one exists and otherwise from the server; the text fields
 * are written as they come, with fixed labels on the two counts.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.ShopInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShopInfoHolder extends BaseItemHolder<ShopInfoBean> {
	// 头像
	private ImageView headImageView;
	// 昵称
	private TextView nameView;
	// 描述
	private TextView descView;
	// 交易量
	private TextView dealCountView;
	// 好评率
	private TextView goodRateView;
	
	@Override
	protected View createItemView() {
		View itemView = View.inflate(AppUtils.getContext(), R.layout.item_shop_info, null);
		headImageView = (ImageView) itemView.findViewById(R.id.head_image);
		nameView = (TextView) itemView.findViewById(R.id.name);
		descView = (TextView) itemView.findViewById(R.id.desc);
		dealCountView = (TextView) itemView.findViewById(R.id.deal_count);
		goodRateView = (TextView) itemView.findViewById(R.id.good_rate);
		return itemView;
	}

	@Override
	protected void bindData(ShopInfoBean data) {
		// The head picture value is appended raw, with no formatting step; a null value becomes
		// the text "null" in the URL through string concatenation.
		String headUrl = "http://203.0.113.10:8282/lotus/resource/" + data.headPic;
		String cachePath = ImageCacheUtils.getCachedPath(headUrl);
		// The cache is checked by the full URL, so the same picture on another suffix is a
		// separate entry.
		if(cachePath == null) {
			ImageLoader.getInstance().displayImage(headUrl, headImageView);
		}else {
			ImageLoader.getInstance().displayImage("file://" + cachePath, headImageView);
		}
		nameView.setText(data.name);
		descView.setText(data.shopDesc);
		// The rate and the count are shown after fixed labels, exactly as stored in the bean.
		goodRateView.setText("好评率  " + data.goodCommentRate);
		dealCountView.setText("交易数  " + data.dealCount);
	}
	
}
