/*
 * Posts the user's id, app version and device details to the user "active" endpoint on a
 * background thread, then reads a buy_gem flag from the reply. On the UI thread the flag chooses
 * what StoreFragment shows: its gem list filled with five fixed packs, or its no-purchase view.
 * The flag is written in doInBackground and read in onPostExecute, and AsyncTask runs those steps
 * in that order. The click listener set on the gem list keeps this task so it can reach the
 * fragment's activity.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.FlashActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.ProductItem;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

class CheckGemPurchaseTask extends AsyncTask<Void, String, Void> {

	final StoreFragment fragment;
	/**
	 * Stays false unless the reply parses and carries a true buy_gem, so any failed request ends
	 * in the no-purchase view.
	 */
	boolean buyGem;

	CheckGemPurchaseTask(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return requestActiveStatus(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyResult(result);
	}

	protected Void requestActiveStatus(Void... params) {
		try {
			String url = AppUtils.userApiUrl + "user/active";
			JSONObject json = new JSONObject();

			json.put("user_id", AppUtils.getUserId(fragment.getActivity()));

			String appVersion = "";

			try {
				// The version is read from the package manager, and if that throws,
				// FlashActivity.getAppVersion supplies it so the request still carries an
				// app_version.
				appVersion = fragment.getActivity().getPackageManager().getPackageInfo(
						fragment.getActivity().getPackageName(), 0).versionName;
				json.put("app_version", appVersion);
			} catch (Exception e) {
				appVersion = FlashActivity.getAppVersion(fragment.getActivity());
				json.put("app_version", appVersion);
			}

			json.put("device_type", "android");
			json.put("device_id", AppUtils.getDeviceId((Context) fragment.getActivity()));
			json.put("device_version", "");

			String prameter = json.toString();

			Logger.debugLong("pra_value_active", prameter);
			String response = ApiClient.post(url, "user_active", prameter);

			Logger.debugLong("json_active", response);
			JSONObject jsonBuy = new JSONObject(response);
			// getBoolean throws when the key is missing or is not a boolean, and the catch below
			// then leaves buyGem false.
			buyGem = jsonBuy.getBoolean("buy_gem");
		} catch (Exception e) {

		}
		return null;
	}

	protected void applyResult(Void result) {
		super.onPostExecute(result);
		if (buyGem == true) {
			// The packs are fixed here rather than taken from the reply, each with an amount,
			// product id, description and price string.
			ArrayList<ProductItem> arrProductItems = new ArrayList<ProductItem>();
			arrProductItems.add(new ProductItem("10", "gem1", "mini of gem", "0.99"));
			arrProductItems.add(new ProductItem("50", "gem5", "pile of gems", "4.99"));
			arrProductItems.add(new ProductItem("120", "gem10", "bag of gems", "9.99"));
			arrProductItems.add(new ProductItem("250", "gem20", "sack of gems", "19.99"));
			arrProductItems.add(new ProductItem("650", "gem50", "box of gems", "49.99"));
			GemPackAdapter gemAdapter = new GemPackAdapter(fragment,  fragment.getActivity(),
					R.layout.item_lv_gem, arrProductItems);
			fragment.gemList.setAdapter(gemAdapter);
			// Called after setAdapter so the height is measured from the new rows.
			MatchOverviewFragment.fitListViewHeight(fragment.gemList);
			fragment.gemList.setOnItemClickListener(new GemPackClickListener(this));
			fragment.noBuyView.setVisibility(View.GONE);
		} else {
			fragment.noBuyView.setVisibility(View.VISIBLE);
		}
	}
}
