/*
 * Gson type token for List<MarketInfoBean>, which keeps the element type for CacheLoader's parse.
 */
package com.pelrara.utils;

import com.google.gson.reflect.TypeToken;
import com.pelrara.bean.MarketInfoBean;

import java.util.List;

class MarketInfoListType extends TypeToken<List<MarketInfoBean>> {
}
