/*
 * Lets a seller pick at most two business types and save them. initViews splits the current type
 * string from the intent extras into the selected grid and requests the full type list. A tap on a
 * cell moves its text to the other grid's adapter at once and snapshots the cell as a bitmap. 50
 * ms later a runnable plays the fly animation, which flyToGrid runs on an overlay added to the
 * window's decor view. Save joins the selected types with '-' and posts them with userId and token
 * after showing loadingDialog.
 */
package com.pelrara.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.SelectableStringAdapter;
import com.pelrara.adapter.SortableStringAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.BusinessTypeManager;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.StringUtils;
import com.pelrara.utils.ToastUtils;
import com.pelrara.view.NestGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * @info 功能描述：用于商家选择进行的业务范围
 * 
 */
public class UpdateBusinessCategoryActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {
	private ImageView backButton;
	private ImageView rightButton;
	private TextView titleText;
	private Button nextButton;
	private Button saveButton;

	/**
	 * The selected-grid branch of onItemClick does nothing while allTypesAdapter is null.
	 */
	SelectableStringAdapter allTypesAdapter;
	SortableStringAdapter selectedAdapter;

	NestGridView selectedGrid;
	NestGridView allTypesGrid;

	/**
	 * Initial selection parsed from the businessType extra; saveBusinessTypes joins this list when
	 * saving.
	 */
	ArrayList<String> selectedTypes;
	ArrayList<String> allTypes;
	BusinessTypeManager dataHelper;
	
	private int userId;
	private String token;

	ToastPopup loadingDialog;
	SingleButtonPopup actionPopup;

	/**
	 * 用来标注当前是否有正在进行的item点击动画效果
	 */
	boolean animating = false;

	@SuppressLint("HandlerLeak")
	Handler handler = new UpdateBusinessCategoryHandler(this);

	private OnClickListener popupClickListener = new UpdateBusinessCategoryClickListener(
			this);

	private View addViewWithMargin(ViewGroup holder, View view,
			int[] location) {
		// location holds window x and y, used as left and top margins in the overlay, e.g. (120,
		// 300) puts the view 120 px from its left and 300 px from its top.
		int left = location[0], top = location[1];
		holder.addView(view);
		LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lay.leftMargin = left;
		lay.topMargin = top;
		view.setLayoutParams(lay);
		return view;
	}

	private ImageView captureView(View view) {
		// Clears any old cache so the snapshot shows the cell as it is now; the bitmap is created
		// while caching is still enabled.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(bitmap);
		return iv;
	}

	/**
	 * @info 将临时视图从起点平移到终点的动画
	 */
	@SuppressWarnings("unused")
	final void flyToGrid(View tempView, int[] location, int[] location2,
			final String item, final GridView gridView) {
		// 先将tempView加到覆盖层上，再执行动画
		int[] locatioin = new int[2];
		// The temporary view's own window position sets its margins on the overlay; location and
		// location2 only drive the translation.
		tempView.getLocationInWindow(locatioin);
		final ViewGroup decor = createOverlayLayer();
		tempView = addViewWithMargin(decor, tempView, locatioin);
		// 动画效果涉及到两个点
		TranslateAnimation translateAnimation = new TranslateAnimation(
				location[0], location2[0], location[1], location2[1]);
		// A 300 ms slide from (location[0], location[1]) to (location2[0], location2[1]); with
		// fillAfter false the view returns to its start position when the animation ends.
		translateAnimation.setDuration(300);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(false);
		animationSet.addAnimation(translateAnimation);
		tempView.startAnimation(animationSet);
		// The listener receives the overlay, the moving view and the target grid.
		animationSet
				.setAnimationListener(new CartFlyAnimationListener(this, decor,
						tempView, gridView));
	}

	/**
	 * @info 加载当前所有服务类型
	 */
	private void loadBusinessTypes() {
		// No request parameters are sent; the callback receives this activity.
		OkHttpClientUtils.postParams(
				"http://203.0.113.10:8282/app/commonValue/findAllBusinessType.do", null,
				new UpdateBusinessCategoryTypesCallback(this));
	}

	/**
	 * @info 弹出对话框
	 */
	final void saveScreenDensity() {
		// A new popup is built on each call, wired to popupClickListener and centred on the window
		// via backButton.
		actionPopup = new SingleButtonPopup(this, popupClickListener);
		actionPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	private void saveBusinessTypes() {
		loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
		// e.g. ["A", "B"] becomes "A-B", the same format that initViews splits.
		String typeValue = StringUtils.join(selectedTypes, "-");
		LotusLogger.log("typeValue=" + typeValue);
		List<RequestParam> paramList = new ArrayList<RequestParam>();
		paramList.add(new RequestParam("userId", userId + ""));
		paramList.add(new RequestParam("token", token));
		paramList
				.add(new RequestParam("businessType", typeValue));
		OkHttpClientUtils.post("http://203.0.113.10:8282/app/user/updateBusinessType.do",
				paramList, new UpdateBusinessCategoryCallback(this));
	}


	private ViewGroup createOverlayLayer() {
		ViewGroup decor = (ViewGroup) getWindow().getDecorView();
		LinearLayout layout = new LinearLayout(this);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(lp);
		decor.addView(layout);
		return layout;
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_update_category_business);
		contentView = findViewById(R.id.rl_content);
		backButton = (ImageView) findViewById(R.id.iv_back);
		rightButton = (ImageView) findViewById(R.id.iv_right);
		titleText = (TextView) findViewById(R.id.tv_title);
		nextButton = (Button) findViewById(R.id.btn_next);
		saveButton = (Button) findViewById(R.id.btn_theright);// 保存
		selectedGrid = (NestGridView) findViewById(R.id.gv_select_category_types);
		allTypesGrid = (NestGridView) findViewById(R.id.gv_all_category_types);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText("保存");
		titleText.setText("更改类别");
		selectedTypes = new ArrayList<String>();
		allTypes = new ArrayList<String>();
		// 加载已经选择的业务类型(一开始为两个)
		Bundle extra = getIntent().getExtras();
		// extra is used without a null check, so this screen must be started with extras holding
		// businessType.
		String businessType = extra.getString("businessType");
		if (!TextUtils.isEmpty(businessType)) {
			String[] parts = businessType.split("-");
			// Only one or two parts are taken: "A" gives [A], "A-B" gives [A, B], and "A-B-C"
			// leaves the selection empty.
			if (parts.length == 1) {
				selectedTypes.add(businessType);
			} else if (parts.length == 2) {
				selectedTypes.add(parts[0]);
				selectedTypes.add(parts[1]);
			}
		}
		// 加载所有类型
		loadBusinessTypes();
		selectedAdapter = new SortableStringAdapter(selectedTypes);
		selectedGrid.setAdapter(selectedAdapter);
		userId = ConfigPrefs
				.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(
				AppUtils.getContext(), "token");
		// Created once here and reused by every save.
		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在保存");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		allTypesGrid.setOnItemClickListener(this);
		selectedGrid.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.btn_theright:
			// Saving needs at least one type; the upper limit of two is enforced in onItemClick.
			if (selectedAdapter.getCount() == 0) {
				ToastUtils.showToast(this, "至少挑选一种类别");
			} else {
				saveBusinessTypes();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @info 存在两个grid，通过parent.getid区分
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 首先判断当前item的点击事件是否正在进行之中
		if (!animating) {
			// 点击的栅格
			ImageView tempView = null;
			// Both grids share this listener and are told apart by parent's id. The adapter
			// changes happen at once, and the animation follows 50 ms later.
			switch (parent.getId()) {
			case R.id.gv_all_category_types:// 未选中
				// Adding is refused once two types are selected.
				if (selectedAdapter.getCount() < 2) {
					tempView = captureView(view);
					if (tempView != null) {
						TextView nameView = (TextView) view
								.findViewById(R.id.tv_item_grid_category_types);
						// 用来保存最后动画效果点击的位置
						int[] location = new int[2];
						// Window position of the cell's label, the start point handed to
						// ItemFlyRunnable together with the entry and the position.
						nameView.getLocationInWindow(location);
						final String entry = allTypesAdapter
								.getEntry(position);
						// 将该项添加到targetgrid中
						selectedAdapter.add(entry);
						// 延迟导入动画效果
						AppUtils.getMainHandler().postDelayed(
								new ItemFlyRunnable(this, tempView, location,
										entry, position), 50);
					}
				} else {
					ToastUtils.showToast(this, "最多选取两项");
				}
				break;
			case R.id.gv_select_category_types:// 选中
				// 全部类别未加载时无处放回
				if (allTypesAdapter == null) {
					break;
				}
				tempView = captureView(view);
				// 当前徐勇执行一次动画效果，因此需要过滤其他点击事件
				if (tempView != null) {
					TextView nameView = (TextView) view
							.findViewById(R.id.tv_item_grid_category_types);
					// 用来保存最后动画效果点击的位置
					int[] location = new int[2];
					nameView.getLocationInWindow(location);
					// Only the add to allTypesAdapter happens here; ItemFlyAltRunnable also
					// receives the position.
					final String entry = selectedAdapter.getEntry(position);
					// 将该项重新加入到源头grid中
					allTypesAdapter.add(entry);
					// 延迟导入动画效果
					AppUtils.getMainHandler()
							.postDelayed(
									new ItemFlyAltRunnable(this, tempView,
											location, entry, position), 50);
				}
				break;
			}
		}
	}
}
