/*
 * Loads the signed-in user's blocked contacts from the server and lets them be removed one at a
 * time. initViews reads the user id and token from preferences, and every request sends them.
 * Server replies arrive in callback objects built with this activity, and the handler is built the
 * same way. Tapping the last grid cell toggles an edit mode that shows a delete flag on the other
 * visible cells. onItemSelected turns a chosen position into a remove request.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.BlacklistGridAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.base.ItemSelectionCallback;
import com.pelrara.bean.BlacklistInfoBean;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.ImageLoaderUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends BaseActivity implements OnClickListener, OnItemClickListener, ItemSelectionCallback{

	private ImageView backButton,rightButton;
	RelativeLayout layoutList;
	RelativeLayout layoutEmpty;
	GridView gridView;
	TextView tvEmptyHint;
	private TextView titleView;
	ToastPopup loadingPopup;
	BlacklistGridAdapter adapter;
	
	/**
	 * The last entry is treated as the edit control rather than a contact, so real contacts occupy
	 * positions 0 to size-2.
	 */
	ArrayList<BlacklistInfoBean> blacklist;
	int currentPosition;
	private int userId;
	private String token;
	private boolean editMode = false; // false: 默认; true: 编辑
	SingleButtonPopup menuPopup;//提示框
	@SuppressLint("HandlerLeak")
	Handler handler = new BlacklistHandler(this);
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_blacklist);
		contentView = findViewById(R.id.layout_content);
		backButton = (ImageView) findViewById(R.id.img_button_left);
		rightButton = (ImageView) findViewById(R.id.img_button_right);
		titleView = (TextView) findViewById(R.id.tv_header_title);
		layoutList = (RelativeLayout) findViewById(R.id.layout_list);
		layoutEmpty = (RelativeLayout) findViewById(R.id.layout_empty);
		gridView = (GridView) findViewById(R.id.gv_blacklist);
		tvEmptyHint = (TextView) findViewById(R.id.tv_empty_hint);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		titleView.setText("黑名单");
		
		// The image loader is initialised here, before any avatar could be requested.
		ImageLoaderUtils.initImageLoader(this);
		blacklist = new ArrayList<BlacklistInfoBean>();
		// userId and token must be read before loadBlacklist, which sends both.
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		loadBlacklist();
		// The popup is created after the list request starts; only removeBlockedUser shows it.
		loadingPopup = new ToastPopup(AppUtils.getContext());
		loadingPopup.setMessage("正在移除");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.img_button_left://返回
			finish();
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Only the final cell toggles the mode; with 4 entries, position 3 flips editMode and
		// positions 0 to 2 do nothing here.
		if (blacklist.size() - 1 == position) { // 编辑区域
			editMode = !editMode;
			setDeleteFlagsVisible(editMode);
		}
	}
	/**
	 * Builds a list for edit display. Every entry except the last is copied with its fourth
	 * constructor flag set to true. Then a fresh placeholder whose head picture is "delete" and
	 * whose name is empty is appended as the new last cell. An input of size 0 or 1 yields just
	 * the placeholder.
	 */
	ArrayList<BlacklistInfoBean> buildEditableList(ArrayList<BlacklistInfoBean> oldBeans) {
		
		ArrayList<BlacklistInfoBean> editableBlacklist = new ArrayList<BlacklistInfoBean>();
		
		for (int i = 0; i < oldBeans.size() - 1; i++) {
			BlacklistInfoBean oldBean = oldBeans.get(i);
			BlacklistInfoBean newBean = new BlacklistInfoBean(oldBean.getHeadPicture(), oldBean
					.getName(), oldBean.getUserId(), true);
			editableBlacklist.add(newBean);
		}
		BlacklistInfoBean removeBean = new BlacklistInfoBean();
		removeBean.setHeadPicture("delete");
		removeBean.setName("");
		editableBlacklist.add(removeBean);
		return editableBlacklist;
	}
	private void setDeleteFlagsVisible(boolean isEdit) {
		
		// Grid children exist only for on-screen cells, so adapter position i maps to child index
		// i minus the first visible position; with first visible 6 and i = 8, the child is 2.
		// Off-screen cells give null and are skipped, so their flags are not changed here.
		for (int i = 0; i < blacklist.size() - 1; i++) {
			View itemView = gridView.getChildAt(i - gridView.getFirstVisiblePosition());
			if (itemView == null) {
				continue;
			}
			ImageView translucentFlag = (ImageView) itemView.findViewById(R.id.flag_view);
			if (isEdit) {
				translucentFlag.setVisibility(View.VISIBLE);
			} else {
				translucentFlag.setVisibility(View.GONE);
			}
		}
	}
	
	private void removeBlockedUser(final int position) {
		
		loadingPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
		
		// position indexes blacklist directly, so it must be a contact position in the current
		// list.
		String userIdFriend = blacklist.get(position).userId;
		
		List<RequestParam> nvps = new ArrayList<RequestParam>();
		nvps.add(new RequestParam("userIdFriend", userIdFriend));
		nvps.add(new RequestParam("userId", userId + ""));
		nvps.add(new RequestParam("token", token));
		
		// The callback is given the position so the reply can be tied to the entry being removed.
		OkHttpClientUtils.post("http://203.0.113.10:8282/shop/contacts/removeBlocked.do", nvps, new BlacklistUnblockCallback(this, position));
	}
	
	private void loadBlacklist(){
		List<RequestParam> parmas = new ArrayList<RequestParam>();
		parmas.add(new RequestParam("userId",userId+""));
		parmas.add(new RequestParam("token",token));
		
		OkHttpClientUtils.post("http://203.0.113.10:8282/shop/contacts/getBlockedList.do", parmas, new BlacklistCallback(this));
	}
	
	/**
	 * Hides both the list and the hint, leaving only the empty layout visible.
	 */
	final void showEmptyView(){
		layoutList.setVisibility(View.GONE);
		tvEmptyHint.setVisibility(View.GONE);
		layoutEmpty.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Builds a new single-button popup on each call and shows it centred, anchored on the back
	 * button.
	 */
	final void applyStatusBarPadding(){
		menuPopup = new SingleButtonPopup(BlacklistActivity.this, popupListener);
		menuPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
	private View.OnClickListener popupListener = new BlacklistDialogClickListener(this);
	
	@Override
	public void onItemSelected(final int position) {
		
		// A selection from the adapter callback goes straight to a remove request, with no
		// confirmation step here.
		removeBlockedUser(position);
	}
}
