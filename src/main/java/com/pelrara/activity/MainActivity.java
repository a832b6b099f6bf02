package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EasyUtils;
import com.lidroid.xutils.HttpUtils;
import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.market.BuyerRequireFragment;
import com.pelrara.market.ConversationFragment;
import com.pelrara.market.MarketListFragment;
import com.pelrara.market.MineFragment;
import com.pelrara.market.OrderListFragment;
import com.pelrara.popup.ChoicePopup;
import com.pelrara.popup.FullscreenConfirmPopup;
import com.pelrara.popup.ProgressPopup;
import com.pelrara.service.NetStateService;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ChatNotifier;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.FileUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.ButtomMenuWithBadge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener,
		EMEventListener {

	private FragmentManager fragmentManager = null;
	private FragmentTransaction fragmentTransaction = null;
	private List<ButtomMenuWithBadge> menuItems = new ArrayList<ButtomMenuWithBadge>();

	private ButtomMenuWithBadge menuHome;
	ButtomMenuWithBadge menuMessage;
	private ButtomMenuWithBadge menuOrders;
	private ButtomMenuWithBadge menuMine;
	private Button rightTabButton;
	private Button contactsButton;
	private Button extraButton;
	private ImageView leftIcon;
	private ImageView rightIcon;
	private ImageView titleIcon;
	private TextView titleText;
	private ImageView settingsIcon;

	private Button homeTabButton;
	private float upX;
	private float upY;

	ProgressPopup downloadDialog;
	private Intent netStateIntent;

	private BuyerRequireFragment marketFragment;
	private MarketListFragment homeFragment;
	private OrderListFragment orderFragment;
	private MineFragment mineFragment;

	ConversationFragment messageFragment;

	private boolean loggedIn;

	ChoicePopup loginDialog;

	private float downX;
	private float downY;

	FullscreenConfirmPopup offlineNoticeDialog;
	int userId;

	private JPushCustomMessageReceiver jpushReceiver;

	public static boolean resumed = false;

	public static String messageReceivedAction = "com.pelrara.MESSAGE_RECEIVED_ACTION";

	// 当前选中的tab索引
	int currentIndex = -1;
	// 首页内部的当前选中的tab索引
	private int homeSubIndex = -1;

	private View.OnClickListener offlineClickListener = new MainLoginClickListener(
			this);

	private View.OnClickListener loginClickListener = new MainLogoutClickListener(
			this);
	private int[] normalIcons = new int[] { R.drawable.menu_home_normal, R.drawable.menu_message_normal,
			R.drawable.menu_order_normal, R.drawable.menu_me_normal };

	private int[] selectedIcons = new int[] { R.drawable.menu_home_select, R.drawable.menu_message_select,
			R.drawable.menu_order_select, R.drawable.menu_me_select };

	/**
	 * 显示对应的tab
	 * 
	 * @param index
	 */
	private void selectTab(int index) {
		currentIndex = index;
		updateTabViews(index);
		fragmentTransaction = fragmentManager.beginTransaction();
		// 隐藏所有的fragment
		hideFragments(fragmentTransaction);
		switch (index) {
		case 0:
			if (homeFragment == null) {
				homeFragment = new MarketListFragment();
				fragmentTransaction.add(R.id.viewPageContainer, homeFragment);
			} else {
				fragmentTransaction.show(homeFragment);
			}
			break;
		case 1:
			if (messageFragment == null) {
				messageFragment = new ConversationFragment();
				fragmentTransaction.add(R.id.viewPageContainer,
						messageFragment);
			} else {
				messageFragment.refreshConversations();
				fragmentTransaction.show(messageFragment);
			}
			break;
		case 2:
			if (orderFragment == null) {
				orderFragment = new OrderListFragment();
				fragmentTransaction.add(R.id.viewPageContainer, orderFragment);
			} else {
				fragmentTransaction.show(orderFragment);
			}

			break;
		case 3:
			if (mineFragment == null) {
				mineFragment = new MineFragment();
				fragmentTransaction.add(R.id.viewPageContainer, mineFragment);
			} else {
				fragmentTransaction.show(mineFragment);
			}

			break;
		// 以下是子fragment
		case 4:
			if (marketFragment == null) {
				marketFragment = new BuyerRequireFragment();
				fragmentTransaction.add(R.id.viewPageContainer,
						marketFragment);
			} else {
				fragmentTransaction.show(marketFragment);
			}
			break;
		default:
			LotusLogger.debug("默认----却换");
			if (marketFragment == null) {
				marketFragment = new BuyerRequireFragment();
				fragmentTransaction.add(R.id.viewPageContainer,
						marketFragment);
			} else {
				fragmentTransaction.show(marketFragment);
			}
			break;
		}
		fragmentTransaction.commit();

	}

	/**
	 * 隐藏页面
	 * 
	 * @param fragmentTransaction
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (messageFragment != null) {
			fragmentTransaction.hide(messageFragment);
		}
		if (marketFragment != null) {
			fragmentTransaction.hide(marketFragment);
		}

		if (homeFragment != null) {
			fragmentTransaction.hide(homeFragment);
		}
		if (mineFragment != null) {
			fragmentTransaction.hide(mineFragment);
		}
		if (orderFragment != null) {
			fragmentTransaction.hide(orderFragment);
		}
	}

	/**
	 * 展示升级对话框
	 */
	void showUpdateDialog(String newVerName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("发现新版本V" + newVerName + ",是否要下载?");
		builder.setTitle("版本更新");
		builder.setPositiveButton("确定", new UpdateConfirmListener(this));
		builder.setNegativeButton("取消", new DialogDismissListener(this));
		builder.create().show();
	}

	/**
	 * 切换tab的时候更改顶部的图标及文字
	 * 
	 * @param index
	 */
	private void updateTabViews(int index) {
		switch (index) {
		case 0:
		case 4:
			leftIcon.setVisibility(View.GONE);
			rightIcon.setVisibility(View.GONE);
			// 显示头部左右导航按钮
			rightTabButton.setVisibility(View.VISIBLE);
			homeTabButton.setVisibility(View.VISIBLE);
			titleIcon.setVisibility(View.GONE);
			settingsIcon.setVisibility(View.GONE);
			contactsButton.setVisibility(View.GONE);
			extraButton.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			break;

		case 1:
			leftIcon.setVisibility(View.GONE);
			rightIcon.setVisibility(View.GONE);
			rightTabButton.setVisibility(View.GONE);
			contactsButton.setVisibility(View.VISIBLE);
			titleIcon.setVisibility(View.GONE);
			homeTabButton.setVisibility(View.GONE);
			settingsIcon.setVisibility(View.GONE);
			extraButton.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText("消息");
			break;
		case 2:
			leftIcon.setVisibility(View.GONE);
			rightIcon.setVisibility(View.GONE);
			rightTabButton.setVisibility(View.GONE);
			homeTabButton.setVisibility(View.GONE);
			settingsIcon.setVisibility(View.GONE);
			contactsButton.setVisibility(View.GONE);
			extraButton.setVisibility(View.GONE);
			titleIcon.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText("订单管理");
			break;
		case 3:
			leftIcon.setVisibility(View.GONE);
			rightIcon.setVisibility(View.GONE);
			rightTabButton.setVisibility(View.GONE);
			homeTabButton.setVisibility(View.GONE);
			contactsButton.setVisibility(View.GONE);
			extraButton.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			titleIcon.setVisibility(View.GONE);
			settingsIcon.setVisibility(View.VISIBLE);
			titleText.setText("我");
			break;
		}
	}

	/**
	 * 发送http请求获取用户详情
	 * 
	 * @param realUserId
	 */
	void fetchUserDetail(String realUserId) {
		List<RequestParam> data = new ArrayList<RequestParam>();
		data.add(new RequestParam("userId", realUserId));
		OkHttpClientUtils.requestWithList(
				"http://203.0.113.10:8282/lotus/user/getUserDetailById.do",
				data, new UserInfoCallback(this, realUserId));
	}

	/**
	 * 高亮显示某个menu
	 * 
	 * @param index
	 */
	private void highlightMenu(int index) {
		for (int i = 0; i < menuItems.size(); i++) {
			ButtomMenuWithBadge menu = menuItems.get(i);
			if (index == i) {
				menu.setTextColor(AppUtils.getColor(R.color.text_color_normal));
				menu.setTextTopIamge(AppUtils.getResources().getDrawable(
						selectedIcons[i]));
			} else {
				menu.setTextColor(AppUtils.getColor(R.color.tv_prompt_color));
				menu.setTextTopIamge(AppUtils.getResources().getDrawable(
						normalIcons[i]));
			}
		}
	}

	/**
	 * 选中某个tab
	 * 
	 * @param index
	 *            从0开始
	 */
	private void selectMenu(int index) {
		for (int i = 0; i < menuItems.size(); i++) {
			ButtomMenuWithBadge menu = menuItems.get(i);
			if (index == i) {
				menu.setTextColor(AppUtils.getColor(R.color.text_color_normal));
				menu.setTextTopIamge(AppUtils.getResources().getDrawable(
						selectedIcons[i]));
			} else {
				menu.setTextColor(AppUtils.getColor(R.color.tv_prompt_color));
				menu.setTextTopIamge(AppUtils.getResources().getDrawable(
						normalIcons[i]));
			}
		}

		if (index == 0) {
			LotusLogger.debug("homeSubCurrentCheckIndex=" + homeSubIndex);
			if (homeSubIndex == 4) {
				selectTab(4);
			} else if (homeSubIndex == 0) {
				selectTab(0);
			}

		} else {
			selectTab(index);

		}
	}

	/**
	 * 检测版本
	 */
	private void checkVersion() {
		OkHttpClientUtils.requestWithArray(
				"http://203.0.113.10:8282/lotus/versions/getVersion.do",
				null, new VersionCheckCallback(this));

	}

	/**
	 * 显示下载对话框
	 */
	final void showDownloadDialog() {
		downloadDialog = new ProgressPopup(AppUtils.getContext());
		downloadDialog.showAtLocation(titleIcon, Gravity.CENTER, 0, 0);
		downloadApk();
	}

	/**
	 * 下载apk
	 */
	private void downloadApk() {
		HttpUtils http = new HttpUtils();
		File file = new File(FileUtils.getRootPath() + "files", "LotusEcshop.apk");
		file.delete();
		http.download("http://203.0.113.10:8282/lotus/android/LotusEcshop.apk",
				FileUtils.getRootPath() + "files/" + "LotusEcshop.apk",
				new ApkDownloadCallback(this));
	}

	private void registerJPushReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// 为intentFilter设置需要接收的广播类型
		intentFilter.setPriority(1000);
		intentFilter.addAction(messageReceivedAction);
		jpushReceiver = new JPushCustomMessageReceiver(this);
		registerReceiver(jpushReceiver, intentFilter);
	}

	private void loadUserInfoAsync() {
		new Thread(new ConversationSyncRunnable(this)).start();

	}

	private void showOfflineNotice() {
		offlineNoticeDialog = new FullscreenConfirmPopup(this, offlineClickListener);
		offlineNoticeDialog.showAtLocation(rightTabButton, Gravity.CENTER, 0, 0);
	}

	private void showMessageTab() {
		highlightMenu(1);
		selectTab(1);
	}

	private void showHomeTab() {
		homeTabButton.setTextColor(AppUtils.getColor(R.color.text_color_select));
		rightTabButton.setTextColor(AppUtils.getColor(R.color.text_color_normal));
		homeTabButton.setBackgroundResource(R.drawable.btn_left_corner_select);
		rightTabButton.setBackgroundResource(R.drawable.btn_right_corner_normal);
		homeSubIndex = 0;
		selectTab(0);
	}

	private void showRightTab() {
		homeTabButton.setTextColor(AppUtils.getColor(R.color.text_color_normal));
		rightTabButton.setTextColor(AppUtils.getColor(R.color.text_color_select));
		homeTabButton.setBackgroundResource(R.drawable.btn_left_corner_normal);
		rightTabButton.setBackgroundResource(R.drawable.btn_right_corner_select);
		homeSubIndex = 4;
		selectTab(4);
	}

	private void showLoginDialog() {
		if (loginDialog == null) {
			loginDialog = new ChoicePopup(this, loginClickListener);
		}
		loginDialog.showAtLocation(rightTabButton, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_home:
			selectMenu(0);
			break;
		case R.id.menu_message:
			if (loggedIn) {
				selectMenu(1);
			} else {
				showLoginDialog();
			}
			break;
		case R.id.menu_orders:
			if (loggedIn) {
				selectMenu(2);
			} else {
				showLoginDialog();
			}

			break;
		case R.id.menu_mine:
			if (loggedIn) {
				selectMenu(3);

			} else {
				showLoginDialog();
			}
			break;
		case R.id.add_friends_button:
			NavigationUtils.openActivity(this, ContactsActivity.class);
			break;
		case R.id.settings:
			NavigationUtils.openActivity(this, SetingActivity.class);
			break;
		case R.id.right_tab_button:
			showRightTab();
			break;
		case R.id.left_tab_button:
			showHomeTab();
			break;
		case R.id.right_icon:
			switch (currentIndex) {
			default:

				break;
			}
			break;

		}
	}

	/**
	 * 在收到提醒的时候 刷新
	 */
	public void refreshUnreadCount() {
		runOnUiThread(new UnreadCountRunnable(this));
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_main);
		contentView = findViewById(R.id.layout_root);
		menuHome = (ButtomMenuWithBadge) findViewById(R.id.menu_home);
		menuMessage = (ButtomMenuWithBadge) findViewById(R.id.menu_message);
		menuOrders = (ButtomMenuWithBadge) findViewById(R.id.menu_orders);
		menuMine = (ButtomMenuWithBadge) findViewById(R.id.menu_mine);
		leftIcon = (ImageView) findViewById(R.id.left_icon);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
		titleIcon = (ImageView) findViewById(R.id.title_icon);
		settingsIcon = (ImageView) findViewById(R.id.settings);
		rightTabButton = (Button) findViewById(R.id.right_tab_button);
		homeTabButton = (Button) findViewById(R.id.left_tab_button);
		contactsButton = (Button) findViewById(R.id.add_friends_button);
		extraButton = (Button) findViewById(R.id.extra_button);
		titleText = (TextView) findViewById(R.id.title_text);
		homeTabButton.setPressed(true);
		fragmentManager = getSupportFragmentManager();
		return contentView;

	}

	@SuppressLint("NewApi")
	@Override
	protected void initViews() {
		// 初始化底部的菜单项
		menuItems.add(menuHome);
		menuItems.add(menuMessage);
		menuItems.add(menuOrders);
		menuItems.add(menuMine);

		netStateIntent = new Intent(this, NetStateService.class);
		startService(netStateIntent);

		// 检测是否已登录，默认显示首页
		loggedIn = DateUtils2.isLoggedIn();
		if (loggedIn) {
			loadUserInfoAsync();
		}
		// 显示首页
		highlightMenu(0);
		showHomeTab();

		// 检测版本
		checkVersion();

	}

	@Override
	protected void initData() {
		// 菜单设置点击事件
		for (int i = 0; i < menuItems.size(); i++) {
			menuItems.get(i).setOnClickListener(this);

		}
		rightIcon.setOnClickListener(this);
		leftIcon.setOnClickListener(this);
		homeTabButton.setOnClickListener(this);
		rightTabButton.setOnClickListener(this);
		contactsButton.setOnClickListener(this);
		titleIcon.setOnClickListener(this);
		settingsIcon.setOnClickListener(this);
		// 注册推送广播接收者
		registerJPushReceiver();

	}

	protected void installApk() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// 执行的数据类型
		String path = FileUtils.getRootPath() + "files";
		File file = new File(path, "LotusEcshop.apk");
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");

		startActivityForResult(intent, 200);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (currentIndex == 4 || currentIndex == 0) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				// 顶部和底部区域不做左右滑动切换
				if (downY < AppUtils.dpToPx(80) || downY > AppUtils.getScreenHeight(this) - AppUtils.dpToPx(50 ) ) {
	                return super.dispatchTouchEvent(ev);
	            }
				break;

			case MotionEvent.ACTION_UP:
				upX = ev.getX();
				upY = ev.getY();
				if (downY < AppUtils.dpToPx(80) || downY > AppUtils.getScreenHeight(this) - AppUtils.dpToPx(50 ) ) {
	                return super.dispatchTouchEvent(ev);
	            }
				if (currentIndex == 0) {
					if ((downX - upX > AppUtils.getScreenWidth(this) / 4 && (downX - upX > Math.abs(downY - upY)))) {
						showRightTab();
						return true;
					}
				} else if (currentIndex == 4) {
					if ((upX - downX > AppUtils.getScreenWidth(this) / 4 && upX - downX > Math.abs(downY - upY))) {
						showHomeTab();
						return true;
					}
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() {
		currentIndex = -1;
		LotusLogger.debug("Main----onDestroy");
		if (jpushReceiver != null) {
			unregisterReceiver(jpushReceiver);
		}
		stopService(netStateIntent);
		EMChatManager.getInstance().unregisterEventListener(this);

		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage: // 普通消息
		{
			EMMessage message = (EMMessage) event.getData();

			String from = message.getFrom();
			if (MessageUserStore.getInstance().getUserInfo(from) == null) {
				// 如果在缓存里面还没找到，尝试去服务器拉取一下
				LotusLogger.debug("从服务器获取from--" + from);
				fetchUserDetail(from);
			}
			LotusLogger.debug("message=" + message);
			if (!EasyUtils.isAppRunningForeground(this)) {
				LotusLogger.debug("在后台运行");
				// 显示一条提醒
				ChatNotifier.showChatNotification(this, message);
			} else {
				LotusLogger.debug("在前台运行");
			}
			refreshUnreadCount();
			break;
		}
		case EventOfflineMessage: {
			refreshUnreadCount();
			break;
		}
		case EventConversationListChanged:
			refreshUnreadCount();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		resumed = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		LotusLogger.debug("Main onResume");
		resumed = true;
		loggedIn = DateUtils2.isLoggedIn();
		if (loggedIn) {
			userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
			// 检测当前未阅读消息，更新显示
			refreshUnreadCount();
		}
		EMChatManager.getInstance().registerEventListener(
				this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged });
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			boolean flag = bundle.getBoolean("message_flag", false);
			LotusLogger.debug("messageFlag=" + flag);
			if (flag) {
				getIntent().removeExtra("message_flag");
				// 显示消息主页面
				showMessageTab();
				super.onResume();
				return;
			}
			boolean offlineInformFlag = bundle.getBoolean(
					"offline_inform_flag", false);
			LotusLogger.debug("离线通知offlineFlag=" + offlineInformFlag);
			if (offlineInformFlag) {
				getIntent().removeExtra("offline_inform_flag");
				showOfflineNotice();
				super.onResume();
				return;
			}
			UserInfoBean bean = (UserInfoBean) bundle
					.getSerializable("user_bundle");
			LotusLogger.debug("bean=" + bean);

		}
		super.onResume();
	}

}
