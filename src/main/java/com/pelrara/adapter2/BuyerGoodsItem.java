/*
 * Shows one buyer goods posting as a list row. The text fields are set directly in bindData, and
 * then up to four pictures are loaded off the main thread. loadPicBitmaps maps each picture bean
 * to its path with BuyerGoodsPicPathFunc, and BuyerGoodsPicLoader decodes the pictures on the io
 * scheduler. The finished list comes back through the handler, which fills the picture grid. Each
 * bind cancels the previous subscription, so a reused row stops loading an earlier bean's
 * pictures.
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

public class BuyerGoodsItem extends BaseItemHolder<BuyerReleaseGoodsInfoBean> {

    /**
     * Created while the item is constructed, with the no-argument Handler constructor, so it is
     * bound to the Looper of the constructing thread; the loader's completion message runs there.
     * It is package-private so the loader and handler classes can reach it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BuyerGoodsHandler(this);
    CombineImageView picGrid;
    private TextView titleView;
    private ImageView typeIcon;
    private TextView dateView;
    private TextView readCountView;
    private Subscription picSubscription;

    @Override
    protected View createItemView() {
        itemView = View.inflate(AppUtils.getContext(), R.layout.select_buyer_goods_item, null);

        picGrid = (CombineImageView) itemView.findViewById(R.id.pic_grid);
        typeIcon = (ImageView) itemView.findViewById(R.id.type);
        dateView = (TextView) itemView.findViewById(R.id.publishtime);
        readCountView = (TextView) itemView.findViewById(R.id.read_count);
        titleView = (TextView) itemView.findViewById(R.id.title);

        return itemView;
    }

    @Override
    protected void bindData(BuyerReleaseGoodsInfoBean data) {
        List<BuyerReleaseGoodsIntroPicInfoBean> picInfo = data.picRequireList;

        titleView.setText(data.title);
        readCountView.setText("阅读数 " + data.readCount);
        dateView.setText("发布时间 " + DateUtils2.formatTime(data.time, "yyyy-MM-dd"));
        // Only way 2 shows the type icon. For any other value INVISIBLE is used rather than GONE,
        // so the icon still keeps its space in the layout.
        if (2 == data.way){
            typeIcon.setVisibility(View.VISIBLE);
        } else{
            typeIcon.setVisibility(View.INVISIBLE);
        }
        loadPicBitmaps(picInfo);
    }

    /**
     * Caps the pictures at four. With 6 pictures a new list holding the first 4 is built; with 3
     * the caller's list itself is returned, not a copy. An empty list yields a stream with no
     * pictures.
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

        // The previous load is stopped before a new one starts, so its subscriber receives no more
        // pictures from the old stream.
        if (picSubscription != null) {
            picSubscription.unsubscribe();
        }

        // subscribeOn and observeOn both use io, so path mapping and bitmap decoding stay off the
        // main thread; only the handler message reaches the views.
        picSubscription = Observable.from(pics)
                .map(new BuyerGoodsPicPathFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BuyerGoodsPicLoader(this, pics));
    }

}
