/*
 * Receives clicks on list items together with the adapter position.
 */
package com.pelrara.base;

import android.view.View;

public interface OnItemClickListener {

	public void onItemClick(View view, int position);

}
