/*
 * Feeds the goods pictures of BuyerMakeOrderActivity to a ViewPager as an endlessly wrapping list.
 * getCount reports Integer.MAX_VALUE whenever picList has entries. createPageView folds any
 * position back onto a picture index, and AutoScrollBannerTask advances through those positions.
 */
package com.pelrara.activity.buyer;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class GoodsPicPagerAdapter extends PagerAdapter {

	final BuyerMakeOrderActivity activity;

	GoodsPicPagerAdapter(BuyerMakeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		// Zero pages for a null or empty list. This guard keeps createPageView from ever running a
		// modulo by zero.
		return (activity.picList == null) ? 0 : activity.picList.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPageView(container, position);
	}

	/**
	 * Wraps the pager position onto picList. For example, with 3 pictures, position 7 gives 7 % 3
	 * = 1 and shows the second picture. The returned view is the page key checked by
	 * isViewFromObject.
	 */
	public ImageView createPageView(ViewGroup container, int position) {
		int nPosition = position % activity.picList.size();
		ImageView imageView = new ImageView(AppUtils.getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		String imageUrl = "http://203.0.113.10:8282/lotus/resource/" + activity.picList.get(nPosition).getPath();
		String localPath = ImageCacheUtils.getCachedFile(imageUrl);
		if (localPath != null) {
			ImageLoader.getInstance().displayImage("file://" + localPath, imageView);
		} else {
			ImageLoader.getInstance().displayImage("http://203.0.113.10:8282/lotus/resource/" + activity.picList.get(nPosition).getPath(), imageView);
		}
		activity.picPager.addView(imageView);
		return imageView;
	}
}
