/*
 * Loads prediction history for an AccountHistoryFragment. The background step picks the endpoint
 * from owner.eventId, parses the reply and sorts it with DescendingPComparator. It then builds a
 * de-duplicated header list and a grouping of all items by name. onPostExecute binds a new
 * expandable adapter or updates the existing one, and records in the static isLoaded flag whether
 * anything came back.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.AcEvent;
import com.tallario.bongda0h.adapter.PredictHistoryAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DescendingPComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.Collections;

import org.json.JSONObject;

class HistoryLoadTask extends AsyncTask<Void, Void, Void> {
	final AccountHistoryFragment owner;

	HistoryLoadTask(AccountHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadHistory(params);
	}

	protected Void loadHistory(Void... params) {
		try {
			String requestString;
			JSONObject requestJO;
			String cmd, prefix;
			// eventId 1 requests event history for the event id taken from the AcEvent activity,
			// using prefix event_info. Any other value requests coin history with prefix user_id.
			if (owner.eventId == 1) {
				prefix = "event_info";
				cmd = AppUtils.userApiUrl + "predicts/events/history";
				requestJO = new JSONObject();
				requestJO.put("user_id", AppUtils.getUserId(owner.getActivity()));
				requestJO.put("event_id", ((AcEvent) owner.getActivity()).getEventId());
				requestString = requestJO.toString();
			} else {
				cmd = AppUtils.userApiUrl + "predict/coins/history";
				prefix = "user_id";
				requestJO = new JSONObject();
				requestJO.put("user_id", AppUtils.getUserId(owner.getActivity()));
				requestString = requestJO.toString();
			}
			Logger.debugLong("pra_value_active", requestString);
			String responseJson = ApiClient.request(cmd, prefix, requestString);
			Logger.debugLong("json_predict_history", cmd + responseJson);
			// A null or empty reply leaves items, filteredItems and itemsByName as they were.
			if (responseJson != null && !responseJson.equalsIgnoreCase("")) {
				owner.items = ApiClient.parseHistory(responseJson);
				Logger.debugLong("listAll_history_size", "" + owner.items.size());
				// Sorting happens before the copy, so both the de-duplicated headers and the full
				// list keep the same order. groupByName receives both lists, so items itself keeps
				// every entry.
				Collections.sort(owner.items, new DescendingPComparator());
				owner.filteredItems = AccountHistoryFragment.copyList(owner.items);
				owner.filteredItems = owner.removeDuplicates(owner.filteredItems);
				Logger.debugLong("listAll_history_header", "" + owner.filteredItems.size());
				owner.itemsByName = owner.groupByName(owner.filteredItems, owner.items);
				Logger.debugLong("listAll_history_child", "" + owner.itemsByName.size());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			// If hiding either view throws, the method returns early without touching the adapter.
			owner.historyLayout.setVisibility(View.GONE);
			owner.progressBar.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			super.onPostExecute(result);
			return;
		}
		try {
			if (owner.items.size() > 0) {
				// The first successful load creates the adapter. Later loads push the new header
				// list and grouping into the existing one through updateData.
				if (owner.listView.getAdapter() == null) {
					owner.historyAdapter = new PredictHistoryAdapter(owner.getActivity(), owner.filteredItems, owner.itemsByName);
					owner.listView.setAdapter(owner.historyAdapter);
				} else {
					((PredictHistoryAdapter) owner.listView.getExpandableListAdapter()).updateData(owner.filteredItems,
							owner.itemsByName);
				}
			}
			if (owner.items.size() > 0) {
				AccountHistoryFragment.isLoaded = true;
			} else {
				AccountHistoryFragment.isLoaded = false;
			}
		} catch (Exception e) {
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		// Set true as soon as a load starts. onPostExecute sets it from whether items is
		// non-empty, and keeps this value if that step throws.
		AccountHistoryFragment.isLoaded = true;
		try {
			if (owner.progressBar != null) {
				owner.progressBar.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
		super.onPreExecute();
	}

}
