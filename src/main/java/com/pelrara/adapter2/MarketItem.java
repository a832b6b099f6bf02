package com.pelrara.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.bean.MarketInfoBean;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MarketItem extends BaseItemHolder<MarketInfoBean> {

    private TextView nameView;
    private ImageView picView;

    @Override
    protected View createItemView() {

        itemView = View.inflate(AppUtils.getContext(), R.layout.market_item, null);

        picView = (ImageView)itemView.findViewById(R.id.left_image);
        nameView = (TextView)itemView.findViewById(R.id.market_name);

        return itemView;
    }

    @Override
    protected void bindData(MarketInfoBean data) {

        nameView.setText(data.name);

        // The cache is looked up by the resource base URL plus the main picture name, and a null
        // result means nothing is cached yet.
        String diskCacheFile = ImageCacheUtils.getDiskCachePath("http://203.0.113.10:8282/app/resource/" + data.mainPic);

        if (null == diskCacheFile) {
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8282/app/resource/" + data.mainPic, picView);
        } else {
            StringBuilder sb = new StringBuilder("file://");
            sb.append(diskCacheFile);
            ImageLoader.getInstance().displayImage(sb.toString(), picView);
        }
    }

}
