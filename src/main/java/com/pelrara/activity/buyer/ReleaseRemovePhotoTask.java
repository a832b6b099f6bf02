/*
 * Removes the photo at position from the release screen's photoList. When an element comes out,
 * updateAddButton is told that position.
 */
package com.pelrara.activity.buyer;

import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.LotusLogger;

class ReleaseRemovePhotoTask implements Runnable
{
    private final int position;

    final BuyerReleaseNeedGoodsActivity activity;

    ReleaseRemovePhotoTask(BuyerReleaseNeedGoodsActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run()
    {
        // position must lie in 0 to size-1 or remove throws IndexOutOfBoundsException. A null
        // element skips updateAddButton.
        PhotoInfoBean bean = activity.photoList.remove(position);
        if (bean != null)
        {
            LotusLogger.debug("移除成功---position=" + position);
            activity.updateAddButton(position);
        }
    }
}
