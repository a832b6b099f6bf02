/*
 * Shows the signed-in user's friend list in a ListView that has a fixed header row, a footer row
 * and a letter side bar. initData reads the userId and token from ConfigPrefs and requests the
 * friend list, whose response goes to ContactsListCallback. Tapping a contact opens that user's
 * buyer or seller home page, chosen by userType, and tapping the header opens a chat with customer
 * service. Long-pressing a contact shows an IndexedPopup for that row, and deleteFriend sends the
 * removal request. onResume reloads the list only when the shared "contacts_data_change_flag"
 * preference is set, then clears it.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.activity.buyer.BuyerHomeActivity;
import com.pelrara.activity.seller.SellerHomeActivity;
import com.pelrara.adapter.ContactsAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.ContactsInfoBean;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.cache.CharacterParser;
import com.pelrara.cache.ContactsComparator;
import com.pelrara.popup.IndexedPopup;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.LetterSeekSideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactsActivity extends BaseActivity implements OnClickListener,OnItemClickListener, OnItemLongClickListener{

	private ImageView backButton;
	private ImageView addButton;
	private TextView titleText;

	private TextView letterHint;
	private LetterSeekSideBar sideBar;

	ListView contactListView;
	
	/**
	 * onItemClick and deleteFriend index this list with the row position minus the header count,
	 * so it has to hold the contacts in the same order as the rows shown.
	 */
	ArrayList<ContactsInfoBean> contacts;

	ContactsAdapter contactsAdapter;

	private CharacterParser characterParser;
	ContactsComparator contactsStore;
	
	private int currentUserId;
	
	private String token;
	
	IndexedPopup longPressPopup;
	
	ToastPopup loadingPopup;
	
	SingleButtonPopup addFriendPopup;
	
	private View headerView;
	private View footerView;
	TextView footerText;

	/**
	 * The handler is built around this activity, so messages posted to it can reach the activity's
	 * fields.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ContactsHandler(this);
	
	private OnClickListener addFriendPopupListener = new ContactsDialogClickListener(this);
	
	private OnClickListener longPressPopupListener = new ContactsRetryClickListener(this);
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_contacts);
		contentView = findViewById(R.id.content_wrapper);
		backButton = (ImageView) findViewById(R.id.titlebar_white_left_back_button);
		addButton = (ImageView) findViewById(R.id.titlebar_white_right_back_button);
		titleText = (TextView) findViewById(R.id.titlebar_white_title_text);

		letterHint = (TextView) findViewById(R.id.text_letter);
		contactListView = (ListView) findViewById(R.id.city_contacts_listview);
		sideBar = (LetterSeekSideBar) findViewById(R.id.contacts_side_bar);
		
		// ListView on older platform versions accepts header and footer views only before an
		// adapter is set, so both are added here at view creation.
		headerView = View.inflate(AppUtils.getContext(), R.layout.listitem_contacts_header, null);
		contactListView.addHeaderView(headerView);
		
		footerView = View.inflate(AppUtils.getContext(), R.layout.listitem_contacts_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.list_footer_text);
		contactListView.addFooterView(footerView);
		
		return contentView;
	}
	
	/**
	 * Builds new beans rather than changing the input. Each sort letter is the upper-cased first
	 * character of the name's spelling from characterParser. For example, a spelling of "zhang"
	 * gives "Z", and a spelling that starts with "3" gives "#". Names whose spelling is null or
	 * empty are dropped entirely, so the result can be shorter than the input.
	 */
	ArrayList<ContactsInfoBean> toSortedList(
			ArrayList<ContactsInfoBean> oldContactsList) {
		ArrayList<ContactsInfoBean> sortList = new ArrayList<ContactsInfoBean>();
		for (int i = 0; i < oldContactsList.size(); i++) {
			ContactsInfoBean contactsInfo = new ContactsInfoBean();
			String name = oldContactsList.get(i).name;
			contactsInfo.setName(name);
			String letters = characterParser.getSpelling(name);
			if (letters != null && letters.length() > 0) {
				String firstLetter = letters.substring(0, 1).toUpperCase(
						Locale.US);
				// 正则表达式，判断首字母是否是英文字母
				if (firstLetter.matches("[A-Z]")) {
					contactsInfo.setSortLetter(firstLetter.toUpperCase(Locale.US));
				} else {
					contactsInfo.setSortLetter("#");
				}
				// Only these fields are copied across, along with the name and the sort letter;
				// any other field of the old bean is left at its default in the copy.
				contactsInfo.setHeadPicture(oldContactsList.get(i).headPicture);
				contactsInfo.setSex(oldContactsList.get(i).sex);
				contactsInfo.setUserId(oldContactsList.get(i).userId);
				contactsInfo.setUserType(oldContactsList.get(i).userType);
				sortList.add(contactsInfo);
			}
		}
		return sortList;
	}
	
	/**
	 * A new popup is made for each long press and carries the row index, so its listener knows
	 * which contact it refers to.
	 */
	private void showLongPressPopup(int index){
		longPressPopup = new IndexedPopup(this, longPressPopupListener, index);
		longPressPopup.showAtLocation(contactListView, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Needs loadingPopup, which is created in initData, and an index that is valid for contacts.
	 * The loading popup is shown before the request. The index is passed to
	 * BlacklistRemoveCallback so the response can be matched to the row.
	 */
	final void deleteFriend(int index){
		loadingPopup.showAtLocation(contactListView, Gravity.CENTER, 0, 0);
		String userId = contacts.get(index).userId;
		List<RequestParam> param = new ArrayList<RequestParam>();
		param.add(new RequestParam("userIdFriend", userId));
		// Appending "" turns the int user id into the string form the request parameters take.
		param.add(new RequestParam("userId", currentUserId + ""));
		param.add(new RequestParam("token", token));
		OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/contacts/delectFriend.do", param, new BlacklistRemoveCallback(this, index));
	}

	@Override
	protected void initData() {
		backButton.setVisibility(View.VISIBLE);
		addButton.setVisibility(View.VISIBLE);
		addButton.setImageResource(R.drawable.contacts_add);
		titleText.setText("联系人");
		contactsStore = new ContactsComparator();
		characterParser = CharacterParser.getInstance();
		sideBar.setTextViewDialog(letterHint);
		contacts = new ArrayList<ContactsInfoBean>();
		// The user id and token are read once here and reused by every request this screen sends.
		currentUserId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		loadContacts();
		// A single loading popup is created here and reused for every removal.
		loadingPopup = new ToastPopup(AppUtils.getContext());
		loadingPopup.setMessage("正在移除");
	}
	
	private void loadContacts(){
		requestContactList();
	}
	
	private void requestContactList(){
		List<RequestParam> paramList = new ArrayList<RequestParam>();
		paramList.add(new RequestParam("userId", currentUserId + ""));
		paramList.add(new RequestParam("token", token));
		OkHttpClientUtils.request("http://203.0.113.10:8282/lotus/contacts/getFriendList.do", paramList, new ContactsListCallback(this));
	}

	@Override
	protected void initViews() {
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(new ContactsSideBarListener(this));
		contactListView.setOnItemClickListener(this);
		contactListView.setOnItemLongClickListener(this);
	}
	
	final void showAddFriendPopup(){
		addFriendPopup = new SingleButtonPopup(this, addFriendPopupListener);
		addFriendPopup.showAtLocation(contactListView, Gravity.CENTER, 0, 0);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.titlebar_white_left_back_button:
			finish();
			break;
		case R.id.titlebar_white_right_back_button:
			NavigationUtils.openActivity(this, SearchNewFriendActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The header and footer are recognised by view identity. The header opens a type-1 chat
		// with a fixed customer-service user whose id is "1".
		if(view == headerView){
			MessageUserInfoBean customerService = new MessageUserInfoBean();
			customerService.setUserId("1");
			customerService.setName("官方客服");
			Bundle bundle = new Bundle();
			bundle.putInt("chatType", 1);
			bundle.putSerializable("message_user_info_bundle", customerService);
			NavigationUtils.openActivityWithBundle(this, ChatActivity.class, bundle);
		}else if(view == footerView){
			LotusLogger.debug("点击的是脚布局");
		}else{
			// The position counts header rows, so it is shifted to a contacts index. With one
			// header, position 1 becomes index 0.
			int index = position - contactListView.getHeaderViewsCount();
			String userType = contacts.get(index).userType;
			String userId = contacts.get(index).userId;
			// A userType of "2" opens the buyer home page and "1" opens the seller home page; any
			// other value does nothing.
			if("2".equals(userType)){
				Bundle bundle = new Bundle();
				bundle.putBoolean("indirect_click_employer_flag", true);
				bundle.putString("userIdFriend",userId);
				NavigationUtils.openActivityWithBundle(this, BuyerHomeActivity.class, bundle);
			}else if("1".equals(userType)){
				Bundle bundle = new Bundle();
				bundle.putBoolean("coming_user_home_from_indirect_flag", true);
				bundle.putString("userIdFriend",userId);
				NavigationUtils.openActivityWithBundle(this, SellerHomeActivity.class, bundle);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(view == headerView){
			LotusLogger.debug("长按的是头布局");
		}else if(view == footerView){
			LotusLogger.debug("长按的是脚布局");
		}else{
			int index = position - contactListView.getHeaderViewsCount();
			showLongPressPopup(index);
		}
		// Returns true for every row, the header and footer included, so each long press is
		// consumed.
		return true;
	}
	
	@Override
	public void onResume(){
		LotusLogger.debug("联系人onResume");
		// When the flag is true, the list is requested again and the flag is reset to false, so
		// later resumes do not reload it until the flag is set again.
		boolean contactsDataChangeFlag = ConfigPrefs.getBoolean2(AppUtils.getContext(), "contacts_data_change_flag");
		if(contactsDataChangeFlag){
			loadContacts();
			ConfigPrefs.putBoolean2(AppUtils.getContext(), "contacts_data_change_flag", false);
		}
		super.onResume();
	}
}
