/*
 * Lists the buyer's delivery addresses fetched from the server and opens screens to add or edit
 * one. loadAddresses posts the stored user id and token, and the response goes to a same-package
 * callback built with this activity. The list is fetched again when the add screen (request 100)
 * or edit screen (request 200) returns RESULT_OK. It is also fetched on resume when the shared
 * "receive_address_change_flag" preference is set. Tapping a row passes that address object to the
 * edit screen.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.DeliveryAddressListAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.TakeDeliveryAddressInfoBean;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

// 收货地址管理
public class BuyerTakeDeliveryAddressManageActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ImageView backButton;
    private ImageView rightIcon;
    private TextView titleView;

    private Button addButton;
    ListView addressList;
    /**
     * Indexed by ListView position in onItemClick, so it must keep the same order as the rows the
     * adapter shows.
     */
    ArrayList<TakeDeliveryAddressInfoBean> addresses;
    DeliveryAddressListAdapter addressAdapter;

    @SuppressLint("HandlerLeak")
    Handler handler = new BuyerTakeDeliveryAddressManageHandler(this);
    
    private View.OnClickListener popupListener = new BuyerTakeDeliveryAddressManageClickListener(this);
    
    SingleButtonPopup addressPopup;
    

    @Override
    protected View createContentView() {

        setContentView(R.layout.activity_buyer_take_delivery_address_manage);

        contentView = findViewById(R.id.content_view);

        // title view
        backButton = (ImageView) findViewById(R.id.left_button);
        rightIcon = (ImageView) findViewById(R.id.right_button);
        titleView = (TextView) findViewById(R.id.title);
        
        addButton = (Button) findViewById(R.id.confirm);
        
        addressList = (ListView) findViewById(R.id.address_list);

        return contentView;
    }

    /**
     * The list is created before the first fetch is started, and initData attaches the click
     * listeners afterwards.
     */
    @Override
    protected void initViews() {
        backButton.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.VISIBLE);
        addButton.setText("添加");
        addButton.setEnabled(true);
        rightIcon.setVisibility(View.GONE);
        titleView.setText("收货地址管理");
        
        addresses = new ArrayList<>();
        
        loadAddresses();
    }

    @Override
    protected void initData() {

        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        addressList.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        // Only RESULT_OK from the add (100) or edit (200) screen causes a reload, and every path
        // still reaches super.onActivityResult.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 100:
                        // 默认全部请求数据
                        loadAddresses();
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    case 200:

                        // 修改地址的情况
                        loadAddresses();
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // 点击事件--->添加收货地址
                Intent intent = new Intent(this, BuyerAddNewTakeDeliveryAddressActivity.class);
                // Request code 100 marks the add screen for onActivityResult.
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                break;

            case R.id.left_button:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
        Intent intent = new Intent(this, BuyerUpdateTakeDeliveryAddressActivity.class);
        Bundle bundle = new Bundle();
        // The chosen address is passed as a Serializable under "address_update_bundle", the key
        // the edit screen reads; request code 200 marks the edit screen.
        bundle.putSerializable("address_update_bundle", addresses.get(position));
        intent.putExtras(bundle);
        
        startActivityForResult(intent, 200);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }
    
    /**
     * Builds a new single-button popup on each call and centres it on screen; its clicks go to
     * popupListener.
     */
    final void applyStatusBarStyle(){
        addressPopup = new SingleButtonPopup(this, popupListener);
        addressPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
    }
    
    /**
     * The request is asynchronous, so the list is not yet updated when this returns; the callback
     * receives the result.
     */
    private void loadAddresses(){
        int userId = ConfigPrefs.getInt(AppUtils.getContext(), "userId");
        String token = ConfigPrefs.getString(AppUtils.getContext(), "token");
        
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("userId", userId+""));
        params.add(new RequestParam("token", token));
        
        OkHttpClientUtils.postAsync("http://203.0.113.10:8282/app/receivingInfo/getReceivingInfos.do", params, new BuyerTakeDeliveryAddressManageStateCallback(this));
    }

    @Override
    protected void onResume() {
        
        super.onResume();
        // The flag is cleared right after the reload is started, so one change causes one refetch.
        if(ConfigPrefs.getBoolean(AppUtils.getContext(), "receive_address_change_flag")){
            
            loadAddresses();
            ConfigPrefs.putBoolean(AppUtils.getContext(), "receive_address_change_flag", false);
        }
    }

}
