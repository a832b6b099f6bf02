/*
 * Fragment listing chat conversations. loadConversations takes every non-empty conversation from
 * EMChatManager ordered by last message time. buildMessageList turns them into MessageInfoBean
 * rows, adding the last stored system message, and the rows are then sorted again with
 * MessageTimeComparator. initData needs createView to have run first, since it sets the adapter on
 * the ListView found there. onResume rebuilds the rows. Blacklisting a user goes through a confirm
 * popup, then a block request, and finally ConversationHandler.
 */
package com.pelrara.market;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.google.gson.Gson;
import com.pelrara.R;
import com.pelrara.adapter.MessageListAdapter;
import com.pelrara.base.BaseFragment;
import com.pelrara.base.OnSelectionListener;
import com.pelrara.bean.MessageInfoBean;
import com.pelrara.bean.SystemMessageInfoBean;
import com.pelrara.cache.MessageTimeComparator;
import com.pelrara.cache.SystemMessageStore;
import com.pelrara.chat.ChatMessageFormatter;
import com.pelrara.popup.ConfirmPopup;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.EmojiTransformUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * 消息界面
 */
public class ConversationFragment extends BaseFragment implements OnSelectionListener{
	
	/**
	 * ConversationHandler uses this to act on the fragment: it dismisses loadingPopup, shows
	 * toasts, removes a blocked row or opens the option menu.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler=new ConversationHandler(this);
	
	private int userId;
	private String token;
	private ListView listView;
	MessageListAdapter adapter;
	SingleButtonPopup menuPopup;
	ConfirmPopup userPopup;
	ToastPopup loadingPopup;

	/**
	 * Rows shown by the adapter; callback positions index this list, so it has to stay the same
	 * object the adapter holds.
	 */
	ArrayList<MessageInfoBean> messages;
	/**
	 * Created in initData; refreshConversations sorts with it, so initData must run first.
	 */
	protected MessageTimeComparator messageComparator;
	
	/**
	 * menuPopup点击事件
	 */
	private View.OnClickListener optionClickListener=new LoginPromptClickListener(this);
	
	/**
	 * userPopup点击事件
	 */
	private View.OnClickListener popupClickListener=new PopupClickListener(this);

	final void showOptionMenu(){
		menuPopup=new SingleButtonPopup(getActivity(), optionClickListener);
		menuPopup.showAtLocation(listView, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * 排序:将conversation根据lastMessage的时间排序
	 */
	private void sortByTime(List<Pair<Long, EMConversation>> conversationList) {
		
		Collections.sort(conversationList, new ConversationComparator(this));
	}

	
	/**
	 * 加载最近对话
	 */
	private List<EMConversation> loadConversations() {
		// 获取所有会话
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		//创建一个列表
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// 过滤掉messages size为0的conversation
		synchronized (conversations) {
			// Iteration runs while holding the Hashtable's lock. Conversations without messages
			// are skipped because the sort key comes from getLastMessage.
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0){
					// 将conversation对象和它的lastMessage的时间放入list
					sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
				}
			}
		    
		}
		//排序sortList
		try {
			// A sort failure is only logged, which leaves the conversations in map order instead
			// of losing them.
			sortByTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<EMConversation> list = new ArrayList<EMConversation>();
		//取出排序好的sortList中的EMConversation
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	/**
	 * Shows the loading popup, then posts the target name as userIdFriend along with this user's
	 * id and token. OperationStateCallback gets the row position and name for the follow-up.
	 */
	final void blockUser(int position,String content){
		loadingPopup.showAtLocation(listView, Gravity.CENTER, 0, 0);
		
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userIdFriend", content+""));
		params.add(new RequestParam("userId", userId+""));
		params.add(new RequestParam("token", token));
		OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/contacts/addToBlockedList.do", 
				params, new OperationStateCallback(this,position, content));
	}
	
	/***
	 * 将会话逐条转换成listview的数据源messages
	 * @param list 会话列表
	 */
    private ArrayList<MessageInfoBean> buildMessageList(List<EMConversation> list) {
    	
        // One row is built per conversation, except one named after the current user. A stored
        // system message becomes a row with userId "system", which onIndexSelected and
        // onTabSelected treat specially.
        ArrayList<MessageInfoBean> lists = new ArrayList<MessageInfoBean>();
		
        String lastSysMessage = SystemMessageStore.getInstance().getLastMessage(userId+"");
        LotusLogger.debug("最后一条消息为---lastSysMessage="+lastSysMessage);
        //将最后的系统消息放在第一条
        if(lastSysMessage!=null){
        	//用gson解析系统消息
        	Gson gson=new Gson();
        	SystemMessageInfoBean sim=gson.fromJson(lastSysMessage, SystemMessageInfoBean.class);
        	MessageInfoBean  abs=new MessageInfoBean();
     		abs.setUserId("system");
    		abs.setTime(sim.getTime());
    		abs.setMessage(new SpannableStringBuilder(sim.getMsg()));
        	lists.add(abs);
        }
        
		//遍历会话
        for (EMConversation item : list) {
        	MessageInfoBean  itemMessageInfoBean=new MessageInfoBean();
    		String userName = item.getUserName();
    		itemMessageInfoBean.setUserId(userName);
    		LotusLogger.debug("与userName="+userName+"");
    		// The continue skips the rest of the loop body, so the conversation named after the
    		// current user never gets a row.
    		if ((EMChatManager.getInstance().getCurrentUser()).equals(userName)) {
    			continue;
    		} else {
    			//设置未读消息的个数
    			itemMessageInfoBean.setUnreadMsg(item.getUnreadMsgCount()+"");
    			// A conversation with no messages keeps no text or time. Otherwise the last
    			// message is formatted by ChatMessageFormatter and passed through
    			// EmojiTransformUtils.getEmojiText.
    			if (item.getMsgCount() != 0){
    				//根据emessage，取得最近的文字详情讯息，在listview中显示
    				EMMessage emessage = item.getLastMessage();
    				itemMessageInfoBean.setMessage(EmojiTransformUtils.getEmojiText(AppUtils.getContext(), 
    						ChatMessageFormatter.format(emessage,AppUtils.getContext())));
    				itemMessageInfoBean.setTime(emessage.getMsgTime());
				}
    		}
    		//群聊和单聊的判断
    		EMConversationType type = item.getType();
    		if (type == EMConversationType.GroupChat) {
			    		itemMessageInfoBean.setType("chat_group");
					} else if (type == EMConversationType.Chat) {
								itemMessageInfoBean.setType("chat_single");
								}
    			itemMessageInfoBean.setUserId(userName);
				lists.add(itemMessageInfoBean);
			}
		return lists;
	}


	private void showUserPopup(int position, String name){
		userPopup=new ConfirmPopup(getActivity(), popupClickListener, position, name);
		userPopup.showAtLocation(listView, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		// userId must be read before buildMessageList, which looks up the stored system message by
		// that id.
		List<EMConversation> list = loadConversations();
		userId=ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token=ConfigPrefs.getString2(AppUtils.getContext(), "token");
		
		messages = buildMessageList(list);
		
		messageComparator=new MessageTimeComparator();
		// Sorting after the build means the system row's place depends on its time, not on being
		// added first.
		Collections.sort(messages, messageComparator);
		
		adapter = new MessageListAdapter(listView,messages);
		listView.setAdapter(adapter);
		
		loadingPopup=new ToastPopup(AppUtils.getContext());
		loadingPopup.setMessage("");
		
		adapter.setCallback(this);
	}

	@Override
	public View createView() {
		
		View root=View.inflate(AppUtils.getContext(), R.layout.pst_list_view, null);
		listView=(ListView) root.findViewById(R.id.pull_to_retstore_listview);
		return root;
	}


	/**
	 * 删除单个对话
	 */
	@Override
	public void onIndexSelected(int position) {
		// The row is removed only when deleteConversation returns true. For the system row, the
		// stored system messages are cleared only after that deletion succeeds.
		String name = messages.get(position).getUserId();
		if (EMChatManager.getInstance().deleteConversation(name)) {
			LotusLogger.debug("" + name);
			messages.remove(position);
			adapter.notifyDataSetChanged();
			//删除系统消息
			if(("system").equals(name)){
					SystemMessageStore.getInstance().deleteMessages(userId+"");
				}
			}
		
	}
	@Override
	public void onTabSelected(int position, String tab) {
		// Only the blacklist tag is handled. The system row gets a toast instead of the confirm
		// popup.
		if ("event_action_pull_blacklist".equals(tab)) {
			String name = messages.get(position).getUserId();
			LotusLogger.debug("" + position);
			
			if(("system").equals(name)){
				ToastUtils.showToast(getActivity(), "系统消息不能拉黑");
			}else{
				showUserPopup(position, name);
			}
		}
	}

	
	/**
	 * Rebuilds and re-sorts the rows, hands them to the adapter, then reads adapter.items back so
	 * that messages and the adapter share one list and positions match.
	 */
	public void refreshConversations(){
		messages=buildMessageList(loadConversations());
		LotusLogger.debug("");
		Collections.sort(messages, messageComparator);
		adapter.setItems(messages);
		messages = adapter.items;
	}
	
	@Override
	public void onResume() {
		LotusLogger.debug("消息onResume");
		// Rows are rebuilt on every resume, which relies on initData having already created
		// messageComparator and adapter.
		refreshConversations();
		super.onResume();
	}

}
