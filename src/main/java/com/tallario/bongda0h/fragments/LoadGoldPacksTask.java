/*
 * Fetches gold packs from the user "gem/info" endpoint on a background thread and parses them into
 * CoinPackage objects. On the UI thread it then binds them to StoreFragment's gold list with a
 * click listener that opens the buy dialog.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.CoinPackage;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadGoldPacksTask extends AsyncTask<Void, String, Void> {
	/**
	 * Filled in doInBackground and handed to the adapter in onPostExecute, so it is only touched
	 * after the background step ends.
	 */
	final ArrayList<CoinPackage> goldItems = new ArrayList<CoinPackage>();

	final StoreFragment fragment;

	LoadGoldPacksTask(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return fetchGoldPacks(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showGoldPacks(result);
	}

	protected Void fetchGoldPacks(Void... params) {
		try {
			String url = AppUtils.userApiUrl + "user/gem/info";
			String response = ApiClient.get(url);
			Logger.debugLong("gold", response);
			// The reply must be a JSON array whose elements each have gems, coins, gem_save and
			// type.
			JSONArray jsonArray = new JSONArray(response);
			JSONObject jsonObject;
			for (int i = 0; i < jsonArray.length(); i++) {
				// A missing key throws and ends the loop, so the packs parsed before it stay in
				// the list and the rest are dropped.
				jsonObject = jsonArray.getJSONObject(i);
				CoinPackage coinPackage = new CoinPackage(
						jsonObject.getLong("gems"),
						jsonObject.getLong("coins"),
						jsonObject.getString("gem_save"),
						jsonObject.getString("type"));
				goldItems.add(coinPackage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showGoldPacks(Void result) {
		super.onPostExecute(result);
		// The adapter is built even when nothing was parsed, which leaves the gold list empty.
		GoldPackAdapter goldAdapter = new GoldPackAdapter(fragment, fragment.getActivity(),
				R.layout.item_lv_gold, goldItems);
		fragment.goldList.setAdapter(goldAdapter);
		MatchOverviewFragment.fitListViewHeight(fragment.goldList);
		fragment.goldList.setOnItemClickListener(new GoldPackClickListener(this));
	}
}
