/*
 * Base holder for list items. The constructor builds the item view from the subclass and tags that
 * view with this holder; setData stores the object before bindData.
 */
package com.pelrara.base;

import android.view.View;

import java.util.ArrayList;

public abstract class BaseItemHolder<T> {

    protected T data;

    protected abstract View createItemView();

    protected abstract void bindData(T object);

    public View itemView;

    public BaseItemHolder() {
        itemView = createItemView();
        itemView.setTag(this);
    }

    public void bindList(ArrayList<T> list, int position) {
        onBindList(list, position);
    }

    protected void onBindList(ArrayList<T> list, int position) {

    }

    public void setData(T object) {
        data = object;
        bindData(object);
    }

}
