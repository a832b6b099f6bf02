package com.pelrara.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelrara.AppTestSupport;
import com.pelrara.R;
import com.pelrara.activity.AboutLotusEcshopActivity;
import com.pelrara.activity.LoginActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.activity.MarketIntroActivity;
import com.pelrara.activity.MarketNoticeActivity;
import com.pelrara.activity.MarketUnderShopActivity;
import com.pelrara.activity.SetingActivity;
import com.pelrara.activity.UserAgreementActivity;
import com.pelrara.activity.buyer.BuyerHomeActivity;
import com.pelrara.activity.seller.SellerEvaluateActivity;
import com.pelrara.activity.seller.SellerHomeActivity;
import com.pelrara.activity.seller.SellerShopInfoActivity;
import com.pelrara.bean.MarketInfoBean;
import com.pelrara.market.BuyerRequireFragment;
import com.pelrara.market.MarketListFragment;
import com.pelrara.market.MineFragment;
import com.pelrara.utils.ConfigPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 3, 4, 23-30, 80-82: the main shell, version check, markets, shops, home pages, settings, about. A tall screen lays out every row. */
@Config(qualifiers = "h1600dp")
public class MarketsTest extends AppTestSupport {

	/** Logged in, the tabs and home sub-tabs switch; back asks for a second press; the same version offers no update. */
	@Test
	public void job03MainShellSwitchesTabsAndAsksForALogin() throws Exception {
		login(register("2"));
		MainActivity main = launch(MainActivity.class, new Intent());
		waitFor(() -> text(main).contains("沙河服装城"));
		click(main, R.id.right_tab_button);
		settle(100);
		assertTrue(shownFragment(main) instanceof BuyerRequireFragment);
		click(main, R.id.left_tab_button);
		settle(100);
		assertTrue(shownFragment(main) instanceof MarketListFragment);
		click(main, R.id.menu_orders);
		settle(100);
		assertTrue(text(main).contains("订单管理"));
		click(main, R.id.menu_mine);
		settle(100);
		assertTrue(shownFragment(main) instanceof MineFragment);
		assertTrue(main.findViewById(R.id.settings).isShown());
		main.onBackPressed();
		assertEquals("在按一次退出应用", toast());
		assertFalse(main.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** A newer version on the server: the dialog's 确定 downloads the apk and starts the installer. */
	@Test
	public void job04StartupVersionCheckDownloadsAndInstalls() throws Exception {
		server().version("2.0");
		try {
			MainActivity main = launch(MainActivity.class, new Intent());
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("发现新版本V2.0,是否要下载?", shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertTrue(new File(installer(main).getData().getPath()).length() > 0);
		} finally {
			server().version("1.0");
		}
	}

	/** The markets list, logged in, shows the markets' pictures and opens the tapped market. */
	@Test
	public void job23MarketsListOpensTheTappedMarket() throws Exception {
		login(register("2"));
		MainActivity main = launch(MainActivity.class, new Intent());
		ListView list = (ListView) main.findViewById(R.id.lv_market_frag);
		waitFor(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(R.id.left_image)).getDrawable() instanceof BitmapDrawable);
		tap(list, index(list, "白马服装市场"));
		MarketUnderShopActivity market = next(main);
		assertEquals(2, ((MarketInfoBean) market.getIntent().getSerializableExtra("market_bundle")).marketId);
		assertTrue(ConfigPrefs.getString2(market, "find_market_all_cache").contains("沙河服装城"));
	}

	/** A market's shops: property 1 on the left tab, property 2 on the right; a tap on the header opens nothing. */
	@Test
	public void job24MarketShopsInTwoTabs() throws Exception {
		User first = shop("1"), second = shop("2");
		MarketUnderShopActivity market = market("沙河服装城");
		waitFor(() -> text(market).contains(first.name));
		assertTrue(text(market).contains("服装、鞋帽"));
		tap((ListView) market.findViewById(R.id.list_view), 0);
		assertNull(shadowOf(market).getNextStartedActivity());
		assertFalse(text(market).contains(second.name));
		click(market, R.id.market_under_shop_top_right_tab_button);
		waitFor(() -> text(market).contains(second.name));
		assertFalse(text(market).contains(first.name));
	}

	/** The market's introduction and, from it, its notices. */
	@Test
	public void job25And26MarketIntroductionAndNotices() throws Exception {
		MarketIntroActivity intro = open(market("沙河服装城"), R.id.top_buyer_market_contract_button);
		waitFor(() -> text(intro).contains("广州市天河区沙河路1号"));
		assertTrue(text(intro).contains("020-80000001"));
		assertTrue(text(intro).contains("综合服装批发市场。"));
		MarketNoticeActivity notices = open(intro, R.id.market_notice_layout);
		waitFor(() -> text(notices).contains("五一期间市场正常营业。"));
	}

	/** A visitor's view of a shop: banner title, goods; add contact (twice is refused), block. */
	@Test
	public void job27SellerShopHomeAddContactAndBlock() throws Exception {
		User shop = shop("1"), buyer = register("2");
		login(buyer);
		SellerHomeActivity home = openShop(shop);
		waitFor(() -> text(home).contains("连衣裙"));
		assertTrue(text(home).contains("批发女装"));
		assertTrue(text(home).contains("十年老店"));
		menu(home, R.id.setting_button, "添加成功", R.id.dialog_first_btn);
		menu(home, R.id.setting_button, "你们已经是好友关系", R.id.dialog_first_btn);
		menu(home, R.id.setting_button, "拉黑成功", R.id.dialog_second_btn, R.id.dialog_confirm);
		assertTrue(post(buyer, "contacts/getBlockedList").toString().contains("\"" + shop.id + "\""));
	}

	/** The shop's information page. */
	@Test
	public void job28ShopInfo() throws Exception {
		SellerHomeActivity home = openShop(shop("1"));
		waitFor(() -> text(home).contains("连衣裙"));
		SellerShopInfoActivity info = open(home, R.id.rl_publisher);
		String text = text(info);
		assertTrue(text, text.contains("020-66668888") && text.contains("童装批发") && text.contains("站南路8号"));
	}

	/** The seller's reviews with their counts. */
	@Test
	public void job29SellerReviews() throws Exception {
		User shop = shop("1");
		reviewed(shop, register("2"));
		SellerEvaluateActivity reviews = openReviews(shop);
		waitFor(() -> text(reviews).contains("质量很好"));
		assertTrue(text(reviews).contains("好评 1"));
	}

	/** A reviewer's home page, reached from the review, and blocking the buyer from there. */
	@Test
	public void job30BuyerHomeFromAReview() throws Exception {
		User shop = shop("1"), buyer = register("2");
		reviewed(shop, buyer);
		User viewer = register("2");
		login(viewer);
		SellerEvaluateActivity reviews = openReviews(shop);
		waitFor(() -> text(reviews).contains("质量很好"));
		ListView list = (ListView) reviews.findViewById(R.id.list_view);
		tap(list, list.getHeaderViewsCount());
		BuyerHomeActivity home = next(reviews);
		waitFor(() -> text(home).contains("买家主页") && text(home).contains(buyer.name));
		menu(home, R.id.iv_title_more, "添加成功", R.id.dialog_first_btn);
		menu(home, R.id.iv_title_more, "拉黑成功", R.id.dialog_second_btn, R.id.dialog_confirm);
		assertTrue(post(viewer, "contacts/getBlockedList").toString().contains("\"" + buyer.id + "\""));
	}

	/** A buyer's home opened by id (from a review or chat): 发布, tapped before the profile comes, lists that buyer's needs. */
	@Test
	public void buyerHomeByIdOpensTheNeedsBeforeTheProfile() throws Exception {
		User buyer = register("2");
		BuyerHomeActivity home = Robolectric.buildActivity(BuyerHomeActivity.class, new Intent()
				.putExtra("indirect_click_employer_flag", true).putExtra("userIdFriend", buyer.id)).create().get();
		click(home, R.id.layout_release_goods);
		assertEquals(buyer.id, next(home).getIntent().getStringExtra("userIdFriend"));
	}

	/** Settings: installed version and cache size; clearing the cache; the check finds it latest. */
	@Test
	public void job80SettingsCacheAndVersion() throws Exception {
		SetingActivity settings = openSettings();
		assertEquals("1.0", text(settings, R.id.cacheSizeText));
		File junk = new File(settings.getCacheDir(), "junk");
		new FileOutputStream(junk).write(new byte[4096]);
		click(settings, R.id.clearCacheLayout);
		settle(1100);
		assertFalse(junk.exists());
		assertEquals("0 B", text(settings, R.id.cacheText));
		click(settings, R.id.updateLayout);
		waitFor(() -> text(settings, R.id.cacheSizeText).equals("最新"));
	}

	/** About, from the Mine tab, opens the user agreement. */
	@Test
	public void job81AboutOpensTheAgreement() throws Exception {
		login(register("2"));
		AboutLotusEcshopActivity about = open(mine(), R.id.layout_about);
		assertTrue(text(about).contains("示例商城"));
		click(about, R.id.btn_agreement);
		assertTrue(next(about) instanceof UserAgreementActivity);
	}

	/** The agreement, from register step 1, loads the server's privacy page. */
	@Test
	public void job82UserAgreementFromRegister() throws Exception {
		MainActivity main = launch(MainActivity.class, new Intent());
		click(main, R.id.menu_mine);
		clickInPopup(R.id.dialog_bottom_btn);
		LoginActivity login = next(main);
		assertTrue(main.isFinishing());
		UserAgreementActivity page = open(open(login, R.id.tv_login_register), R.id.user_agreement_text);
		assertTrue(text(page).contains("服务协议"));
		String url = shadowOf((WebView) page.findViewById(R.id.wv_user_agreement_webview)).getLastLoadedUrl();
		assertEquals("http://203.0.113.10:8282/app/privacy.htm", url);
	}

	// ---- rules and error paths ----

	/** The settings' check finds a newer version: the popup's download installs it. */
	@Test
	public void settingsUpdateDownloadsAndInstalls() throws Exception {
		SetingActivity settings = openSettings();
		server().version("2.0");
		try {
			click(settings, R.id.updateLayout);
			clickInPopup(R.id.logout_action);
			installer(settings);
		} finally {
			server().version("1.0");
		}
	}

	/** A shop home reached indirectly (from contacts) has no shop bean: blocking still works. */
	@Test
	public void shopHomeFromContactsBlocks() throws Exception {
		User shop = shop("1"), buyer = register("2");
		post(buyer, "contacts/save", "userIdFriend", shop.id);
		login(buyer);
		SellerHomeActivity home = openRow(contacts(), R.id.city_contacts_listview, shop.name);
		waitFor(() -> text(home).contains("连衣裙"));
		menu(home, R.id.setting_button, "拉黑成功", R.id.dialog_second_btn, R.id.dialog_confirm);
	}

	/** Logged out, a shop's chat asks for a login. */
	@Test
	public void shopChatLoggedOutAsksForALogin() throws Exception {
		SellerHomeActivity home = openShop(shop("1"));
		click(home, R.id.message_button);
		clickInPopup(R.id.sh_logout);
		assertTrue(next(home) instanceof LoginActivity);
		assertTrue(home.isFinishing());
	}

	/** A swipe over the content switches the home sub-tabs; one that starts on the top bar does not. */
	@Test
	public void swipeSwitchesHomeSubTabs() throws Exception {
		MainActivity main = launch(MainActivity.class, new Intent());
		swipe(main, 40, 300, 60);
		assertTrue(shownFragment(main) instanceof MarketListFragment);
		swipe(main, 400, 300, 60);
		assertTrue(shownFragment(main) instanceof BuyerRequireFragment);
		swipe(main, 400, 60, 300);
		assertTrue(shownFragment(main) instanceof MarketListFragment);
	}

	/** The seller's own shop offers adding goods, and neither chat nor the menu. */
	@Test
	public void ownShopOffersAddingGoods() throws Exception {
		User shop = shop("1");
		login(shop);
		SellerHomeActivity home = openShop(shop);
		assertTrue(home.findViewById(R.id.add_goods_button).isShown());
		assertFalse(home.findViewById(R.id.message_button).isShown());
		assertFalse(home.findViewById(R.id.setting_button).isShown());
	}

	// ---- helpers ----

	/** A seller of shop property 1 or 2 in 沙河服装城, with banner, titles, details and a goods item (连衣裙). */
	private static User shop(String property) throws Exception {
		User s = seller();
		post(s, "user/updateShopProperty", "shopProperty", property);
		post(s, "user/savePicAndTitle", "shopTitle", "批发女装", "shopSubtitle", "十年老店");
		post(s, "user/updatePhone4show", "phone", "020-66668888");
		post(s, "user/updateShopDesc", "shopDesc", "童装批发");
		post(s, "user/updateAddress", "address", "站南路8号");
		item(s, "连衣裙", "99");
		return s;
	}

	/** The buyer's order of the seller's goods, received and reviewed good. */
	private static void reviewed(User seller, User buyer) throws Exception {
		review(buyer, order(buyer, seller, 1, 3), "3", "质量很好");
	}

	private static Fragment shownFragment(FragmentActivity a) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (!f.isHidden()) {
				return f;
			}
		}
		return null;
	}

	/** Waits for the activity to start the installer (request code 200) and gives its intent. */
	private static Intent installer(Activity a) throws Exception {
		Intent[] found = new Intent[1];
		waitFor(() -> {
			IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
			found[0] = r != null && r.requestCode == 200 ? r.intent : found[0];
			return found[0] != null;
		});
		assertEquals(Intent.ACTION_VIEW, found[0].getAction());
		assertEquals("application/vnd.android.package-archive", found[0].getType());
		return found[0];
	}

	/** The home page's menu button, then the popups' buttons in turn: waits for the toast. */
	private static void menu(Activity home, int button, String answer, int... popupButtons) throws Exception {
		click(home, button);
		for (int id : popupButtons) {
			clickInPopup(id);
		}
		waitFor(() -> answer.equals(toast()));
	}

	private static void swipe(Activity a, float y, float fromX, float toX) throws Exception {
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, y, 0));
		settle(100);
	}

	private static SellerEvaluateActivity openReviews(User shop) throws Exception {
		SellerHomeActivity home = openShop(shop);
		waitFor(() -> text(home).contains("连衣裙"));
		return open(home, R.id.rl_evaluate);
	}

	/** Logged in as a new buyer, Mine, settings. */
	private static SetingActivity openSettings() throws Exception {
		login(register("2"));
		return open(mine(), R.id.settings);
	}
}
