package com.pelrara.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrara.AppTestSupport;
import com.pelrara.R;
import com.pelrara.activity.ChatActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.activity.seller.SellerOrderFinishActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.OrderInfoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Jobs 52-58, 63, 64: the seller's orders by state, price change, shipment, bank account and withdrawal. */
public class SellerOrdersTest extends AppTestSupport {

	/** A seller with one goods item (纯棉衬衫, 25) on sale. */
	private static User shirtSeller() throws Exception {
		User s = seller();
		item(s, "纯棉衬衫", "25");
		return s;
	}

	/** Asserts that the screen shows each of the texts. */
	private static void shows(Activity a, String... parts) {
		for (String p : parts) {
			assertTrue("no \"" + p + "\" in:\n" + text(a), text(a).contains(p));
		}
	}

	private static void waitText(final Activity a, final String s) throws Exception {
		try {
			waitFor(() -> text(a).contains(s));
		} catch (AssertionError e) {
			throw new AssertionError("no \"" + s + "\" in " + a.getClass().getSimpleName() + ":\n" + text(a));
		}
	}

	/** The rows of the order list, without its tab header. */
	private static int count(ListView list) {
		return list.getAdapter() == null ? -1 : list.getCount() - list.getHeaderViewsCount();
	}

	/** The seller's list of orders: Main, Mine, 订单管理. */
	private static Activity orderManage(User s) throws Exception {
		login(s);
		Activity manage = open(mine(), R.id.layout_order);
		// the first list (unpaid) is in before another tab asks for its own
		waitFor(() -> count((ListView) manage.findViewById(R.id.listview)) >= 0);
		return manage;
	}

	/** Taps the only order row of the order management list and gives its detail. */
	private static Activity onlyOrder(Activity manage) throws Exception {
		ListView list = (ListView) manage.findViewById(R.id.listview);
		waitFor(() -> count(list) == 1);
		tap(list, list.getHeaderViewsCount());
		return next(manage);
	}

	/** Job 52: the Main orders tab lists the seller's orders by state tab, with the counts as badges. */
	@Test
	public void sellerBrowsesOrdersByStateTab() throws Exception {
		User s = shirtSeller(), b = register("2");
		order(b, s, 2, 0);
		order(b, s, 2, 1);
		order(b, s, 2, 1);
		review(b, order(b, s, 2, 3), "3", "质量不错");
		login(s);
		MainActivity main = launch(MainActivity.class, new Intent());
		click(main, R.id.menu_orders);
		waitFor(() -> main.findViewById(R.id.list_orders) != null);
		final ListView list = (ListView) main.findViewById(R.id.list_orders);
		waitFor(() -> count(list) == 1);
		assertTrue(text(main), text(main).contains("待付款\n1\n已付款\n2\n已发货\n已完成\n1\n纯棉衬衫\n2\n50.0"));
		click(main, R.id.tab_paid);
		waitFor(() -> count(list) == 2);
		click(main, R.id.tab_delivering);
		waitFor(() -> count(list) == 0);
		click(main, R.id.tab_finished);
		waitFor(() -> count(list) == 1);
		tap(list, list.getHeaderViewsCount());
		assertTrue(next(main) instanceof SellerOrderFinishActivity);
	}

	/** Jobs 53, 54: Mine, 订单管理, the unpaid order, 改价: an empty price is refused, a new one saved. */
	@Test
	public void sellerChangesThePriceOfAnUnpaidOrder() throws Exception {
		User s = shirtSeller();
		long id = order(register("2"), s, 2, 0);
		Activity manage = orderManage(s);
		Activity detail = onlyOrder(manage);
		waitText(detail, "合计50.0   元");
		shows(detail, id + "", "2件", "纯棉衬衫", "李四13900000000广州市天河区1号", "尽快发货");
		Activity price = open(detail, R.id.nextButton);
		shows(price, "订单改价", id + "", "纯棉衬衫,2件", "李四13900000000广州市天河区1号");
		type(price, R.id.edit_order_price, " ");
		click(price, R.id.right_text);
		assertEquals("订单总价不能为空", toast());
		type(price, R.id.edit_order_price, "45.5");
		click(price, R.id.right_text);
		waitFor(price::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(price).getResultCode());
		back(detail, price);
		assertTrue(detail.isFinishing());
		back(manage, detail);
		waitText(manage, "45.5");
		assertEquals(45.5f, detail(s, id).sum, 0);
	}

	/** Jobs 55, 56: the paid order, 确认发货 with logistics text and a proof picture from the album (of two, one deselected). */
	@Test
	public void sellerShipsAPaidOrderWithLogisticsProof() throws Exception {
		User s = shirtSeller(), b = register("2");
		long id = order(b, s, 2, 1);
		Activity manage = orderManage(s);
		click(manage, R.id.btn_already_payment);
		Activity paid = onlyOrder(manage);
		waitText(paid, "合计50.0   元");
		Activity ship = open(paid, R.id.order_send_delivery_button);
		waitText(ship, b.phone);
		shows(ship, "纯棉衬衫,2件,50.0元", "买家已支付款到平台");
		click(ship, R.id.authenticate_submit_button);
		assertEquals("物流信息描述不能为空", toast());
		type(ship, R.id.receiver_address_name_text, "顺丰快递 SF123456");
		click(ship, R.id.authenticate_submit_button);
		assertEquals("至少添加一张图片", toast());
		pick(ship, R.id.delivery_photograph_grid_layout, 2);
		RecyclerView grid = (RecyclerView) ship.findViewById(R.id.delivery_photograph_grid_layout);
		grid.getChildAt(2).performClick();
		clickInPopup(R.id.album_option_dialog_photo_album);
		Intent album = shadowOf(ship).getNextStartedActivity();
		assertTrue(album.getBooleanExtra("logistics_receipt_flag", false));
		ArrayList<?> picked = new ArrayList<>(((ArrayList<?>) album.getSerializableExtra("album_select_bundle")).subList(0, 1));
		shadowOf(ship).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("album_select_bundle", picked));
		assertEquals(3, grid.getAdapter().getItemCount());
		click(ship, R.id.authenticate_submit_button);
		waitFor(ship::isFinishing);
		assertEquals("顺丰快递 SF123456", detail(s, id).logisticInfo);
		back(paid, ship);
		assertTrue(paid.isFinishing());
	}

	/** Job 57: the shipped order shows the logistics text and proof pictures. */
	@Test
	public void sellerViewsAShippedOrder() throws Exception {
		User s = shirtSeller();
		order(register("2"), s, 2, 2);
		Activity manage = orderManage(s);
		click(manage, R.id.btn_already_delivery);
		Activity shipped = onlyOrder(manage);
		waitText(shipped, "顺丰 SF1001");
		shows(shipped, "纯棉衬衫,2件", "李四13900000000广州市天河区1号", "尽快发货", "合计50.0   元");
		RecyclerView pictures = (RecyclerView) shipped.findViewById(R.id.order_image_recycler);
		assertEquals(View.VISIBLE, pictures.getVisibility());
		assertEquals(2, pictures.getAdapter().getItemCount());
	}

	/** Job 58: the finished order shows the buyer's rating and comment. */
	@Test
	public void sellerViewsAFinishedOrderWithTheBuyersRating() throws Exception {
		User s = shirtSeller(), b = register("2");
		review(b, order(b, s, 2, 3), "2", "质量不错");
		Activity manage = orderManage(s);
		click(manage, R.id.btn_order_finish);
		final Activity finished = onlyOrder(manage);
		shows(finished, "纯棉衬衫,2件", "李四13900000000广州市天河区1号", "尽快发货", "中评", "质量不错");
		Activity chat = open(finished, R.id.btn_contact);
		assertTrue(chat instanceof ChatActivity);
		assertEquals(b.phone, ((MessageUserInfoBean) chat.getIntent().getSerializableExtra("message_user_info_bundle")).name);
	}

	/** A finished order opened from a message whose detail never comes (the login was taken over): 联系买家 does nothing. */
	@Test
	public void orderFromAMessageWithoutItsDetailIgnoresContact() throws Exception {
		User s = shirtSeller();
		long id = order(register("2"), s, 2, 3);
		login(s);
		loginElsewhere(s.phone, "123456");
		Activity a = launch(SellerOrderFinishActivity.class, new Intent().putExtra("indirect_coming_flag", true).putExtra("ordersId", "" + id));
		click(a, R.id.btn_contact);
		loginPromptOpensLogin(a);
	}

	/** The wallet: Main, Mine, 钱包. */
	private static Activity wallet(User s) throws Exception {
		login(s);
		return open(mine(), R.id.layout_wallet);
	}

	/** Job 63: with no card bound, 提现 asks to bind one; the account is set with an SMS code and shown on success. */
	@Test
	public void sellerSetsTheWithdrawalBankAccount() throws Exception {
		User s = shirtSeller();
		Activity withdraw = open(wallet(s), R.id.btn_operate);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前未绑定银行卡账号信息,是否立即绑定信息?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(withdraw::isFinishing);
		Activity bank = next(withdraw);
		shows(bank, "账号设置");
		((Spinner) bank.findViewById(R.id.bank_spinner)).setSelection(7);
		type(bank, R.id.bank_card_no, "6225880000001234");
		type(bank, R.id.bank_account_name, "张三");
		type(bank, R.id.withdraw_pw, "12345");
		type(bank, R.id.validate_code, "0000");
		click(bank, R.id.next_operation);
		assertEquals("提现密码少于6位,请重新设置", toast());
		type(bank, R.id.withdraw_pw, "654321");
		click(bank, R.id.grip_validate_code);
		waitFor(() -> "验证码已发".equals(toast()));
		type(bank, R.id.validate_code, server().smsCode(s.phone));
		click(bank, R.id.next_operation);
		waitFor(bank::isFinishing);
		Activity done = next(bank);
		shows(done, "设置成功", "6225880000001234", "张三", "654321", "招商银行");
		Activity again = open(done, R.id.done_operation);
		waitText(again, "招商银行");
		shows(again, "张三", "6225880000001234");
	}

	/** Job 64: 提现 with an SMS code and the withdrawal password; the detail, then the wallet shows what is left. */
	@Test
	public void sellerWithdrawsIncome() throws Exception {
		User s = shirtSeller();
		order(register("2"), s, 2, 3);
		bindCard(s);
		Activity wallet = wallet(s);
		waitText(wallet, "￥ 50.0");
		Activity withdraw = open(wallet, R.id.btn_operate);
		waitText(withdraw, "当前可提现金额的为￥50.0元");
		type(withdraw, R.id.et_money, "80");
		assertEquals("50.0", text(withdraw, R.id.et_money));
		type(withdraw, R.id.et_money, "30");
		click(withdraw, R.id.btn_withdraw);
		assertEquals("验证码不能为空", toast());
		click(withdraw, R.id.btn_send_code);
		waitFor(() -> "验证码已发".equals(toast()));
		type(withdraw, R.id.et_code, server().smsCode(s.phone));
		click(withdraw, R.id.btn_withdraw);
		enterPassword("654321");
		Activity detail = next(withdraw);
		shows(detail, "提现详情", "￥30.0", "招商银行", "张三", "6225880000001234", "申请时间:");
		click(detail, R.id.confirmButton);
		waitText(next(detail), "￥ 20.0");
	}

	/** The order screens follow the server: a price change after the buyer paid is refused with its word, an
	 * order received but not rated reads 买家未评价, and a login taken over elsewhere brings the login prompt. */
	@Test
	public void orderScreensFollowTheServersState() throws Exception {
		User s = shirtSeller(), b = register("2");
		order(register("2"), s, 2, 3);
		long id = order(b, s, 2, 0);
		Activity manage = orderManage(s);
		Activity detail = onlyOrder(manage);
		waitText(detail, "合计50.0   元");
		Activity price = open(detail, R.id.nextButton);
		server().credit(b.id, "50");
		post(b, "payment/payWithBalance", "ordersId", "" + id);
		type(price, R.id.edit_order_price, "40");
		click(price, R.id.right_text);
		waitFor(() -> "订单状态已改变,请刷新".equals(toast()));
		assertFalse(price.isFinishing());
		click(manage, R.id.btn_order_finish);
		ListView list = (ListView) manage.findViewById(R.id.listview);
		waitFor(() -> count(list) == 1 && ((OrderInfoBean) list.getItemAtPosition(1)).state == 3);
		shows(onlyOrder(manage), "买家未评价");
		loginElsewhere(s.phone, "123456");
		click(manage, R.id.btn_wait_payment);
		loginPromptOpensLogin(manage);
	}

	/** Job 63, changing the account: the screen comes filled with the bound card; a wrong SMS code is refused. */
	@Test
	public void sellerChangesTheBankAccount() throws Exception {
		User s = shirtSeller();
		bindCard(s);
		Activity withdraw = open(wallet(s), R.id.btn_operate);
		waitText(withdraw, "招商银行");
		Activity bank = open(withdraw, R.id.tv_account_setting);
		shows(bank, "招商银行", "6225880000001234", "张三");
		type(bank, R.id.bank_card_no, "6222020000005678");
		type(bank, R.id.withdraw_pw, "111111");
		type(bank, R.id.validate_code, "0000");
		click(bank, R.id.next_operation);
		waitFor(() -> "验证码不正确".equals(toast()));
		click(bank, R.id.grip_validate_code);
		type(bank, R.id.validate_code, code(s.phone));
		click(bank, R.id.next_operation);
		waitFor(bank::isFinishing);
		shows(next(bank), "6222020000005678", "张三", "111111", "招商银行");
	}

	/** A withdrawal needs an amount above 0 (a lone "." is none) and the withdrawal password; a wrong one is refused and nothing is taken. */
	@Test
	public void withdrawalNeedsAnAmountAndTheRightPassword() throws Exception {
		User s = shirtSeller();
		order(register("2"), s, 2, 3);
		bindCard(s);
		Activity withdraw = open(wallet(s), R.id.btn_operate);
		waitText(withdraw, "当前可提现金额的为￥50.0元");
		click(withdraw, R.id.btn_send_code);
		type(withdraw, R.id.et_code, code(s.phone));
		type(withdraw, R.id.et_money, "10");
		type(withdraw, R.id.et_money, ".");
		click(withdraw, R.id.btn_withdraw);
		assertEquals("提现金额不能小于0", toast());
		type(withdraw, R.id.et_money, "10");
		click(withdraw, R.id.btn_withdraw);
		enterPassword("000000");
		waitFor(() -> "提现密码错误".equals(toast()));
		assertEquals("50.00", balance(s));
	}

	/** Binds a card through the server's API, as the account screen does. */
	private static void bindCard(User s) throws Exception {
		post(s, "register/sendValidateCodeByUserId");
		post(s, "payment/withdrawAccountSetup", "bankName", "招商银行", "bankCardNo", "6225880000001234", "bankCardAccountName", "张三",
				"withdrawPw", "654321", "validateCode", server().smsCode(s.phone));
	}

	/** Types the password into the withdrawal password dialog shown last. */
	private static void enterPassword(String password) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((TextView) find(dialog.getWindow().getDecorView(), EditText.class)).setText(password);
	}

	private static View find(View v, Class<?> type) {
		if (type.isInstance(v)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), type);
			if (f != null) {
				return f;
			}
		}
		return null;
	}
}
