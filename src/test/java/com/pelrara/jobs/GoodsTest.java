package com.pelrara.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrara.AppTestSupport;
import com.pelrara.R;
import com.pelrara.activity.BuyerNeedGoodsDetailActivity;
import com.pelrara.activity.ChatActivity;
import com.pelrara.activity.GoodsDetailActivity;
import com.pelrara.activity.GoodsSearchActivity;
import com.pelrara.activity.LoginActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.activity.MarketUnderShopActivity;
import com.pelrara.activity.buyer.BuyerHomeActivity;
import com.pelrara.activity.buyer.BuyerMyAllReleaseGoodsActivity;
import com.pelrara.activity.buyer.BuyerReeditNeedGoodsActivity;
import com.pelrara.activity.buyer.BuyerReleaseNeedGoodsActivity;
import com.pelrara.activity.seller.SellerHomeActivity;
import com.pelrara.activity.seller.SellerReeditUploadGoodsActivity;
import com.pelrara.activity.seller.SellerUploadGoodsActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.utils.ImageCacheUtils;

import org.junit.Test;

/** Jobs 31-42: goods (upload, search, detail, edit, remove, share) and buyers' needs (feed, publish, detail, edit, delete, lists). */
public class GoodsTest extends AppTestSupport {

	/**
	 * The seller's own shop: the counter starts at 500; a missing title, a symbol typed into the title, a missing price and
	 * one picture are refused; then title, price, description and two album pictures upload.
	 */
	@Test
	public void job31SellerUploadsAProduct() throws Exception {
		User s = seller();
		login(s);
		SellerHomeActivity shop = openShop(s);
		SellerUploadGoodsActivity up = open(shop, R.id.add_goods_button);
		assertEquals("500", text(up, R.id.priceView));
		click(up, R.id.submitButton);
		assertEquals("商品名称不能为空", toast());
		EditText title = (EditText) up.findViewById(R.id.titleInput);
		title.setText("真丝衬衫");
		title.setSelection(4);
		title.getText().insert(4, "★");
		assertEquals("真丝衬衫", title.getText().toString());
		click(up, R.id.submitButton);
		assertEquals("商品价格不能为空", toast());
		type(up, R.id.priceInput, "128");
		type(up, R.id.descInput, "桑蚕丝面料");
		assertEquals("495", text(up, R.id.priceView));
		pick(up, R.id.photoGrid, 1);
		click(up, R.id.submitButton);
		assertEquals("至少添加两张图片", toast());
		pick(up, R.id.photoGrid, 2);
		// the last tile shows the marks; a mark removes its picture before the upload
		RecyclerView grid = (RecyclerView) up.findViewById(R.id.photoGrid);
		grid.findViewHolderForAdapterPosition(4).itemView.performClick();
		View mark = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete);
		assertEquals(View.VISIBLE, mark.getVisibility());
		mark.performClick();
		settle(200);
		click(up, R.id.submitButton);
		waitFor(() -> up.isFinishing());
		assertEquals("上传成功", toast());
		back(shop, up);
		waitFor(() -> has(shop, R.id.goods_list_view, "真丝衬衫"));
		JsonObject item = items(s).get(0).getAsJsonObject();
		assertEquals("桑蚕丝面料", item.get("descr").getAsString());
		assertEquals(128f, item.get("price").getAsFloat(), 0);
		assertEquals(2, item.getAsJsonArray("picItemList").size());
	}

	/** A buyer at the market's search bar: an empty keyword is refused, a keyword finds the product, a tap opens it, 联系卖家 chats. */
	@Test
	public void job32SearchProducts() throws Exception {
		User s = seller();
		item(s, "围巾" + s.name, "88");
		login(register("2"));
		MarketUnderShopActivity market = market("沙河服装城");
		GoodsSearchActivity search = open(market, R.id.header_view_button_search_text);
		click(search, R.id.btn_search);
		assertEquals("商品名称不能为空", toast());
		type(search, R.id.keyword_input, s.name);
		click(search, R.id.btn_search);
		GoodsDetailActivity detail = openRow(search, R.id.search_result_listview, "围巾" + s.name);
		assertTrue(text(detail).contains("88.0元"));
		click(detail, R.id.edit_button);
		assertEquals(s.id, ((MessageUserInfoBean) next(detail).getIntent().getSerializableExtra("message_user_info_bundle")).getUserId());
	}

	/** A buyer in a shop: the detail shows the product and 联系卖家 / 立即购买, a picture opens full screen, 联系卖家 chats with the seller. */
	@Test
	public void job33BuyerViewsAProductAndContactsTheSeller() throws Exception {
		User s = seller(), b = register("2");
		item(s, "牛仔裤", "88");
		login(b);
		GoodsDetailActivity detail = openGoods(s, "牛仔裤");
		String text = text(detail);
		assertTrue(text, text.contains("牛仔裤") && text.contains("88.0元") && text.contains("好货"));
		assertEquals("联系卖家\n立即购买\n", visibleText(detail.findViewById(R.id.bottom)));
		((ViewGroup) detail.findViewById(R.id.coverflow)).getChildAt(0).performClick();
		settle(100);
		assertEquals("1/2", ((TextView) popup(R.id.index_text)).getText().toString());
		ChatActivity chat = open(detail, R.id.edit_button);
		MessageUserInfoBean with = (MessageUserInfoBean) chat.getIntent().getSerializableExtra("message_user_info_bundle");
		assertEquals(s.id, with.getUserId());
	}

	/** The owner sees 编辑 / 删除 and edits: an emptied title is refused; the new title and price go up with the whole picture set again. */
	@Test
	public void job34SellerEditsAProduct() throws Exception {
		User s = seller();
		item(s, "旧款外套", "88");
		String oldPics = items(s).get(0).getAsJsonObject().get("picItemList").toString();
		login(s);
		SellerHomeActivity shop = openShop(s);
		GoodsDetailActivity detail = openRow(shop, R.id.goods_list_view, "旧款外套");
		assertEquals("编辑\n删除\n", visibleText(detail.findViewById(R.id.bottom)));
		cached(oldPics, "/lotus/resource/");
		SellerReeditUploadGoodsActivity edit = open(detail, R.id.edit_button);
		type(edit, R.id.title, "");
		click(edit, R.id.submit);
		assertEquals("标题不能为空", toast());
		type(edit, R.id.title, "新款外套");
		type(edit, R.id.price, "66");
		click(edit, R.id.submit);
		waitFor(() -> edit.isFinishing());
		assertEquals("上传成功", toast());
		back(detail, edit);
		assertTrue(detail.isFinishing());
		back(shop, detail);
		waitFor(() -> has(shop, R.id.goods_list_view, "新款外套"));
		JsonObject item = items(s).get(0).getAsJsonObject();
		assertEquals(66f, item.get("price").getAsFloat(), 0);
		assertEquals(2, item.getAsJsonArray("picItemList").size());
		assertNotEquals(oldPics, item.get("picItemList").toString());
	}

	/** The owner removes: the menu's cancel keeps it, its confirm deletes it and the shop drops the row. */
	@Test
	public void job35SellerRemovesAProduct() throws Exception {
		User s = seller();
		item(s, "旧帽子", "88");
		item(s, "新帽子", "88");
		login(s);
		SellerHomeActivity shop = openShop(s);
		GoodsDetailActivity detail = openRow(shop, R.id.goods_list_view, "旧帽子");
		click(detail, R.id.delete_button);
		clickInPopup(R.id.button_cancel);
		assertFalse(detail.isFinishing());
		click(detail, R.id.delete_button);
		clickInPopup(R.id.button_confirm);
		waitFor(() -> detail.isFinishing());
		assertEquals("删除成功", toast());
		back(shop, detail);
		settle(100);
		assertFalse(has(shop, R.id.goods_list_view, "旧帽子"));
		assertTrue(has(shop, R.id.goods_list_view, "新帽子"));
		assertEquals(1, items(s).size());
	}

	/** The share icon is hidden; its menu, as written, only names the share. */
	@Test
	public void job36ShareMenuOnlyToasts() throws Exception {
		User s = seller();
		item(s, "手套", "88");
		GoodsDetailActivity detail = openGoods(s, "手套");
		View share = detail.findViewById(R.id.titlebar_white_right_back_button);
		assertFalse(share.isShown());
		share.performClick();
		clickInPopup(R.id.layout_b);
		assertEquals("微信朋友圆分享", toast());
	}

	/** The needs feed for a logged-in buyer: the latest needs and the add button; a tap opens the need. */
	@Test
	public void job37BrowseTheLatestNeeds() throws Exception {
		User a = register("2"), b = register("2");
		need(a, "求购茶叶" + a.name);
		login(b);
		MainActivity main = needsTab();
		waitFor(() -> has(main, R.id.listview_require, "求购茶叶" + a.name));
		assertTrue(main.findViewById(R.id.img_add_require).isShown());
		BuyerNeedGoodsDetailActivity detail = openRow(main, R.id.listview_require, "求购茶叶" + a.name);
		assertTrue(text(detail).contains("需求详情"));
	}

	/**
	 * A buyer publishes: the screen opens on 拼团 with the counter at 50; a missing title and one picture are refused;
	 * title, content and two pictures go up as 拼团 and the feed shows it.
	 */
	@Test
	public void job38BuyerPublishesANeed() throws Exception {
		User b = register("2");
		login(b);
		MainActivity main = needsTab();
		BuyerReleaseNeedGoodsActivity add = open(main, R.id.img_add_require);
		assertEquals("拼团", text(add, R.id.release_need_goods_buy_type));
		assertEquals("50", text(add, R.id.release_need_goods_counter));
		click(add, R.id.release_need_goods_submit_button);
		assertEquals("标题不能为空", toast());
		type(add, R.id.release_need_goods_commit_title_edit_text, "求购毛线" + b.name);
		type(add, R.id.release_need_goods_description_content_edit_text, "要纯羊毛");
		assertEquals("46", text(add, R.id.release_need_goods_counter));
		pick(add, R.id.release_need_goods_photo_list, 1);
		click(add, R.id.release_need_goods_submit_button);
		assertEquals("至少添加两张图片", toast());
		pick(add, R.id.release_need_goods_photo_list, 1);
		click(add, R.id.release_need_goods_submit_button);
		waitFor(() -> add.isFinishing());
		assertEquals("发布成功", toast());
		back(main, add);
		waitFor(() -> has(main, R.id.listview_require, "求购毛线" + b.name));
		JsonObject need = needs(b, b).get(0).getAsJsonObject();
		assertEquals(2, need.get("way").getAsInt());
		assertEquals("要纯羊毛", need.get("content").getAsString());
		assertEquals(2, need.getAsJsonArray("picRequireList").size());
	}

	/** Another buyer's need: its detail, the pictures from the middle, a picture full screen, and 联系用户 chats with its buyer. */
	@Test
	public void job39ViewANeedAndContactTheBuyer() throws Exception {
		User a = register("2"), b = register("2");
		need(a, "求购纽扣" + a.name);
		login(b);
		MainActivity main = needsTab();
		BuyerNeedGoodsDetailActivity detail = openRow(main, R.id.listview_require, "求购纽扣" + a.name);
		String text = text(detail);
		assertTrue(text, text.contains("阅读数 0") && text.contains("要五百个") && text.contains("联系用户"));
		assertTrue(((ViewPager) detail.findViewById(R.id.image_viewpager)).getCurrentItem() > 0);
		((ViewGroup) detail.findViewById(R.id.image_viewpager)).getChildAt(0).performClick();
		settle(100);
		assertEquals("1/2", ((TextView) popup(R.id.index_text)).getText().toString());
		ChatActivity chat = open(detail, R.id.btn_speak_enquiry);
		MessageUserInfoBean with = (MessageUserInfoBean) chat.getIntent().getSerializableExtra("message_user_info_bundle");
		assertEquals(a.id, with.getUserId());
	}

	/** A need opened from a message whose detail never comes (the login was taken over): 联系用户 does nothing. */
	@Test
	public void needFromAMessageWithoutItsDetailIgnoresContact() throws Exception {
		User a = register("2"), b = register("2");
		need(a, "求购纽扣");
		String id = needs(a, a).get(0).getAsJsonObject().get("requireId").getAsString();
		login(b);
		loginElsewhere(b.phone, "123456");
		Activity detail = launch(BuyerNeedGoodsDetailActivity.class, new Intent().putExtra("indirect_coming_flag", true).putExtra("requireId", id));
		click(detail, R.id.btn_speak_enquiry);
		loginPromptOpensLogin(detail);
	}

	/** The owner edits a need: an emptied title is refused; the new one goes up with the pictures again. */
	@Test
	public void job40BuyerEditsOwnNeed() throws Exception {
		User b = register("2");
		need(b, "求购旧" + b.name);
		String oldPics = needs(b, b).get(0).getAsJsonObject().get("picRequireList").toString();
		login(b);
		MainActivity main = needsTab();
		BuyerNeedGoodsDetailActivity detail = openRow(main, R.id.listview_require, "求购旧" + b.name);
		cached(oldPics, "/app/resource/");
		BuyerReeditNeedGoodsActivity edit = open(detail, R.id.btn_speak_enquiry);
		assertEquals("找人团购", text(edit, R.id.release_need_goods_buy_type));
		type(edit, R.id.release_need_goods_commit_title_edit_text, "");
		click(edit, R.id.release_need_goods_submit_button);
		assertEquals("标题不能为空", toast());
		type(edit, R.id.release_need_goods_commit_title_edit_text, "求购新" + b.name);
		click(edit, R.id.release_need_goods_submit_button);
		waitFor(() -> edit.isFinishing());
		assertEquals("发布成功", toast());
		back(detail, edit);
		assertTrue(detail.isFinishing());
		back(main, detail);
		waitFor(() -> has(main, R.id.listview_require, "求购新" + b.name));
		JsonObject need = needs(b, b).get(0).getAsJsonObject();
		assertEquals(2, need.getAsJsonArray("picRequireList").size());
		assertNotEquals(oldPics, need.get("picRequireList").toString());
	}

	/** The owner deletes a need from the more menu (cancel first keeps it); the feed drops the row. */
	@Test
	public void job41BuyerDeletesOwnNeed() throws Exception {
		User b = register("2");
		need(b, "求购删" + b.name);
		login(b);
		MainActivity main = needsTab();
		BuyerNeedGoodsDetailActivity detail = openRow(main, R.id.listview_require, "求购删" + b.name);
		click(detail, R.id.img_button_right);
		clickInPopup(R.id.dialog_cancel);
		assertFalse(detail.isFinishing());
		click(detail, R.id.img_button_right);
		clickInPopup(R.id.confirm_action);
		waitFor(() -> detail.isFinishing());
		assertEquals("删除成功", toast());
		back(main, detail);
		settle(100);
		assertFalse(has(main, R.id.listview_require, "求购删" + b.name));
		assertEquals(0, needs(b, b).size());
	}

	/** 我的发布 lists the buyer's own needs; a found buyer's home lists that buyer's. */
	@Test
	public void job42ListOwnAndAnotherBuyersNeeds() throws Exception {
		User a = register("2"), b = register("2");
		need(a, "求购甲" + a.name);
		need(b, "求购乙" + b.name);
		login(b);
		BuyerMyAllReleaseGoodsActivity mine = open(mainTab(R.id.menu_mine), R.id.layout_my_release);
		waitFor(() -> has(mine, R.id.buyer_release_goods_list_view, "求购乙" + b.name));
		assertFalse(has(mine, R.id.buyer_release_goods_list_view, "求购甲"));
		Activity find = open(contacts(), R.id.titlebar_white_right_back_button);
		type(find, R.id.keyword_edit, a.name);
		BuyerHomeActivity home = openRow(find, R.id.result_list, a.name);
		waitFor(() -> text(home).contains("买家主页") && text(home).contains(a.name));
		BuyerMyAllReleaseGoodsActivity theirs = open(home, R.id.layout_release_goods);
		waitFor(() -> has(theirs, R.id.buyer_release_goods_list_view, "求购甲" + a.name));
		assertFalse(has(theirs, R.id.buyer_release_goods_list_view, "求购乙"));
	}

	// ---- rules and error paths ----

	/** An upload with an expired login opens the login prompt, whose button opens login. */
	@Test
	public void uploadWithAnExpiredLoginAsksForALogin() throws Exception {
		User s = seller();
		s.token = "expired";
		login(s);
		SellerUploadGoodsActivity up = launch(SellerUploadGoodsActivity.class, new Intent());
		type(up, R.id.titleInput, "衬衫");
		type(up, R.id.priceInput, "10");
		pick(up, R.id.photoGrid, 2);
		click(up, R.id.submitButton);
		loginPromptOpensLogin(up);
	}

	/** A search that finds nothing says so; clearing the keyword clears the results. */
	@Test
	public void searchFindsNothingAndClears() throws Exception {
		User s = seller();
		item(s, "袜子" + s.name, "88");
		GoodsSearchActivity search = launch(GoodsSearchActivity.class, new Intent());
		type(search, R.id.keyword_input, "无此货" + s.name);
		click(search, R.id.btn_search);
		waitFor(() -> "查无此货".equals(toast()));
		type(search, R.id.keyword_input, "袜子" + s.name);
		click(search, R.id.btn_search);
		ListView list = (ListView) search.findViewById(R.id.search_result_listview);
		waitFor(() -> list.getCount() == 1);
		type(search, R.id.keyword_input, "");
		assertEquals(0, list.getCount());
	}

	/** Logged out, the detail shows 联系卖家 / 立即购买 and its buttons ask for a login; another seller sees no bottom bar. */
	@Test
	public void goodsDetailForVisitorsAndOtherSellers() throws Exception {
		User s = seller();
		item(s, "皮带", "88");
		GoodsDetailActivity detail = openGoods(s, "皮带");
		assertEquals("联系卖家\n立即购买\n", visibleText(detail.findViewById(R.id.bottom)));
		click(detail, R.id.delete_button);
		clickInPopup(R.id.dialog_bottom_btn);
		assertTrue(next(detail) instanceof LoginActivity);
		login(seller());
		GoodsDetailActivity other = openGoods(s, "皮带");
		assertFalse(other.findViewById(R.id.bottom).isShown());
	}

	/** Logged out the feed shows the needs without the add button. */
	@Test
	public void needsFeedForVisitorsHasNoAddButton() throws Exception {
		User a = register("2");
		need(a, "求购访客" + a.name);
		MainActivity main = needsTab();
		waitFor(() -> has(main, R.id.listview_require, "求购访客" + a.name));
		assertFalse(main.findViewById(R.id.img_add_require).isShown());
	}

	/** Logged out a need's detail asks for a login, and so does 联系用户. */
	@Test
	public void needDetailForVisitorsAsksForALogin() throws Exception {
		User a = register("2");
		need(a, "求购游客" + a.name);
		MainActivity main = needsTab();
		BuyerNeedGoodsDetailActivity detail = openRow(main, R.id.listview_require, "求购游客" + a.name);
		waitFor(() -> popup(R.id.button_confirm) != null);
		click(detail, R.id.btn_speak_enquiry);
		clickInPopup(R.id.dialog_bottom_btn);
		assertTrue(next(detail) instanceof LoginActivity);
	}

	// ---- helpers ----

	/** The needs of whose, as viewer asks for them. */
	private static JsonArray needs(User viewer, User whose) throws Exception {
		return post(null, "require/getMyRequires", "userId", whose.id, "token", viewer.token).getAsJsonObject("requireList2")
				.getAsJsonArray("content");
	}

	private static boolean has(Activity a, int list, String text) {
		return rows((ListView) a.findViewById(list)).contains(text);
	}

	private static GoodsDetailActivity openGoods(User s, String title) throws Exception {
		return openRow(openShop(s), R.id.goods_list_view, title);
	}

	/** Main's needs tab (the home's right sub-tab). */
	private static MainActivity needsTab() throws Exception {
		return mainTab(R.id.right_tab_button);
	}

	/** Waits until the image loader has the pictures (as shown on the screen) in its disk cache. */
	private static void cached(String pics, String prefix) throws Exception {
		for (JsonObject p : new Gson().fromJson(pics, JsonObject[].class)) {
			String url = "http://203.0.113.10:8282" + prefix + p.get("path").getAsString();
			waitFor(() -> ImageCacheUtils.getCachedPath(url) != null);
		}
	}
}
