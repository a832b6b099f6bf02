package com.pelrara.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the main-screen fragments: onCreateView builds the view, then loads the data, then
 * binds the listeners. Subclasses override createView or initView, and one of the listener
 * methods.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView();
        initData();
        initListener();
        initListeners();
        bindListeners();
        return view;
    }

    public View createView() {
        return initView();
    }

    public View initView() {
        return null;
    }

    public abstract void initData();

    public void initListener() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }
}
