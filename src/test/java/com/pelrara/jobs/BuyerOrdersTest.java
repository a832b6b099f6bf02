package com.pelrara.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.pelrara.AppTestSupport;
import com.pelrara.R;
import com.pelrara.activity.ChatActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.activity.WalletActivity;
import com.pelrara.activity.buyer.BuyerEvaluateActivity;
import com.pelrara.activity.buyer.BuyerOrderFinishActivity;
import com.pelrara.activity.buyer.BuyerPaymentOrderSuccessActivity;
import com.pelrara.activity.buyer.BuyerRechargeActivity;
import com.pelrara.activity.buyer.BuyerWaitDeliveryOrderDetailActivity;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.view.SlidingLayout;
import com.pelrara.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 43-51 (a buyer's orders: list, place, pay, receipt, cancel, receive, review, finished, delete), 59-62
 * (wallet, statement, recharge, WeChat pay callback) and 88-90 (receiving addresses). Sellers, goods and orders
 * in other states are set up through the server's HTTP API with the forms the app sends.
 */
public class BuyerOrdersTest extends AppTestSupport {

	// ---- jobs, each through the screens ----

	/** Job 43: Mine, "my orders": the tabs list the buyer's orders by state, with a badge each; a shipped row opens its detail. */
	@Test
	public void myOrdersListsByStateTabAndOpensTheDetail() throws Exception {
		User seller = cupSeller("12.5"), buyer = login(register("2"));
		order(buyer, seller, 1, 0);
		long paid = order(buyer, seller, 2, 1);
		order(buyer, seller, 3, 3);
		Activity orders = open(mine(), R.id.layout_order);
		ListView list = (ListView) orders.findViewById(R.id.order_list_view);
		waitFor(() -> "3,1,0".equals(states(list)));
		for (int badge : new int[] { R.id.buyer_order_tv_all_msg, R.id.buyer_order_tv_wait_pay_msg, R.id.buyer_order_tv_wait_delivery_msg }) {
			assertEquals("1", text(orders, badge));
		}
		assertEquals(View.GONE, orders.findViewById(R.id.buyer_order_tv_evaluate_msg).getVisibility());
		click(orders, R.id.buyer_order_btn_wait_pay);
		waitFor(() -> "1".equals(states(list)));
		list.performItemClick(null, 1, 0);
		Activity detail = next(orders);
		assertTrue(detail instanceof BuyerWaitDeliveryOrderDetailActivity);
		assertEquals("" + paid, text(detail, R.id.order_id_text));
		waitFor(() -> "商家尚未发货".equals(text(detail, R.id.empty_text)));
		assertEquals("茶杯" + seller.phone + ",2件", text(detail, R.id.delivery_amount_text));
	}

	/** Job 44: goods detail, buy: the default address is filled in, an empty consignee is refused, the order is placed. */
	@Test
	public void placeAnOrderFromTheGoods() throws Exception {
		User seller = cupSeller("12.5"), buyer = login(register("2"));
		post(buyer, "receivingInfo/save", "address", "广州市天河路1号", "name", "李四", "phone", "13900001111");
		Activity form = buy("茶杯" + seller.phone);
		waitFor(() -> "李四".equals(text(form, R.id.order_edit_resever_name)));
		assertEquals("0", text(form, R.id.purchaseCount_edittext));
		type(form, R.id.order_edit_resever_name, "");
		click(form, R.id.order_bt_next);
		assertEquals("收货人不能为空", toast());
		type(form, R.id.order_edit_resever_name, "王五");
		type(form, R.id.order_edit_comment, "周末送");
		click(form, R.id.addBotton);
		click(form, R.id.addBotton);
		assertEquals("25.00元", text(form, R.id.purchaseTotal_textView));
		click(form, R.id.order_bt_next);
		waitFor(form::isFinishing);
		Activity placed = next(form);
		long id = server().lastOrderId();
		assertEquals("" + id, text(placed, R.id.order_num_textView));
		assertEquals("2件", text(placed, R.id.count_num_textView));
		assertEquals("25.0   元", text(placed, R.id.countPrice_textView));
		assertEquals("王五 139 0000 1111", text(placed, R.id.consignee_name_textView));
		OrderInfoBean o = detail(buyer, id);
		assertEquals("王五13900001111广州市天河路1号", o.receiveInfo);
		assertEquals("周末送", o.remark);
		assertEquals(0, server().orderState(id));
	}

	/** Jobs 45, 46: pay with the balance after ordering: short, the recharge sheet; after the seller's new price and 刷新, the receipt. */
	@Test
	public void payWithTheBalanceAndSeeTheReceipt() throws Exception {
		User seller = cupSeller("12.5"), buyer = login(register("2"));
		server().credit(buyer.id, "10.3");
		Activity placed = place("茶杯" + seller.phone);
		click(placed, R.id.share_button);
		clickInPopup(R.id.dialog_four_btn_1);
		clickInPopup(R.id.button_action);
		assertTrue(next(placed) instanceof BuyerRechargeActivity);
		long id = server().lastOrderId();
		post(seller, "orders/updateTotalPrice", "ordersId", "" + id, "sum", "10.3");
		click(placed, R.id.right_button);
		waitFor(() -> "10.3   元".equals(text(placed, R.id.countPrice_textView)));
		click(placed, R.id.share_button);
		clickInPopup(R.id.dialog_four_btn_1);
		waitFor(placed::isFinishing);
		Activity receipt = next(placed);
		assertTrue(receipt instanceof BuyerPaymentOrderSuccessActivity);
		assertEquals("合计￥10.3", text(receipt, R.id.product_total));
		assertEquals("李四13900001111广州市天河路1号", text(receipt, R.id.product_jieshou));
		assertEquals(1, server().orderState(id));
		assertEquals("0.00", balance(buyer));
		click(receipt, R.id.pay_success_leave_massage);
		waitFor(receipt::isFinishing);
		assertEquals(ChatActivity.class.getName(), shadowOf(receipt).getNextStartedActivity().getComponent().getClassName());
	}

	/** Jobs 45, 62: an unpaid order paid through Alipay and WeChat: the stand-ins answer unpaid unless the test sets it paid. */
	@Test
	public void payAnUnpaidOrderThroughAlipayAndWechat() throws Exception {
		User seller = cupSeller("8"), buyer = login(register("2"));
		long id = order(buyer, seller, 1, 0);
		Activity detail = unpaidDetail();
		waitFor(() -> "合计8.0   元".equals(text(detail, R.id.sum_text)));
		click(detail, R.id.pay_button);
		clickInPopup(R.id.dialog_btn_3);
		assertEquals("未安装微信", toast());
		click(detail, R.id.pay_button);
		clickInPopup(R.id.dialog_four_btn_2);
		settle(500);
		assertFalse(detail.isFinishing());
		PayTask.succeedNextPayment();
		click(detail, R.id.pay_button);
		clickInPopup(R.id.dialog_four_btn_2);
		waitFor(detail::isFinishing);
		assertTrue(next(detail) instanceof BuyerPaymentOrderSuccessActivity);

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		Activity again = unpaidDetail();
		waitFor(() -> "合计8.0   元".equals(text(again, R.id.sum_text)));
		click(again, R.id.pay_button);
		clickInPopup(R.id.dialog_btn_3);
		Activity cancelled = wechatAnswer(again);
		assertTrue(cancelled.isFinishing());
		assertNull(shadowOf(cancelled).getNextStartedActivity());
		WXAPIFactory.succeedNextPayment();
		click(again, R.id.pay_button);
		clickInPopup(R.id.dialog_btn_3);
		Activity receipt = next(wechatAnswer(again));
		assertTrue(receipt instanceof BuyerPaymentOrderSuccessActivity);
		assertTrue(text(receipt, R.id.product_total).contains("8.0"));
		assertEquals(0, server().orderState(id));
	}

	/** Job 47: an unpaid order's detail, 撤销订单: the confirm cancels it and the list drops the row. */
	@Test
	public void cancelAnUnpaidOrder() throws Exception {
		User seller = cupSeller("9"), buyer = login(register("2"));
		long id = order(buyer, seller, 1, 0);
		Activity orders = open(mine(), R.id.layout_order);
		ListView list = (ListView) orders.findViewById(R.id.order_list_view);
		waitFor(() -> "0".equals(states(list)));
		list.performItemClick(null, 1, 0);
		Activity detail = next(orders);
		click(detail, R.id.cancel_button);
		clickInPopup(R.id.dialog_cancel);
		assertEquals(0, server().orderState(id));
		click(detail, R.id.cancel_button);
		clickInPopup(R.id.dialog_confirm);
		waitFor(detail::isFinishing);
		assertEquals("撤销订单成功", toast());
		assertEquals(-1, server().orderState(id));
		back(orders, detail);
		waitFor(() -> "".equals(states(list)));
	}

	/** Job 48: a paid order can't be received before shipping; a shipped one shows its logistics and is received. */
	@Test
	public void followAShippedOrderAndConfirmReceipt() throws Exception {
		User seller = cupSeller("20"), buyer = login(register("2"));
		long waiting = order(buyer, seller, 1, 1), shipped = order(buyer, seller, 1, 2);
		Activity orders = open(mine(), R.id.layout_order);
		ListView list = (ListView) orders.findViewById(R.id.order_list_view);
		click(orders, R.id.buyer_order_btn_wait_pay);
		waitFor(() -> "2,1".equals(states(list)));
		list.performItemClick(null, 2, 0);
		Activity early = next(orders);
		waitFor(() -> "商家尚未发货".equals(text(early, R.id.empty_text)));
		click(early, R.id.confirm_receipt_button);
		assertEquals("商家尚未发货", toast());
		list.performItemClick(null, 1, 0);
		Activity detail = next(orders);
		waitFor(() -> "顺丰 SF1001".equals(text(detail, R.id.empty_text)));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.photo_list).getVisibility());
		click(detail, R.id.confirm_receipt_button);
		clickInPopup(R.id.dialog_confirm);
		Activity evaluate = next(detail);
		assertEquals(3, server().orderState(shipped));
		assertTrue(evaluate instanceof BuyerEvaluateActivity);
		evaluate.onBackPressed();
		back(detail, evaluate);
		waitFor(detail::isFinishing);
		assertEquals(1, server().orderState(waiting));
	}

	/** Job 49 (new): the "to review" tab's row opens the review; an empty comment is refused, a medium one saved. */
	@Test
	public void reviewTheSeller() throws Exception {
		User seller = cupSeller("30"), buyer = login(register("2"));
		long id = order(buyer, seller, 1, 3);
		Activity orders = open(mine(), R.id.layout_order);
		ListView list = (ListView) orders.findViewById(R.id.order_list_view);
		click(orders, R.id.buyer_order_btn_wait_delivery);
		waitFor(() -> "3".equals(states(list)));
		list.performItemClick(null, 1, 0);
		Activity review = next(orders);
		waitFor(() -> seller.phone.equals(text(review, R.id.tv_seller_name)));
		assertEquals("40", text(review, R.id.tv_remaining_count));
		click(review, R.id.btn_submit_evaluate);
		assertEquals("评价内容不能为空", toast());
		type(review, R.id.et_evaluate_content, "发货有点慢");
		assertEquals("35", text(review, R.id.tv_remaining_count));
		click(review, R.id.btn_rate_medium);
		click(review, R.id.btn_submit_evaluate);
		waitFor(review::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
		OrderInfoBean o = detail(buyer, id);
		assertEquals("2", o.rate);
		assertEquals("发货有点慢", o.content);
		assertEquals(4, o.state);
	}

	/** Jobs 50, 49 (edit): the finished tab's row shows the review; 改评价 changes it and the screen reloads it. */
	@Test
	public void viewAFinishedOrderAndEditTheReview() throws Exception {
		User seller = cupSeller("30"), buyer = login(register("2"));
		long id = finished(buyer, seller);
		Activity orders = open(mine(), R.id.layout_order);
		ListView list = (ListView) orders.findViewById(R.id.order_list_view);
		click(orders, R.id.buyer_order_btn_evaluate);
		waitFor(() -> "4".equals(states(list)));
		row(list, 0).getFrontView().performClick();
		Activity finished = next(orders);
		assertTrue(finished instanceof BuyerOrderFinishActivity);
		assertEquals("好评", text(finished, R.id.order_evaluated_seller_emgrade_desc));
		assertEquals("很好", text(finished, R.id.order_evaluated_seller_emgrade_content));
		assertEquals("茶杯" + seller.phone + ",1件", text(finished, R.id.evaluate_vg_tv_title));
		Activity edit = open(finished, R.id.main_right_text);
		assertEquals("很好", text(edit, R.id.et_evaluate_content));
		assertEquals("38", text(edit, R.id.tv_remaining_count));
		type(edit, R.id.et_evaluate_content, "");
		click(edit, R.id.btn_submit_evaluate);
		assertEquals("评价内容不能为空", toast());
		type(edit, R.id.et_evaluate_content, "包装破了");
		click(edit, R.id.btn_rate_bad);
		click(edit, R.id.btn_submit_evaluate);
		waitFor(edit::isFinishing);
		back(finished, edit);
		waitFor(() -> "差评".equals(text(finished, R.id.order_evaluated_seller_emgrade_desc)));
		assertEquals("包装破了", text(finished, R.id.order_evaluated_seller_emgrade_content));
		assertEquals("1", detail(buyer, id).rate);
	}

	/** Job 51: the main orders tab, finished: a row's delete removes the order from the buyer's list. */
	@Test
	public void deleteAFinishedOrder() throws Exception {
		User seller = cupSeller("30"), buyer = login(register("2"));
		long id = finished(buyer, seller);
		MainActivity main = launch(MainActivity.class, new Intent());
		click(main, R.id.menu_orders);
		waitFor(() -> main.findViewById(R.id.list_orders) != null);
		ListView list = (ListView) main.findViewById(R.id.list_orders);
		waitFor(() -> "1".equals(text(main, R.id.badge_refund)));
		click(main, R.id.tab_refund);
		waitFor(() -> "4".equals(states(list)));
		row(list, 0).findViewById(R.id.extra).performClick();
		waitFor(() -> "".equals(states(list)));
		assertEquals(0, post(buyer, "orders/getOrderByUserIdBuyer", "state", "4").getAsJsonArray("ordersList").size());
		assertEquals(4, server().orderState(id));
	}

	/** Jobs 59-61: Mine, wallet: the balance, the statement (payments minus), a recharge through Alipay (unpaid unless set paid). */
	@Test
	public void walletStatementAndRecharge() throws Exception {
		User seller = cupSeller("8"), buyer = login(register("2"));
		server().credit(buyer.id, "30");
		order(buyer, seller, 1, 1);
		Activity wallet = open(mine(), R.id.layout_wallet);
		waitFor(() -> "￥ 30.0".equals(text(wallet, R.id.tv_wallet_money_amount)));
		assertEquals("充值", text(wallet, R.id.btn_operate));
		Activity statement = open(wallet, R.id.btn_theright);
		ListView rows = (ListView) statement.findViewById(R.id.income_list_view);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getFooterViewsCount() == 3);
		assertTrue(visibleText(rows.getAdapter().getView(0, null, rows)).contains("付款\n"));
		assertTrue(visibleText(rows.getAdapter().getView(0, null, rows)).contains("￥-8.00\n余额:￥30.00"));
		assertTrue(visibleText(rows.getAdapter().getView(2, null, rows)).contains("￥+30.00\n余额:￥30.00"));
		Activity recharge = open(wallet, R.id.btn_operate);
		click(recharge, R.id.buyer_recharge_buy_by_alipay);
		assertEquals("请输入正确的金额", toast());
		type(recharge, R.id.buyer_recharge_input, "6000");
		click(recharge, R.id.buyer_recharge_buy_by_alipay);
		assertEquals("每次最高充值5000元", toast());
		type(recharge, R.id.buyer_recharge_input, "100");
		click(recharge, R.id.buyer_recharge_buy_by_alipay);
		settle(500);
		assertFalse(recharge.isFinishing());
		PayTask.succeedNextPayment();
		click(recharge, R.id.buyer_recharge_buy_by_alipay);
		waitFor(recharge::isFinishing);
		assertTrue(next(recharge) instanceof WalletActivity);
	}

	/** Jobs 61, 62: a WeChat recharge: refused without WeChat; with it, the callback screen opens the wallet once paid. */
	@Test
	public void rechargeThroughWechat() throws Exception {
		login(register("2"));
		Activity wallet = open(mine(), R.id.layout_wallet);
		Activity recharge = open(wallet, R.id.btn_operate);
		type(recharge, R.id.buyer_recharge_input, "6000");
		click(recharge, R.id.buyer_recharge_buy_by_wechat);
		assertEquals("每日最高充值5000元", toast());
		type(recharge, R.id.buyer_recharge_input, "50");
		click(recharge, R.id.buyer_recharge_buy_by_wechat);
		assertEquals("未安装微信", toast());
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		WXAPIFactory.succeedNextPayment();
		click(recharge, R.id.buyer_recharge_buy_by_wechat);
		assertTrue(ConfigPrefs.getBoolean2(RuntimeEnvironment.getApplication(), "recharge_by_wechat"));
		assertTrue(next(wechatAnswer(recharge)) instanceof WalletActivity);
		assertFalse(ConfigPrefs.getBoolean2(RuntimeEnvironment.getApplication(), "recharge_by_wechat"));
	}

	/** Jobs 88-90: Mine, receiving addresses: add (an empty name refused), edit, set the default; delete only toasts. */
	@Test
	public void manageReceivingAddresses() throws Exception {
		User buyer = login(register("2"));
		post(buyer, "receivingInfo/save", "address", "北京路2号", "name", "张三", "phone", "13900002222");
		Activity manage = open(mine(), R.id.layout_my_evaluate);
		ListView list = (ListView) manage.findViewById(R.id.address_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		Activity add = open(manage, R.id.confirm);
		type(add, R.id.et_consignee_phone, "13900003333");
		click(add, R.id.btn_save_address);
		assertEquals("收货人姓名不能为空", toast());
		type(add, R.id.et_consignee_name, "赵六");
		type(add, R.id.et_consignee_address, "中山路3号");
		click(add, R.id.btn_save_address);
		waitFor(add::isFinishing);
		back(manage, add);
		waitFor(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 1, 0);
		Activity edit = next(manage);
		assertEquals("赵六", text(edit, R.id.name_input));
		click(edit, R.id.delete_address);
		assertEquals("删除地址", toast());
		type(edit, R.id.address_input, "中山路5号");
		click(edit, R.id.confirm);
		waitFor(edit::isFinishing);
		back(manage, edit);
		waitFor(() -> visibleText(list.getAdapter().getView(1, null, list)).contains("中山路5号"));
		list.performItemClick(null, 1, 0);
		Activity again = next(manage);
		click(again, R.id.set_default);
		waitFor(again::isFinishing);
		JsonObject infos = post(buyer, "receivingInfo/getReceivingInfos");
		assertEquals(0, infos.getAsJsonArray("receivingInfoList").get(0).getAsJsonObject().get("type").getAsInt());
		assertEquals(1, infos.getAsJsonArray("receivingInfoList").get(1).getAsJsonObject().get("type").getAsInt());
	}

	// ---- rules and error paths the jobs rest on ----

	/** An expired login (code 0005): the order list and the wallet offer the login screen. */
	@Test
	public void anExpiredLoginLeadsToTheLoginScreen() throws Exception {
		login(register("2"));
		ConfigPrefs.putString2(RuntimeEnvironment.getApplication(), "token", "expired");
		for (int row : new int[] { R.id.layout_order, R.id.layout_wallet }) {
			loginPromptOpensLogin(open(mine(), row));
		}
	}

	/** The server's order rules: an order changed meanwhile can't be paid or cancelled; the screens say so. */
	@Test
	public void anOrderChangedMeanwhileIsRefused() throws Exception {
		User seller = cupSeller("6.3"), buyer = login(register("2"));
		long id = order(buyer, seller, 1, 0);
		server().credit(buyer.id, "6.3");
		Activity detail = unpaidDetail();
		waitFor(() -> text(detail, R.id.sum_text).length() > 0);
		post(buyer, "orders/cancelOrders", "ordersId", "" + id);
		click(detail, R.id.pay_button);
		clickInPopup(R.id.dialog_four_btn_1);
		waitFor(() -> "支付失败".equals(toast()));
		click(detail, R.id.cancel_button);
		clickInPopup(R.id.dialog_confirm);
		waitFor(() -> "订单不存在".equals(toast()));
		assertFalse(detail.isFinishing());
		assertEquals("6.30", balance(buyer));
	}

	// ---- the screens ----

	/** Mine, my orders, the first (unpaid) row: its detail. */
	private static Activity unpaidDetail() throws Exception {
		Activity orders = open(mine(), R.id.layout_order);
		ListView list = (ListView) orders.findViewById(R.id.order_list_view);
		waitFor(() -> states(list).startsWith("0"));
		list.performItemClick(null, 1, 0);
		return next(orders);
	}

	/** 沙河服装城, its search, the goods of the title, then the buy button. */
	private static Activity buy(String title) throws Exception {
		Activity market = market("沙河服装城");
		Activity search = open(market, R.id.header_view_button_search_text);
		type(search, R.id.keyword_input, title);
		click(search, R.id.btn_search);
		return open(openRow(search, R.id.search_result_listview, title), R.id.delete_button);
	}

	/** An order of one item placed through the screens: the order-submitted screen. */
	private static Activity place(String title) throws Exception {
		Activity form = buy(title);
		type(form, R.id.order_edit_resever_name, "李四");
		type(form, R.id.order_edit_phone, "13900001111");
		type(form, R.id.order_edit_resever_address, "广州市天河路1号");
		click(form, R.id.addBotton);
		click(form, R.id.order_bt_next);
		waitFor(form::isFinishing);
		return next(form);
	}

	/** The WeChat callback screen the stand-in starts for a pay request, once the unified order is back. */
	private static Activity wechatAnswer(Activity payer) throws Exception {
		Activity answer = next(payer);
		assertTrue(answer instanceof WXPayEntryActivity);
		return answer;
	}

	/** The states of the order rows shown, comma-separated. */
	private static String states(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			s.append(s.length() > 0 ? "," : "").append(((OrderInfoBean) list.getItemAtPosition(i)).state);
		}
		return s.toString();
	}

	/** The sliding row of the position, built as the list builds it. */
	private static SlidingLayout row(ListView list, int position) {
		return (SlidingLayout) list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	// ---- set-up through the server's HTTP API, with the forms the app sends ----

	/** A seller with one goods item on sale at the price, its title 茶杯 and the seller's phone. */
	private static User cupSeller(String price) throws Exception {
		User s = seller();
		item(s, "茶杯" + s.phone, price);
		return s;
	}

	/** An order of one item received and reviewed good ("很好"). */
	private static long finished(User buyer, User seller) throws Exception {
		long id = order(buyer, seller, 1, 3);
		review(buyer, id, "3", "很好");
		return id;
	}
}
