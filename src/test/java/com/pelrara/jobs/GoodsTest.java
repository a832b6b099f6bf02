package com.pelrara.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/** Jobs 31-42: goods (upload, search, detail, edit, remove, share) and buyers' needs (feed, publish, detail, edit, delete, lists). */
public class GoodsTest extends AppTestSupport {

	/** The seller's own shop: a missing title is refused, then title, price, description and two album pictures upload. */
	@Test
	public void job31SellerUploadsAProduct() throws Exception {
		User s = seller();
		login(s);
		SellerHomeActivity shop = openShop(s);
		click(shop, R.id.add_goods_button);
		SellerUploadGoodsActivity up = next(shop);
		click(up, R.id.submitButton);
		assertEquals("商品名称不能为空", ShadowToast.getTextOfLatestToast());
		type(up, R.id.titleInput, "真丝衬衫");
		type(up, R.id.priceInput, "128");
		type(up, R.id.descInput, "桑蚕丝面料");
		assertEquals("495", text(up, R.id.priceView));
		pick(up, R.id.photoGrid, 3);
		// the last tile shows the marks; a mark removes its picture before the upload
		RecyclerView grid = (RecyclerView) up.findViewById(R.id.photoGrid);
		grid.findViewHolderForAdapterPosition(4).itemView.performClick();
		View mark = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete);
		assertEquals(View.VISIBLE, mark.getVisibility());
		mark.performClick();
		settle(200);
		click(up, R.id.submitButton);
		waitFor(() -> up.isFinishing());
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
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
		item(s, "围巾" + s.name);
		login(register("2"));
		MarketUnderShopActivity market = openMarket(launch(MainActivity.class, new Intent()));
		market.findViewById(R.id.header_view_button_search_text).performClick();
		GoodsSearchActivity search = next(market);
		click(search, R.id.btn_search);
		assertEquals("商品名称不能为空", ShadowToast.getTextOfLatestToast());
		type(search, R.id.keyword_input, s.name);
		click(search, R.id.btn_search);
		waitFor(() -> has(search, R.id.search_result_listview, "围巾" + s.name));
		tapRow(search.findViewById(R.id.search_result_listview), "围巾" + s.name);
		GoodsDetailActivity detail = next(search);
		assertTrue(text(detail).contains("88.0元"));
		click(detail, R.id.edit_button);
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals(s.id, ((MessageUserInfoBean) next(detail).getIntent().getSerializableExtra("message_user_info_bundle")).getUserId());
	}

	/** A buyer in a shop: the detail shows the product, a picture opens full screen, 联系卖家 chats with the seller. */
	@Test
	public void job33BuyerViewsAProductAndContactsTheSeller() throws Exception {
		User s = seller(), b = register("2");
		item(s, "牛仔裤");
		login(b);
		GoodsDetailActivity detail = openGoods(s, "牛仔裤");
		String text = text(detail);
		assertTrue(text, text.contains("牛仔裤") && text.contains("88.0元") && text.contains("好货"));
		((ViewGroup) detail.findViewById(R.id.coverflow)).getChildAt(0).performClick();
		settle(100);
		assertEquals("1/2", ((TextView) popup(R.id.index_text)).getText().toString());
		click(detail, R.id.edit_button);
		ChatActivity chat = next(detail);
		MessageUserInfoBean with = (MessageUserInfoBean) chat.getIntent().getSerializableExtra("message_user_info_bundle");
		assertEquals(s.id, with.getUserId());
	}

	/** The owner edits: an emptied title is refused; the new title and price go up with the whole picture set again. */
	@Test
	public void job34SellerEditsAProduct() throws Exception {
		User s = seller();
		item(s, "旧款外套");
		String oldPics = items(s).get(0).getAsJsonObject().get("picItemList").toString();
		login(s);
		SellerHomeActivity shop = openShop(s);
		GoodsDetailActivity detail = openRow(shop, R.id.goods_list_view, "旧款外套");
		assertTrue(text(detail).contains("编辑"));
		cached(items(s).get(0).getAsJsonObject().get("picItemList").toString(), "/lotus/resource/");
		click(detail, R.id.edit_button);
		SellerReeditUploadGoodsActivity edit = next(detail);
		type(edit, R.id.title, "");
		click(edit, R.id.submit);
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.title, "新款外套");
		type(edit, R.id.price, "66");
		click(edit, R.id.submit);
		waitFor(() -> edit.isFinishing());
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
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
		item(s, "旧帽子");
		item(s, "新帽子");
		login(s);
		SellerHomeActivity shop = openShop(s);
		GoodsDetailActivity detail = openRow(shop, R.id.goods_list_view, "旧帽子");
		click(detail, R.id.delete_button);
		clickPopup(R.id.button_cancel);
		assertFalse(detail.isFinishing());
		click(detail, R.id.delete_button);
		clickPopup(R.id.button_confirm);
		waitFor(() -> detail.isFinishing());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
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
		item(s, "手套");
		GoodsDetailActivity detail = openGoods(s, "手套");
		View share = detail.findViewById(R.id.titlebar_white_right_back_button);
		assertFalse(share.isShown());
		share.performClick();
		clickPopup(R.id.layout_b);
		assertEquals("微信朋友圆分享", ShadowToast.getTextOfLatestToast());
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

	/** A buyer publishes: a missing title is refused; title, content, 自购 and two pictures go up and the feed shows it. */
	@Test
	public void job38BuyerPublishesANeed() throws Exception {
		User b = register("2");
		login(b);
		MainActivity main = needsTab();
		click(main, R.id.img_add_require);
		BuyerReleaseNeedGoodsActivity add = next(main);
		click(add, R.id.release_need_goods_submit_button);
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		type(add, R.id.release_need_goods_commit_title_edit_text, "求购毛线" + b.name);
		type(add, R.id.release_need_goods_description_content_edit_text, "要纯羊毛");
		assertEquals("46", text(add, R.id.release_need_goods_counter));
		click(add, R.id.release_need_goods_photo_layout);
		clickPopup(R.id.dialog_btn_1);
		pick(add, R.id.release_need_goods_photo_list, 2);
		click(add, R.id.release_need_goods_submit_button);
		waitFor(() -> add.isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		back(main, add);
		waitFor(() -> has(main, R.id.listview_require, "求购毛线" + b.name));
		JsonObject need = needs(b, b).get(0).getAsJsonObject();
		assertEquals(1, need.get("way").getAsInt());
		assertEquals("要纯羊毛", need.get("content").getAsString());
		assertEquals(2, need.getAsJsonArray("picRequireList").size());
	}

	/** Another buyer's need: its detail, a picture full screen, and 联系用户 chats with its buyer. */
	@Test
	public void job39ViewANeedAndContactTheBuyer() throws Exception {
		User a = register("2"), b = register("2");
		need(a, "求购纽扣" + a.name);
		login(b);
		MainActivity main = needsTab();
		BuyerNeedGoodsDetailActivity detail = openRow(main, R.id.listview_require, "求购纽扣" + a.name);
		String text = text(detail);
		assertTrue(text, text.contains("阅读数 0") && text.contains("要五百个") && text.contains("联系用户"));
		((ViewGroup) detail.findViewById(R.id.image_viewpager)).getChildAt(0).performClick();
		settle(100);
		assertEquals("1/2", ((TextView) popup(R.id.index_text)).getText().toString());
		click(detail, R.id.btn_speak_enquiry);
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		ChatActivity chat = next(detail);
		MessageUserInfoBean with = (MessageUserInfoBean) chat.getIntent().getSerializableExtra("message_user_info_bundle");
		assertEquals(a.id, with.getUserId());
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
		click(detail, R.id.btn_speak_enquiry);
		BuyerReeditNeedGoodsActivity edit = next(detail);
		assertEquals("找人团购", text(edit, R.id.release_need_goods_buy_type));
		type(edit, R.id.release_need_goods_commit_title_edit_text, "");
		click(edit, R.id.release_need_goods_submit_button);
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.release_need_goods_commit_title_edit_text, "求购新" + b.name);
		click(edit, R.id.release_need_goods_submit_button);
		waitFor(() -> edit.isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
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
		clickPopup(R.id.dialog_cancel);
		assertFalse(detail.isFinishing());
		click(detail, R.id.img_button_right);
		clickPopup(R.id.confirm_action);
		waitFor(() -> detail.isFinishing());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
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
		MainActivity main = launch(MainActivity.class, new Intent());
		click(main, R.id.menu_mine);
		settle(100);
		click(main, R.id.layout_my_release);
		BuyerMyAllReleaseGoodsActivity mine = next(main);
		waitFor(() -> has(mine, R.id.buyer_release_goods_list_view, "求购乙" + b.name));
		assertFalse(has(mine, R.id.buyer_release_goods_list_view, "求购甲"));
		click(main, R.id.menu_message);
		settle(100);
		click(main, R.id.add_friends_button);
		Activity contacts = next(main);
		click(contacts, R.id.titlebar_white_right_back_button);
		Activity find = next(contacts);
		type(find, R.id.keyword_edit, a.name);
		BuyerHomeActivity home = openRow(find, R.id.result_list, a.name);
		waitFor(() -> text(home).contains("买家主页") && text(home).contains(a.name));
		home.findViewById(R.id.layout_release_goods).performClick();
		BuyerMyAllReleaseGoodsActivity theirs = next(home);
		waitFor(() -> has(theirs, R.id.buyer_release_goods_list_view, "求购甲" + a.name));
		assertFalse(has(theirs, R.id.buyer_release_goods_list_view, "求购乙"));
	}

	// ---- rules and error paths ----

	/** Upload checks: a symbol typed into the title is dropped, a missing price, fewer than two pictures; the counter starts at 500. */
	@Test
	public void uploadNeedsAPriceAndTwoPictures() throws Exception {
		login(seller());
		SellerUploadGoodsActivity up = launch(SellerUploadGoodsActivity.class, new Intent());
		assertEquals("500", text(up, R.id.priceView));
		EditText title = (EditText) up.findViewById(R.id.titleInput);
		title.setText("衬衫");
		title.setSelection(2);
		title.getText().insert(2, "★");
		assertEquals("衬衫", title.getText().toString());
		click(up, R.id.submitButton);
		assertEquals("商品价格不能为空", ShadowToast.getTextOfLatestToast());
		type(up, R.id.priceInput, "10");
		pick(up, R.id.photoGrid, 1);
		click(up, R.id.submitButton);
		assertEquals("至少添加两张图片", ShadowToast.getTextOfLatestToast());
	}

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
		waitFor(() -> popup(R.id.button_confirm) != null);
		clickPopup(R.id.button_confirm);
		assertTrue(next(up) instanceof LoginActivity);
		assertTrue(up.isFinishing());
	}

	/** A search that finds nothing says so; clearing the keyword clears the results. */
	@Test
	public void searchFindsNothingAndClears() throws Exception {
		User s = seller();
		item(s, "袜子" + s.name);
		GoodsSearchActivity search = launch(GoodsSearchActivity.class, new Intent());
		type(search, R.id.keyword_input, "无此货" + s.name);
		click(search, R.id.btn_search);
		waitFor(() -> "查无此货".equals(ShadowToast.getTextOfLatestToast()));
		type(search, R.id.keyword_input, "袜子" + s.name);
		click(search, R.id.btn_search);
		ListView list = (ListView) search.findViewById(R.id.search_result_listview);
		waitFor(() -> list.getCount() == 1);
		type(search, R.id.keyword_input, "");
		assertEquals(0, list.getCount());
	}

	/** Logged out, the detail's buttons ask for a login; another seller sees no bottom bar. */
	@Test
	public void goodsDetailForVisitorsAndOtherSellers() throws Exception {
		User s = seller();
		item(s, "皮带");
		GoodsDetailActivity detail = openGoods(s, "皮带");
		click(detail, R.id.delete_button);
		clickPopup(R.id.dialog_bottom_btn);
		assertTrue(next(detail) instanceof LoginActivity);
		login(seller());
		GoodsDetailActivity other = openGoods(s, "皮带");
		assertFalse(other.findViewById(R.id.bottom).isShown());
	}

	/** A removed product leaves the shop and the search; only its owner may edit or remove it. */
	@Test
	public void removedProductsAreGoneAndOnlyTheOwnerChangesThem() throws Exception {
		User s = seller(), other = seller();
		item(s, "腰带" + s.name);
		String id = items(s).get(0).getAsJsonObject().get("itemId").getAsString();
		assertEquals("不是您的商品", call(other, "item/updateUpDownState", "itemId", id, "state", "-1").get("msg").getAsString());
		assertEquals("不是您的商品", call(other, "item/editItem", "itemId", id, "title", "x", "price", "1").get("msg").getAsString());
		api(s, "item/updateUpDownState", "itemId", id, "state", "-1");
		assertEquals(0, items(s).size());
		assertEquals("0", call(null, "item/searchItems", "keyword", "腰带" + s.name).getAsJsonObject("itemList2")
				.getAsJsonArray("content").size() + "");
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

	/** Publishing a need with one picture is refused; the content counter counts down from 50. */
	@Test
	public void needNeedsTwoPictures() throws Exception {
		login(register("2"));
		BuyerReleaseNeedGoodsActivity add = launch(BuyerReleaseNeedGoodsActivity.class, new Intent());
		assertEquals("50", text(add, R.id.release_need_goods_counter));
		type(add, R.id.release_need_goods_commit_title_edit_text, "求购");
		pick(add, R.id.release_need_goods_photo_list, 1);
		click(add, R.id.release_need_goods_submit_button);
		assertEquals("至少添加两张图片", ShadowToast.getTextOfLatestToast());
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
		clickPopup(R.id.dialog_bottom_btn);
		assertTrue(next(detail) instanceof LoginActivity);
	}

	/** Only its buyer may edit or delete a need; another buyer's list is served with one's own token. */
	@Test
	public void onlyTheOwnerChangesANeed() throws Exception {
		User a = register("2"), b = register("2");
		need(a, "求购丙");
		String id = needs(a, a).get(0).getAsJsonObject().get("requireId").getAsString();
		assertEquals("不是您的求购", call(b, "require/delRequires", "requireId", id).get("msg").getAsString());
		assertEquals("不是您的求购", call(b, "require/editRequire", "requireId", id, "title", "x").get("msg").getAsString());
		assertEquals(1, needs(b, a).size());
	}

	// ---- helpers ----

	private static final Random random = new Random();

	private static User register(String type) throws Exception {
		return newUser("15" + (100000000 + random.nextInt(900000000)), type);
	}

	/** A seller authenticated in market 1 (approved at once), shop property 1: a shop on the market's left tab. */
	private static User seller() throws Exception {
		User s = register("1");
		api(s, "user/updateShopProperty", "shopProperty", "1");
		identifySeller(s.id, s.token, "1");
		return s;
	}

	private static void item(User s, String title) throws Exception {
		api(s, "item/publicItem", "title", title, "price", "88", "descr", "好货", "isPublic", "1", "type", "1");
	}

	private static void need(User b, String title) throws Exception {
		api(b, "require/publicRequire", "title", title, "content", "要五百个", "way", "2");
	}

	/** The seller's live products, newest first. */
	private static com.google.gson.JsonArray items(User s) throws Exception {
		return api(null, "user/sellerHomepage", "userId", s.id).getAsJsonObject("itemList").getAsJsonArray("content");
	}

	/** The needs of whose, as viewer asks for them. */
	private static com.google.gson.JsonArray needs(User viewer, User whose) throws Exception {
		return call(null, "require/getMyRequires", "userId", whose.id, "token", viewer.token).getAsJsonObject("requireList2")
				.getAsJsonArray("content");
	}

	private static JsonObject api(User u, String op, String... kv) throws Exception {
		return ok(call(u, op, kv));
	}

	/** Posts to the server replacement as the app's uploads do (multipart, two pictures); a user adds userId and token. */
	private static JsonObject call(User u, String op, String... kv) throws Exception {
		return serverUpload("/lotus/" + op + ".do", 2, u == null ? kv : withUser(u.id, u.token, kv));
	}

	/** The position of the list's row that shows the text (header rows skipped), -1 if none. */
	private static int row(View list, String text) {
		ListView l = (ListView) list;
		for (int i = l.getHeaderViewsCount(); l.getAdapter() != null && i < l.getCount() - l.getFooterViewsCount(); i++) {
			if (visibleText(l.getAdapter().getView(i, null, l)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean has(Activity a, int list, String text) {
		return row(a.findViewById(list), text) >= 0;
	}

	/** Taps the row of a list that shows the text. */
	private static void tapRow(View list, String text) {
		int i = row(list, text);
		ListView l = (ListView) list;
		l.performItemClick(l.getAdapter().getView(i, null, l), i, l.getItemIdAtPosition(i));
	}

	/** Waits for the row of the list in from, taps it and gives the screen it opens. */
	private static <T extends Activity> T openRow(Activity from, int list, String text) throws Exception {
		waitFor(() -> row(from.findViewById(list), text) >= 0);
		tapRow(from.findViewById(list), text);
		return next(from);
	}

	/** Main, the markets list, 沙河服装城. */
	private static MarketUnderShopActivity openMarket(MainActivity main) throws Exception {
		waitFor(() -> text(main).contains("沙河服装城"));
		tapRow(main.findViewById(R.id.lv_market_frag), "沙河服装城");
		return next(main);
	}

	/** Main, 沙河服装城, the seller's shop. */
	private static SellerHomeActivity openShop(User s) throws Exception {
		return openRow(openMarket(launch(MainActivity.class, new Intent())), R.id.list_view, s.name);
	}

	private static GoodsDetailActivity openGoods(User s, String title) throws Exception {
		return openRow(openShop(s), R.id.goods_list_view, title);
	}

	/** Main's needs tab (the home's right sub-tab). */
	private static MainActivity needsTab() throws Exception {
		MainActivity main = launch(MainActivity.class, new Intent());
		click(main, R.id.right_tab_button);
		settle(100);
		return main;
	}

	/** Waits until the image loader has the pictures (as shown on the screen) in its disk cache. */
	private static void cached(String pics, String prefix) throws Exception {
		for (JsonObject p : new Gson().fromJson(pics, JsonObject[].class)) {
			String url = "http://203.0.113.10:8282" + prefix + p.get("path").getAsString();
			waitFor(() -> ImageCacheUtils.getCachedPath(url) != null);
		}
	}

	/** The shown view of the id in the newest window that has one (popups are windows of their own). */
	private static View popup(int id) {
		WindowManagerGlobal g = WindowManagerGlobal.getInstance();
		String[] names = g.getViewRootNames();
		for (int i = names.length - 1; i >= 0; i--) {
			View v = g.getRootView(names[i]).findViewById(id);
			if (v != null && v.isShown()) {
				return v;
			}
		}
		return null;
	}

	private static void clickPopup(int id) throws Exception {
		settle(100);
		View v = popup(id);
		if (v == null) {
			throw new AssertionError("no popup with " + id);
		}
		v.performClick();
		settle(100);
	}
}
