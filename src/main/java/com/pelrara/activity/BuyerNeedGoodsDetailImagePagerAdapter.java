/*
 * Feeds the detail activity's image pager an effectively endless run of pages over picList, each
 * an ImageView built on demand and mapped back to a picture by taking the position modulo the list
 * size. The constructor builds one ZoomImageBean per picture and hands them to an
 * ImageViewerPopup, which the click listener on each page later opens. Each page loads its image
 * from a local cache file when one exists and from the server otherwise.
 */
package com.pelrara.activity;

import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrara.bean.ZoomImageBean;
import com.pelrara.popup.ImageViewerPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageView的pager适配器
 * 
 *
 */
class BuyerNeedGoodsDetailImagePagerAdapter extends PagerAdapter {

	final BuyerNeedGoodsDetailActivity activity;
	ImageViewerPopup previewAdapter;

	public BuyerNeedGoodsDetailImagePagerAdapter(
			BuyerNeedGoodsDetailActivity buyerNeedGoodsDetailActivity) {
		this.activity = buyerNeedGoodsDetailActivity;
		// 放大预览显示API适配
		ArrayList<ZoomImageBean> imageBaens = new ArrayList<ZoomImageBean>();
		for (int i = 0; i < activity.picList.size(); i++) {
			// Pager children are looked up by picture index; when the pager has fewer children
			// than pictures, for example none yet, that bean gets an empty Rect instead of a
			// screen position.
			View v = activity.imageViewPager.getChildAt(i);
			ZoomImageBean zoomImageBean = new ZoomImageBean();
			if (v != null) {
				int[] location = new int[2];
				v.getLocationInWindow(location);
				zoomImageBean.rect = new Rect(location[0], location[1],
						location[0] + v.getWidth(), location[1] + v.getHeight());
			} else {
				zoomImageBean.rect = new Rect();
			}
			// The small and big paths are both set to the picture's path, so the preview shows the
			// same source as the page.
			zoomImageBean.smallImagePath = activity.picList.get(i).getPath();
			zoomImageBean.bigImagePath = activity.picList.get(i).getPath();
			imageBaens.add(zoomImageBean);
		}
		if (previewAdapter == null) {
			previewAdapter = new ImageViewerPopup(activity,
					activity.imageBinder, imageBaens);
		}

	}

	@Override
	public int getCount() {
		// 需要设置图片显示最大范围, 否则取模就是零了....
		if (activity.picList == null || activity.picList.isEmpty()) {
			return 0;
		} else {
			// Integer.MAX_VALUE pages let swiping and auto-play go on indefinitely, because
			// createPageView folds the position back into the list. A null or empty list returns
			// 0, so that modulo never divides by zero.
			return Integer.MAX_VALUE;
		}

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPageView(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public ImageView createPageView(ViewGroup container, int position) {
		// With 3 pictures, position 7 gives 7 % 3 = 1 and shows the second picture. This relies on
		// picList being non-empty, which getCount ensures by reporting no pages otherwise.
		int index = position % activity.picList.size();
		final ImageView imageView = new ImageView(AppUtils.getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// 加载图片, 优先使用本地缓存
		String imgPath = ImageCacheUtils
				.getCachedPath("http://203.0.113.10:8282/app/resource/"
						+ activity.picList.get(index).getPath());
		if (imgPath == null) {
			ImageLoader.getInstance().displayImage(
					"http://203.0.113.10:8282/app/resource/"
							+ activity.picList.get(index).getPath(),
					imageView);
		} else {
			ImageLoader.getInstance().displayImage("file://" + imgPath,
					imageView);
		}
		// 添加页卡点击事件
		imageView.setOnClickListener(new BuyerNeedGoodsDetailImageClickListener(this, index));
		// The page object returned is the view itself, which isViewFromObject compares by identity
		// and destroyItem removes from the container.
		activity.imageViewPager.addView(imageView);
		return imageView;
	}
}
