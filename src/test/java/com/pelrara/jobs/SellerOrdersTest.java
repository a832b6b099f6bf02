package com.pelrara.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrara.AppTestSupport;
import com.pelrara.R;
import com.pelrara.activity.ChatActivity;
import com.pelrara.activity.LoginActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.activity.seller.SellerOrderFinishActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.utils.Md5Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Jobs 52-58, 63, 64: the seller's orders by state, price change, shipment, bank account and withdrawal. */
public class SellerOrdersTest extends AppTestSupport {

	private static int phones;

	/** The buyer of the order made last. */
	static User buyer;

	/** A user registered through the server's API: id, token and phone. */
	static class User {
		String id, token, phone;
		JsonObject info;
	}

	static User register(String userType) throws Exception {
		User u = new User();
		u.phone = String.valueOf(13800550000L + ++phones);
		JsonObject r = signUp(u.phone, Md5Utils.md5String("123456"), userType);
		u.token = r.get("token").getAsString();
		u.info = r.getAsJsonObject("user");
		u.id = u.info.get("userId").getAsString();
		return u;
	}

	/** A seller authenticated in market 1 with one goods item on sale. */
	static User seller() throws Exception {
		User s = register("1");
		identifySeller(s.id, s.token, "1");
		serverUpload("/lotus/item/publicItem.do", 1, "userId", s.id, "token", s.token, "title", "纯棉衬衫", "descr", "白色", "price", "25", "isPublic", "1", "type", "1");
		return s;
	}

	/** An order of two shirts by a new buyer, brought to the state: 1 paid, 2 shipped, 3 received, 4 reviewed with rate. */
	static long order(User seller, int state, String rate) throws Exception {
		User b = buyer = register("2");
		JsonObject items = serverPost("/lotus/user/sellerHomepage.do", "userId", seller.id, "pageNo", "1");
		String itemId = items.getAsJsonObject("itemList").getAsJsonArray("content").get(0).getAsJsonObject().get("itemId").getAsString();
		JsonObject o = serverPost("/lotus/orders/commitOrders.do", "userIdBuyer", b.id, "token", b.token, "itemId", itemId, "title", "纯棉衬衫", "price", "25.0",
				"amount", "2", "sum", "50.00", "receiveInfo", "李四13900000000广州市天河区1号", "remark", "尽快发货", "picPath", "");
		String id = o.getAsJsonObject("orders").get("ordersId").getAsString();
		if (state >= 1) {
			server().credit(b.phone, "50");
			serverPost("/lotus/payment/payWithBalance.do", "userId", b.id, "token", b.token, "ordersId", id, "amount", "50.0");
		}
		if (state >= 2) {
			serverUpload("/lotus/orders/confirmDelivery.do", 1, "logisticInfo", "顺丰 SF1001", "userIdSeller", seller.id, "token", seller.token, "ordersId", id);
		}
		if (state >= 3) {
			serverPost("/lotus/payment/confirmPay.do", "userIdBuyer", b.id, "token", b.token, "ordersId", id);
		}
		if (state >= 4) {
			serverPost("/lotus/comment/save.do", "userIdSeller", seller.id, "userIdBuyer", b.id, "token", b.token, "rate", rate, "content", "质量不错", "ordersId", id);
		}
		assertEquals(state, server().orderState(Long.parseLong(id)));
		return Long.parseLong(id);
	}

	/** The login prefs and user cache as LoginHandler leaves them. */
	static void login(User u) {
		keepLogin(u.token, u.info);
	}

	/** Asserts that the screen shows each of the texts. */
	static void shows(Activity a, String... parts) {
		for (String p : parts) {
			assertTrue("no \"" + p + "\" in:\n" + text(a), text(a).contains(p));
		}
	}

	static void waitText(final Activity a, final String s) throws Exception {
		try {
			waitFor(() -> text(a).contains(s));
		} catch (AssertionError e) {
			throw new AssertionError("no \"" + s + "\" in " + a.getClass().getSimpleName() + ":\n" + text(a));
		}
	}

	/** The rows of the order list, without its tab header. */
	static int rows(ListView list) {
		return list.getAdapter() == null ? -1 : list.getCount() - list.getHeaderViewsCount();
	}

	/** Taps the order row at index of the list, as a user would. */
	static void tapRow(ListView list, int index) {
		int p = index + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(p, null, list), p, 0);
	}

	/** Hands the result the child screen finished with to the screen that started it. */
	static void returnTo(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		back(parent, child);
	}

	/** Taps the bottom menu item of Main and gives the view of id once its page shows. */
	static View tab(Activity main, int menu, int id) throws Exception {
		click(main, menu);
		waitFor(() -> main.findViewById(id) != null);
		return main.findViewById(id);
	}

	/** The seller's list of orders: Main, Mine, 订单管理. */
	static Activity orderManage(User s) throws Exception {
		login(s);
		MainActivity main = launch(MainActivity.class, new Intent());
		tab(main, R.id.menu_mine, R.id.layout_order).performClick();
		return next(main);
	}

	/** Job 52: the Main orders tab lists the seller's orders by state tab, with the counts as badges. */
	@Test
	public void sellerBrowsesOrdersByStateTab() throws Exception {
		User s = seller();
		order(s, 0, null);
		order(s, 1, null);
		order(s, 1, null);
		order(s, 4, "3");
		login(s);
		MainActivity main = launch(MainActivity.class, new Intent());
		final ListView list = (ListView) tab(main, R.id.menu_orders, R.id.list_orders);
		waitFor(() -> rows(list) == 1);
		assertTrue(text(main), text(main).contains("待付款\n1\n已付款\n2\n已发货\n已完成\n1\n纯棉衬衫\n2\n50.0"));
		click(main, R.id.tab_paid);
		waitFor(() -> rows(list) == 2);
		click(main, R.id.tab_delivering);
		waitFor(() -> rows(list) == 0);
		click(main, R.id.tab_finished);
		waitFor(() -> rows(list) == 1);
		tapRow(list, 0);
		assertTrue(next(main) instanceof SellerOrderFinishActivity);
	}

	/** Jobs 53, 54: Mine, 订单管理, the unpaid order, 改价: an empty price is refused, a new one saved. */
	@Test
	public void sellerChangesThePriceOfAnUnpaidOrder() throws Exception {
		User s = seller();
		long id = order(s, 0, null);
		Activity manage = orderManage(s);
		final ListView list = (ListView) manage.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		tapRow(list, 0);
		Activity detail = next(manage);
		waitText(detail, "合计50.0   元");
		shows(detail, id + "", "2件", "纯棉衬衫", "李四13900000000广州市天河区1号", "尽快发货");
		click(detail, R.id.nextButton);
		Activity price = next(detail);
		shows(price, "订单改价", id + "", "纯棉衬衫,2件", "李四13900000000广州市天河区1号");
		type(price, R.id.edit_order_price, " ");
		click(price, R.id.right_text);
		assertEquals("订单总价不能为空", ShadowToast.getTextOfLatestToast());
		type(price, R.id.edit_order_price, "45.5");
		click(price, R.id.right_text);
		waitFor(price::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(price).getResultCode());
		returnTo(detail, price);
		returnTo(manage, detail);
		waitText(manage, "45.5");
		assertEquals("45.5", serverPost("/lotus/orders/getOrdersDetail.do", "userId", s.id, "token", s.token, "ordersId", "" + id)
				.getAsJsonObject("orders").get("sum").getAsString());
	}

	/** Jobs 55, 56: the paid order, 确认发货 with logistics text and a proof picture from the album. */
	@Test
	public void sellerShipsAPaidOrderWithLogisticsProof() throws Exception {
		User s = seller();
		long id = order(s, 1, null);
		Activity manage = orderManage(s);
		click(manage, R.id.btn_already_payment);
		final ListView list = (ListView) manage.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		tapRow(list, 0);
		Activity paid = next(manage);
		waitText(paid, "合计50.0   元");
		click(paid, R.id.order_send_delivery_button);
		Activity ship = next(paid);
		waitText(ship, "1380055");
		shows(ship, "纯棉衬衫,2件,50.0元", "买家已支付款到平台");
		click(ship, R.id.authenticate_submit_button);
		assertEquals("物流信息描述不能为空", ShadowToast.getTextOfLatestToast());
		type(ship, R.id.receiver_address_name_text, "顺丰快递 SF123456");
		click(ship, R.id.authenticate_submit_button);
		assertEquals("至少添加一张图片", ShadowToast.getTextOfLatestToast());
		RecyclerView grid = (RecyclerView) ship.findViewById(R.id.delivery_photograph_grid_layout);
		grid.getChildAt(0).performClick();
		clickInPopup(R.id.album_option_dialog_photo_album);
		Intent album = shadowOf(ship).getNextStartedActivity();
		assertTrue(album.getBooleanExtra("logistics_receipt_flag", false));
		ArrayList<PhotoInfoBean> picked = new ArrayList<>();
		picked.add(new PhotoInfoBean(picture("proof.png")));
		shadowOf(ship).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("album_select_bundle", picked));
		click(ship, R.id.authenticate_submit_button);
		waitFor(ship::isFinishing);
		assertEquals("顺丰快递 SF123456", serverPost("/lotus/orders/getOrdersDetail.do", "userId", s.id, "token", s.token, "ordersId", "" + id)
				.getAsJsonObject("orders").get("logisticInfo").getAsString());
		returnTo(paid, ship);
		assertTrue(paid.isFinishing());
	}

	/** Job 57: the shipped order shows the logistics text and proof pictures. */
	@Test
	public void sellerViewsAShippedOrder() throws Exception {
		User s = seller();
		order(s, 2, null);
		Activity manage = orderManage(s);
		click(manage, R.id.btn_already_delivery);
		final ListView list = (ListView) manage.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		tapRow(list, 0);
		Activity shipped = next(manage);
		waitText(shipped, "顺丰 SF1001");
		shows(shipped, "纯棉衬衫,2件", "李四13900000000广州市天河区1号", "尽快发货", "合计50.0   元");
		RecyclerView pictures = (RecyclerView) shipped.findViewById(R.id.order_image_recycler);
		assertEquals(View.VISIBLE, pictures.getVisibility());
		assertEquals(1, pictures.getAdapter().getItemCount());
	}

	/** Job 58: the finished order shows the buyer's rating and comment. */
	@Test
	public void sellerViewsAFinishedOrderWithTheBuyersRating() throws Exception {
		User s = seller();
		order(s, 4, "2");
		Activity manage = orderManage(s);
		click(manage, R.id.btn_order_finish);
		final ListView list = (ListView) manage.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		tapRow(list, 0);
		final Activity finished = next(manage);
		shows(finished, "纯棉衬衫,2件", "李四13900000000广州市天河区1号", "尽快发货", "中评", "质量不错");
		click(finished, R.id.btn_contact);
		waitFor(() -> shadowOf(finished).peekNextStartedActivity() != null);
		Intent chat = shadowOf(finished).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(buyer.phone, ((MessageUserInfoBean) chat.getSerializableExtra("message_user_info_bundle")).name);
	}

	/** The wallet: Main, Mine, 钱包. */
	static Activity wallet(User s) throws Exception {
		login(s);
		MainActivity main = launch(MainActivity.class, new Intent());
		tab(main, R.id.menu_mine, R.id.layout_wallet).performClick();
		return next(main);
	}

	/** Job 63: with no card bound, 提现 asks to bind one; the account is set with an SMS code and shown on success. */
	@Test
	public void sellerSetsTheWithdrawalBankAccount() throws Exception {
		User s = seller();
		Activity wallet = wallet(s);
		click(wallet, R.id.btn_operate);
		Activity withdraw = next(wallet);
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
		assertEquals("提现密码少于6位,请重新设置", ShadowToast.getTextOfLatestToast());
		type(bank, R.id.withdraw_pw, "654321");
		click(bank, R.id.grip_validate_code);
		waitFor(() -> "验证码已发".equals(ShadowToast.getTextOfLatestToast()));
		type(bank, R.id.validate_code, server().smsCode(s.phone));
		click(bank, R.id.next_operation);
		waitFor(bank::isFinishing);
		Activity done = next(bank);
		shows(done, "设置成功", "6225880000001234", "张三", "654321", "招商银行");
		click(done, R.id.done_operation);
		Activity again = next(done);
		waitText(again, "招商银行");
		shows(again, "张三", "6225880000001234");
	}

	/** Job 64: 提现 with an SMS code and the withdrawal password; the detail, then the wallet shows what is left. */
	@Test
	public void sellerWithdrawsIncome() throws Exception {
		User s = seller();
		order(s, 3, null);
		bindCard(s);
		Activity wallet = wallet(s);
		waitText(wallet, "￥ 50.0");
		click(wallet, R.id.btn_operate);
		Activity withdraw = next(wallet);
		waitText(withdraw, "当前可提现金额的为￥50.0元");
		type(withdraw, R.id.et_money, "80");
		assertEquals("50.0", ((TextView) withdraw.findViewById(R.id.et_money)).getText().toString());
		type(withdraw, R.id.et_money, "30");
		click(withdraw, R.id.btn_withdraw);
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		click(withdraw, R.id.btn_send_code);
		waitFor(() -> "验证码已发".equals(ShadowToast.getTextOfLatestToast()));
		type(withdraw, R.id.et_code, server().smsCode(s.phone));
		click(withdraw, R.id.btn_withdraw);
		enterPassword("654321");
		waitFor(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
		Activity detail = next(withdraw);
		shows(detail, "提现详情", "￥30.0", "招商银行", "张三", "6225880000001234", "申请时间:");
		click(detail, R.id.confirmButton);
		waitText(next(detail), "￥ 20.0");
	}

	/** The order screens follow the server: a price change after the buyer paid is refused with its word, an
	 * order received but not rated reads 买家未评价, and a login taken over elsewhere brings the login prompt. */
	@Test
	public void orderScreensFollowTheServersState() throws Exception {
		User s = seller();
		order(s, 3, null);
		long id = order(s, 0, null);
		Activity manage = orderManage(s);
		final ListView list = (ListView) manage.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		tapRow(list, 0);
		Activity detail = next(manage);
		waitText(detail, "合计50.0   元");
		click(detail, R.id.nextButton);
		Activity price = next(detail);
		server().credit(buyer.phone, "50");
		serverPost("/lotus/payment/payWithBalance.do", "userId", buyer.id, "token", buyer.token, "ordersId", "" + id, "amount", "50.0");
		type(price, R.id.edit_order_price, "40");
		click(price, R.id.right_text);
		waitFor(() -> "订单状态已改变,请刷新".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(price.isFinishing());
		click(manage, R.id.btn_order_finish);
		waitFor(() -> rows(list) == 1 && ((OrderInfoBean) list.getItemAtPosition(1)).state == 3);
		tapRow(list, 0);
		shows(next(manage), "买家未评价");
		serverPost("/lotus/register/login.do", "phone", s.phone, "password", Md5Utils.md5String("123456"));
		click(manage, R.id.btn_wait_payment);
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button_confirm) != null);
		clickInPopup(R.id.button_confirm);
		assertTrue(manage.isFinishing());
		assertTrue(next(manage) instanceof LoginActivity);
	}

	/** Job 63, changing the account: the screen comes filled with the bound card; a wrong SMS code is refused. */
	@Test
	public void sellerChangesTheBankAccount() throws Exception {
		User s = seller();
		bindCard(s);
		Activity wallet = wallet(s);
		click(wallet, R.id.btn_operate);
		Activity withdraw = next(wallet);
		waitText(withdraw, "招商银行");
		click(withdraw, R.id.tv_account_setting);
		Activity bank = next(withdraw);
		shows(bank, "招商银行", "6225880000001234", "张三");
		type(bank, R.id.bank_card_no, "6222020000005678");
		type(bank, R.id.withdraw_pw, "111111");
		type(bank, R.id.validate_code, "0000");
		click(bank, R.id.next_operation);
		waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
		click(bank, R.id.grip_validate_code);
		waitFor(() -> server().smsCode(s.phone) != null);
		type(bank, R.id.validate_code, server().smsCode(s.phone));
		click(bank, R.id.next_operation);
		waitFor(bank::isFinishing);
		shows(next(bank), "6222020000005678", "张三", "111111", "招商银行");
	}

	/** A withdrawal needs an amount above 0 and the withdrawal password; a wrong one is refused and nothing is taken. */
	@Test
	public void withdrawalNeedsAnAmountAndTheRightPassword() throws Exception {
		User s = seller();
		order(s, 3, null);
		bindCard(s);
		Activity wallet = wallet(s);
		click(wallet, R.id.btn_operate);
		Activity withdraw = next(wallet);
		waitText(withdraw, "当前可提现金额的为￥50.0元");
		click(withdraw, R.id.btn_send_code);
		waitFor(() -> server().smsCode(s.phone) != null);
		type(withdraw, R.id.et_code, server().smsCode(s.phone));
		click(withdraw, R.id.btn_withdraw);
		assertEquals("提现金额不能小于0", ShadowToast.getTextOfLatestToast());
		type(withdraw, R.id.et_money, "10");
		click(withdraw, R.id.btn_withdraw);
		enterPassword("000000");
		waitFor(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("50.00", serverPost("/lotus/payment/getBalance.do", "userId", s.id, "token", s.token).get("balance").getAsString());
	}

	/** Binds a card through the server's API, as the account screen does. */
	static void bindCard(User s) throws Exception {
		serverPost("/lotus/register/sendValidateCodeByUserId.do", "userId", s.id, "token", s.token);
		JsonObject r = serverPost("/lotus/payment/withdrawAccountSetup.do", "userId", s.id, "token", s.token, "bankName", "招商银行", "bankCardNo",
				"6225880000001234", "bankCardAccountName", "张三", "withdrawPw", "654321", "validateCode", server().smsCode(s.phone));
		assertEquals(r.toString(), "0001", r.get("code").getAsString());
	}

	/** Types the password into the withdrawal password dialog shown last. */
	static void enterPassword(String password) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((TextView) find(dialog.getWindow().getDecorView(), EditText.class)).setText(password);
	}

	static View find(View v, Class<?> type) {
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

	/** A small picture file in the app's cache, as the album would hand over. */
	static String picture(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getAbsolutePath();
	}
}
