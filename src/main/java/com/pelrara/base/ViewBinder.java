/*
 * Binds data objects to an existing view. One constructor passes the root to initView, setData
 * stores the object then calls onBindData, and bindCallback forwards a listener and position.
 */
package com.pelrara.base;

import android.view.View;

public abstract class ViewBinder<T> {

    protected T data;

    protected abstract View initView(View root);

    protected abstract void onBindData(T object);

    protected void onBindCallback(OnSelectionListener callback, int position) {
    }

    public abstract View getView();

    public ViewBinder(View view) {
        initView(view);
    }

    public ViewBinder() {

    }

    public void bindCallback(OnSelectionListener callback, int position) {
        onBindCallback(callback, position);
    }

    public void setData(T object) {
        data = object;
        onBindData(object);
    }

}
