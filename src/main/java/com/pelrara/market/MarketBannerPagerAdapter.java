/*
 * Supplies banner pages from picList for the multi-brand market detail fragment's pager as a strip
 * that looks endless, since positions wrap onto the pictures by modulo. Each page is a new
 * center-cropped ImageView filled by Universal Image Loader. It loads from a local file when
 * ImageCacheUtils returns a cached path and from the server resource URL otherwise.
 */
package com.pelrara.market;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class MarketBannerPagerAdapter extends PagerAdapter {

	MarketBannerPagerAdapter(MultiBrandMarketDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// With no pictures the count is zero, so the pager creates no pages and the modulo in
		// createPageView never divides by zero.
		return owner.picList != null && !owner.picList.isEmpty() ? Integer.MAX_VALUE : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public ImageView createPageView(ViewGroup container, int position) {
		// A virtual position maps onto a real picture, so with 3 pictures position 7 becomes 7 % 3
		// = 1.
		position %= owner.picList.size();
		ImageView imageView = new ImageView(AppUtils.getContext());
		imageView.setScaleType(ScaleType.CENTER_CROP);
		String imagePath = ImageCacheUtils.getImagePath("http://203.0.113.1:8282/lotus/resource/" + owner.picList.get(position).getPath());
		if (imagePath == null) {
			ImageLoader.getInstance().displayImage("http://203.0.113.1:8282/lotus/resource/" + owner.picList.get(position).getPath(), imageView);
		} else {
			ImageLoader.getInstance().displayImage("file://" + imagePath, imageView);
		}
		owner.bannerPager.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPageView(container, position);
	}

	final MultiBrandMarketDetailFragment owner;
}
