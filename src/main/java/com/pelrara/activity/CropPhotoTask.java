/*
 * Crops the chosen photo to a 300×300 thumbnail, saves it to a file and stores that file on the
 * application instance. It then opens the profile screen that matches the stored userType and
 * closes the crop screen.
 */
package com.pelrara.activity;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.pelrara.activity.buyer.BuyerPersonalityInfomationActivity;
import com.pelrara.activity.seller.SellerPersonalityInfomationActivity;
import com.pelrara.base.BaseApplication;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.FileUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

import java.io.File;

class CropPhotoTask implements Runnable {
    final CropSelectPhotoActivity activity;

    CropPhotoTask(CropSelectPhotoActivity cropSelectPhotoActivity) {
        this.activity = cropSelectPhotoActivity;
    }

    @Override
    public void run() {
        Bitmap extractThumbnail = ThumbnailUtils.extractThumbnail(this.activity.cropImageView.getCropImage(), 300, 300);
        try {
            File file = FileUtils.saveBitmap(extractThumbnail, "crop");
            BaseApplication.getInstance().setCacheDirectory(file);
            String string2 = ConfigPrefs.getString2(AppUtils.getContext(), "userType");
            // "1" opens the seller screen and "2" the buyer screen; any other value opens nothing,
            // yet the crop screen still finishes.
            if ("1".equals(string2)) {
                NavigationUtils.openActivity(this.activity, SellerPersonalityInfomationActivity.class);
            } else if ("2".equals(string2)) {
                NavigationUtils.openActivity(this.activity, BuyerPersonalityInfomationActivity.class);
            }
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this.activity, "保存失败");
        }
    }
}
