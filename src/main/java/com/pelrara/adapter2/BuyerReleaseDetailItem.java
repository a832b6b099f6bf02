/*
 * Shows a buyer posting in detail, including its content text, and loads up to four of its
 * pictures in the background. bindData sets the text views and then calls loadPicBitmaps. That
 * method maps each picture bean to a path, and BuyerReleasePicLoader decodes the bitmaps on the io
 * scheduler. The finished list comes back through the handler, which fills the picture grid.
 * Before each load starts, the previous subscription is cancelled and any queued handler messages
 * are removed, so a rebound view shows only the current bean's pictures.
 */
package com.pelrara.adapter2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.bean.BuyerReleaseGoodsInfoBean;
import com.pelrara.bean.BuyerReleaseGoodsIntroPicInfoBean;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.DateUtils2;
import com.pelrara.view.CombineImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class BuyerReleaseDetailItem extends BaseItemHolder<BuyerReleaseGoodsInfoBean> {

    /**
     * Built at construction with the no-argument constructor, so it delivers to the constructing
     * thread's Looper. It is package-private for the loader and handler classes.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BuyerReleaseDetailHandler(this);
    CombineImageView picGrid;
    private Subscription picSubscription;
    private TextView titleView;
    private TextView contentView;
    private ImageView typeIcon;
    private TextView dateView;
    private TextView readCountView;

    /**
     * With 5 pictures a new list of the first 4 is returned; with 2 the caller's list itself is
     * returned, not a copy.
     */
    private ArrayList<BuyerReleaseGoodsIntroPicInfoBean> firstFourPics(List<BuyerReleaseGoodsIntroPicInfoBean> picList) {
        ArrayList<BuyerReleaseGoodsIntroPicInfoBean> tempList = new ArrayList<>();

        if (picList.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                tempList.add(picList.get(i));
            }
        } else {
            tempList = (ArrayList<BuyerReleaseGoodsIntroPicInfoBean>) picList;
        }

        return tempList;
    }

    private void loadPicBitmaps(List<BuyerReleaseGoodsIntroPicInfoBean> picList) {
        ArrayList<BuyerReleaseGoodsIntroPicInfoBean> pics = firstFourPics(picList);

        if (picSubscription != null) {
            picSubscription.unsubscribe();
        }
        // Unsubscribing stops an unfinished load, but a result that was already posted can still
        // wait in the queue. Clearing the queue keeps an earlier bean's bitmaps from reaching the
        // grid after this bind.
        handler.removeCallbacksAndMessages(null);

        // Both scheduling steps use io, so path mapping and decoding run off the main thread until
        // the handler message is delivered.
        picSubscription = Observable.from(pics)
                .map(new BuyerReleasePicPathFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BuyerReleasePicLoader(this, pics));
    }

    @Override
    protected View createItemView() {
        itemView = View.inflate(AppUtils.getContext(), R.layout.release_detail_item, null);

        picGrid = (CombineImageView) itemView.findViewById(R.id.pic_grid);
        typeIcon = (ImageView) itemView.findViewById(R.id.type);
        dateView = (TextView) itemView.findViewById(R.id.publishtime);
        readCountView = (TextView) itemView.findViewById(R.id.read_count);
        titleView = (TextView) itemView.findViewById(R.id.title);
        contentView = (TextView) itemView.findViewById(R.id.content);


        return itemView;
    }

    @Override
    protected void bindData(BuyerReleaseGoodsInfoBean data) {
        List<BuyerReleaseGoodsIntroPicInfoBean> picInfo = data.picRequireList;

        contentView.setText(data.content);
        titleView.setText(data.title);
        readCountView.setText("阅读数 " + data.readCount);
        dateView.setText("发布时间 " + DateUtils2.formatTime(data.time, "yyyy-MM-dd"));
        // Only way 2 shows the type icon. Other values use GONE, so the icon takes no layout
        // space.
        if (2 == data.way)
            typeIcon.setVisibility(View.VISIBLE);
        else
            typeIcon.setVisibility(View.GONE);
        loadPicBitmaps(picInfo);

    }


}
