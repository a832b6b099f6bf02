/*
 * When run, removes the promotion photo at a fixed index, either through a server delete or
 * directly from the local list.
 */
package com.pelrara.activity.seller;

import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.LotusLogger;

class  GeneralizeRemoveImageTask implements Runnable {
		final SellerSetingGeneralizeGoodsImageActivity activity;
		private final int position;
		GeneralizeRemoveImageTask(SellerSetingGeneralizeGoodsImageActivity activity, int position) {
			this.activity = activity;
			this.position = position;
		}

		@Override
		public void run() {
			PhotoInfoBean bean = activity.selectedPhotos.get(position);
			// photos already on the server are deleted remotely, local ones are just dropped
			if (bean.isNetworkFlag())
				activity.deletePhoto(position);
			else {
				// The list shrinks at once and later entries move down by one before
				// refreshDisplayPhotos(position) updates the display from that index.
				PhotoInfoBean removeBean = activity.selectedPhotos.remove(position);
				if (removeBean != null) {
					LotusLogger.debug("移除成功---position=" + position);
					activity.refreshDisplayPhotos(position);
				}
			}
		}
	}
