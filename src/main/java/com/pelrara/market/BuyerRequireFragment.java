/*
 * Shows a paged, pull-to-refresh list of buyer requirements loaded from the server. loadPage sends
 * a request, and BuyerRequireListCallback posts the outcome to BuyerRequireHandler. The handler
 * then updates pageNo, goodsList, the adapter and the refresh state kept in this fragment's
 * package-private fields. Refresh and load-more gestures also go through the handler, which sets
 * pageNo before it calls loadPage. The add button appears only for logged-in users whose stored
 * type is "2".
 */
package com.pelrara.market;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelrara.R;
import com.pelrara.activity.BuyerNeedGoodsDetailActivity;
import com.pelrara.activity.buyer.BuyerReleaseNeedGoodsActivity;
import com.pelrara.adapter.BuyerReleaseGoodsListAdapter;
import com.pelrara.base.BaseFragment;
import com.pelrara.bean.BuyerReleaseGoodsInfoBean;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.OnRefreshDetachListener;
import com.pelrara.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyerRequireFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshDetachListener {
    private int userId;
    // 用户是否登录
    private boolean loggedIn;
    // 商品列表数据
    ArrayList<BuyerReleaseGoodsInfoBean> goodsList;
    // 页码
    int pageNo = 1;
    ListView listView;
    RefreshLayout refreshLayout;
    /**
     * The handler sets this when a pull-to-refresh starts. stopLoading ends the refresh spinner
     * only while it is true, then clears it.
     */
    boolean refreshing;
    private String token;
    BuyerReleaseGoodsListAdapter adapter;
    // 弹出框
    SingleButtonPopup popupWindow;
    /**
     * Handles both the delayed gesture messages and the result messages from the request callback,
     * on the thread that constructed the fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BuyerRequireHandler(this);
    // 提交按钮
    private ImageView addButton;
    //判断登录 显示用户类型
    private String userType;

    @Override
    public View initView() {
        View view = View.inflate(AppUtils.getContext(), R.layout.fragment_require, null);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout_require);
        addButton = (ImageView) view.findViewById(R.id.img_add_require);
        // 设置刷新颜色
        refreshLayout.setColorSchemeResources(R.color.pull_down_refresh_bg);
        listView = (ListView) view.findViewById(R.id.listview_require);
        // Color 0 is fully transparent, so the list draws no cache hint and no highlight on
        // pressed rows.
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable(0));
        // 设置分割线高度
        listView.setDividerHeight(AppUtils.dipToPx(0.0F));
        return view;
    }

    /**
     * Reads the login state, id and token, sets the add button, and starts with an empty
     * goodsList. pageNo is still 1 here, so the first request fetches page 1. The adapter is only
     * created once that page arrives in the handler.
     */
    @Override
    public void initData() {
        // 判断用户是否登录
        loggedIn = DateUtils2.isLoggedIn();
        // Both initData and onResume read this. When the user is not logged in, loadPage sends -1
        // instead of this id.
        userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        token = ConfigPrefs.getString2(AppUtils.getContext(), "token");

        if (loggedIn) {
            // 获取用户状态
            userType = ConfigPrefs.getString2(AppUtils.getContext(), "userType");
            // Only "1" and "2" change the visibility. Any other stored type leaves the button as
            // it was.
            if ("1".equals(userType)) {
                addButton.setVisibility(View.GONE);
            } else if ("2".equals(userType)) {
                addButton.setVisibility(View.VISIBLE);
            }
        } else {
            addButton.setVisibility(View.GONE);
        }
        // 初始化适配所需的数据
        goodsList = new ArrayList<BuyerReleaseGoodsInfoBean>();
        // 首次加载第一页数据
        loadPage(pageNo);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        addButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMore() {
        // The handler advances pageNo, not this method, so a load-more requests the next page
        // after a 450 ms delay.
        handler.sendEmptyMessageDelayed(BuyerRequireHandler.START_LOADING_FOOT, 450L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Request codes 100 and 200 match the ones passed to
        // startActivityForResult in onClick and onItemClick.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // 发布
                    case 100:
                        // After a publish, the list restarts from page 1. The handler replaces
                        // goodsList and the adapter when page 1 arrives.
                        pageNo = 1;
                        loadPage(pageNo);
                        break;
                    // 详细页面，跳转 进入详细  可以删除  返回 刷新数据
                    case 200:
                        boolean deleteFlag = data.getBooleanExtra("delete_flag", false);
                        if (deleteFlag) {
                            // 获取所需修改的是哪一项
                            int position = data.getIntExtra("position", -1);
                            // This is the index that onItemClick put in the detail intent, so the
                            // removed row is the one that was opened. A missing extra gives -1,
                            // and nothing is removed.
                            if (position >= 0) {
                                goodsList.remove(position);
                                // 刷新界面
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            pageNo = 1;
                            loadPage(pageNo);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The pageNo parameter shadows the field, and callers pass the field after setting it. The
     * result arrives later in BuyerRequireListCallback, which picks the handler message from the
     * response code.
     */
    final void loadPage(int pageNo) {
        // 发送网络请求    获取需求列表
        List<RequestParam> params = new ArrayList<RequestParam>();
        // Guests send the fixed id -1 instead of the stored one.
        if (loggedIn) {
            params.add(new RequestParam("userId", userId + ""));
        } else {
            params.add(new RequestParam("userId", "-1"));
        }
        params.add(new RequestParam("token", token));
        params.add(new RequestParam("pageNo", pageNo + ""));
        OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/require/getNewRequires.do", params, new BuyerRequireListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add_require:
                // Request code 100 makes onActivityResult reload page 1 after a successful
                // publish.
                startActivityForResult(new Intent(getActivity(), BuyerReleaseNeedGoodsActivity.class), 100);
                getActivity().overridePendingTransition(R.anim.act_in, R.anim.act_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as an index into goodsList. It is also sent to the detail screen, so a
        // delete result can remove the same item.
        BuyerReleaseGoodsInfoBean bean = goodsList.get(position);

        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), BuyerNeedGoodsDetailActivity.class);
        bundle.putSerializable("goods_detail_bundle", bean);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
        getActivity().overridePendingTransition(R.anim.act_in, R.anim.act_out);
    }

    @Override
    public void onRefresh() {
        // The handler resets pageNo to 1 and sets refreshing before it loads.
        handler.sendEmptyMessageDelayed(BuyerRequireHandler.START_PULL_TO_REFRESH, 150L);
    }

    /**
     * Every result branch of the handler calls this first, so the load-more footer and the refresh
     * spinner both stop whatever the outcome.
     */
    final void stopLoading() {
        if (refreshLayout.getLoadingFlag()) {
            refreshLayout.reset();
        }
        if (refreshing) {
            refreshLayout.setRefreshing(false);
            refreshing = false;
        }
    }

    /**
     * Each call builds a new popup and replaces the field, which BuyerRequireDialogListener
     * dismisses on click.
     */
    final void showLoginPopup() {
        popupWindow = new SingleButtonPopup(getActivity(), dialogClickListener);
        popupWindow.showAtLocation(refreshLayout, Gravity.CENTER, 0, 0);
    }

    private View.OnClickListener dialogClickListener = new BuyerRequireDialogListener(this);

    /**
     * Repeats the login and user-type checks from initData, so the add button follows a login or
     * logout that happened while the fragment was paused. It does not reload the list.
     */
    @Override
    public void onResume() {
        LotusLogger.debug("需求onResume");
        // 判断用户是否登录
        loggedIn = DateUtils2.isLoggedIn();
        userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        token = ConfigPrefs.getString2(AppUtils.getContext(), "token");

        if (loggedIn) {
            // 获取用户状态
            userType = ConfigPrefs.getString2(AppUtils.getContext(), "userType");
            if ("1".equals(userType)) {
                addButton.setVisibility(View.GONE);
            } else if ("2".equals(userType)) {
                addButton.setVisibility(View.VISIBLE);
            }
        } else {
            addButton.setVisibility(View.GONE);
        }
        super.onResume();
    }

}
