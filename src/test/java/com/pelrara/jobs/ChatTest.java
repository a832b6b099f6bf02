package com.pelrara.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrara.AppTestSupport;
import com.pelrara.R;
import com.pelrara.activity.BlacklistActivity;
import com.pelrara.activity.ChatActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.activity.ReplaceDeliveryApplyDetailActivity;
import com.pelrara.activity.ReplaceDeliveryReceiptDetailActivity;
import com.pelrara.activity.SellerSendReplaceDeliveryReceiptActivity;
import com.pelrara.activity.buyer.BuyerHomeActivity;
import com.pelrara.activity.buyer.BuyerReplaceSendDeliveryApplyActivity;
import com.pelrara.activity.seller.SellerHomeActivity;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.popup.ImagePreviewPopup;
import com.pelrara.popup.ImageViewerPopup;
import com.pelrara.utils.ConfigPrefs;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/** Jobs 65-77: conversations, chat, contacts, find users, blacklist, and ship-on-behalf inside chat. */
@Config(shadows = { ChatTest.Recorder.class, ChatTest.Clock.class })
public class ChatTest extends AppTestSupport {

	/** 65: a row per peer (names looked up), the system row can't be blocked; 拉黑 blocks, a dragged badge reads, 删除 drops. */
	@Test
	public void job65ConversationListBlocksAndDeletes() throws Exception {
		User me = user("2", "壬"), b = user("2", "癸"), c = user("1", "子");
		send(b, me, "在吗");
		send(c, me, "货到了");
		login(me);
		ListView rows = conversations();
		push("6", "提现已到账", "{}");
		waitFor(() -> rows(rows).contains(b.name + "\n") && rows(rows).contains(c.name) && rows(rows).contains("系统消息"));
		assertTrue(rows(rows).contains("在吗") && rows(rows).contains("货到了"));
		row(rows, "系统消息").findViewById(R.id.message_list_item_delete).performClick();
		assertEquals("系统消息不能拉黑", toast());
		row(rows, b.name).findViewById(R.id.message_list_item_delete).performClick();
		clickInPopup(R.id.dialog_confirm);
		waitFor(() -> !rows(rows).contains(b.name));
		assertTrue(blocked(me).contains("\"" + b.id + "\""));
		View badge = row(rows, c.name).findViewById(R.id.message_list_item_unread_badge);
		badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		badge.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 410, 0));
		badge.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 410, 0));
		waitFor(() -> !visibleText(row(rows, c.name)).contains("删除\n1\n"));
		row(rows, c.name).findViewById(R.id.message_list_item_content).performClick();
		assertFalse(rows(rows).contains(c.name));
		send(b, me, "还在吗");
		chatAs(me);
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(b.id));
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(c.id));
	}

	/** 66: text, emoji, a picture and two voices, each with its file (a too short one refused); copy and delete; the peer reads them. */
	@Test
	public void job66ChatWithAUser() throws Exception {
		User a = user("2", "甲"), b = user("2", "乙");
		login(a);
		ChatActivity chat = chatFromSearch(b, R.id.btn_chat);
		assertEquals(View.GONE, chat.findViewById(R.id.send_button).getVisibility());
		type(chat, R.id.input_text_field, "你好");
		click(chat, R.id.send_button);
		click(chat, R.id.emoji_button);
		settle(100);
		((AdapterView<?>) chat.findViewById(R.id.emoji_menu).findViewById(R.id.gridView)).performItemClick(null, 2, 2);
		TextView input = (TextView) chat.findViewById(R.id.input_text_field);
		assertEquals(1, ((Spanned) input.getText()).getSpans(0, input.length(), ImageSpan.class).length);
		click(chat, R.id.send_button);
		Intent album = plus(chat, 0);
		shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("select_path", picture(chat)));
		click(chat, R.id.mode_toggle_button);
		hold(chat.findViewById(R.id.btn_press_to_speak), 300);
		assertEquals("录音时间太短", toast());
		hold(chat.findViewById(R.id.btn_press_to_speak), 1500);
		ListView list = (ListView) chat.findViewById(R.id.list);
		waitFor(() -> rows(list).contains("1\""));
		hold(chat.findViewById(R.id.btn_press_to_speak), 1500);
		assertEquals(2, chat.getFilesDir().list((d, n) -> n.endsWith(".amr")).length);
		bubble(list, "你好").performLongClick();
		clickInPopup(R.id.dialog_message_action_1);
		assertEquals("消息已复制", toast());
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		bubble(list, "你好").performLongClick();
		clickInPopup(R.id.dialog_message_action_2);
		waitFor(() -> !rows(list).contains("你好"));

		login(b);
		ChatActivity read = conversation(a.name);
		ListView got = (ListView) read.findViewById(R.id.list);
		assertTrue(rows(got).contains("你好") && rows(got).contains("[ic_002]") && rows(got).contains("1\""));
		got.getAdapter().getView(2, null, got).findViewById(R.id.bubble).performClick();
		assertTrue(popup() instanceof ImagePreviewPopup);
		got.getAdapter().getView(0, null, got).findViewById(R.id.iv_userhead).performClick();
		BuyerHomeActivity home = next(read);
		waitFor(() -> text(home).contains(a.name));
	}

	/** 67: 发消息 on a home page keeps the user in MessageUserStore and opens the chat with his name; a seller gets 图片/拍照. */
	@Test
	public void job67StartAChatFromAHomePage() throws Exception {
		User seller = user("1", "丑"), b = user("2", "寅");
		login(seller);
		assertNull(MessageUserStore.getInstance().getUserInfo(b.id));
		ChatActivity chat = chatFromSearch(b, R.id.btn_chat);
		assertEquals(b.name, text(chat, R.id.title_text));
		assertEquals(b.name, MessageUserStore.getInstance().getUserInfo(b.id).name);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.right_icon).getVisibility());
		click(chat, R.id.more_button);
		settle(100);
		assertEquals(2, ((GridView) chat.findViewById(R.id.extend_menu)).getAdapter().getCount());
	}

	/** 68: the contacts header chats with 官方客服 (no more button, 图片/拍照 only); the service reads and replies. */
	@Test
	public void job68ChatWithCustomerService() throws Exception {
		User me = user("2", "卯");
		login(me);
		ChatActivity chat = openRow(contacts(), R.id.city_contacts_listview, "官方客服");
		assertEquals("官方客服", text(chat, R.id.title_text));
		assertEquals(View.GONE, chat.findViewById(R.id.right_icon).getVisibility());
		click(chat, R.id.more_button);
		settle(100);
		assertEquals(2, ((GridView) chat.findViewById(R.id.extend_menu)).getAdapter().getCount());
		say(chat, "怎么发货" + me.id);

		login(service());
		ChatActivity service = conversation(me.name);
		assertTrue(rows((ListView) service.findViewById(R.id.list)).contains("怎么发货" + me.id));
		say(service, "您好" + me.id);
		login(me);
		ListView rows = conversations();
		waitFor(() -> rows(rows).contains("官方客服\n"));
		assertTrue(visibleText(row(rows, "官方客服")).contains("您好" + me.id));
	}

	/** 69: contacts sorted by initial with their count; the side bar picks a letter; a long press removes a friend. */
	@Test
	public void job69ContactsLetterBarAndRemove() throws Exception {
		User me = user("2", "辰"), z = user("1", "赵"), q = user("2", "钱");
		friends(me, z);
		friends(me, q);
		login(me);
		Activity contacts = contacts();
		waitFor(() -> text(contacts).contains("2位联系人"));
		String text = text(contacts);
		assertTrue(text, text.indexOf("Q\n" + q.name) < text.indexOf("Z\n" + z.name));
		View bar = contacts.findViewById(R.id.contacts_side_bar);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 25.5f / 27, 0));
		assertEquals("Z", text(contacts, R.id.text_letter));
		ListView list = (ListView) contacts.findViewById(R.id.city_contacts_listview);
		// Z's row comes after the header (官方客服) and Q's row
		assertEquals(2, list.getSelectedItemPosition());
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 0, 0));
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
		clickInPopup(R.id.dialog_confirm);
		waitFor(() -> text(contacts).contains("1位联系人"));
		assertFalse(text(contacts).contains(q.name));
		assertFalse(post(me, "contacts/getFriendList").toString().contains(q.name));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertTrue(next(contacts) instanceof SellerHomeActivity);
	}

	/** 70: a name nobody has shows the empty page; a found seller opens the shop home, a buyer the buyer home. */
	@Test
	public void job70FindNewUsers() throws Exception {
		String tag = "巳" + System.nanoTime() % 100000;
		User me = user("2", "午"), s = user("1", tag + "卖"), b = user("2", tag + "买");
		login(me);
		Activity find = open(contacts(), R.id.titlebar_white_right_back_button);
		type(find, R.id.keyword_edit, tag + "无此人");
		waitFor(() -> find.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
		type(find, R.id.keyword_edit, tag);
		ListView found = (ListView) find.findViewById(R.id.result_list);
		waitFor(() -> found.getVisibility() == View.VISIBLE && rows(found).contains(s.name) && rows(found).contains(b.name));
		tap(found, index(found, s.name));
		assertTrue(next(find) instanceof SellerHomeActivity);
		tap(found, index(found, b.name));
		assertTrue(next(find) instanceof BuyerHomeActivity);
	}

	/** 71: the chat's more menu adds the peer to contacts; a second add is refused by the server. */
	@Test
	public void job71AddToContactsFromChat() throws Exception {
		User me = user("2", "未"), b = user("2", "申");
		login(me);
		ChatActivity chat = chatFromSearch(b, R.id.btn_chat);
		more(chat, R.id.dialog_first_btn);
		waitFor(() -> "添加成功".equals(toast()));
		assertTrue(ConfigPrefs.getBoolean2(chat, "contacts_data_change_flag"));
		assertTrue(post(me, "contacts/getFriendList").toString().contains(b.name));
		more(chat, R.id.dialog_first_btn);
		waitFor(() -> "你们已经是好友关系".equals(toast()));
	}

	/** 72: the chat's more menu blocks the peer after a confirm (cancel keeps him); his messages no longer arrive. */
	@Test
	public void job72BlockFromChat() throws Exception {
		User me = user("2", "酉"), b = user("2", "戌"), c = user("2", "亥");
		login(me);
		ChatActivity chat = chatFromSearch(b, R.id.btn_chat);
		more(chat, R.id.dialog_second_btn);
		clickInPopup(R.id.dialog_cancel);
		settle(200);
		assertFalse(blocked(me).contains(b.name));
		more(chat, R.id.dialog_second_btn);
		clickInPopup(R.id.dialog_confirm);
		waitFor(() -> "拉黑成功".equals(toast()));
		assertTrue(blocked(me).contains(b.name));
		send(b, me, "在吗");
		send(c, me, "你好");
		login(me);
		ListView rows = conversations();
		waitFor(() -> rows(rows).contains(c.name));
		assertFalse(rows(rows).contains(b.name));
	}

	/** 73: Settings, 黑名单: the last cell shows the marks, a mark removes that user (his messages arrive again); none left, the empty page. */
	@Test
	public void job73Blacklist() throws Exception {
		User me = user("2", "甲乙"), b = user("2", "丙丁"), c = user("2", "戊己");
		block(me, b);
		block(me, c);
		login(me);
		BlacklistActivity black = open(open(mainTab(R.id.menu_mine), R.id.settings), R.id.blacklistLayout);
		waitFor(() -> text(black).contains(b.name) && text(black).contains(c.name));
		GridView grid = (GridView) black.findViewById(R.id.gv_blacklist);
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.flag_view).getVisibility());
		grid.getChildAt(0).findViewById(R.id.flag_view).performClick();
		waitFor(() -> !text(black).contains(b.name));
		assertFalse(blocked(me).contains(b.name));
		send(b, me, "又来了");
		send(c, me, "还在");
		chatAs(me);
		assertEquals(1, EMChatManager.getInstance().getConversation(b.id).getAllMsgCount());
		assertEquals(0, EMChatManager.getInstance().getConversation(c.id).getAllMsgCount());
		shadowOf(grid).populateItems();
		grid.getChildAt(0).findViewById(R.id.flag_view).performClick();
		waitFor(() -> black.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
	}

	/** 74: 代发货 from the plus menu (a missing name refused); the request goes up and both chats show it. */
	@Test
	public void job74BuyerSendsAShipOnBehalfRequest() throws Exception {
		User buyer = user("2", "丙"), seller = user("1", "丁");
		login(buyer);
		ChatActivity chat = chatFromSearch(seller, R.id.message_button);
		BuyerReplaceSendDeliveryApplyActivity apply = launch(BuyerReplaceSendDeliveryApplyActivity.class, plus(chat, 2));
		click(apply, R.id.confirm);
		assertEquals("商品名称不能为空", toast());
		fill(apply, "连衣裙");
		click(apply, R.id.confirm);
		String code = text(apply, R.id.replace_delivery_code_no);
		assertTrue(visibleText(popup().getContentView()).contains("发货编码:" + code));
		clickInPopup(R.id.button_confirm);
		waitFor(apply::isFinishing);
		back(chat, apply);
		ListView list = (ListView) chat.findViewById(R.id.list);
		waitFor(() -> rows(list).contains(code + "\n连衣裙,2件"));
		JsonObject saved = new Gson().fromJson(post(null, "deliverInstead/findOne", "deliverInsteadId",
				shadowOf(apply).getResultIntent().getStringExtra("deliverInsteadId")).get("deliverInstead"), JsonObject.class);
		assertEquals(seller.id, saved.get("userIdSeller").getAsString());
		assertEquals("张三 13800000000 北京", saved.get("receiveInfo").getAsString());
		login(seller);
		assertTrue(rows((ListView) conversation(buyer.name).findViewById(R.id.list)).contains(code + "\n连衣裙,2件"));
	}

	/** 75: only the seller opens the request; 退回 after a confirm returns it, both chats say so, and it stays returned. */
	@Test
	public void job75SellerReturnsARequest() throws Exception {
		User buyer = user("2", "庚"), seller = user("1", "辛");
		ChatActivity mine = request(buyer, seller, "衬衫");
		Intent last = shadowOf(mine).peekNextStartedActivity();
		bubble((ListView) mine.findViewById(R.id.list), "衬衫").performClick();
		assertTrue(last == shadowOf(mine).peekNextStartedActivity());
		login(seller);
		ChatActivity chat = conversation(buyer.name);
		ReplaceDeliveryApplyDetailActivity detail = detail(chat, "衬衫,2件");
		click(detail, R.id.refund_button);
		assertEquals("退回表示你不能替对方代发货,确定退回吗?", ((TextView) popup().getContentView().findViewById(R.id.dialog_content)).getText().toString());
		clickInPopup(R.id.dialog_confirm);
		waitFor(detail::isFinishing);
		back(chat, detail);
		waitFor(() -> rows((ListView) chat.findViewById(R.id.list)).contains("你退回了对方的代发货申请"));
		ReplaceDeliveryApplyDetailActivity again = detail(chat, "衬衫,2件");
		click(again, R.id.receipt_button);
		assertEquals("已退回", toast());
		login(buyer);
		assertTrue(rows((ListView) conversation(seller.name).findViewById(R.id.list)).contains("卖家退回了你的代发货申请"));
	}

	/** 76: 回执 (empty logistics and no photo refused): note and a photo go up (the sending popup closes), the chat sends the receipt, postage 0 is 包邮. */
	@Test
	public void job76SellerSendsAReceipt() throws Exception {
		User buyer = user("2", "壬癸"), seller = user("1", "子丑");
		request(buyer, seller, "T恤");
		login(seller);
		ChatActivity chat = conversation(buyer.name);
		ReplaceDeliveryApplyDetailActivity detail = detail(chat, "T恤,2件");
		SellerSendReplaceDeliveryReceiptActivity receipt = open(detail, R.id.receipt_button);
		click(receipt, R.id.submitButton);
		assertEquals("物流信息不能为空", toast());
		type(receipt, R.id.noteEdit, "顺丰 SF1001");
		click(receipt, R.id.submitButton);
		assertEquals("至少添加一张照片", toast());
		pick(receipt, R.id.photoList, 1);
		click(receipt, R.id.submitButton);
		waitFor(receipt::isFinishing);
		assertFalse(popup().isShowing());
		back(detail, receipt);
		waitFor(detail::isFinishing);
		back(chat, detail);
		ListView list = (ListView) chat.findViewById(R.id.list);
		waitFor(() -> rows(list).contains("代发费用:￥0"));
		click(detail(chat, "T恤,2件"), R.id.receipt_button);
		assertEquals("已回执", toast());
		bubble(list, "代发费用").performClick();
		ReplaceDeliveryReceiptDetailActivity view = next(chat);
		waitFor(() -> text(view).contains("商家包邮") && text(view).contains("顺丰 SF1001"));
	}

	/** 77: the buyer opens a receipt from the chat: code, note, postage, and its picture full screen. */
	@Test
	public void job77ViewAReceipt() throws Exception {
		User buyer = user("2", "寅卯"), seller = user("1", "辰巳");
		String id = post(null, "deliverInstead/save", "deliveryCode", "20250101120000", "itemName", "裤子", "numbers", "1",
				"receiveInfo", "李四", "userIdBuyer", buyer.id, "userIdSeller", seller.id).getAsJsonObject("deliverInstead2").get("id")
				.getAsString();
		post(null, "deliverInstead/update", "deliverInsteadId", id, "note", "圆通 YT2002", "postage", "12");
		chatAs(seller);
		EMMessage message = EMMessage.createTxtSendMessage("20250101120000", buyer.id);
		message.setAttribute("replaceDeliveryReceipt", "1");
		message.setAttribute("postage", "12");
		message.setAttribute("deliverInsteadId", id);
		EMChatManager.getInstance().sendMessage(message, null);
		login(buyer);
		ChatActivity chat = conversation(seller.name);
		bubble((ListView) chat.findViewById(R.id.list), "代发费用:￥12").performClick();
		ReplaceDeliveryReceiptDetailActivity view = next(chat);
		waitFor(() -> text(view).contains("￥12") && text(view).contains("圆通 YT2002") && text(view).contains("20250101120000"));
		RecyclerView pictures = (RecyclerView) view.findViewById(R.id.goods_list);
		waitFor(() -> pictures.findViewHolderForAdapterPosition(0) != null);
		pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
		assertTrue(popup() instanceof ImageViewerPopup && popup().isShowing());
	}

	// ---- rules and error paths ----

	/** Opening shows the newest 20 of a long history; pulling down at the top loads the older ones. */
	@Test
	public void olderMessagesLoadOnPullingDown() throws Exception {
		User me = user("2", "午未"), b = user("2", "申酉");
		for (int i = 1; i <= 25; i++) {
			send(b, me, "第" + i + "条");
		}
		login(me);
		ChatActivity chat = conversation(b.name);
		ListView list = (ListView) chat.findViewById(R.id.list);
		assertTrue(rows(list).contains("第6条") && !rows(list).contains("第5条"));
		list.setSelection(0);
		settle(100);
		ViewGroup refresh = (ViewGroup) chat.findViewById(R.id.refresh_layout);
		long t = SystemClock.uptimeMillis();
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 50; y <= 800; y += 50) {
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, 10 + y, 0));
		}
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 810, 0));
		// no frame is drawn here: the spinner's animation is ended as its last frame would end it
		Method end = View.class.getDeclaredMethod("onAnimationEnd");
		end.setAccessible(true);
		for (int i = 0; i < refresh.getChildCount(); i++) {
			if (refresh.getChildAt(i).getAnimation() != null) {
				end.invoke(refresh.getChildAt(i));
			}
		}
		waitFor(() -> rows(list).contains("第1条\n"));
	}

	/** A picture that can't be read fails and shows its resend mark; once it can, the mark sends it. */
	@Test
	public void failedPictureIsResent() throws Exception {
		User me = user("2", "戌亥"), b = user("2", "子午");
		login(me);
		ChatActivity chat = chatFromSearch(b, R.id.btn_chat);
		File photo = new File(picture(chat));
		File moved = new File(photo.getPath() + ".away");
		assertTrue(photo.renameTo(moved));
		shadowOf(chat).receiveResult(plus(chat, 0), Activity.RESULT_OK, new Intent().putExtra("select_path", photo.getPath()));
		ListView list = (ListView) chat.findViewById(R.id.list);
		waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.msg_status).getVisibility());
		assertTrue(moved.renameTo(photo));
		list.getAdapter().getView(0, null, list).findViewById(R.id.msg_status).performClick();
		settle(100);
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.msg_status).getVisibility());
		chatAs(b);
		assertEquals(1, EMChatManager.getInstance().getConversation(me.id).getAllMsgCount());
	}

	/** Logged in on another device, adding from the chat asks for a login, whose button opens the login screen. */
	@Test
	public void staleLoginInChatAsksForALogin() throws Exception {
		User me = user("2", "丑寅"), b = user("2", "卯辰");
		login(me);
		ChatActivity chat = chatFromSearch(b, R.id.btn_chat);
		loginElsewhere(me.phone, "123456");
		more(chat, R.id.dialog_first_btn);
		loginPromptOpensLogin(chat);
	}

	// ---- helpers ----

	/** The device's recorder: from start on, the file it records to holds an AMR stream (its header). */
	@Implements(MediaRecorder.class)
	public static class Recorder extends ShadowMediaRecorder {
		@Override
		@Implementation
		protected void start() {
			super.start();
			try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
				out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The device's clock: a thread other than the main one that sleeps waits as long (the recorder's level sampler). */
	@Implements(SystemClock.class)
	public static class Clock extends ShadowPausedSystemClock {
		@Implementation
		protected static void sleep(long millis) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				ShadowPausedSystemClock.sleep(millis);
			} else {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/** A new user of the type ("1" seller, "2" buyer) named name + id. */
	private static User user(String type, String name) throws Exception {
		User u = register(type);
		u.name = name + u.id;
		post(u, "user/updateName", "name", u.name);
		return u;
	}

	/** The user sends a text to another from a device of his own. */
	private static void send(User from, User to, String text) {
		chatAs(from);
		EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(text, to.id), null);
	}

	private static String blocked(User u) throws Exception {
		return post(u, "contacts/getBlockedList").toString();
	}

	private static void friends(User a, User b) throws Exception {
		post(a, "contacts/save", "userIdFriend", b.id);
	}

	/** The user blocks another as the app does: at the server, then in chat. */
	private static void block(User u, User other) throws Exception {
		post(u, "contacts/addToBlockedList", "userIdFriend", other.id);
		chatAs(u);
		EMContactManager.getInstance().addUserToBlackList(other.id, false);
	}

	/** The row of the list that shows the text, as the adapter draws it. */
	private static View row(ListView list, String text) {
		return list.getAdapter().getView(index(list, text), null, list);
	}

	private static View bubble(ListView messages, String text) {
		return row(messages, text).findViewById(R.id.bubble);
	}

	/** Contacts, find the user by name, his home page, its chat button: the chat. */
	private static ChatActivity chatFromSearch(User other, int chatButton) throws Exception {
		Activity find = open(contacts(), R.id.titlebar_white_right_back_button);
		type(find, R.id.keyword_edit, other.name);
		Activity home = openRow(find, R.id.result_list, other.name);
		waitFor(() -> text(home).contains(other.name));
		return open(home, chatButton);
	}

	/** Main, Messages: the conversation list. */
	private static ListView conversations() throws Exception {
		return (ListView) mainTab(R.id.menu_message).findViewById(R.id.pull_to_retstore_listview);
	}

	/** Main, Messages, a tap on the row that shows the name: the chat. */
	private static ChatActivity conversation(String name) throws Exception {
		MainActivity main = mainTab(R.id.menu_message);
		ListView rows = (ListView) main.findViewById(R.id.pull_to_retstore_listview);
		waitFor(() -> rows(rows).contains(name));
		rows.setSelection(index(rows, name));
		shadowOf(rows).populateItems();
		View row = rows.getChildAt(0);
		for (int i = 0; !visibleText(row).contains(name); i++) {
			row = rows.getChildAt(i);
		}
		long t = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() / 2, row.getHeight() / 2, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getWidth() / 2, row.getHeight() / 2, 0));
		ChatActivity chat = next(main);
		settle(100);
		return chat;
	}

	/** Types the text and sends it. */
	private static void say(ChatActivity chat, String text) throws Exception {
		type(chat, R.id.input_text_field, text);
		click(chat, R.id.send_button);
		settle(100);
	}

	/** Opens the plus menu and taps its item at index; gives (takes) what that item started, if anything. */
	private static Intent plus(ChatActivity chat, int index) throws Exception {
		click(chat, R.id.more_button);
		settle(100);
		GridView menu = (GridView) chat.findViewById(R.id.extend_menu);
		menu.getAdapter().getView(index, null, menu).performClick();
		return shadowOf(chat).getNextStartedActivity();
	}

	/** The chat's more button, then the option of the id (the block option asks for a confirm next). */
	private static void more(ChatActivity chat, int id) throws Exception {
		click(chat, R.id.right_icon);
		clickInPopup(id);
		settle(100);
	}

	/** Holds the voice button down for millis and lets go on it. */
	private static void hold(View button, long millis) throws Exception {
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		settle(millis);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		settle(100);
	}

	/** Fills the request form: goods, 2 pieces, the receive info and one photo. */
	private static void fill(BuyerReplaceSendDeliveryApplyActivity apply, String goods) throws Exception {
		type(apply, R.id.goods_name, goods);
		type(apply, R.id.quantity, "2");
		type(apply, R.id.receive_info_input, "张三 13800000000 北京");
		pick(apply, R.id.photos_list, 1);
	}

	/** The buyer sends a request for goods to the seller from their chat; gives the buyer's chat. */
	private static ChatActivity request(User buyer, User seller, String goods) throws Exception {
		login(buyer);
		ChatActivity chat = chatFromSearch(seller, R.id.message_button);
		BuyerReplaceSendDeliveryApplyActivity apply = launch(BuyerReplaceSendDeliveryApplyActivity.class, plus(chat, 2));
		fill(apply, goods);
		click(apply, R.id.confirm);
		clickInPopup(R.id.button_confirm);
		waitFor(apply::isFinishing);
		back(chat, apply);
		waitFor(() -> rows((ListView) chat.findViewById(R.id.list)).contains(goods));
		return chat;
	}

	/** The seller taps the request bubble showing the goods: its detail, loaded. */
	private static ReplaceDeliveryApplyDetailActivity detail(ChatActivity chat, String goods) throws Exception {
		bubble((ListView) chat.findViewById(R.id.list), goods).performClick();
		ReplaceDeliveryApplyDetailActivity detail = next(chat);
		waitFor(() -> text(detail).contains(goods));
		return detail;
	}
}
