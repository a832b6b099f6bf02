/*
 * Lets the user report another user by picking one of five fixed reasons and submitting it. The
 * reported user's id comes from the intent, and the reporter's userId and token come from
 * ConfigPrefs. Tapping a row records selectedReason and moves the check icon to that row.
 * Submitting is blocked while no reason is chosen; otherwise a loading popup is shown and the four
 * values are posted. ReportChoseReasonCallback, built with this activity, handles the response,
 * and finishReported returns RESULT_OK with the launching intent and closes the page.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.StringListAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报用户,选择举报理由的页面
 */
public class ReportChoseReasonActivity extends BaseActivity implements OnClickListener,OnItemClickListener{

	private ImageView backButton;
	
	private ImageView moreIcon;
	
	private TextView titleText;
	
	private ListView reasonList;
	
	private Button submitButton;
	
	/**
	 * An empty string means no reason has been picked yet; the submit branch in onClick tests for
	 * this with TextUtils.isEmpty.
	 */
	private String selectedReason = "";
	
	private StringListAdapter reasonAdapter;
	
	private ArrayList<String> reasons;
	
	SingleButtonPopup selectPopup;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ReportChoseReasonHandler(this);
	
	private int userId;
	
	private String token;
	
	private String reportedUserId;
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_report_chose_reason);
		contentView = findViewById(R.id.contentView);
		backButton = (ImageView) findViewById(R.id.back_button);
		moreIcon = (ImageView) findViewById(R.id.more_icon);
		titleText = (TextView) findViewById(R.id.title_text);
		reasonList = (ListView) findViewById(R.id.reason_list);
		submitButton = (Button) findViewById(R.id.commit_button);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		moreIcon.setVisibility(View.GONE);
		titleText.setText("举报用户");
		// A transparent cache colour hint and selector remove the default row highlight, so the
		// check icon is the only mark of the selection; the divider height is 0.
		reasonList.setCacheColorHint(0);
		reasonList.setSelector(new ColorDrawable(0));
		reasonList.setDividerHeight(AppUtils.dipToPx(0.0f));
		reportedUserId = getIntent().getStringExtra("userId");
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		// The order of this array sets the row positions, and onItemClick maps a tapped position
		// back to a reason by that same index.
		String[] reasonArray = {"色情低俗","广告骚扰","政治敏感","谣言","欺诈骗钱"};
		reasons = new ArrayList<String>();
		for(int i = 0; i < reasonArray.length ; i++){
			reasons.add(reasonArray[i]);
		}
		reasonAdapter = new StringListAdapter(reasons);
		reasonList.setAdapter(reasonAdapter);
		// Created once per screen and shown again on each submit.
		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在举报");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		reasonList.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.commit_button:
			if(TextUtils.isEmpty(selectedReason)){
				ToastUtils.showToast(this, "举报理由不能空,请选择一个!");
			}else{
				submitReport();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each index is visited once. The tapped row shows its icon and sets selectedReason, and
		// every other row hides its icon, but only if that row is on screen.
		for(int i = 0; i < reasons.size(); i++){
			if(i == position){
				selectedReason = reasons.get(i);
				ImageView selectIcon = (ImageView) view.findViewById(R.id.select_icon);
				selectIcon.setVisibility(View.VISIBLE);
			}else{
				// Converts an adapter index to a child index. For example, if the first visible
				// position is 2, reason 4 is child 2. Rows scrolled off screen give null and are
				// skipped.
				View temp = reasonList.getChildAt(i - reasonList.getFirstVisiblePosition());
				if(temp == null){
					continue;
				}
				ImageView selectIcon = (ImageView) temp.findViewById(R.id.select_icon);
				selectIcon.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	private View.OnClickListener popupClickListener = new ReportChoseReasonClickListener(this);
	
	/**
	 * Builds a new SingleButtonPopup on each call, wired to popupClickListener, and shows it
	 * centred on the screen.
	 */
	final void applyStatusBarStyle() {
		
		selectPopup = new SingleButtonPopup(this, popupClickListener);
		selectPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
	ToastPopup loadingDialog;
	
	private void submitReport() {
		// The loading popup is shown before the request is posted, so it is visible for the whole
		// round trip.
		loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
		List<RequestParam> list = new ArrayList<RequestParam>();
		// The int userId is turned into text by concatenation; for example, 42 becomes "42".
		list.add(new RequestParam("userId", userId+""));
		list.add(new RequestParam("token", token));
		list.add(new RequestParam("beReportedUserIdStr", reportedUserId));
		list.add(new RequestParam("content", selectedReason));
		OkHttpClientUtils.post("http://203.0.113.1:8282/lotus/report/save.do", list, new ReportChoseReasonCallback(this));
	}

	final void finishReported() {
		// The launching intent is returned unchanged with RESULT_OK; no extra marks which reason
		// was sent.
		setResult(Activity.RESULT_OK, getIntent());
		finish();
		ToastUtils.showToast(this, "举报成功");
	}

}
