/*
 * Holder for expandable lists. The constructor builds and tags the item view, setData stores the
 * object then binds it, and bindWithCallback forwards a selection callback and position to an
 * optional hook.
 */
package com.pelrara.base;

import android.view.View;

public abstract class ExpandableItemHolder<T> {

    protected T data;

    protected abstract View createItemView();

    protected abstract void bindData(T object);

    public View itemView;

    public ExpandableItemHolder() {
        itemView = createItemView();
        itemView.setTag(this);
    }

    public void bindWithCallback(ItemSelectionCallback callback, int position) {
        onBindCallback(callback, position);
    }

    protected void onBindCallback(ItemSelectionCallback callback, int position) {
    }

    public void setData(T object) {
        data = object;
        bindData(object);
    }
}
