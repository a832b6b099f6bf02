package com.pelrara.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.pelrara.R;

/**
 * Finishes a fly animation: removes the flying view, refreshes the other grid's adapter and drops
 * the flown entry from the grid named by gridView.
 */
class CartFlyAnimationListener implements Animation.AnimationListener {
	final UpdateBusinessCategoryActivity activity;
	private final ViewGroup parent;
	private final View cartView;
	private final GridView gridView;

	CartFlyAnimationListener(UpdateBusinessCategoryActivity activity, ViewGroup parent, View cartView, GridView gridView) {
		this.activity = activity;
		this.parent = parent;
		this.cartView = cartView;
		this.gridView = gridView;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		parent.removeView(cartView);
		switch (gridView.getId()) {
			case R.id.gv_select_category_types:
				activity.allTypesAdapter.notifyDataSetChanged();
				//移除已选中的变黑状态
				activity.selectedAdapter.removeSelected();
				break;
			case R.id.gv_all_category_types:
				activity.selectedAdapter.notifyDataSetChanged();
				//移除已选中的变黑状态
				activity.allTypesAdapter.removeSelected();
				break;
		}
		// Set at start and cleared only after the adapters refresh, so animating spans the whole
		// flight, even for an unmatched grid id.
		activity.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {
		activity.animating = true;
	}

}
