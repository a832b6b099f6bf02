/*
 * Lazily created singleton that turns lists of BusinessTypeInfoBean into lists of their value
 * strings. extractValues also rebuilds a map from orderId to value each time it runs. filterValues
 * drops values already named in a short exclusion list.
 */
package com.pelrara.utils;

import android.util.SparseArray;

import com.pelrara.bean.BusinessTypeInfoBean;

import java.util.ArrayList;

public class BusinessTypeManager {
    private static BusinessTypeManager mInstance;
    private SparseArray<String> valuesByOrderId;

    /**
     * The method-level lock already serializes callers, so the inner block and the second null
     * check only repeat that guard.
     */
    public static synchronized BusinessTypeManager getInstance() {
        if (mInstance == null) {
            synchronized (BusinessTypeManager.class) {
                if (mInstance == null) {
                    mInstance = new BusinessTypeManager();
                }
            }
        }
        return mInstance;
    }

    public ArrayList<String> extractValues(ArrayList<BusinessTypeInfoBean> infos) {
        ArrayList<String> mResults = new ArrayList<>();
        // Replaces the previous map on every call. A repeated orderId keeps the value of its last
        // bean.
        valuesByOrderId = new SparseArray<>(infos.size());
        for (BusinessTypeInfoBean bean : infos) {
            valuesByOrderId.put(bean.orderId, bean.value);
            mResults.add(bean.value);
        }
        return mResults;
    }

    public ArrayList<String> filterValues(ArrayList<BusinessTypeInfoBean> infos, ArrayList<String> available) {
        ArrayList<String> mResults = new ArrayList<>();
        // Only the first one or two entries of available are compared. With three or more entries
        // no branch runs and the result is empty.
        if (available.isEmpty()) {
            for (BusinessTypeInfoBean bean : infos) {
                mResults.add(bean.value);
            }
        } else if (available.size() == 1) {
            for (BusinessTypeInfoBean bean : infos) {
                if (!bean.value.equals(available.get(0))) {
                    mResults.add(bean.value);
                }
            }
        } else if (available.size() == 2) {
            for (BusinessTypeInfoBean bean : infos) {
                if (!bean.value.equals(available.get(0)) && !bean.value.equals(available.get(1))) {
                    mResults.add(bean.value);
                }
            }
        }
        return mResults;
    }
}
