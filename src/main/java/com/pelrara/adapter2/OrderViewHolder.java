package com.pelrara.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.base.OnSelectionListener;
import com.pelrara.base.ViewBinder;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderViewHolder extends ViewBinder<OrderInfoBean> {

    private ImageView picView;
    private TextView titleView;
    private TextView amountView;
    private TextView sumView;
    private TextView timeView;
    private TextView stateView;
    /**
     * The only view that gets a click listener, so it is the row's selection trigger.
     */
    private TextView extraView;

    public OrderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    protected View initView(View itemView) {
        picView = (ImageView) itemView.findViewById(R.id.pic);
        titleView = (TextView) itemView.findViewById(R.id.title);
        amountView = (TextView) itemView.findViewById(R.id.amount);
        sumView = (TextView) itemView.findViewById(R.id.sum);
        timeView = (TextView) itemView.findViewById(R.id.time);
        extraView = (TextView) itemView.findViewById(R.id.extra);
        stateView = (TextView) itemView.findViewById(R.id.state);

        return itemView;
    }

    @Override
    protected void onBindData(OrderInfoBean data) {

        // The cache key is the resource base URL plus the picture name, and a null result sends
        // the loader to the network URL.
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
        // An empty pattern is passed rather than an explicit date format.
        timeView.setText(DateUtils2.formatTime(data.orderTime, ""));
        titleView.setText(data.title);

        // The label is shown only when the state's text form is "4"; otherwise it is cleared.
        String state = String.valueOf(data.state);
        if ("4".equals(state)) {
            stateView.setText("已完成");
        } else {
            stateView.setText("");
        }
    }


    @Override
    protected void onBindCallback(OnSelectionListener callback, int itemIndex) {
        // A new listener is built on each bind with the given itemIndex, so clicks report the
        // row's current position.
        extraView.setOnClickListener(new OrderClickListener(this, callback, itemIndex));
    }
}
