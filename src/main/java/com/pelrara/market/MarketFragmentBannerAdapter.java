/*
 * Feeds pictures from introPics into the banner pager of MarketDetailFragment, reporting
 * Integer.MAX_VALUE pages whenever any exist so the user can keep swiping. Each requested position
 * is reduced modulo the picture count, wrapped in a new center-cropped ImageView, and loaded by
 * Universal Image Loader. The loader uses the cached local file if ImageCacheUtils knows one and
 * the remote resource path if not.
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

class MarketFragmentBannerAdapter extends PagerAdapter {

	MarketFragmentBannerAdapter(MarketDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// An empty or null list gives zero pages, which keeps createPageView from ever taking a
		// modulo by zero.
		return owner.introPics != null && !owner.introPics.isEmpty() ? Integer.MAX_VALUE : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public ImageView createPageView(ViewGroup container, int position) {
		// For example, with 5 pictures, position 12 shows picture 12 % 5 = 2.
		position %= owner.introPics.size();
		ImageView imageView = new ImageView(AppUtils.getContext());
		imageView.setScaleType(ScaleType.CENTER_CROP);
		String imagePath = ImageCacheUtils.getImagePath("http://203.0.113.1:8282/lotus/resource/" + owner.introPics.get(position).getPath());
		if (imagePath == null) {
			ImageLoader.getInstance().displayImage("http://203.0.113.1:8282/lotus/resource/" + owner.introPics.get(position).getPath(), imageView);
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

	final MarketDetailFragment owner;
}
