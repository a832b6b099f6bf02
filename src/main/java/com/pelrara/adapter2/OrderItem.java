package com.pelrara.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderItem extends ExpandableItemHolder<OrderInfoBean> {
    private ImageView picView;
    private TextView titleView;
    private TextView amountView;
    private TextView sumView;
    private TextView timeView;
    private TextView stateView;

    @Override
    protected View createItemView() {
        View view = View.inflate(AppUtils.getContext(), R.layout.order_item, null);

        picView = (ImageView) view.findViewById(R.id.pic);
        titleView = (TextView) view.findViewById(R.id.title);
        amountView = (TextView) view.findViewById(R.id.amount);
        sumView = (TextView) view.findViewById(R.id.sum);
        timeView = (TextView) view.findViewById(R.id.time);
        stateView = (TextView) view.findViewById(R.id.state);

        return view;
    }

    @Override
    protected void bindData(OrderInfoBean data) {
        // The cache key is the resource base URL plus the order picture name, and null means no
        // cached file.
        String diskCacheFile = ImageCacheUtils.getDiskCachePath("http://203.0.113.10:8282/app/resource/" + data.pic);

        if (null == diskCacheFile) {
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8282/app/resource/" + data.pic, picView);
        } else {
            StringBuilder sb = new StringBuilder("file://");
            sb.append(diskCacheFile);
            ImageLoader.getInstance().displayImage(sb.toString(), picView);
        }

        amountView.setText(data.amount + " 件");
        sumView.setText("￥" + data.sum);
        // An empty pattern is passed here rather than an explicit date format.
        timeView.setText(DateUtils2.formatTime(data.orderTime, ""));
        titleView.setText(data.title);

        // States 1 and 2 share the same label. A value outside 0 to 4 matches no case, so the
        // label keeps the text set by an earlier bind of this view.
        switch(data.state){
            case 0 :
                stateView.setText("继续支付");
                break;
            case 1 :
                stateView.setText("收货确认");
                break;
            case 2 :
                stateView.setText("收货确认");
                break;
            case 3 :
                stateView.setText("去评价");
                break;
            case 4 :
                stateView.setText("已完成");
                break;
        }
    }
}
