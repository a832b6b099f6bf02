/*
 * Drives the account screens through the app's own flow against the server replacement: tests
 * start the app, type into fields, click, and check toasts, popups, the next started activity, the
 * prefs, the user cache and the chat login. Register, log in, reset and phone change each run once
 * to success and once through their refusals. Direct server calls (register, loginElsewhere, code)
 * set up users and confirm what the server stored, without touching the app's own login state.
 */
package com.pelrara.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.pelrara.AppTestSupport;
import com.pelrara.R;
import com.pelrara.activity.LoginActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.activity.SetingActivity;
import com.pelrara.activity.SplashActivity;
import com.pelrara.activity.UserGuideActivity;
import com.pelrara.cache.UserInfoStore;
import com.pelrara.utils.ConfigPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

/** Jobs 5-9: register, log in, reset the password, change the bound phone, log out. */
public class AccountTest extends AppTestSupport {

	/** Job 5: phone and password (confirm mistyped once), the SMS code (the resend button counts down), seller, two types: logged in on Main. */
	@Test
	public void register() throws Exception {
		// register's counter hands out phones from 13700000001 upward, so this fixed phone never
		// collides with them.
		String phone = "13906010002";
		Activity one = open(loginScreen(), R.id.tv_login_register);
		type(one, R.id.register_phone_edit, phone);
		type(one, R.id.register_password_edit, "secret2");
		type(one, R.id.register_confirm_edit, "secret3");
		click(one, R.id.next_step_btn);
		// The toast is read at once, without waitFor, because the mismatch is refused on the click
		// itself.
		assertEquals("两次密码不一致,请重新设置", toast());
		type(one, R.id.register_confirm_edit, "secret2");
		click(one, R.id.next_step_btn);
		// Waiting for the step to finish itself, rather than for the next start, lets its reply
		// run on the main looper first.
		waitFor(one::isFinishing);
		Activity two = next(one);
		// code() waits until the server has recorded an SMS for the phone, which only the first
		// step's request triggers.
		type(two, R.id.code_edit, code(phone));
		// Right after the code screen opens, the resend button is disabled and shows a countdown
		// ending in 秒.
		assertTrue(!two.findViewById(R.id.code_resend_btn).isEnabled() && text(two, R.id.code_resend_btn).endsWith("秒"));
		click(two, R.id.next_step_btn);
		waitFor(two::isFinishing);
		Activity three = next(two);
		click(three, R.id.seller_btn);
		click(three, R.id.next_step_btn);
		// The confirmation popup must name the chosen role before its confirm button opens step
		// four.
		assertTrue(visibleText(popup().getContentView()).contains("卖家"));
		clickInPopup(R.id.button_confirm);
		Activity four = next(three);
		GridView all = typesGrid(four);
		// After the first tap moves a type out, the next type becomes cell 0, so two taps on cell
		// 0 choose 服装 then 鞋帽, leaving 箱包 after 全部类别.
		tapCell(all, 0);
		tapCell(all, 0);
		assertTrue(text(four).contains("已选类别（最多两项）\n服装\n鞋帽\n全部类别\n箱包\n"));
		click(four, R.id.submit_btn);
		waitFor(four::isFinishing);
		assertTrue(next(four) instanceof MainActivity);
		// The prefs hold userId as an int; it is turned into the string key the user cache and
		// chat use.
		String userId = "" + ConfigPrefs.getInt2(context(), "userId");
		assertEquals("1", ConfigPrefs.getString2(context(), "userType"));
		// The two chosen types are stored joined by a hyphen in the order they were tapped.
		assertEquals("服装-鞋帽", UserInfoStore.getInstance().getUserInfo(userId).businessType);
		// Chat login completes asynchronously, so the test waits until the chat manager reports
		// the new id.
		waitFor(() -> userId.equals(EMChatManager.getInstance().getCurrentUser()));
	}

	/** Job 6: from the main screen's login prompt, with both fields empty first; chat logged in, push tag set. */
	@Test
	public void logIn() throws Exception {
		// The buyer exists only at the server; the app is still logged out, so Mine shows the
		// login prompt.
		String phone = register("2").phone;
		LoginActivity login = loginScreen();
		// Both fields empty give one combined toast, unlike loginRefusals where a single empty
		// field is named.
		click(login, R.id.btn_login);
		assertEquals("手机号与密码不能为空", toast());
		logIn(login, phone, "123456");
		String userId = "" + ConfigPrefs.getInt2(context(), "userId");
		assertTrue(ConfigPrefs.getBoolean2(context(), "already_login_flag"));
		assertFalse(ConfigPrefs.getString2(context(), "token").isEmpty());
		assertEquals("2", ConfigPrefs.getString2(context(), "userType"));
		assertEquals(phone, UserInfoStore.getInstance().getUserInfo(userId).phone4reg);
		waitFor(() -> userId.equals(EMChatManager.getInstance().getCurrentUser()));
		// The push tag is read from JPushInterface's static field by reflection and must be
		// exactly the set holding the user id.
		Field tags = JPushInterface.class.getDeclaredField("tags");
		tags.setAccessible(true);
		assertEquals(Collections.singleton(userId), tags.get(null));
	}

	/** Job 7: Login, reset, an invalid phone once, then the code and a new password: the new one logs in. */
	@Test
	public void resetPassword() throws Exception {
		String phone = register("2").phone;
		Activity reset = open(loginScreen(), R.id.tv_reset_password);
		// Ten digits, one short of a mobile number, is refused on the screen.
		type(reset, R.id.edit_text_phone, "1390601000");
		click(reset, R.id.btn_next);
		assertEquals("号码无效,请输入正确的手机号码", toast());
		type(reset, R.id.edit_text_phone, phone);
		Activity next = open(reset, R.id.btn_next);
		type(next, R.id.edit_text_code, code(phone));
		type(next, R.id.edit_text_password, "secret5");
		type(next, R.id.edit_text_password2, "secret5");
		click(next, R.id.btn_confirm);
		waitFor(next::isFinishing);
		// The screen started after the reset finishes is used as a login screen; logging in with
		// secret5 proves the password changed.
		logIn(next(next), phone, "secret5");
	}

	/** Job 8: Mine, settings, a wrong code once, then the code, the new phone and its code: bound, it logs in; a second change starts from it. */
	@Test
	public void changeBoundPhone() throws Exception {
		User u = register("2");
		String phone = u.phone, newPhone = "13906010005";
		login(u);
		// Mine's settings button, then the change-phone row; code(phone) below waits for the code
		// sent to the current phone.
		Activity one = open(open(mine(), R.id.settings), R.id.changePhoneLayout);
		String code = code(phone);
		// A code that is surely wrong: 0000, or 1111 when the real code happens to be 0000.
		type(one, R.id.et_code, "0000".equals(code) ? "1111" : "0000");
		click(one, R.id.btn_next);
		// This refusal comes back asynchronously, so the toast is waited for rather than read at
		// once.
		waitFor(() -> "验证码不正确".equals(toast()));
		type(one, R.id.et_code, code);
		Activity two = open(one, R.id.btn_next);
		type(two, R.id.mobile_edit, newPhone);
		Activity three = open(two, R.id.next_button);
		type(three, R.id.et_code, code(newPhone));
		Activity done = open(three, R.id.btn_next);
		// visibleText ends each TextView with a newline, so the success line is followed directly
		// by the new phone.
		assertTrue(text(done).contains("手机号绑定成功\n" + newPhone));
		Activity settings = open(done, R.id.btn_done);
		assertTrue(settings instanceof SetingActivity);
		assertEquals(newPhone, text(open(settings, R.id.changePhoneLayout), R.id.tv_phone));
		// At the server the new phone now logs in with the old password, while the old phone is
		// unknown.
		assertEquals("0001", loginElsewhere(newPhone, "123456").get("code").getAsString());
		assertEquals("该手机号未注册", loginElsewhere(phone, "123456").get("msg").getAsString());
	}

	/** Job 9: Mine, settings, log out: login state and chat cleared, the splash leads to the guide. */
	@Test
	public void logOut() throws Exception {
		User u = register("2");
		login(u);
		Activity settings = open(mine(), R.id.settings);
		// Waiting for chat login first makes the later null current user show that logout cleared
		// it.
		waitFor(() -> u.id.equals(EMChatManager.getInstance().getCurrentUser()));
		click(settings, R.id.logoutButton);
		// Moves the looper clock 1100 ms so the delayed logout steps run before the started splash
		// is taken.
		settle(1100);
		SplashActivity splash = next(settings);
		assertFalse(ConfigPrefs.getBoolean2(context(), "already_login_flag"));
		assertEquals("", ConfigPrefs.getString2(context(), "token"));
		assertEquals("", ConfigPrefs.getString2(context(), "userType"));
		assertEquals(0, ConfigPrefs.getInt2(context(), "userId"));
		assertNull(EMChatManager.getInstance().getCurrentUser());
		// The splash opens its next screen after a delay; 900 ms matches startApp's settle.
		settle(900);
		// With already_login_flag cleared, the splash leads to the guide, as in StartTest's
		// logged-out start.
		assertTrue(next(splash) instanceof UserGuideActivity);
	}

	/** Login: each empty field, a wrong password and an unknown phone are refused on the screen. */
	@Test
	public void loginRefusals() throws Exception {
		String phone = register("2").phone;
		LoginActivity login = loginScreen();
		type(login, R.id.login_password, "secret11");
		click(login, R.id.btn_login);
		assertEquals("手机号不能为空", toast());
		type(login, R.id.login_password, "");
		type(login, R.id.login_phone, phone);
		click(login, R.id.btn_login);
		assertEquals("密码不能为空", toast());
		// With both fields filled the checks need the server: a wrong password, then an unknown
		// phone, each toast waited for.
		type(login, R.id.login_password, "secret12");
		click(login, R.id.btn_login);
		waitFor(() -> "密码错误".equals(toast()));
		type(login, R.id.login_phone, "13906010012");
		click(login, R.id.btn_login);
		waitFor(() -> "该手机号未注册".equals(toast()));
		// After every refusal the screen stays open and no login flag is stored.
		assertFalse(login.isFinishing());
		assertFalse(ConfigPrefs.getBoolean2(context(), "already_login_flag"));
	}

	/** Registration: the form, a taken phone, the code's length and value, the role popup, one or two types. */
	@Test
	public void registerChecks() throws Exception {
		String taken = register("2").phone, phone = "13906010014";
		Activity one = open(loginScreen(), R.id.tv_login_register);
		type(one, R.id.register_phone_edit, "1390601001");
		type(one, R.id.register_password_edit, "secret14");
		type(one, R.id.register_confirm_edit, "secret14");
		click(one, R.id.next_step_btn);
		// A ten-digit phone gets the same toast as the five-character password below, so one
		// message covers both fields.
		assertEquals("请输入正确的手机号码或密码", toast());
		type(one, R.id.register_phone_edit, taken);
		click(one, R.id.next_step_btn);
		// A taken phone is only known to the server, hence the wait.
		waitFor(() -> "该手机号已注册".equals(toast()));
		type(one, R.id.register_phone_edit, phone);
		type(one, R.id.register_password_edit, "12345");
		type(one, R.id.register_confirm_edit, "12345");
		click(one, R.id.next_step_btn);
		assertEquals("请输入正确的手机号码或密码", toast());
		type(one, R.id.register_password_edit, "secret14");
		type(one, R.id.register_confirm_edit, "secret14");
		click(one, R.id.next_step_btn);
		waitFor(one::isFinishing);
		Activity two = next(one);
		String code = code(phone);
		// One character short of the four-digit code, which the screen rejects on the click.
		type(two, R.id.code_edit, code.substring(1));
		click(two, R.id.next_step_btn);
		assertEquals("验证码不对,请输入4位验证码", toast());
		type(two, R.id.code_edit, "0000".equals(code) ? "1111" : "0000");
		click(two, R.id.next_step_btn);
		waitFor(() -> "验证码不正确".equals(toast()));
		type(two, R.id.code_edit, code);
		click(two, R.id.next_step_btn);
		waitFor(two::isFinishing);
		Activity three = next(two);
		click(three, R.id.next_step_btn);
		// With no role chosen, the popup names 买家; cancelling closes it and starts nothing.
		assertTrue(visibleText(popup().getContentView()).contains("买家"));
		clickInPopup(R.id.button_cancel);
		assertFalse(popup().isShowing());
		assertNull(shadowOf(three).peekNextStartedActivity());
		click(three, R.id.next_step_btn);
		clickInPopup(R.id.button_confirm);
		Activity four = next(three);
		click(four, R.id.submit_btn);
		// Submitting with no type chosen is refused on the screen.
		assertEquals("至少挑选一种类别", toast());
		GridView all = typesGrid(four);
		tapCell(all, 0);
		tapCell(all, 0);
		tapCell(all, 0);
		// The first two taps move types into the chosen grid; the third hits the two-item limit.
		assertEquals("最多选取两项", toast());
		GridView chosen = (GridView) four.findViewById(R.id.businesstypes_grid);
		// Tapping the first chosen type, 服装, removes it: one remains chosen and the full grid is
		// back to five.
		tapCell(chosen, 0);
		assertEquals(1, chosen.getAdapter().getCount());
		assertEquals(5, all.getAdapter().getCount());
		click(four, R.id.submit_btn);
		waitFor(four::isFinishing);
		assertEquals("2", ConfigPrefs.getString2(context(), "userType"));
		// With 服装 removed, only 鞋帽 is stored, with no hyphen.
		assertEquals("鞋帽", UserInfoStore.getInstance().getUserInfo("" + ConfigPrefs.getInt2(context(), "userId")).businessType);
	}

	/** Password reset: too short, not matching, a wrong code, and an unregistered phone leave the password as it was. */
	@Test
	public void resetPasswordRefusals() throws Exception {
		String phone = register("2").phone;
		Activity reset = open(loginScreen(), R.id.tv_reset_password);
		type(reset, R.id.edit_text_phone, phone);
		Activity next = open(reset, R.id.btn_next);
		String code = code(phone);
		type(next, R.id.edit_text_code, code);
		type(next, R.id.edit_text_password, "12345");
		type(next, R.id.edit_text_password2, "12345");
		click(next, R.id.btn_confirm);
		// Length is checked first: five characters are refused even though both fields match.
		assertEquals("密码长度小于6位", toast());
		type(next, R.id.edit_text_password, "secret16");
		type(next, R.id.edit_text_password2, "secret17");
		click(next, R.id.btn_confirm);
		assertEquals("两次不一致,请重新输入", toast());
		type(next, R.id.edit_text_password2, "secret16");
		// The passwords now match and only the code is wrong, so the refusal comes from the
		// server's check.
		type(next, R.id.edit_text_code, "0000".equals(code) ? "1111" : "0000");
		click(next, R.id.btn_confirm);
		waitFor(() -> "验证码错误".equals(toast()));
		assertFalse(next.isFinishing());
		// The old password still logs in at the server, so the refused resets changed nothing.
		assertEquals("0001", loginElsewhere(phone, "123456").get("code").getAsString());
		// An unregistered phone still gets a code and passes the screen's checks; only the final
		// reset fails.
		type(reset, R.id.edit_text_phone, "13906010016");
		Activity unknown = open(reset, R.id.btn_next);
		type(unknown, R.id.edit_text_code, code("13906010016"));
		type(unknown, R.id.edit_text_password, "secret16");
		type(unknown, R.id.edit_text_password2, "secret16");
		click(unknown, R.id.btn_confirm);
		waitFor(() -> "重置失败".equals(toast()));
	}

	/** Changing the phone: a short code, an invalid or taken new phone, and a login lost meanwhile (relogin popup). */
	@Test
	public void changeBoundPhoneRefusals() throws Exception {
		User u = register("2");
		// A second buyer supplies a phone that is already taken.
		String phone = u.phone, taken = register("2").phone;
		login(u);
		Activity one = open(open(mine(), R.id.settings), R.id.changePhoneLayout);
		String code = code(phone);
		type(one, R.id.et_code, code.substring(1));
		click(one, R.id.btn_next);
		assertEquals("验证码不对,请输入4位验证码", toast());
		type(one, R.id.et_code, code);
		Activity two = open(one, R.id.btn_next);
		// A number starting with 2 is refused on the screen.
		type(two, R.id.mobile_edit, "2390601001");
		click(two, R.id.next_button);
		assertEquals("号码无效,请输入正确的手机号码", toast());
		type(two, R.id.mobile_edit, taken);
		// The taken phone passes step two and gets its code; the refusal comes only when that code
		// is submitted.
		Activity three = open(two, R.id.next_button);
		type(three, R.id.et_code, code(taken));
		click(three, R.id.btn_next);
		waitFor(() -> "该手机号已注册".equals(toast()));
		// Step two is still open, so a fresh phone is typed there and a new code screen opened.
		type(two, R.id.mobile_edit, "13906010019");
		Activity again = open(two, R.id.next_button);
		type(again, R.id.et_code, code("13906010019"));
		// Logging in at the server as another device, per this test's doc, loses the app's login,
		// so the next request brings the relogin prompt.
		loginElsewhere(phone, "123456");
		click(again, R.id.btn_next);
		loginPromptOpensLogin(again);
		// The binding never happened: the fresh phone is still unregistered.
		assertEquals("该手机号未注册", loginElsewhere("13906010019", "123456").get("msg").getAsString());
	}

	// ---- helpers

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The start, the guide, main, the Mine tab's login prompt: the login screen. */
	private static LoginActivity loginScreen() throws Exception {
		// Starting logged out, the splash leads to the guide, whose enter button opens Main; Mine
		// then shows a prompt whose bottom button opens Login.
		MainActivity main = open(startApp(), R.id.btn_enter);
		click(main, R.id.menu_mine);
		clickInPopup(R.id.dialog_bottom_btn);
		return next(main);
	}

	/** Logs in on the login screen: the main screen it opens. */
	private static MainActivity logIn(Activity login, String phone, String password) throws Exception {
		type(login, R.id.login_phone, phone);
		type(login, R.id.login_password, password);
		click(login, R.id.btn_login);
		// Returns only after the login screen finishes itself, so the next started activity is the
		// one login opened.
		waitFor(login::isFinishing);
		return next(login);
	}

	/** The grid of all business types of step four, filled. */
	private static GridView typesGrid(Activity four) throws Exception {
		GridView all = (GridView) four.findViewById(R.id.businesstypes_selected_grid);
		// Six children means the grid is laid out and filled; tapCell uses getChildAt, which
		// covers laid-out cells only.
		waitFor(() -> all.getChildCount() == 6);
		return all;
	}
}
