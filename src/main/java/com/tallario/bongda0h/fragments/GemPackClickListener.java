/*
 * Handles a tap on a gem pack by handing the chosen ProductItem to the host activity when that
 * activity is a FactoryActivity.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tallario.bongda0h.FactoryActivity;
import com.tallario.bongda0h.model.ProductItem;

class GemPackClickListener implements AdapterView.OnItemClickListener {

	final CheckGemPurchaseTask gemTask;

	GemPackClickListener(CheckGemPurchaseTask gemTask) {
		this.gemTask = gemTask;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on the list's adapter being the GemPackAdapter that CheckGemPurchaseTask
		// installs.
		ProductItem selectedProduct = ((GemPackAdapter) parent.getAdapter()).getItem(position);

		// Under any other host activity the tap does nothing.
		if (gemTask.fragment.getActivity() instanceof FactoryActivity) {
			((FactoryActivity) gemTask.fragment.getActivity()).onItemSelected(selectedProduct);
		}
	}
}
