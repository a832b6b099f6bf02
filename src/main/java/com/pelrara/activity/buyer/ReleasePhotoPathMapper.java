/*
 * Maps each PhotoInfoBean of the release photo stream to getOriginalPath, turning photos into the
 * file paths the compress step takes.
 */
package com.pelrara.activity.buyer;

import com.pelrara.bean.PhotoInfoBean;

import rx.functions.Func1;

class ReleasePhotoPathMapper implements Func1<PhotoInfoBean, String>
{
    final BuyerReleaseNeedGoodsActivity activity;

    ReleasePhotoPathMapper(BuyerReleaseNeedGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public String call(PhotoInfoBean bean)
    {
        return bean.getOriginalPath();
    }
}
