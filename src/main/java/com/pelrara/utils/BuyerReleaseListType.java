/*
 * Captures List<BuyerReleaseGoodsInfoBean> as a runtime type so Gson can build the element beans.
 */
package com.pelrara.utils;

import com.google.gson.reflect.TypeToken;
import com.pelrara.bean.BuyerReleaseGoodsInfoBean;

import java.util.List;

class BuyerReleaseListType extends TypeToken<List<BuyerReleaseGoodsInfoBean>> {
}
