/*
 * Receives loaded bitmaps for a BuyerGoodsItem: message code 1 carries an ArrayList of bitmaps,
 * which is handed to the item's picture grid on the handler's thread. Other codes are ignored.
 */
package com.pelrara.adapter2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class BuyerGoodsHandler extends Handler {

    final BuyerGoodsItem owner;

    BuyerGoodsHandler(BuyerGoodsItem ref) {
        owner = ref;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ArrayList<Bitmap> bitmaps = (ArrayList<Bitmap>) msg.obj;
                owner.picGrid.setSquareImageBitmaps(bitmaps);
                break;
        }
    }
}
