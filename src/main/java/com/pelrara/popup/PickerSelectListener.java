/*
 * Copies each value the picker reports into its owning popup's selectedValue.
 */
package com.pelrara.popup;

import com.pelrara.view.OnSelectListener;

class PickerSelectListener implements OnSelectListener {

	final PickerPopup owner;

	PickerSelectListener(PickerPopup owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSelect(String value) {
		owner.selectedValue = value;
	}
}
