/*
 * Hosts the store screen: it looks up the gem list, gold list and no-purchase view, then starts
 * one task for each list. The tasks write these views from their UI-thread steps.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tallario.bongda0h.R;

public class StoreFragment extends Fragment {

	/**
	 * Package-visible so CheckGemPurchaseTask and LoadGoldPacksTask can set adapters and
	 * visibility on these views.
	 */
	ListView gemList;
	ListView goldList;
	TextView noBuyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.frag_store, container, false);

		gemList = (ListView) rootView.findViewById(R.id.lvFragStoreGem);
		goldList = (ListView) rootView.findViewById(R.id.lvFragStoreGold);
		noBuyView = (TextView) rootView.findViewById(R.id.tvFragStoreNoBuy);

		// The views must be assigned before the tasks start, because each task's onPostExecute
		// dereferences them.
		loadGemPacks();
		loadGoldPacks();

		return rootView;
	}

	private void loadGemPacks() {
		new CheckGemPurchaseTask(this).execute();
	}

	private void loadGoldPacks() {
		new LoadGoldPacksTask(this).execute();
	}
}
