/*
 * Performs the first match load for MatchesFragment2. It fetches and groups matches in the
 * background, installs a new adapter, and starts the 20-second refresh timer when matches were
 * found. The loading spinner and isRunning flag are set before the request.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.GameEventAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.Timer;

import org.json.JSONObject;

class MatchesLoadTask2 extends AsyncTask<Void, Void, Void>{
	final MatchesFragment2 fragment;

	MatchesLoadTask2(MatchesFragment2 fragment) {
		this.fragment = fragment;
	}

	/**
	 * Called from doInBackground, so it runs off the main thread and only writes the fragment's
	 * three match fields.
	 */
	protected Void fetchMatches(Void... params) {
		try {
			String jsonString = "";
			String url = "", prmName = "", prmValue = "";
			JSONObject json = null;

			json = new JSONObject();
			// Only the user id is sent, under the "user_info" parameter.
			url = AppUtils.userApiUrl + "predicts/events";
			prmName = "user_info";
			json.put("user_sys_id", AppUtils.getUserId(fragment.getActivity()));
			prmValue = json.toString();
			jsonString = ApiClient.post(url, prmName, prmValue);
			Logger.debugLong("json", jsonString);
			// If the request or parse throws, the fields keep their previous values and the UI
			// step works with those.
			fragment.matches = ApiClient.parseGameEvents(jsonString, fragment.getActivity());
			Logger.debugLong("size", fragment.matches.size()+"");

			//grouping
			fragment.matchHeaders  = MatchesFragment2.copyList(fragment.matches);
			// The headers are a copy with duplicates removed, so each event appears once while the
			// full list feeds the grouping.
			fragment.matchHeaders = fragment.removeDuplicates(fragment.matchHeaders );
			fragment.matchChildren =fragment. groupByMatchId(fragment.matchHeaders, fragment.matches);

			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Runs on the main thread after the load.
	 */
	protected void showMatches(Void result) {
		try {
			fragment.progressBar.setVisibility(View.GONE);
			// The adapter is set even when no matches came back, so an empty result still replaces
			// any earlier list.
			fragment.listView.setAdapter(new GameEventAdapter(fragment.getActivity(), fragment.matchHeaders, fragment.matchChildren) );
			if (fragment.matches.size() > 0) {
				MatchesFragment2.isRunning = true;
				if (fragment.refreshTask == null) {
					fragment.refreshTimer = new Timer();
					fragment.refreshTask = new MatchesLoadTimerTask(this);
					// The first refresh waits 20 seconds, since the data was just loaded; later
					// refreshes run every 20 seconds.
					fragment.refreshTimer.schedule(fragment.refreshTask, 
							20000, 20000);//refresh every 20s
				}
			} else {
				MatchesFragment2.isRunning = false;
			}
		} catch (Exception e) {
			MatchesFragment2.isRunning = false;
			e.printStackTrace();
		}
		// Any failure, including null match data, lands in the catch and marks loading as not
		// running.
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return fetchMatches(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showMatches(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		MatchesFragment2.isRunning = true;
		fragment.progressBar.setVisibility(View.VISIBLE);
	}
}
