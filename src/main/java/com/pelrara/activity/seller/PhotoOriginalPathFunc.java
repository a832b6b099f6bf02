/*
 * Maps each PhotoInfoBean in an Rx stream to its original path string. Because Func1 is used raw,
 * each input must be a PhotoInfoBean, or call throws ClassCastException.
 */
package com.pelrara.activity.seller;

import com.pelrara.bean.PhotoInfoBean;

import rx.functions.Func1;

class PhotoOriginalPathFunc implements Func1 {
			final SellerSetingGeneralizeGoodsImageActivity activity;
			PhotoOriginalPathFunc(SellerSetingGeneralizeGoodsImageActivity activity) {
				this.activity = activity;
			}

			public String toOriginalPath(PhotoInfoBean bean) {
				return bean.getOriginalPath();
			}

			@Override
			public Object call(Object t) {
				PhotoInfoBean bean = (PhotoInfoBean) t;
				return toOriginalPath(bean);
			}
		}
