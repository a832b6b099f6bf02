/*
 * Robolectric tests of the messaging screens, built on the shared support class. Most tests first
 * log in the service account on the main screen through the private login helper, then act on
 * views and check toasts, the system message store, the login flag and the activities started. The
 * push test opens the message tab before pushing, so the message should appear in the visible
 * list. The kicked-offline test reports the app's process as cached before the chat manager's
 * loginElsewhere call, so the app handles it as happening in the background.
 */
package com.pelrara.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.pelrara.AppTestSupport;
import com.pelrara.R;
import com.pelrara.activity.IncomeStatementActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.activity.ReportChoseReasonActivity;
import com.pelrara.activity.SystemMessageDetialActivity;
import com.pelrara.activity.TestActivity;
import com.pelrara.activity.seller.SellerAllNewGoodsReleaseActivity;
import com.pelrara.activity.seller.TeacherConfirmReceivablesActivity;
import com.pelrara.cache.SystemMessageStore;
import com.pelrara.popup.FullscreenConfirmPopup;
import com.pelrara.utils.DateUtils2;
import com.pelrara.view.SlidingLayout;

import org.junit.Test;

import java.util.Arrays;

/** Jobs 78, 79, 91-95: system messages from push, the unread badge, kicked offline, report, placeholders. */
public class MessagesTest extends AppTestSupport {

	/** The service account, logged in, on the main screen. */
	private MainActivity login() throws Exception {
		login(service());
		MainActivity main = launch(MainActivity.class, new Intent());
		// Gives the main screen 300 ms to finish its startup work before a test acts on it.
		settle(300);
		return main;
	}

	/** 78, 79: a pushed system message is kept, counted on the badge, listed first, and opens its screen. */
	@Test
	public void pushedSystemMessageIsListedAndOpensItsScreen() throws Exception {
		final MainActivity main = login();
		click(main, R.id.menu_message);
		// The payload's ordersId and requireId are empty, so the detail row is expected to open
		// the income statement rather than an order or a need.
		push("6", "提现已到账", "{\"ordersId\":\"\",\"requireId\":\"\"}");
		waitFor(() -> text(main).contains("提现已到账"));
		// One push makes the unread count under key "1" exactly 1. Opening the detail later brings
		// it back to 0.
		assertEquals(1, SystemMessageStore.getInstance().getUnreadCount("1"));
		assertTrue(visibleText(main.findViewById(R.id.menu_message)).contains("1"));

		ListView list = (ListView) main.findViewById(R.id.pull_to_retstore_listview);
		// Lays out the rows so getChildAt(0) exists. Each row is a SlidingLayout, and only its
		// front view takes the click.
		shadowOf(list).populateItems();
		((SlidingLayout) list.getChildAt(0)).getFrontView().performClick();
		SystemMessageDetialActivity detail = next(main);
		shadowOf((ListView) detail.findViewById(R.id.lv_system_message_detail)).performItemClick(0);
		assertTrue(next(detail) instanceof IncomeStatementActivity);
		assertEquals(0, SystemMessageStore.getInstance().getUnreadCount("1"));
	}

	/** 79: logged in elsewhere while in the background, the login is cleared and Main tells so. */
	@Test
	public void kickedOfflineInTheBackgroundClearsTheLogin() throws Exception {
		MainActivity main = login();
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.pelrara", 1, null);
		// A cached importance makes the shadowed activity manager report the app as not in the
		// foreground.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
		EMChatManager.getInstance().loginElsewhere();
		settle(300);
		assertFalse(DateUtils2.isLoggedIn());
		// After the kick, Main starts a fresh MainActivity and shows a full-screen confirm popup.
		Activity offline = next(main);
		assertTrue(offline instanceof MainActivity);
		assertTrue(popup() instanceof FullscreenConfirmPopup && popup().isShowing());
	}

	/** 91: nothing opens the report screen; by its intent it wants a reason, then reports the user. */
	@Test
	public void reportNeedsAReasonThenReportsTheUser() throws Exception {
		login();
		Bundle extras = new Bundle();
		extras.putString("userId", "1");
		final ReportChoseReasonActivity report = launch(ReportChoseReasonActivity.class,
				new Intent().putExtras(extras));
		// With no reason chosen, commit only shows the toast and leaves the screen open.
		click(report, R.id.commit_button);
		assertEquals("举报理由不能空,请选择一个!", toast());
		shadowOf((ListView) report.findViewById(R.id.reason_list)).performItemClick(1);
		click(report, R.id.commit_button);
		// The report completes asynchronously, so the test waits for the screen to finish before
		// checking the toast.
		waitFor(() -> report.isFinishing());
		assertEquals("举报成功", toast());
	}

	/** 92-94: the placeholder screens open with their titles. */
	@Test
	public void placeholderScreensOpen() throws Exception {
		// Only the receivables screen is given an extra (reward "12"). The other two open with
		// empty intents.
		Bundle reward = new Bundle();
		reward.putString("reward", "12");
		assertTrue(text(launch(SellerAllNewGoodsReleaseActivity.class, new Intent())).contains("我的发布"));
		assertTrue(text(launch(TeacherConfirmReceivablesActivity.class, new Intent().putExtras(reward))).contains("收款确认"));
		assertTrue(text(launch(TestActivity.class, new Intent())).contains("测试"));
	}
}
