package com.pelrara.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrara.AppTestSupport;
import com.pelrara.R;
import com.pelrara.activity.CityActivity;
import com.pelrara.activity.DistrictActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.activity.ProvinceActivity;
import com.pelrara.activity.RenameActivity;
import com.pelrara.activity.SetPhoneAccountActivity;
import com.pelrara.activity.SetShopAddressActivity;
import com.pelrara.activity.UpdateBusinessCategoryActivity;
import com.pelrara.activity.buyer.BuyerPersonalityInfomationActivity;
import com.pelrara.activity.seller.SellerAuthenticateActivity;
import com.pelrara.activity.seller.SellerPersonalityInfomationActivity;
import com.pelrara.activity.seller.SellerShopDescribeActivity;
import com.pelrara.utils.ConfigPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Jobs 10-20 and 87: Mine by role, the buyer and seller profile hubs and
 * their change screens, the region picker; then the rules they rest on. A logged-in user is registered through the
 * server's endpoints and logged in as LoginHandler does (the login job is tested elsewhere).
 */
public class ProfileTest extends AppTestSupport {

	private MainActivity main;
	private User me;

	/** Job 10 (buyer) and 11: Mine shows the buyer rows; personal info opens the buyer hub, reloaded from the server. */
	@Test
	public void buyerMineAndProfileHub() throws Exception {
		me = register("2");
		post(me, "user/updatePhone4show", "phone", "02088886666");
		login(me);
		main = mine();
		waitFor(() -> text(main).contains("收货信息设置"));
		String mine = text(main);
		assertTrue(mine, mine.contains(me.name) && mine.contains("我的订单") && mine.contains("我的发布") && !mine.contains("认证"));
		BuyerPersonalityInfomationActivity hub = open(main, R.id.layout_personal_information);
		assertEquals("买家信息", text(hub, R.id.title));
		waitFor(() -> text(hub, R.id.buyer_personality_info_mobile_label).equals("02088886666"));
		assertEquals(me.name, text(hub, R.id.buyer_personality_info_name_label));
		assertEquals("服装", text(hub, R.id.buyer_personality_info_gender_label2));
	}

	/** Job 10 (seller) and 12: Mine shows the seller rows and the auth state; personal info opens the seller hub. */
	@Test
	public void sellerMineAndProfileHub() throws Exception {
		login(register("1"));
		main = mine();
		waitFor(() -> text(main, R.id.tv_auth_status).equals("未认证"));
		String mine = text(main);
		assertTrue(mine, mine.contains("订单管理") && mine.contains("我的评价") && !mine.contains("我的发布"));
		click(main, R.id.layout_auth_manage);
		assertEquals(SellerAuthenticateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		SellerPersonalityInfomationActivity hub = open(main, R.id.layout_personal_information);
		waitFor(() -> text(hub, R.id.tv_business).equals("未设置"));
		assertEquals("商家信息", text(hub, R.id.tv_title));
		assertEquals("未填写", text(hub, R.id.tv_phone));
		assertEquals("服装", text(hub, R.id.tv_product));
	}

	/** Job 14: an empty name is refused with a prompt; a new one is saved, and Mine shows it on return. */
	@Test
	public void rename() throws Exception {
		BuyerPersonalityInfomationActivity hub = hub("2");
		RenameActivity rename = open(hub, R.id.buyer_personality_info_name);
		click(rename, R.id.rename_clear_img);
		click(rename, R.id.common_action_btn);
		assertTrue(popup().isShowing());
		clickInPopup(R.id.dialog_confirm);
		type(rename, R.id.rename_edittext, "小王");
		assertTrue(rename.findViewById(R.id.common_action_btn).isEnabled());
		click(rename, R.id.common_action_btn);
		waitFor(() -> rename.isFinishing());
		assertTrue(profile().contains("\"name\":\"小王\""));
		backTo(hub);
		waitFor(() -> text(hub, R.id.buyer_personality_info_name_label).equals("小王"));
		backTo(main);
		assertEquals("小王", text(main, R.id.tv_people_name));
	}

	/** Job 15: gender popup, 女士. */
	@Test
	public void setGender() throws Exception {
		BuyerPersonalityInfomationActivity hub = hub("2");
		click(hub, R.id.buyer_personality_info_gender);
		clickInPopup(R.id.dialog_function_2);
		waitFor(() -> text(hub, R.id.buyer_personality_info_gender_label).equals("女士"));
		assertTrue(profile().contains("\"sex\":\"0\""));
	}

	/** Job 16: shop type sheet, 实体商家; the reloaded hub names it the same way. */
	@Test
	public void setShopType() throws Exception {
		BuyerPersonalityInfomationActivity hub = hub("2");
		click(hub, R.id.buyer_personality_info_shop_type);
		clickInPopup(R.id.dialog_action_sheet_btn_2);
		waitFor(() -> text(hub, R.id.buyer_personality_info_business_type_label).equals("实体商家"));
		assertTrue(profile().contains("\"shopProperty\":\"4\""));
		BuyerPersonalityInfomationActivity again = open(backTo(main), R.id.layout_personal_information);
		waitFor(() -> text(again, R.id.buyer_personality_info_business_type_label).equals("实体商家"));
	}

	/** Job 17: at most two categories, at least one; the pick is saved as "a-b". */
	@Test
	public void changeBusinessCategories() throws Exception {
		BuyerPersonalityInfomationActivity hub = hub("2");
		UpdateBusinessCategoryActivity edit = open(hub, R.id.buyer_personality_info_business_type);
		GridView all = (GridView) edit.findViewById(R.id.gv_all_category_types), picked = (GridView) edit.findViewById(R.id.gv_select_category_types);
		waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 5);
		tapCell(picked, 0);
		assertEquals(0, picked.getAdapter().getCount());
		click(edit, R.id.btn_theright);
		assertEquals("至少挑选一种类别", toast());
		tapCell(all, 1);
		tapCell(all, 0);
		tapCell(all, 0);
		assertEquals("最多选取两项", toast());
		click(edit, R.id.btn_theright);
		waitFor(() -> edit.isFinishing());
		assertTrue(profile(), profile().contains("\"businessType\":\"箱包-鞋帽\""));
	}

	/** Job 18: an empty phone is refused with a prompt; a new one is saved and shown on the hub. */
	@Test
	public void setPublicPhone() throws Exception {
		BuyerPersonalityInfomationActivity hub = hub("2");
		assertEquals("未填写", text(hub, R.id.buyer_personality_info_mobile_label));
		SetPhoneAccountActivity set = open(hub, R.id.buyer_personality_info_mobile);
		click(set, R.id.submitButton);
		assertEquals("没有输入手机号,请重新填写", ((TextView) popup().getContentView().findViewById(R.id.tv_text)).getText().toString());
		clickInPopup(R.id.dialog_confirm);
		type(set, R.id.phoneEdit, "13800001111");
		click(set, R.id.submitButton);
		waitFor(() -> set.isFinishing());
		backTo(hub);
		waitFor(() -> text(hub, R.id.buyer_personality_info_mobile_label).equals("13800001111"));
	}

	/** Job 19: seller shop address, empty refused, then saved. */
	@Test
	public void setShopAddress() throws Exception {
		SellerPersonalityInfomationActivity hub = hub("1");
		SetShopAddressActivity set = open(hub, R.id.rl_address);
		click(set, R.id.submitButton);
		assertEquals("没有输入卖家号,请重新填写", ((TextView) popup().getContentView().findViewById(R.id.tv_text)).getText().toString());
		type(set, R.id.addressEdit, "广州市天河区沙河路1号 A101");
		click(set, R.id.submitButton);
		waitFor(() -> set.isFinishing());
		backTo(hub);
		waitFor(() -> text(hub, R.id.tv_address).equals("广州市天河区沙河路1号 A101"));
	}

	/** Job 20: seller shop description, fewer than 10 characters refused, then saved. */
	@Test
	public void setShopDescription() throws Exception {
		SellerPersonalityInfomationActivity hub = hub("1");
		SellerShopDescribeActivity set = open(hub, R.id.rl_describe);
		type(set, R.id.shop_desc_edit, "女装批发");
		click(set, R.id.right_text);
		assertEquals("字数不能少于10个", toast());
		type(set, R.id.shop_desc_edit, "女装批发,款式新,价格实惠,欢迎来店");
		assertEquals("102", text(set, R.id.word_count));
		click(set, R.id.right_text);
		waitFor(() -> set.isFinishing());
		backTo(hub);
		waitFor(() -> text(hub, R.id.tv_describe).equals("女装批发,款式新,价格实惠,欢迎来店"));
	}

	/** Job 87: no location; province, city, district; the address is saved and the buyer hub opens with it. */
	@Test
	public void pickRegion() throws Exception {
		System.clearProperty("baidu.location");
		BuyerPersonalityInfomationActivity hub = hub("2");
		ProvinceActivity province = open(hub, R.id.buyer_personality_info_address);
		settle(1200);
		assertEquals("无法获取你的位置信息", text(province, R.id.current_address_text));
		tapRow(province, "河北省");
		CityActivity city = next(province);
		tapRow(city, "石家庄市");
		DistrictActivity district = next(city);
		tapRow(district, "长安区");
		BuyerPersonalityInfomationActivity shown = next(district);
		waitFor(() -> text(shown, R.id.buyer_personality_info_address_label).equals("河北省 石家庄市 长安区"));
	}

	/** Job 87's other ways: the located address is saved as shown; a municipality lists its districts at once. */
	@Test
	public void regionFromLocationAndMunicipality() throws Exception {
		System.setProperty("baidu.location", "30.59,114.30,湖北省,武汉市,江汉区");
		try {
			BuyerPersonalityInfomationActivity hub = hub("2");
			ProvinceActivity province = open(hub, R.id.buyer_personality_info_address);
			waitFor(() -> text(province, R.id.current_address_text).equals("湖北 武汉 江汉区"));
			assertEquals("30.59,114.3", ConfigPrefs.getString2(province, "jinwei"));
			click(province, R.id.address_container);
			waitFor(() -> shadowOf(province).peekNextStartedActivity() != null);
			assertTrue(profile().contains("\"address\":\"湖北 武汉 江汉区\""));
			tapRow(province, "北京市");
			CityActivity city = next(province);
			tapRow(city, "东城区");
			waitFor(() -> profile().contains("\"address\":\"北京市 东城区\""));
			BuyerPersonalityInfomationActivity shown = next(city);
			waitFor(() -> text(shown, R.id.buyer_personality_info_address_label).equals("北京市 东城区"));
		} finally {
			System.clearProperty("baidu.location");
		}
	}

	/** Login lost (the account logged in elsewhere, "0005"): each change screen, and each hub reloading the user as it shows again, offers the login prompt, which opens Login. */
	@Test
	public void expiredLoginOpensTheLoginPrompt() throws Exception {
		BuyerPersonalityInfomationActivity hub = hub("2");
		loginElsewhere(me.phone, "123456");
		RenameActivity rename = open(hub, R.id.buyer_personality_info_name);
		type(rename, R.id.rename_edittext, "小李");
		click(rename, R.id.common_action_btn);
		loginPromptOpensLogin(rename);
		SetPhoneAccountActivity phone = open(hub, R.id.buyer_personality_info_mobile);
		type(phone, R.id.phoneEdit, "13800002222");
		click(phone, R.id.submitButton);
		loginPromptOpensLogin(phone);
		UpdateBusinessCategoryActivity types = open(hub, R.id.buyer_personality_info_business_type);
		click(types, R.id.btn_theright);
		loginPromptOpensLogin(types);
		click(hub, R.id.buyer_personality_info_gender);
		clickInPopup(R.id.dialog_function_1);
		loginPromptOpensLogin(hub);
		assertTrue(profile().contains("\"code\":\"0005\""));
		for (String type : new String[] { "1", "2" }) {
			Activity again = hub(type);
			loginElsewhere(me.phone, "123456");
			loginPromptOpensLogin(backTo(again));
		}
	}

	/** Mine with the login flag but no cached user offers the login prompt; it opens Login and closes the main screen. */
	@Test
	public void mineWithoutCachedUserOffersLogin() throws Exception {
		ConfigPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "already_login_flag", true);
		ConfigPrefs.putInt2(RuntimeEnvironment.getApplication(), "userId", 999999);
		main = startApp();
		click(main, R.id.menu_mine);
		loginPromptOpensLogin(main);
	}

	/** auth_state_change_flag: back on Mine the seller's auth state is asked again; once 已认证 the row opens nothing. */
	@Test
	public void authStateFlagRefreshesMine() throws Exception {
		me = register("1");
		login(me);
		main = mine();
		waitFor(() -> text(main, R.id.tv_auth_status).equals("未认证"));
		identifySeller(me);
		backTo(main);
		settle(300);
		assertEquals("未认证", text(main, R.id.tv_auth_status));
		ConfigPrefs.putBoolean2(main, "auth_state_change_flag", true);
		backTo(main);
		waitFor(() -> text(main, R.id.tv_auth_status).equals("已认证"));
		assertFalse(ConfigPrefs.getBoolean2(main, "auth_state_change_flag"));
		click(main, R.id.layout_auth_manage);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** A new user of the type, logged in, from the start to Mine and its personal info row: the profile hub. */
	private <T extends Activity> T hub(String userType) throws Exception {
		me = register(userType);
		login(me);
		main = mine();
		T hub = open(main, R.id.layout_personal_information);
		settle(300);
		return hub;
	}

	/** The user's profile as the server holds it. */
	private String profile() throws Exception {
		return call("user/getUserDetail", "userId", me.id, "token", me.token).toString();
	}

	/** Taps the row with the text in the screen's list. */
	private static void tapRow(Activity a, String text) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		ArrayList<View> rows = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : rows)
			if (((TextView) v).getText().toString().equals(text)) {
				((View) v.getParent()).performClick();
				return;
			}
		throw new AssertionError("no row " + text + " in " + text(a));
	}
}
