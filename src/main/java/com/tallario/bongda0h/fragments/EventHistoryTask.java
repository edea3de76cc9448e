/*
 * Loads the user's event history off the main thread and fills the fragment's expandable list. The
 * background step posts a JSON request, sorts the parsed events, and builds one header per
 * distinct event with its grouped entries. The UI step then hides the loading views and sets the
 * adapter.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.AcEvent;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DescendingPComparator;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.adapter.PredictHistoryAdapter;

import java.util.Collections;

import org.json.JSONObject;

class EventHistoryTask extends AsyncTask<Void, Void, Void>{
	final AccountHistoryFragment2 fragment;

	EventHistoryTask(AccountHistoryFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {

			String url = "";
			String prmName = "", prmValue = "";
			JSONObject json = null;
			
			// Event type 1 asks for the history of one event, taking the event id from the host
			// activity, which must be an AcEvent. Any other type asks for the user's whole history
			// and sends only the user id.
			if (fragment.eventType == 1) {
				url = AppUtils.userApiUrl + "event/history";
				prmName = "event_info";
				
				json = new JSONObject();
				json.put("user_id", AppUtils.getUserId(fragment.getActivity()));
				json.put("event_id", ((AcEvent)fragment.getActivity()).getEventId());
				
			} else {
				url = AppUtils.userApiUrl + "event/user/history";
				prmName = "user_id";
				
				json = new JSONObject();
				json.put("user_id", AppUtils.getUserId(fragment.getActivity()));
			}
			prmValue = json.toString();
			Logger.debugLong("pra_value_active",prmValue );
			String jsonString = ApiClient.post(url,
					prmName, prmValue);
			Logger.debugLong("json_predict_history",jsonString );
				// A null or empty reply leaves the fragment's previous lists untouched, so the UI
				// step may show earlier data.
				if (jsonString !=null && !jsonString.equalsIgnoreCase("")) {

				fragment.events = ApiClient.parseEventHistory(jsonString);
				Logger.debugLong("listAll_history_size", fragment.events.size() +"");
				// Sorting comes before the copy, so headers and grouped children keep the
				// descending order.
				Collections.sort(fragment.events, new DescendingPComparator());
				
				// Headers are taken from a separate copy because removeDuplicates changes its list
				// in place, while the full list is still needed for grouping.
				fragment.eventCopy = AccountHistoryFragment2.copyList(fragment. events);
				fragment.eventCopy = fragment.removeDuplicates(fragment.eventCopy);
				Logger.debugLong("listAll_history_header", fragment.eventCopy.size() +"");
				fragment. eventsByType = fragment.groupEvents(fragment.eventCopy, fragment.events);
				Logger.debugLong("listAll_history_child", fragment. eventsByType.size() +"");
				}
				// This flag is set even when the reply was empty, and it was already set in
				// onPreExecute.
				AccountHistoryFragment2.isLoaded = true;
					
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return null;
	}

	/**
	 * Runs on the main thread after the request finishes; each UI step has its own try so a
	 * failure in one still lets the refresh spinner stop.
	 */
	protected void onPostExecute(Void result) {

		try {
			fragment.tabLayout.setVisibility(View.GONE);
			fragment.progressBar.setVisibility(View.GONE);
			// The adapter is only created when events were parsed, so a failed load keeps whatever
			// adapter the list already had.
			if (fragment.events != null && !fragment.events.isEmpty()) {
				try {					
					fragment.adapter = new PredictHistoryAdapter(
							fragment.getActivity(), fragment.eventCopy, fragment.eventsByType);
					fragment.listView.setAdapter(fragment.adapter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			if (fragment.events.size() > 0) {
			}
		} catch (Exception e2) {
		}
		try {
			// The pull-to-refresh layout may be null, so its spinner is stopped only when it
			// exists.
			if (fragment.refreshLayout != null) {
				fragment.refreshLayout.setRefreshing(false);
			}
		} catch (Exception e) {
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		// The flag is raised before the request starts, so callers that check it do not start
		// another load while this one runs.
		AccountHistoryFragment2.isLoaded = true;
		try {
			if (fragment.progressBar != null) {
				fragment.progressBar.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
		super.onPreExecute();
	}
}
