/*
 * Fills a delivery address row with the address, the name, a formatted phone number and a default
 * marker.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.bean.TakeDeliveryAddressInfoBean;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.PhoneUtils;

public class TakeDeliveryAddressItem extends BaseItemHolder<TakeDeliveryAddressInfoBean> {

    private TextView nameView;
    private TextView phoneView;
    private TextView defaultView;
    private TextView addressView;

    @Override
    protected View createItemView() {
        itemView = View.inflate(AppUtils.getContext(), R.layout.take_delivery_address_item, null);

        nameView = (TextView) itemView.findViewById(R.id.name);
        phoneView = (TextView) itemView.findViewById(R.id.phone);
        defaultView = (TextView) itemView.findViewById(R.id.default_address);
        addressView = (TextView) itemView.findViewById(R.id.address);

        return itemView;
    }

    @Override
    protected void bindData(TakeDeliveryAddressInfoBean data) {
        addressView.setText(data.address);
        nameView.setText(data.name);
        // The phone number goes through PhoneUtils.formatPhone before it is displayed.
        phoneView.setText(PhoneUtils.formatPhone(data.phone));
        // Only type 1 shows the default marker. Any other type hides it with GONE, so a reused row
        // never keeps the marker of a previous address.
        if(1 == data.type){
            defaultView.setVisibility(View.VISIBLE);
        }else{
            defaultView.setVisibility(View.GONE);
        }
    }

}
