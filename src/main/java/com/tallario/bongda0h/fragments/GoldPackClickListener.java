/*
 * Handles a tap on a gold pack by opening the buy-coin dialog for the chosen CoinPackage.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tallario.bongda0h.model.CoinPackage;
import com.tallario.bongda0h.util.DialogHelper;

class GoldPackClickListener implements AdapterView.OnItemClickListener {

	final LoadGoldPacksTask goldTask;

	GoldPackClickListener(LoadGoldPacksTask goldTask) {
		this.goldTask = goldTask;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on the list's adapter being the GoldPackAdapter that LoadGoldPacksTask
		// installs.
		CoinPackage selectedCoinPackage = ((GoldPackAdapter) parent.getAdapter()).getItem(position);
		DialogHelper.showBuyCoinDialog(goldTask.fragment.getActivity(), selectedCoinPackage);
	}
}
