/*
 * FrameLayout that shows at most one of a loading, empty, error or success view according to its
 * int state. loadData marks it loading and hands LoadResultTask to ThreadPoolManager. That task
 * runs requestData off the UI thread, stores the result's code and calls postUpdateState, which
 * runs applyState on the UI thread through StateUpdateTask. The retry button on the error view
 * calls loadData again.
 */
package com.pelrara.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pelrara.R;
import com.pelrara.executor.ThreadPoolManager;
import com.pelrara.utils.AppUtils;

public abstract class LoadingPager extends FrameLayout {

    /**
     *
     * Loading view
     * Success view
     * Empty view
     * Error view
     */
    private View loadingView;
    private View successView;
    private View emptyView;
    private View errorView;

    /**
     * These codes match LoadedResult's values. The initial 16 matches none of them, so nothing is
     * shown before the first load.
     */
    private static final int LOADING = 1;
    private static final int EMPTY = 2;
    private static final int ERROR = 4;
    private static final int SUCCESS = 8;

    // 初始状态，尚未加载
    int state = 16;
    // 枚举结果状态
    public enum LoadedResult {
        EMPTY(2), ERROR(4), SUCCESS(8);
        private int state;

        private LoadedResult(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

    }

    /**
     * Each state view is inflated and added only once, then applyState is posted; with the initial
     * state, all three are hidden.
     */
    private void initStateViews() {
        if (loadingView == null) {
            loadingView = View.inflate(getContext(), R.layout.pager_loading,
                    null);
            addView(loadingView);
        }
        if (emptyView == null) {
            emptyView = View.inflate(getContext(), R.layout.pager_empty,
                    null);
            addView(emptyView);
        }
        if (errorView == null) {
            errorView = View.inflate(getContext(), R.layout.pager_error,
                    null);
            addView(errorView);
            errorView.findViewById(R.id.btn_pager_retry).setOnClickListener(new RetryClickListener(this));
        }
        postUpdateState();
    }

    public LoadingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStateViews();
    }

    public void loadData() {

        // Once SUCCESS, further calls do nothing. Otherwise the loading view is shown and
        // requestData runs through ThreadPoolManager.
        if (state != SUCCESS) {
            state = LOADING;
            postUpdateState();
            ThreadPoolManager.getInstance().execute(new LoadResultTask(this));
        }

    }

    protected abstract LoadedResult requestData();

    protected abstract View createSuccessView();

    final void postUpdateState() {

        AppUtils.runOnUiThread(new StateUpdateTask(this));

    }

    /**
     * For example, state 4 shows only the error view and hides any success view. The first time
     * the state is 8, the success view is created and added; after that it is only made visible
     * again.
     */
    final void applyState() {

        loadingView.setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == EMPTY ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == ERROR ? View.VISIBLE : View.GONE);
        if (state == SUCCESS && successView == null) {
            successView = createSuccessView();
            addView(successView);
        }
        if (successView != null) {
            successView.setVisibility(state == SUCCESS ? View.VISIBLE: View.GONE);
        }

    }

}
