/*
 * Extends a ListView so that when scrolling stops with the footer in view, a load-more callback is
 * requested. init inflates a footer with two panels, a loading indicator and a no-more-data
 * notice. setLoadState switches which panel is visible and sets the noMoreData flag to match. The
 * list listens to its own scroll events, and checkLoadMore starts a request and marks it in
 * progress. Callers must call loadComplete once data arrives so a later stop can trigger again,
 * and setLoadState(NOMORE) to stop further requests.
 */
package com.pelrara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelrara.R;

/**
 * 上拉自动加载数据的ListView
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener{

    /**
     * 正在加载
     */
    public final static int LOADING = 0x1234;
    /**
     * 加载完毕
     */
    public final static int LOADCOMPLETE = 0x1247;
    /**
     * 没有更多数据
     */
    public final static int NOMORE = 0x1244;

    private LayoutInflater inflater;

        
	private OnWheelDismissListener loadMoreListener;

    /**
     * True from the moment checkLoadMore requests a load until loadComplete clears it; while set,
     * further stops at the footer request nothing.
     */
    private boolean loadingMore;

    private RelativeLayout loadingView;
    private RelativeLayout noMoreView;

    /**
     * Set only by setLoadState(NOMORE) and cleared by the other two states; while true,
     * checkLoadMore never requests more data.
     */
    private boolean noMoreData;

    // 当前屏幕中第一个可见的条目索引
    protected int firstVisibleItem;

    // 当前状态 如果是SCROLL_STATE_IDLE的话认为屏幕已经静止
    protected int scrollState;

    // item的底部布局
    private View footerView; // item视图

    /**
     * Held only for callers through getPageSize and setPageSize; default 10.
     */
    private int pageSize = 10; // 加载数据时每页的条目个数

    public AutoListView(Context context) {
        super(context);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context con) {
        inflater = LayoutInflater.from(con);
        footerView = inflater.inflate(R.layout.common_list_footer, null);
        noMoreView = (RelativeLayout) footerView.findViewById(R.id.layout_no_more);
        loadingView = (RelativeLayout) footerView.findViewById(R.id.layout_loading);

        // Added with isSelectable false so the footer is not clickable; its adapter position is
        // what checkLoadMore compares with the last visible position.
        addFooterView(footerView, null, false);

        // 状态初始化为加载完毕
        setLoadState(LOADCOMPLETE);

        // 设置滚动监听
        setOnScrollListener(this);

    }

    // 检测是否满足加载更多时间
    private void checkLoadMore(AbsListView view, int scrollState) {
        // Any exception from the checks or from the listener is swallowed. If onLoadMore throws,
        // the loading panel stays shown but loadingMore stays false, so the next idle stop tries
        // again.
        try {
            // 判断从屏幕静止到显示出脚布局
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !loadingMore
                    && view.getLastVisiblePosition() == view.getPositionForView(footerView)
                    && !noMoreData) {
                // The loading panel is shown before the callback runs, so it is already visible
                // while the listener starts its work.
                setLoadState(LOADING);
                loadMore();
                // Set after the callback returns; until loadComplete clears it, later idle stops
                // at the footer are ignored.
                loadingMore = true;
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Public, so callers can request a page directly; this path skips the loadingMore and
     * noMoreData checks, changes no state, and does nothing when no listener is set.
     */
    public void loadMore() {
        if (null != loadMoreListener) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 子布局显示状态
     */
    public void setLoadState(int state) {
        // A value that is none of the three constants matches no case and changes nothing. LOADING
        // and LOADCOMPLETE both clear noMoreData, so either one re-enables automatic loading after
        // NOMORE.
        switch (state) {
        case LOADING:
            noMoreData = false;
            loadingView.setVisibility(View.VISIBLE);
            noMoreView.setVisibility(View.GONE);
            break;
        case LOADCOMPLETE:
            noMoreData = false;
            loadingView.setVisibility(View.GONE);
            noMoreView.setVisibility(View.GONE);
            break;
        case NOMORE:
            noMoreData = true;
            loadingView.setVisibility(View.GONE);
            noMoreView.setVisibility(View.VISIBLE);
            break;
        }
    }

    /**
     * 加载完成
     */
    public void loadComplete() {
        // Only clears the in-progress flag; the footer panels keep their current visibility until
        // setLoadState is called.
        loadingMore = false;
    }

    /**
     * 获取每页的条目个数
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 加载监听实现
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Recorded for subclasses; the load check itself uses the view's last visible position
        // instead.
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * 加载监听实现
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The load check runs only here, on scroll-state changes, so it fires when the list comes
        // to rest rather than on every scroll frame.
        this.scrollState = scrollState;
        // 调用检测是否满足加载条件
        checkLoadMore(view, scrollState);
    }

    /**
     * 设置加载更多回调
     */
    public void setOnLoadMoreDataListener(OnWheelDismissListener listener) {
        // Replaces any earlier listener; passing null makes loadMore do nothing.
        loadMoreListener = listener;
    }

    /**
     * 设置加载每页的条目个数,比如20.默认10.
     */
    public void setPageSize(int ps) {
        pageSize = ps;
    }
}
