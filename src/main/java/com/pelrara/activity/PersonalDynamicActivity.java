/*
 * Activity whose createContentView returns null and whose initViews does nothing.
 */
package com.pelrara.activity;

import android.view.View;

import com.pelrara.base.BaseActivity;

public class PersonalDynamicActivity extends BaseActivity {

	@Override
	protected View createContentView() {
		return null;
	}

	@Override
	protected void initViews() {
		
	}

}
