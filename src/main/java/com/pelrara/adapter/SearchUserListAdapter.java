/*
 * Search-result list of users. Tapping a row opens either the seller home or the buyer home for
 * that user, depending on the user's type. Rows are built from SearchUserHolder through the base
 * adapter.
 */
package com.pelrara.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.pelrara.activity.buyer.BuyerHomeActivity;
import com.pelrara.activity.seller.SellerHomeActivity;
import com.pelrara.adapter2.SearchUserHolder;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.net.GetUserInfoBySearchStateBean.SearchUserInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.NavigationUtils;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   :适用于{@link SearchUserHolder}
 * </pre>
 */
public class SearchUserListAdapter extends BaseBeanAdapter<SearchUserInfoBean> {

    public SearchUserListAdapter(AbsListView listView, ArrayList<SearchUserInfoBean> items) {
        super(listView, items);
    }

    @Override
    protected ExpandableItemHolder<SearchUserInfoBean> createViewHolder(int position) {
        // Called only when the list has no recycled view to reuse.
        return new SearchUserHolder();
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

        // The base class has already subtracted any ListView header rows, so position indexes
        // items directly.
        SearchUserInfoBean tmp = items.get(position);
        Bundle bundle = new Bundle();

        // A userType of "1" opens the seller home and "2" opens the buyer home, each with its own
        // flag key; any other value builds the bundle but opens nothing.
        if ("1".equals(tmp.userType)) {

            bundle.putBoolean("coming_user_home_from_indirect_flag", true);
            // Both branches pass the user id under the same key.
            bundle.putString("userIdFriend", tmp.userId);
            NavigationUtils.openActivityWithBundle(AppUtils.getCurrentActivity(), SellerHomeActivity.class, bundle);

        } else if ("2".equals(tmp.userType)) {

            bundle.putBoolean("indirect_click_employer_flag", true);
            bundle.putString("userIdFriend", tmp.userId);
            NavigationUtils.openActivityWithBundle(AppUtils.getCurrentActivity(), BuyerHomeActivity.class, bundle);

        }

    }
}
