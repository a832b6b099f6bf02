/*
 * Builds a vertically scrolling RecyclerView on the application context, with a linear layout
 * manager and the default item animator, ready for a caller to attach an adapter.
 */
package com.pelrara.recycler;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelrara.utils.AppUtils;

public class RecyclerViewFactory
{
	public static RecyclerView createRecyclerView()
	{
		RecyclerView recyclerView = new RecyclerView(AppUtils.getContext());
		LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		return recyclerView;
	}
}
