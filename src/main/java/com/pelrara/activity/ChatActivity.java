/*
 * Runs a one-to-one or group chat through the com.easemob EMChatManager. initViews reads chatType
 * and the peer's MessageUserInfoBean from the intent, derives toUsername, loads a page of stored
 * history and builds the plus menu. Every outgoing message then goes through sendMessage, which
 * sets the chat type and refreshes messageList. Incoming events reach onEvent through the listener
 * registered in onResume, which onDestroy removes. Contact add and block requests are posted over
 * HTTP with the stored userId and token while loadingDialog shows. createContentView must precede
 * initViews, and initViews must precede initData, since each uses what the previous one sets.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.chat.ChatBottomInputMenu;
import com.pelrara.chat.ChatMessageListView;
import com.pelrara.chat.OnExtendItemClickListener;
import com.pelrara.chat.VoiceRecorderView;
import com.pelrara.keyboard.KeyboardLayoutHelper;
import com.pelrara.popup.ConfirmPopup;
import com.pelrara.popup.MessageActionPopup;
import com.pelrara.popup.MessageMenuPopup;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ContactActionPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener {
	
	//ChatMessageList
	protected ListView listView;
	ChatMessageListView messageList;
	ChatBottomInputMenu inputMenu;
	RefreshLayout refreshLayout;
	
	ClipboardManager clipboardManager;
	private InputMethodManager inputMethodManager;
	EMConversation conversation;
	EMMessage pendingMessage;
	ToastPopup loadingDialog;
	int chatType;
	MessageActionPopup deleteActionPopup;
	MessageMenuPopup messageActionPopup;
	ContactActionPopup contactActionPopup;
	SingleButtonPopup contactPopup;
	ConfirmPopup chatOptionsPopup;
	private String token;
	private int userId;
	private MessageUserInfoBean userInfo;
	boolean isGroupChat;
	String toUsername;
	VoiceRecorderView voiceRecorder;
	/**
	 * The count that loadMessages tops the in-memory history up to.
	 */
	int pageSize = 20;
	private boolean needRefresh;

	//top
	private ImageView backButton;
	private ImageView moreButton;
	private TextView titleView;
	
	/**
	 * menuTitles, menuIcons and menuTypes are parallel arrays: setupMenu adds entry i from all
	 * three together, so reordering one means reordering all.
	 */
	private String[] menuTitles = {"\u56fe\u7247", "\u62cd\u7167", "\u4ee3\u53d1\u8d27", "\u8f6c\u8d26", "\u5546\u54c1"};
	
	//Button icons
	private int[] menuIcons = {R.drawable.chat_tu, R.drawable.chat_photo, R.drawable.chat_daijiao, R.drawable.chat_zhuan, R.drawable.chat_shop};

	/**
	 * Each value is handed to addExtendItem as that item's type and reaches menuListener;
	 * setupMenu only ever adds the first three entries.
	 */
	private int[] menuTypes = {0x01, 0x1112, 0x11, 0x111, 0x1114};
	
	boolean scrollToBottom = true;
	
	/**
	 * These listeners and the handler below are built with this activity during field
	 * initialization, before any view is bound.
	 */
	private View.OnClickListener deleteActionListener = new ChatDialogClickListener(this);
	
	private View.OnClickListener messageActionListener = new ChatMessageMenuListener(this);
	
	private OnExtendItemClickListener menuListener = new ChatPlusMenuListener(this);
	
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new ChatHandler(this);
	
	//listen the click event for contact options
	private View.OnClickListener contactListener = new ChatLoginClickListener(this);
	
	private View.OnClickListener contactActionListener = new ChatPanelClickListener(this);
	
	private View.OnClickListener optionsListener = new ChatDialogOkListener(this);
	
	/**
	 * A new popup is built on every call because it is tied to the given message, whereas the
	 * contact and option popups below are created once and reused.
	 */
	private void showDeleteActions(EMMessage message) {
		deleteActionPopup = new MessageActionPopup(this, deleteActionListener, message);
		deleteActionPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Sends content as a plain text body, marked with replaceDeliveryApply set to "1" plus the
	 * goods info and deliverInsteadId attributes; routing through sendMessage sets the chat type.
	 */
	private void sendDeliveryApplyMessage(String content, String name, String deliverInsteadId) {
		EMMessage message = EMMessage.createTxtSendMessage(content, toUsername);
		message.setAttribute("replaceDeliveryApply", "1");
		message.setAttribute("replaceGoodsInfo", name);
		message.setAttribute("deliverInsteadId", deliverInsteadId);
		sendMessage(message);
	}

	void showMessageActions(EMMessage message) {
		messageActionPopup = new MessageMenuPopup(this, messageActionListener, message);
		messageActionPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Same shape as the apply message, but flagged replaceDeliveryReceipt and storing the second
	 * argument under postage; onActivityResult passes the "postage" extra there.
	 */
	private void sendDeliveryReceiptMessage(String content, String name, String deliverInsteadId) {
		EMMessage message = EMMessage.createTxtSendMessage(content, toUsername);
		message.setAttribute("replaceDeliveryReceipt", "1");
		message.setAttribute("postage", name);
		message.setAttribute("deliverInsteadId", deliverInsteadId);
		sendMessage(message);
	}
	
	/**
	 * chatType 2 maps to GroupChat and 3 to ChatRoom, while any other value, including 1, keeps
	 * the type the message was created with. The send gets a null callback, and the list is
	 * refreshed right after the call returns, without waiting for any send result.
	 */
	void sendMessage(EMMessage message){
		if(chatType == 2){
			message.setChatType(ChatType.GroupChat);
		}else if(chatType == 3){
			message.setChatType(ChatType.ChatRoom);
		}
		EMChatManager.getInstance().sendMessage(message, null);
		messageList.refreshMessages();
	}
	
	/**
	 * Posts the given id as userId, and ChatUserInfoCallback, built with this activity, handles
	 * the reply.
	 */
	void loadUserDetail(String userId){
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("userId", userId));
		String url = "http://203.0.113.10:8282/lotus/"+"user/getUserDetailById.do";
		OkHttpClientUtils.post(url, list, new ChatUserInfoCallback(this));
	}
	
	/**
	 * Goes out as an ordinary text message to the peer; only the systemReturnReplaceDelivery
	 * attribute set to "1" sets it apart.
	 */
	private void sendSystemMessage(String message) {
		EMMessage system = EMMessage.createTxtSendMessage(message, toUsername);
		system.setAttribute("systemReturnReplaceDelivery", "1");
		sendMessage(system);
	}

	/**
	 * Needs toUsername and chatType to be set already. Setting needRefresh makes every later
	 * onResume call releaseAdapter.
	 */
	private void setUpMessageList() {
		messageList.setConversation(toUsername, chatType, new ChatMessageViewFactory(this));
		setItemClickListener();
		messageList.getListView().setOnTouchListener(new ChatTouchListener(this));
		needRefresh = true;
	}

	// hides the soft keyboard unless the window keeps it hidden already
	final void hideKeyboard(){
		if(getWindow().getAttributes().softInputMode != LayoutParams.SOFT_INPUT_STATE_HIDDEN){
			if(getCurrentFocus() != null){
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	private void setItemClickListener(){
		messageList.setItemClickListener(new ChatMessageListener(this));
	}
	
	/**
	 * Opens the conversation for toUsername and marks all its messages read before counting them.
	 */
	private void loadMessages(){
		conversation = EMChatManager.getInstance().getConversation(toUsername);
		conversation.markAllMessagesAsRead();
		List<EMMessage> msg = conversation.getAllMessages();
		int msgCount = msg != null ? msg.size() : 0;
		// Example: with 5 messages in memory and 50 stored, both checks pass and 15 more are
		// loaded, starting from the id of message 0. With none in memory, msgId stays null. With
		// 20 or more in memory, or with everything already loaded, nothing is read.
		if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
			String msgId = null;
			if (msg != null && msg.size() > 0) {
				msgId = msg.get(0).getMsgId();
			}
			// chatType 1 uses the one-to-one loader; every other type uses the group loader.
			if (chatType == 1) {
				conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
			} else {
				conversation.loadMoreGroupMsgFromDB(msgId, pageSize - msgCount);
			}
		}
	}
	
	//set up the plus menu from position array
	private void setupMenu(){
		
		// The signed-in user's own type from preferences, compared below with the peer's
		// userInfo.userType.
		String userType = ConfigPrefs.getString2(AppUtils.getContext(), "userType");
		
		// A peer of "1" gets two items. Own type "2" gets three items with a peer of type "1" and
		// two with a peer of type "2". Own type "1" gets two. Any other combination adds none.
		if("1".equals(toUsername)){
			for(int i=0;i<2;i++){
				inputMenu.addExtendItem(menuTitles[i], menuIcons[i], menuTypes[i], menuListener);		//add the plus menu in inputMenu
			}
		}else if("2".equals(userType)){
			if("1".equals(userInfo.userType)){
				for(int i=0;i<3;i++){
					inputMenu.addExtendItem(menuTitles[i], menuIcons[i], menuTypes[i], menuListener);
				}
			}else if("2".equals(userInfo.userType)){
				for(int i=0;i<2;i++){
					inputMenu.addExtendItem(menuTitles[i], menuIcons[i], menuTypes[i], menuListener);
				}
			}
		}else if("1".equals(userType)){
			for(int i=0;i<2;i++){
				inputMenu.addExtendItem(menuTitles[i], menuIcons[i], menuTypes[i], menuListener);
			}
		}
	}
	
	final void showContactPopup(){
		contactPopup = new SingleButtonPopup(this, contactListener);
		contactPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
	private void showContactActionPopup() {
		// Created on first use, then the same instance is shown again each time.
		if(contactActionPopup == null){
			contactActionPopup = new ContactActionPopup(this, contactActionListener);
		}
		contactActionPopup.showAtLocation(moreButton, Gravity.BOTTOM, 0, 0);
	}		

	final void showOptionsPopup(){
		if(chatOptionsPopup == null){
			chatOptionsPopup = new ConfirmPopup(this, optionsListener);
		}
		chatOptionsPopup.showAtLocation(moreButton, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * loadingDialog is created in initViews, so neither this nor blockContact may run before it.
	 * The request names toUsername as the friend and sends the signed-in userId and token, and
	 * ChatSendCallback gets this activity to handle the reply.
	 */
	final void addContact(){
		loadingDialog.setMessage("\u6b63\u5728\u6dfb\u52a0");
		loadingDialog.showAtLocation(moreButton, Gravity.CENTER, 0, 0);
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("userIdFriend", toUsername));
		list.add(new RequestParam("userId", String.valueOf(userId)));
		list.add(new RequestParam("token", token));
		String listFriendUrl =  "http://203.0.113.10:8282/lotus/"+"contacts/save.do";
		OkHttpClientUtils.post(listFriendUrl, list, new ChatSendCallback(this));
	}
	
	/**
	 * Same request shape as addContact, but sent to the blocked-list endpoint with
	 * ChatBlacklistCallback.
	 */
	final void blockContact() {
		loadingDialog.setMessage("\u6b63\u5728\u62c9\u9ed1");
		loadingDialog.showAtLocation(moreButton, Gravity.CENTER, 0, 0);
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("userIdFriend", toUsername));
		list.add(new RequestParam("userId", String.valueOf(userId)));
		list.add(new RequestParam("token", token));
		String listBlockedUrl =  "http://203.0.113.10:8282/lotus/"+"contacts/addToBlockedList.do";
		OkHttpClientUtils.post(listBlockedUrl, list, new ChatBlacklistCallback(this));
	}
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_chat);
		// KeyboardLayoutHelper is attached only on KITKAT and newer.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			KeyboardLayoutHelper.attach(this);
		}
		contentView = findViewById(R.id.root_view);
		backButton = (ImageView)findViewById(R.id.back_icon);
		moreButton = (ImageView)findViewById(R.id.right_icon);
		titleView = (TextView)findViewById(R.id.title_text);
		voiceRecorder = (VoiceRecorderView)findViewById(R.id.voice_recorder);
		inputMenu = (ChatBottomInputMenu)findViewById(R.id.chat_input_menu);
		messageList = (ChatMessageListView)findViewById(R.id.message_list);
		return contentView;
	}
	
	//send message by text only
	public void sendTextMessage(String content){
		EMMessage message = EMMessage.createTxtSendMessage(content, toUsername);
		//send message
		sendMessage(message);
	}
	
	//send message by voice only
	public void sendVoiceMessage(String filePath, int length){
		sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toUsername));
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.VISIBLE);
		Bundle bundle = getIntent().getExtras();
		// Only chatType 1 reads the peer info, sets the title and loads history; every other value
		// just turns on nicknames in the message list.
		chatType = bundle.getInt("chatType");
		if(chatType != 1){
			messageList.setNickFlag(true);
		}else{
			userInfo = (MessageUserInfoBean)bundle.getSerializable("message_user_info_bundle");
			String name = userInfo.name;
			if(name != null){
				titleView.setText(name);
			}else{
				titleView.setText("");
			}
			
			// This local shadows the userId field and defaults to 1, so an id that fails to parse
			// takes the else branch. Example: "-1" gives "admin", while "abc" stays at 1 and
			// toUsername becomes "abc".
			int userId = 1;
			try{
				userId = Integer.parseInt(userInfo.getUserId());
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			// a user id of -1 stands for the admin account
			if(-1 == userId){
				toUsername = "admin";
			}else{
				toUsername = userInfo.getUserId();
			}
			
			// The peer with id "1" gets no more button, and setupMenu also gives it only two menu
			// items.
			if("1".equals(toUsername)){
				moreButton.setVisibility(View.GONE);
			}else{
				moreButton.setVisibility(View.VISIBLE);
			}
			
			setUpMessageList();
			loadMessages();
		}		
		listView = messageList.getListView();
		setupMenu();
		inputMenu.show();
		
		refreshLayout = messageList.getRefreshLayout();
		refreshLayout.setColorSchemeResources(R.color.pull_down_refresh_bg);
		
		// The system services, the loading popup and the stored token and userId are set last, so
		// anything here that uses them must run after initViews.
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		loadingDialog = new ToastPopup(AppUtils.getContext());
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		// From here on, the userId field holds the signed-in user, not the peer id parsed into the
		// local above.
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
	}
	
	public void sendImageMessage(String filePath){
		EMMessage message = EMMessage.createImageSendMessage(filePath, false, toUsername);
		sendMessage(message);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		inputMenu.setChatBottomInputMenuListener(new ChatInputListener(this));
		refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; any other result is ignored for every request code.
		switch(resultCode){
		case RESULT_OK:
			switch(requestCode){
			case 10001:
				// The photo is sent only when NavigationUtils.photoFile is set and the file
				// exists.
				if(NavigationUtils.photoFile != null && NavigationUtils.photoFile.exists()){
					sendImageMessage(NavigationUtils.photoFile.getAbsolutePath());
				}
				break;
			case 300:
				sendImageMessage(data.getStringExtra("select_path"));
				break;
			case 100:
				sendDeliveryApplyMessage(data.getStringExtra("replaceDeliveryCode"), data.getStringExtra("replaceGoodsInfo"),data.getStringExtra("deliverInsteadId"));
				break;
			case 400:
				// A true delivery_return_flag sends the fixed system notice; otherwise a receipt
				// is built from the three extras.
				boolean flag = data.getBooleanExtra("delivery_return_flag", false);
				if(flag){
					sendSystemMessage("\u5356\u5bb6\u9000\u56de\u4e86\u4f60\u7684\u4ee3\u53d1\u8d27\u7533\u8bf7");
				}else{
					sendDeliveryReceiptMessage(data.getStringExtra("replaceDeliveryCode"), data.getStringExtra("postage"), data.getStringExtra("deliverInsteadId"));
				}
				break;
			}
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back reaches super only when dismissIfShown returns true; when it returns false, the
		// press is consumed here.
		if(inputMenu.dismissIfShown()){
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_icon:
			finish();
			break;
		case R.id.right_icon:
			showContactActionPopup();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onResume.
		EMChatManager.getInstance().unregisterEventListener(this);
	}
	
	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage:{
			EMMessage message = (EMMessage) event.getData();
			String username = null;
			// group and chat room messages are addressed to the group, single chats come from the sender
			if (message.getChatType() == ChatType.GroupChat || message.getChatType() == ChatType.ChatRoom) {
				username = message.getTo();
			} else {
				username = message.getFrom();
			}
			// Messages for other conversations are only logged, and this screen is not refreshed
			// for them.
			if (username.equals(toUsername)) {
				messageList.refreshMessages();
			} else {
				LotusLogger.debug("\u6536\u5230\u4f60\u597d\u57fa\u53cb\u7684\u6d88\u606fusername="+username+",message="+message.toString());
			}
		}
			break;
		// Offline messages, read acks and delivery acks all just call releaseAdapter.
		case EventOfflineMessage:{
			messageList.releaseAdapter();
		}
			break;
		case EventReadAck:{
			messageList.releaseAdapter();
		}
			break;
		case EventDeliveryAck:{
			messageList.releaseAdapter();
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// needRefresh is set by setUpMessageList, so this happens only once the list has a
		// conversation.
		if(needRefresh){
			messageList.releaseAdapter();
		}
		// The listener is registered for these four event types on every resume and removed only
		// in onDestroy.
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{
				EMNotifierEvent.Event.EventNewMessage,
				EMNotifierEvent.Event.EventOfflineMessage,
				EMNotifierEvent.Event.EventDeliveryAck,
				EMNotifierEvent.Event.EventReadAck});
		super.onResume();
	}
	
}
