/*
 * Reads JSON lists cached in ConfigPrefs under fixed keys and parses them with Gson into lists of
 * markets, buyer requests and contacts. Each loader starts from an empty list, so a missing or
 * empty cache entry yields an empty list instead of null.
 */
package com.pelrara.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrara.bean.BuyerReleaseGoodsInfoBean;
import com.pelrara.bean.ContactsInfoBean;
import com.pelrara.bean.MarketInfoBean;

import java.util.ArrayList;

public class CacheLoader {

    public static ArrayList<MarketInfoBean> getCachedMarkets() {
        ArrayList<MarketInfoBean> cachedDatas = new ArrayList<>();
        String cacheDatas = ConfigPrefs.getString2(AppUtils.getContext(), "find_market_all_cache");
        LotusLogger.debug("  找认证市场 cacheDatas=" + cacheDatas);
        if (!TextUtils.isEmpty(cacheDatas)) {
            // The TypeToken subclass carries the element type to Gson, which erasure would
            // otherwise hide. Malformed JSON makes Gson throw to the caller.
            cachedDatas = new Gson().fromJson(cacheDatas, new MarketInfoListType().getType());
        }
        return cachedDatas;

    }

    public static ArrayList<BuyerReleaseGoodsInfoBean> getCachedBuyerReleases() {
        ArrayList<BuyerReleaseGoodsInfoBean> cachedDatas = new ArrayList<>();
        String cacheDatas = ConfigPrefs.getString2(AppUtils.getContext(), "find_buyer_release_cache");
        LotusLogger.debug("  找买家需求 cacheDatas=" + cacheDatas);
        if (!TextUtils.isEmpty(cacheDatas)) {
            cachedDatas = new Gson().fromJson(cacheDatas, new BuyerReleaseListType().getType());
        }
        return cachedDatas;

    }

    public static ArrayList<ContactsInfoBean> getCachedContacts() {
        ArrayList<ContactsInfoBean> cachedDatas = new ArrayList<>();
        // Unlike the two loaders above, this one does not log the cached string.
        String cacheDatas = ConfigPrefs.getString2(AppUtils.getContext(), "contacts_cache");
        if (!TextUtils.isEmpty(cacheDatas)) {
            cachedDatas = new Gson().fromJson(cacheDatas, new ContactsListType().getType());
        }
        return cachedDatas;
    }

}
