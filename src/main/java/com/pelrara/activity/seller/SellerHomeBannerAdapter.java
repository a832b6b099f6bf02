/*
 * Feeds the seller banner pager with one ImageView per page, drawn from the activity's
 * pictureList. Pages are created on demand and mapped onto the pictures by position modulo list
 * size, so the near-endless count cycles through them. SellerHomePageChangeListener uses the same
 * modulo to pick the highlighted dot.
 */
package com.pelrara.activity.seller;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 卖家主页轮播图的适配器,页数近似无限以实现循环滚动
 */
class SellerHomeBannerAdapter extends PagerAdapter {
    final SellerHomeActivity activity;

    SellerHomeBannerAdapter(SellerHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null or empty list gives no pages. Otherwise the count is Integer.MAX_VALUE, so the
        // pager can keep moving forward and wrap through the pictures.
        if (activity.pictureList == null || activity.pictureList.isEmpty()) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }
    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object returned by instantiateItem is the ImageView itself, so an identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return createPageView(container, position);
    }

    public ImageView createPageView(ViewGroup container, int position) {
        // Maps the pager position to a picture: position 7 with 3 pictures gives index 1. getCount
        // returns 0 for an empty list, so this line is not reached with size 0.
        int pos = position % activity.pictureList.size();
        ImageView imageView = new ImageView(AppUtils.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 优先使用本地缓存的图片
        String path = ImageCacheUtils.getCachedPath("http://203.0.113.10:8282/lotus/resource/"
                + activity.pictureList.get(pos).getPath());
        if (path == null) {
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8282/lotus/resource/"
                    + activity.pictureList.get(pos).getPath(), imageView);
        } else {
            ImageLoader.getInstance().displayImage("file://" + path, imageView);
        }

        activity.bannerPager.addView(imageView);

        return imageView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, since the object handed back here is that
        // ImageView.
        container.removeView((View) object);
    }
}
