/*
 * Adds pull-up "load more" to a SwipeRefreshLayout whose first child is a ListView, on top of the
 * inherited pull-down refresh. On first layout it finds that ListView, listens to its scrolling
 * and appends a footer. Touch events record how far the finger moved upward, and both finger
 * release and list scrolling trigger loading when the last row shows, no load is running and the
 * drag reached the touch slop. The caller ends a load through setLoadState or reset, which clear
 * the loading flag.
 */
package com.pelrara.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelrara.R;

/**
 * ListView的下拉刷新和上拉加载更多的控件
 *
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

	/**
	 * ListView对象
	 */
	private ListView listView; // 使用的ListView对象
	/**
	 * 上拉加载OnLoadMoreListener对象
	 */
	private OnRefreshDetachListener loadMoreListener; // 上拉加载的OnLoadMoreListener对象
	/**
	 * 加载状态，true表示加载中，false表示尚未读取加载
	 */
	boolean loading = false; // 标识是否正在加载
	
	/**
	 * 用户操作之初的Y值
	 */
	int downY; // 处理触点的Y值
	/**
	 * 用户操作之末的Y值
	 */
	int moveY; // 处理触点的Y值

	/**
	 * Inflated once in the constructor but attached to the list only in getListView; progressView
	 * and hintView are its two children, toggled by state.
	 */
	private View footerView; // 上拉加载中和已加载完View对象
	private RelativeLayout progressView; // 进度View对象
	RelativeLayout hintView; // 提示语View对象

	/**
	 * Upward drags shorter than this many pixels are not counted, so a tap does not start a load.
	 */
	private int touchSlop; // 界定滑动距离的最小值

	/*
	 * 构造函数
	 */
	public RefreshLayout(Context context) {
		this(context, null);
	}

	@SuppressLint("InflateParams")
	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); // 获取系统定义的滑动距离最小值
		View view = LayoutInflater.from(context).inflate(R.layout.lv_footer,
				null, false);
		footerView = view;
		progressView = (RelativeLayout) footerView
				.findViewById(R.id.lv_layout_progress);
		hintView = (RelativeLayout) footerView
				.findViewById(R.id.lv_layout_hint);
	}

	/*
	 * 判读是否加载更多
	 */
	private boolean shouldLoadMore() {
		// Example: downY 800, moveY 760, touchSlop 16 gives 40 >= 16, so a load starts if the last
		// row shows and loading is false.
		return isLastItemVisible() && !loading && isDragEnough(); // 如果滑到底部，不在加载之中，滑动距离达到最小值，则进行加载
	}

	/*
	 * 判断最后一项是否可见
	 */
	private boolean isLastItemVisible() {
		return listView != null && listView.getAdapter() != null
				&& listView.getLastVisiblePosition() == listView.getAdapter(). // 判断ListView的最后一项是否为Adapter的最后一项
						getCount() - 1;
	}

	/*
	 * 判断滑动距离是否大于设定的最小值
	 */
	private boolean isDragEnough() {
		return downY - moveY >= touchSlop; // 完成滑动的距离大于系统规定的最低值
	}

	/*
	 * 开始加载
	 */
	private void startLoadMore() {
		if (loadMoreListener != null) { // 接口对象已经与目标View对象绑定
			// Loading is set before the callback so further onScroll calls during the load fail
			// the !loading check.
			setLoadState(true, 1);
			loadMoreListener.onLoadMore(); // 调用接口的加载方法
		}
	}

	/*
	 * 获取ListView对象
	 */
	private void getListView() {
		if (this.getChildCount() > 0) {
			View firstView = null;
			if ((firstView = this.getChildAt(0)) instanceof ListView) {
				listView = (ListView) firstView;
				listView.setOnScrollListener(this);
				listView.addFooterView(footerView, null, false);
			}
		}
	}

	/*
	 * 复位
	 */
	public void reset() {
		loading = false;
		progressView.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
		downY = 0;
		moveY = 0;
	}

	/*
	 * 设置加载状态
	 */
	public void setLoadState(boolean load, final int state) {
		this.loading = load;
		switch (state) {
		case 1:
			progressView.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.GONE);
			break;
		case 2:
			progressView.setVisibility(View.GONE);
			hintView.setVisibility(View.VISIBLE);
			// States other than 1, 2 and 4 only change the loading flag and leave both footer
			// views as they are.
			postDelayed(new RefreshResetRunnable(this), 150L);
			break;
		case 4:
			progressView.setVisibility(View.GONE);
			hintView.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// moveY starts equal to downY, so a release without movement gives a drag of 0.
			downY = (int) ev.getRawY();
			moveY = downY;
			break;
		case MotionEvent.ACTION_UP:
			if (shouldLoadMore()) { // 如果滑到底部
				startLoadMore(); // 开始加载
			}
			break;
		case MotionEvent.ACTION_MOVE:
			moveY = (int) ev.getRawY();
			break;
		}
		// Events always reach the parent, so the pull-down refresh gesture keeps working.
		return super.dispatchTouchEvent(ev);
	}

	public boolean getLoadingFlag() {
		return loading;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The child is looked up here rather than in the constructor, and the null check keeps the
		// footer from being added twice.
		if (listView == null) {
			getListView();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (shouldLoadMore()) { // 滑到底部则开始加载
			startLoadMore();
		}
	}

	/**
	 * 设置上拉加载接口对象
	 */
	public void setOnLoadMoreListener(OnRefreshDetachListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
}
