/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh list under a tab header, in seller
 * or buyer form depending on the stored user type. A tab click highlights that tab, sets
 * stateFilter, resets pageNo to 1 and posts a form request. OrderListHandler then fills the badges
 * and rows from list messages that carry a reply bean and a page number. Pull and load-more
 * gestures post delayed messages to the same handler, which repeat the request with the current
 * filter. Item taps open a detail screen chosen by order state; the results coming back reload a
 * tab or drop a deleted row. Buyer deletions go through deleteOrder and RemoveOrderCallback.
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
import android.widget.ListView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.buyer.BuyerEvaluateActivity;
import com.pelrara.activity.buyer.BuyerWaitDeliveryOrderDetailActivity;
import com.pelrara.activity.buyer.BuyerWaitPayementOrderDetailActivity;
import com.pelrara.activity.seller.SellerAlreadyPayementOrderDetailActivity;
import com.pelrara.activity.seller.SellerAlreadySendDeliveryOrderDetailActivity;
import com.pelrara.activity.seller.SellerOrderFinishActivity;
import com.pelrara.activity.seller.SellerWaitPayementOrderDetailActivity;
import com.pelrara.adapter.OrderListAdapter;
import com.pelrara.adapter.SwipeOrderAdapter;
import com.pelrara.base.BaseFragment;
import com.pelrara.base.OnSelectionListener;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.OnRefreshDetachListener;
import com.pelrara.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment serves as listener for tab clicks, list item taps, pull-to-refresh and load-more,
 * so all of these gestures land in the methods below.
 */
public class OrderListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshDetachListener {

    /**
     * The stored user type: "1" builds the seller header and "2" builds the buyer header.
     */
    private String userType;

    private TextView buyerTabAll;
    private TextView buyerTabShipping;
    private TextView buyerTabEvaluate;
    private TextView buyerTabRefund;

    /**
     * Badge views are package-visible because OrderListHandler writes their text and visibility
     * directly.
     */
    TextView buyerBadgeWaitPay;
    TextView buyerBadgeWaitDeliver;
    TextView buyerBadgeEvaluate;
    TextView buyerBadgeRefund;

    private View headerView;
    private TextView sellerTabWaitPay;
    private TextView sellerTabPaid;
    private TextView sellerTabDelivering;
    private TextView sellerTabFinished;
    TextView sellerBadgeWaitPay;
    TextView sellerBadgeWaitDeliver;
    TextView sellerBadgeDelivering;
    TextView sellerBadgeFinished;

    /**
     * Set once in createView; every later branch between the seller and buyer paths reads this
     * flag.
     */
    boolean isSeller;

    ListView listView;
    RefreshLayout refreshLayout;

    private int userId;
    private String token;

    /**
     * The rows currently shown. A page-1 reply swaps in the reply's own list, while later pages
     * append to it.
     */
    ArrayList<OrderInfoBean> orders;

    /**
     * Used for seller lists; buyer lists use orderAdapter instead.
     */
    OrderListAdapter plainAdapter;
    SwipeOrderAdapter orderAdapter;

    /**
     * The "deleting" dialog shown by deleteOrder; the handler dismisses it on any message it
     * handles.
     */
    ToastPopup loadingDialog;
    /**
     * The order-state filter sent as the "state" form field. It holds a single value or a comma
     * list such as "1,2", is set by each tab method and is reused by refresh and load-more.
     */
    String stateFilter = "0";
    /**
     * The last page the list holds. Tabs and refresh reset it to 1, load-more asks for pageNo + 1,
     * and each list reply overwrites it with its own page.
     */
    int pageNo = 1;
    SingleButtonPopup actionPopup;
    /**
     * Set only by the refresh message, so that stopLoadingState turns off the pull spinner only
     * after a pull and not after a tab load.
     */
    boolean isRefreshing;

    /**
     * All network replies and delayed gestures come back through this handler, which keeps a
     * reference to this fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new OrderListHandler(this);

    @Override
    public View createView() {
        // Inflates the list layout and, depending on the user type, one of two tab headers whose
        // tab and badge views are cached here for later highlighting and badge updates.
        View view = View.inflate(AppUtils.getContext(), R.layout.fragment_plain_order_list,
                null);
        listView = (ListView) view.findViewById(R.id.list_orders);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.swipeRefresh);
        // The user type is read here rather than in initData because the choice of header has to
        // be made before the header views can be looked up.
        userType = ConfigPrefs.getString(AppUtils.getContext(), "userType");
        if ("1".equals(userType)) {
            isSeller = true;
            headerView = View.inflate(AppUtils.getContext(), R.layout.view_seller_order_head, null);
            sellerTabWaitPay = (TextView) headerView.findViewById(R.id.tab_wait_pay);
            sellerTabPaid = (TextView) headerView.findViewById(R.id.tab_paid);
            sellerTabDelivering = (TextView) headerView.findViewById(R.id.tab_delivering);
            sellerTabFinished = (TextView) headerView.findViewById(R.id.tab_finished);
            sellerBadgeWaitPay = (TextView) headerView.findViewById(R.id.badge_wait_pay);
            sellerBadgeWaitDeliver = (TextView) headerView.findViewById(R.id.badge_paid);
            sellerBadgeDelivering = (TextView) headerView.findViewById(R.id.badge_delivering);
            sellerBadgeFinished = (TextView) headerView.findViewById(R.id.badge_finished);
        } else if ("2".equals(userType)) {
            isSeller = false;
            headerView = View.inflate(AppUtils.getContext(), R.layout.view_buyer_order_head, null);
            buyerTabAll = (TextView) headerView.findViewById(R.id.tab_all);
            buyerTabShipping = (TextView) headerView.findViewById(R.id.tab_shipping);
            buyerTabEvaluate = (TextView) headerView.findViewById(R.id.tab_evaluate);
            buyerTabRefund = (TextView) headerView.findViewById(R.id.tab_refund);
            buyerBadgeWaitPay = (TextView) headerView.findViewById(R.id.badge_wait_pay);
            buyerBadgeWaitDeliver = (TextView) headerView.findViewById(R.id.badge_wait_deliver);
            buyerBadgeEvaluate = (TextView) headerView.findViewById(R.id.badge_evaluate);
            buyerBadgeRefund = (TextView) headerView.findViewById(R.id.badge_refund);
        }
        return view;
    }

    @Override
    public void initData() {
        // The user id and token are sent with every list and delete request.
        userId = ConfigPrefs.getInt(AppUtils.getContext(), "userId");
        token = ConfigPrefs.getString(AppUtils.getContext(), "token");

        // 去掉ListView滑动时出现的黑边
        listView.setCacheColorHint(0);
        // 去掉点击时出现的黑色背景
        listView.setSelector(new ColorDrawable(0));
        // 去掉listView的分割线
        listView.setDividerHeight(AppUtils.dipToPx((float) 0.0));
        // The header is added here, before the handler first calls setAdapter. Because of this
        // header, item positions are offset by the header count in onItemClick.
        listView.addHeaderView(headerView);
        refreshLayout.setColorSchemeResources(R.color.lotus);

        // The list must exist before the first tab load, because a page-1 reply calls
        // orders.clear() on it.
        orders = new ArrayList<>();
        if (isSeller) {
            // The first load selects the default tab for the role, which issues a page-1 request
            // straight away.
            selectSellerWaitPayTab();
        } else {
            selectBuyerAllTab();
        }

        // The dialog is only built here and shown later by deleteOrder.
        loadingDialog = new ToastPopup(AppUtils.getContext());
        loadingDialog.setMessage("正在删除");
    }

    @Override
    public void initListener() {
        // Only the tab views of the header that was inflated get click listeners; the other role's
        // fields stay unset.
        if (isSeller) {
            sellerTabDelivering.setOnClickListener(this);
            sellerTabPaid.setOnClickListener(this);
            sellerTabWaitPay.setOnClickListener(this);
            sellerTabFinished.setOnClickListener(this);
        } else {
            buyerTabEvaluate.setOnClickListener(this);
            buyerTabShipping.setOnClickListener(this);
            buyerTabAll.setOnClickListener(this);
            buyerTabRefund.setOnClickListener(this);
        }

        listView.setOnItemClickListener(this);
        // The same fragment handles load-more and pull-to-refresh, and both only post delayed
        // handler messages.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMore() {
        // Posts message 64 after 450 ms. The handler then requests page pageNo + 1 with the
        // current filter.
        handler.sendEmptyMessageDelayed(64, 450);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results act. Each request code matches the one used in onItemClick, and
        // most of them reload the tab the order moved into.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // This code comes from the seller wait-payment detail; it reloads that tab,
                    // and only when the user is a seller.
                    case 100:
                        if (isSeller) {
                            selectSellerWaitPayTab();
                        }
                        break;
                    // This code comes from the seller paid-order detail and reloads the paid tab.
                    case 200:
                        selectSellerPaidTab();
                        break;
                    case 500:
                        selectBuyerShippingTab();
                        break;
                    case 300:
                        selectBuyerEvaluateTab();
                        break;
                    // This code comes from the buyer wait-payment detail, which was given the row
                    // index as "position".
                    case 400:
                        boolean flag = data.getBooleanExtra("delete_flag", false);
                        if (flag) {
                            // A default of -1 means no index came back, so no row is removed;
                            // otherwise the row is dropped locally without a new request.
                            int deletedIndex = data.getIntExtra("position", -1);
                            if (deletedIndex > -1) {
                                orders.remove(deletedIndex);
                                orderAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // When no delete flag is set, the buyer's default tab is reloaded from
                            // page 1.
                            if (!isSeller) {
                                selectBuyerAllTab();
                            }
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // The tab ids come from both header layouts, but only the inflated header's tabs have this
        // listener.
        switch (view.getId()) {
            case R.id.tab_wait_pay:
                selectSellerWaitPayTab();
                break;
            case R.id.tab_paid:
                selectSellerPaidTab();
                break;
            case R.id.tab_delivering:
                selectSellerDeliveringTab();
                break;
            case R.id.tab_finished:
                selectSellerFinishedTab();
                break;
            case R.id.tab_all:
                selectBuyerAllTab();
                break;
            case R.id.tab_shipping:
                selectBuyerShippingTab();
                break;
            case R.id.tab_evaluate:
                selectBuyerEvaluateTab();
                break;
            case R.id.tab_refund:
                selectBuyerRefundTab();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isSeller) {
            // Taps on the tab header are ignored for both roles.
            if (view == headerView) {
                return;
            }
            // The header count is subtracted to get an orders index. With the single header added
            // in initData, list position 3 reads orders index 2.
            int index = position - listView.getHeaderViewsCount();
            OrderInfoBean orderInfo = orders.get(index);
            // The state picks the seller screen: state 0 opens the wait-payment detail with
            // request 100, state 1 the paid detail with request 200, state 2 the delivery detail
            // with no result expected, and states 3 and 4 the finished screen. Any other state
            // does nothing.
            switch (orderInfo.state) {
                case 0:
                    Bundle bundle0 = new Bundle();
                    bundle0.putSerializable("order_detail_bundle", orderInfo);
                    Intent intent = new Intent(getActivity(), SellerWaitPayementOrderDetailActivity.class);
                    intent.putExtras(bundle0);
                    startActivityForResult(intent, 100);
                    getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.hold_still);
                    break;
                case 1:
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("order_detail_bundle", orderInfo);
                    Intent i1 = new Intent(getActivity(), SellerAlreadyPayementOrderDetailActivity.class);
                    i1.putExtras(bundle1);
                    startActivityForResult(i1, 200);
                    getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.hold_still);
                    break;
                case 2:
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("order_detail_bundle", orderInfo);
                    NavigationUtils.openActivityWithBundle(getActivity(), SellerAlreadySendDeliveryOrderDetailActivity.class, bundle2);
                    break;
                case 3:
                case 4:
                    Bundle bundle5 = new Bundle();
                    bundle5.putSerializable("order_detail_bundle", orderInfo);
                    NavigationUtils.openActivityWithBundle(getActivity(), SellerOrderFinishActivity.class, bundle5);
                    break;
            }
        } else {
            if (view == headerView) {
                return;
            }
            int index = position - listView.getHeaderViewsCount();
            OrderInfoBean orderInfo = orders.get(index);
            int state = orderInfo.state;
            LotusLogger.debug("state=" + state);
            switch (state) {
                case 0: // 待付款
                    Bundle bundle0 = new Bundle();
                    // The buyer wait-payment screen receives the id as a long plus the row index,
                    // so that its result under code 400 can name the row to remove.
                    bundle0.putLong("ordersId", orderInfo.getOrdersId());
                    bundle0.putInt("position", index);
                    Intent intent = new Intent(getActivity(), BuyerWaitPayementOrderDetailActivity.class);
                    intent.putExtras(bundle0);
                    startActivityForResult(intent, 400);
                    getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.hold_still);
                    break;
                case 1:
                case 2:
                    Bundle bundle1 = new Bundle();
                    // These two states share one detail screen, which receives the id as a string
                    // rather than a long.
                    bundle1.putString("ordersId", orderInfo.getOrdersId() + "");
                    Intent i1 = new Intent(getActivity(), BuyerWaitDeliveryOrderDetailActivity.class);
                    i1.putExtras(bundle1);
                    startActivityForResult(i1, 500);
                    getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.hold_still);
                    break;
                case 3:
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("order_detail_bundle", orderInfo);
                    Intent i2 = new Intent(getActivity(),
                            BuyerEvaluateActivity.class);
                    i2.putExtras(bundle2);
                    // Request code 300 leads onActivityResult to reload the evaluate tab.
                    startActivityForResult(i2, 300);
                    getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.hold_still);
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Posts message 32 after 150 ms. The handler then marks isRefreshing and reloads page 1
        // with the current filter.
        handler.sendEmptyMessageDelayed(32, 150);
    }

    /**
     * Shows the deleting dialog and posts a removal for the order at this orders index.
     * RemoveOrderCallback keeps the same index and hands it back with message 256 to remove that
     * row from whatever orders list is current at that point.
     */
    final void deleteOrder(int position) {
        loadingDialog.showAtLocation(refreshLayout, Gravity.CENTER, 0, 0);
        List<RequestParam> input = new ArrayList<>();
        input.add(new RequestParam("userIdBuyer", userId + ""));
        input.add(new RequestParam("token", token));
        input.add(new RequestParam("ordersId", orders.get(position).ordersId + ""));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/orders/remove.do", input, new RemoveOrderCallback(this, position));
    }

    /**
     * Posts the seller list form with the given filter and page. The callback is given the page
     * number that the handler later stores into pageNo.
     */
    final void loadSellerOrders(String state, int pageNo) {
        // 构造请求参数
        List<RequestParam> formData = new ArrayList<>();
        formData.add(new RequestParam("userIdSeller", userId + ""));
        formData.add(new RequestParam("token", token));
        formData.add(new RequestParam("state", state));
        formData.add(new RequestParam("pageNo", pageNo + ""));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/orders/getOrderByUserIdSeller.do", formData, new OrderListResultCallback(this, pageNo));
    }

    /**
     * Same as loadSellerOrders but with the buyer id field and endpoint and a separate callback
     * type, for the buyer list.
     */
    final void loadBuyerOrders(String state, int pageNo) {
        // 构造请求参数
        List<RequestParam> formData = new ArrayList<>();
        formData.add(new RequestParam("userIdBuyer", userId + ""));
        formData.add(new RequestParam("token", token));
        formData.add(new RequestParam("state", state));
        formData.add(new RequestParam("pageNo", pageNo + ""));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/orders/getOrderByUserIdBuyer.do", formData, new OrderListAltResultCallback(this, pageNo));
    }

    /**
     * Builds a new single-button popup on each call, centred over the list. Its clicks go to
     * popupClickListener, which dismisses it.
     */
    final void showActionPopup() {
        actionPopup = new SingleButtonPopup(getActivity(), popupClickListener);
        actionPopup.showAtLocation(refreshLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Each tab method follows the same pattern: highlight one tab's text colour and underline,
     * reset the other three, then set the filter and load page 1. Here the buyer default tab uses
     * filter "0".
     */
    private void selectBuyerAllTab() {
        buyerTabAll.setTextColor(AppUtils.getResources().getColor(R.color.color_ffe35b5c));
        buyerTabShipping.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        buyerTabEvaluate.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        buyerTabRefund.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        buyerTabAll.setBackgroundResource(R.drawable.underline_e3464c);
        buyerTabShipping.setBackgroundResource(R.drawable.underline_ffffff);
        buyerTabEvaluate.setBackgroundResource(R.drawable.underline_ffffff);
        buyerTabRefund.setBackgroundResource(R.drawable.underline_ffffff);
        stateFilter = "0";
        pageNo = 1;
        loadBuyerOrders(stateFilter, pageNo);
    }

    private void selectBuyerEvaluateTab() {
        buyerTabAll.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        buyerTabShipping.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        buyerTabEvaluate.setTextColor(AppUtils.getResources().getColor(R.color.color_ffe35b5c));
        buyerTabRefund.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        buyerTabAll.setBackgroundResource(R.drawable.underline_ffffff);
        buyerTabShipping.setBackgroundResource(R.drawable.underline_ffffff);
        buyerTabEvaluate.setBackgroundResource(R.drawable.underline_e3464c);
        buyerTabRefund.setBackgroundResource(R.drawable.underline_ffffff);
        // The buyer evaluate tab filters on state "3", which also has its own request code 300 in
        // onItemClick.
        stateFilter = "3";
        pageNo = 1;
        loadBuyerOrders(stateFilter, pageNo);
    }

    private void selectBuyerShippingTab() {
        buyerTabAll.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        buyerTabShipping.setTextColor(AppUtils.getResources().getColor(R.color.color_ffe35b5c));
        buyerTabEvaluate.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        buyerTabRefund.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        buyerTabAll.setBackgroundResource(R.drawable.underline_ffffff);
        buyerTabShipping.setBackgroundResource(R.drawable.underline_e3464c);
        buyerTabEvaluate.setBackgroundResource(R.drawable.underline_ffffff);
        buyerTabRefund.setBackgroundResource(R.drawable.underline_ffffff);
        // The buyer shipping tab sends "1,2", the same two states that share one detail screen in
        // onItemClick.
        stateFilter = "1,2";
        pageNo = 1;
        loadBuyerOrders(stateFilter, pageNo);
    }

    private void selectBuyerRefundTab() {
        buyerTabAll.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        buyerTabShipping.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        buyerTabEvaluate.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        buyerTabRefund.setTextColor(AppUtils.getResources().getColor(R.color.color_ffe35b5c));
        buyerTabAll.setBackgroundResource(R.drawable.underline_ffffff);
        buyerTabShipping.setBackgroundResource(R.drawable.underline_ffffff);
        buyerTabEvaluate.setBackgroundResource(R.drawable.underline_ffffff);
        buyerTabRefund.setBackgroundResource(R.drawable.underline_e3464c);
        // Filter "4" is the value the handler checks to install BuyerFinishedOrderAdapter with the
        // delete listener.
        stateFilter = "4";
        pageNo = 1;
        loadBuyerOrders(stateFilter, pageNo);
    }

    private void selectSellerWaitPayTab() {
        sellerTabWaitPay.setTextColor(AppUtils.getResources().getColor(R.color.color_ffe35b5c));
        sellerTabPaid.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        sellerTabFinished.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        sellerTabDelivering.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        sellerTabWaitPay.setBackgroundResource(R.drawable.underline_e3464c);
        sellerTabPaid.setBackgroundResource(R.drawable.underline_ffffff);
        sellerTabFinished.setBackgroundResource(R.drawable.underline_ffffff);
        sellerTabDelivering.setBackgroundResource(R.drawable.underline_ffffff);
        stateFilter = "0";
        pageNo = 1;
        loadSellerOrders(stateFilter, pageNo);
    }

    private void selectSellerPaidTab() {
        sellerTabWaitPay.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        sellerTabPaid.setTextColor(AppUtils.getResources().getColor(R.color.color_ffe35b5c));
        sellerTabFinished.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        sellerTabDelivering.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        sellerTabWaitPay.setBackgroundResource(R.drawable.underline_ffffff);
        sellerTabPaid.setBackgroundResource(R.drawable.underline_e3464c);
        sellerTabFinished.setBackgroundResource(R.drawable.underline_ffffff);
        sellerTabDelivering.setBackgroundResource(R.drawable.underline_ffffff);
        stateFilter = "1";
        pageNo = 1;
        loadSellerOrders(stateFilter, pageNo);
    }

    private void selectSellerDeliveringTab() {
        sellerTabWaitPay.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        sellerTabPaid.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        sellerTabFinished.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        sellerTabDelivering.setTextColor(AppUtils.getResources().getColor(R.color.color_ffe35b5c));
        sellerTabWaitPay.setBackgroundResource(R.drawable.underline_ffffff);
        sellerTabPaid.setBackgroundResource(R.drawable.underline_ffffff);
        sellerTabFinished.setBackgroundResource(R.drawable.underline_ffffff);
        sellerTabDelivering.setBackgroundResource(R.drawable.underline_e3464c);
        stateFilter = "2";
        pageNo = 1;
        loadSellerOrders(stateFilter, pageNo);
    }

    private void selectSellerFinishedTab() {
        sellerTabWaitPay.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        sellerTabPaid.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        sellerTabFinished.setTextColor(AppUtils.getResources().getColor(R.color.color_ffe35b5c));
        sellerTabDelivering.setTextColor(AppUtils.getResources().getColor(R.color.color_ff555555));
        sellerTabWaitPay.setBackgroundResource(R.drawable.underline_ffffff);
        sellerTabPaid.setBackgroundResource(R.drawable.underline_ffffff);
        sellerTabFinished.setBackgroundResource(R.drawable.underline_e3464c);
        sellerTabDelivering.setBackgroundResource(R.drawable.underline_ffffff);
        // The seller finished tab covers states 3 and 4, matching the handler, which sums count3
        // and count4 for that badge.
        stateFilter = "3,4";
        pageNo = 1;
        loadSellerOrders(stateFilter, pageNo);
    }

    /**
     * Ends whichever loading indicator is active: the load-more footer if its flag is set, and the
     * pull spinner only when a pull started it.
     */
    final void stopLoadingState() {
        if (refreshLayout.getLoadingFlag()) {
            refreshLayout.reset();
        }
        if (isRefreshing) {
            refreshLayout.setRefreshing(false);
            isRefreshing = false;
        }
    }

    /**
     * This listener is handed to the buyer finished-order adapter so that its selections call
     * deleteOrder.
     */
    OnSelectionListener actionListener = new OrderItemActionListener(this);

    /**
     * Initialised with the fragment, like the handler, so it is ready before showActionPopup runs.
     */
    private View.OnClickListener popupClickListener = new PopupActionClickListener(this);
}
