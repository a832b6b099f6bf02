/*
 * Feeds picItems to the goods picture pager as an endless loop and builds the zoom viewer that
 * opens when a picture is tapped. The constructor turns each picture into a ZoomImageBean with its
 * on-screen rectangle. Pages are made on demand, each wrapping its index modulo the picture count,
 * loading from the local image cache when a copy exists and from the network otherwise.
 */
package com.pelrara.activity;

import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrara.bean.ZoomImageBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class GoodsIntroPagerAdapter extends PagerAdapter {
    final GoodsDetailActivity activity;
    com.pelrara.popup.ImageViewerPopup viewer;

    public GoodsIntroPagerAdapter(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.activity.picItems.size(); i++) {
            // Child views are looked up by picture index; when a child does not exist yet the bean
            // gets an empty Rect.
            View childAt = this.activity.picViewPager.getChildAt(i);
            ZoomImageBean zoomImageBean = new ZoomImageBean();
            if (childAt != null) {
                int[] iArr = new int[2];
                childAt.getLocationInWindow(iArr);
                int i2 = iArr[0];
                int i3 = iArr[1];
                zoomImageBean.rect = new Rect(i2, i3, iArr[0] + childAt.getWidth(), iArr[1] + childAt.getHeight());
            } else {
                zoomImageBean.rect = new Rect();
            }
            // Small and big paths are the same, so the viewer shows the same file as the pager.
            zoomImageBean.smallImagePath = this.activity.picItems.get(i).getPath();
            zoomImageBean.bigImagePath = this.activity.picItems.get(i).getPath();
            arrayList.add(zoomImageBean);
        }
        if (this.viewer == null) {
            this.viewer = new com.pelrara.popup.ImageViewerPopup(this.activity, this.activity.itemListener, arrayList);
        }
    }

    public ImageView createItemView(ViewGroup viewGroup, int i) {
        // Maps the huge pager position back to a picture; with 3 pictures, position 7 gives index
        // 1.
        int index = i % this.activity.picItems.size();
        ImageView imageView = new ImageView(AppUtils.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String cachedPath = ImageCacheUtils.getCachedPath("http://203.0.113.10:8282/lotus/resource/" + this.activity.picItems.get(index).getPath());
        if (cachedPath == null) {
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8282/lotus/resource/" + this.activity.picItems.get(index).getPath(), imageView);
        } else {
            ImageLoader.getInstance().displayImage("file://" + cachedPath, imageView);
        }
        // The click listener gets the wrapped index, so the viewer opens on the right picture
        // whichever lap of the loop was tapped.
        imageView.setOnClickListener(new GoodsPreviewClickListener(this, index));
        this.activity.picViewPager.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes the paging feel endless; null or empty picItems give 0, so no
        // page is made and the modulo in createItemView never divides by zero.
        return (this.activity.picItems != null && !this.activity.picItems.isEmpty()) ? Integer.MAX_VALUE : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        return createItemView(viewGroup, i);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == obj;
    }
}
