/*
 * Final registration step. It loads business types from the server, lets the user move type names
 * between two grids with a flying snapshot animation, and submits the whole registration.
 * typeGrid, backed by typeAdapter over selectedTypes, holds the chosen types, at most two;
 * selectedGrid, backed by selectedAdapter, holds the candidates. Phone, password, user type and
 * validate code arrive as intent extras from the earlier steps and are posted together with the
 * chosen types. The handler, the fly runnables, the animation listener and the callbacks receive
 * this activity and share its package-private fields, such as animating and the two adapters.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.SelectableStringAdapter;
import com.pelrara.adapter.SortableStringAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.BusinessTypeManager;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.StringUtils;
import com.pelrara.utils.ToastUtils;
import com.pelrara.view.NestGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册第四步，选择竞标类别
 * 
 */
public class RegisterStepFourActivity extends BaseActivity implements OnClickListener, OnItemClickListener {
	
	/** 标题栏的三个按钮 **/
	private ImageView backButton;
	private ImageView rightImage;
	private TextView titleText;
	private Button submitButton;
	
	/**
	 * typeGrid shows the chosen types and selectedGrid the candidates, as the cap and the moves in
	 * onItemClick show.
	 */
	NestGridView typeGrid, selectedGrid;
	SortableStringAdapter typeAdapter;
	/**
	 * Not assigned in this class; it must be set before the first grid tap, because onItemClick
	 * calls add and getEntry on it.
	 */
	SelectableStringAdapter selectedAdapter;
	ArrayList<String> typeNames;
	private ArrayList<String> selectedTypes;
	BusinessTypeManager typeHelper;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new RegisterStepFourHandler(this);
	
	ToastPopup loadingDialog;
	
	/** 从手机号页到现在一直保存的参数 **/
	private String phone, password, userType, validateCode;
	
	/** 表示当前正在进行动画 **/
	boolean animating = false;
	
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_register_step4);
		contentView = findViewById(R.id.common_layout);
		backButton = (ImageView) findViewById(R.id.common_back_btn);
		rightImage = (ImageView) findViewById(R.id.common_right_icon1);
		titleText = (TextView) findViewById(R.id.common_title_text);
		submitButton = (Button) findViewById(R.id.submit_btn);
		typeGrid = (NestGridView) findViewById(R.id.businesstypes_grid);
		selectedGrid = (NestGridView) findViewById(R.id.businesstypes_selected_grid);
		return contentView;
	}
	
	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		titleText.setText("挑选类别");
		Bundle bundle = getIntent().getExtras();
		// getExtras must not be null here; the four values are kept only to be sent by
		// submitRegistration.
		phone = bundle.getString("phone");
		password = bundle.getString("password");
		userType = bundle.getString("userType");
		validateCode = bundle.getString("validateCode");
		selectedTypes = new ArrayList<String>();
		typeNames = new ArrayList<String>();
		// typeAdapter is built over selectedTypes, the list later joined for submission, and both
		// start empty.
		typeAdapter = new SortableStringAdapter(selectedTypes);
		typeGrid.setAdapter(typeAdapter);
		// The request runs asynchronously; BusinessTypeCallback receives the server's type list
		// through this activity.
		loadBusinessTypes();
		// Built once here and reused; submitRegistration only shows it.
		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在登录");
	}
	
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		selectedGrid.setOnItemClickListener(this);
		typeGrid.setOnItemClickListener(this);
	}
	
	/**
	 * 获取竞标类别
	 */
	private void loadBusinessTypes() {
		OkHttpClientUtils.postArray("http://203.0.113.10:8282/lotus/commonValue/findAllBusinessType.do", null, new BusinessTypeCallback(this));
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.common_back_btn:			// 返回按钮
			finish();
			break;
		case R.id.submit_btn:				// 提交按钮
			// typeAdapter holds the chosen types, so an empty choice stops before any request is
			// made.
			if(typeAdapter.getCount() == 0) {
				ToastUtils.showToast(this, "至少挑选一种类别");
				return;
			}
			submitRegistration();
			break;
		}
	}
	
	/**
	 * 提交手机号码，密码，用户类型，竞标类别和验证码到服务器端完成注册
	 */
	private void submitRegistration() {
		// CENTER gravity with zero offsets puts the popup in the middle of the window that
		// backButton belongs to.
		loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
		// The chosen names are joined with the separator "-" into the single businessType value.
		String typeValue = StringUtils.join(selectedTypes, "-");
		LotusLogger.debug("typeValue=" + typeValue);
		List<RequestParam> list = new ArrayList<RequestParam>();
		list.add(new RequestParam("phone", phone));
		list.add(new RequestParam("password", password));
		list.add(new RequestParam("userType", userType));
		list.add(new RequestParam("businessType", typeValue));
		list.add(new RequestParam("validateCode", validateCode));
		// RegisterLoginCallback is given this activity and receives the server reply.
		OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/register/completeReg.do", list, new RegisterLoginCallback(this));
	}
	
	/**
	 * 点击类别后将其移到另一个表格，动画进行中时忽略点击
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(!animating) {
			switch(parent.getId()) {
			case R.id.businesstypes_grid:			// 取消已选取的类别
				ImageView iconView1 = snapshot(view);
				if(iconView1 != null) {
					TextView textView1 = (TextView) view.findViewById(R.id.title_text);
					int[] originalLocation = new int[2];
					textView1.getLocationInWindow(originalLocation);	// 获取TextView左上角在窗口中的位置
					// 将该类别移到另一个表格
					String typeName1 = typeAdapter.getEntry(position);
					// The target grid gains the name at once. The runnable posted 50 ms later gets
					// the snapshot, the start location, the name and the source position.
					selectedAdapter.add(typeName1);
					AppUtils.getMainHandler().postDelayed(new SecondGridFlyRunnable(this, iconView1, originalLocation, typeName1, position), 50);
				}
				break;
			case R.id.businesstypes_selected_grid:	// 选取类别
				// With two types already chosen (count 2), the tap only shows the limit toast;
				// with 0 or 1 chosen, the move goes ahead.
				if(typeAdapter.getCount() < 2) {		// 最多挑选两种类别
					ImageView iconView2 = snapshot(view);
					if(iconView2 != null) {
						TextView textView2 = (TextView) view.findViewById(R.id.title_text);
						int[] originalLocation = new int[2];
						textView2.getLocationInWindow(originalLocation);	// 获取TextView左上角在窗口中的位置
						// 将该类别移到另一个表格
						String typeName2 = selectedAdapter.getEntry(position);
						// Same order as the other branch: the chosen grid gains the name now, and
						// the flight is posted 50 ms later with the source position.
						typeAdapter.add(typeName2);
						AppUtils.getMainHandler().postDelayed(new FirstGridFlyRunnable(this, iconView2, originalLocation, typeName2, position), 50);
					}
				} else {
					ToastUtils.showToast(this, "最多选取两项");
				}
				break;
			}
		}
	}

	/**
	 * 生成一个View的快照保存到ImageView中
	 * @param view 要生成快照的View
	 * @return view生成的快照ImageView
	 */
	private ImageView snapshot(View view) {
		// Drops any stale cache so the snapshot shows the view as it is now. The bitmap is copied
		// because the cache is released when caching is turned off.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		
		// The returned ImageView is not attached to any layout; startFlyAnimation places it in an
		// overlay.
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(bitmap);
		return imageView;
	}
	
	/**
	 * 将选项移动到目标位置的动画
	 * @param fromView	动画的View
	 * @param from		选项动画起始位置
	 * @param to		选项动画结束位置
	 * @param typeName	所选的类别
	 * @param targetGrid	目标表格
	 */
	final void startFlyAnimation(View fromView, int[] from, int[] to, String typeName, GridView targetGrid) {
		int[] topLoc = new int[2];
		// topLoc is the snapshot's current window position, used as its margins inside the
		// overlay.
		fromView.getLocationInWindow(topLoc);
		
		// 将fromView添加到DecorView上的浮层中
		ViewGroup mgr = createOverlay();				// 在原有布局上面又加了一层透明的布局
		View view = addViewAtLocation(mgr, fromView, topLoc);
		// Moves between the given start and end points, in pixels relative to where the view is
		// laid out, over 300 ms.
		final TranslateAnimation flyTranslate = new TranslateAnimation(
				from[0], to[0], from[1], to[1]);		// 平动动画
		
		flyTranslate.setDuration(300);
		AnimationSet set = new AnimationSet(true);
		// With fill-after off, the view does not stay at the end point once the animation
		// finishes.
		set.setFillAfter(false);
		set.addAnimation(flyTranslate);
		view.startAnimation(set);
		
		// 设置动画监听器
		set.setAnimationListener(new GridAnimationListener(this, mgr, view, targetGrid));
	}
	
	/**
	 * 在DecorView上创建一个透明且充满屏幕的浮层
	 * @return 新创建的浮层
	 */
	private ViewGroup createOverlay() {
		// Adding to the decor view puts the layer above the whole activity content, so the flying
		// view can cross both grids.
		ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
		LinearLayout overlayLayout = new LinearLayout(this);
		overlayLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		viewGroup.addView(overlayLayout);
		return overlayLayout;
	}

	/**
	 * 将一个view添加到特定的viewGroup下，并放到指定的位置
	 * @param viewGroup 要添加到的目标ViewGroup
	 * @param view 要添加的view
	 * @param location view添加后在ViewGroup中的位置
	 * @return 添加后的view
	 */
	private View addViewAtLocation(ViewGroup viewGroup, View view, int[] location) {
		int x = location[0];
		int y = location[1];
		// A new overlay has only this child, so its margins place it. Because the overlay fills
		// the decor view, the margins equal window coordinates: a location of (120, 640) puts the
		// top-left corner 120 px from the left and 640 px from the top.
		viewGroup.addView(view);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = x;
		params.topMargin = y;
		view.setLayoutParams(params);
		return view;
	}
	
}
