/*
 * Receives picture paths one at a time, turns each into a full resource URL and loads a bitmap. A
 * disk-cached file is decoded at a computed size; otherwise the image loader fetches the URL
 * synchronously. On completion the collected list goes to the owner's handler as message 1, 10 ms
 * later. Errors are only logged, so no message is sent and the grid keeps what it showed before.
 */
package com.pelrara.adapter2;

import android.graphics.Bitmap;
import android.os.Message;

import com.pelrara.utils.AppUtils;
import com.pelrara.utils.BitmapUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.ImageLoaderUtils;
import com.pelrara.utils.LotusLogger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import rx.Subscriber;

class BuyerGoodsPicLoader extends Subscriber {

    final BuyerGoodsItem owner;
    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    Bitmap bitmap;

    private final ArrayList picList;

    BuyerGoodsPicLoader(BuyerGoodsItem ref, ArrayList pics) {
        owner = ref;
        picList = pics;
    }

    public void loadBitmap(String msg) {
        LotusLogger.debug("msg=" + msg);

        StringBuilder sb = new StringBuilder("http://203.0.113.10:8282/app/resource/");
        sb.append(com.pelrara.utils.DateUtils2.convertPicPath(msg));
        String catchPath = sb.toString();
        String diskCacheFile = ImageCacheUtils.getDiskCachePath(catchPath);
        // bitmaps.size() equals the index of the current picture, because each call adds exactly
        // one entry. With three pictures the calls pass (size, 3, 0), (size, 3, 1) and (size, 3,
        // 2). The result is used only for the disk decode.
        int[] ints = ImageLoaderUtils.computeImageSize(AppUtils.dipToPx(96.0F), picList.size(), bitmaps.size());
        if (null == diskCacheFile) {
            bitmap = ImageLoader.getInstance().loadImageSync(catchPath);
        } else {
            bitmap = BitmapUtils.decodeBitmap(diskCacheFile, ints[0], ints[1]);
        }
        bitmaps.add(bitmap);
    }

    @Override
    public void onCompleted() {
        LotusLogger.debug("任务结束");
        Message msg = owner.handler.obtainMessage();
        msg.what = 1;
        // The accumulated list itself is sent, in arrival order. For an empty stream it is sent
        // empty.
        msg.obj = bitmaps;
        owner.handler.sendMessageDelayed(msg, 10);
    }

    @Override
    public void onError(Throwable e) {
        LotusLogger.debug("异常=" + e);
    }

    @Override
    public void onNext(Object s) {
        loadBitmap((String) s);
    }

    @Override
    public void onStart() {
        LotusLogger.debug("任务开始");
    }
}
