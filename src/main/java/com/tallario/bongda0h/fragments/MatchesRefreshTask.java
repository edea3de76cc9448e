/*
 * Reloads the match data on each refresh tick and updates the list in place. It fetches and groups
 * matches the same way as the first load but leaves the timer alone, so it never reschedules
 * itself.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.GameEventAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class MatchesRefreshTask extends AsyncTask<Void, Void, Void>{
	final MatchesFragment2 fragment;

	MatchesRefreshTask(MatchesFragment2 fragment) {
		this.fragment = fragment;
	}

	protected Void fetchMatches(Void... params) {
		try {
			String jsonString = "";
			String url = "", prmName = "", prmValue = "";
			JSONObject json = null;

			json = new JSONObject();
			url = AppUtils.userApiUrl + "predicts/events";
			prmName = "user_info";
			json.put("user_sys_id", AppUtils.getUserId(fragment.getActivity()));
			prmValue = json.toString();
			jsonString = ApiClient.post(url, prmName, prmValue);
			Logger.debugLong("json", jsonString);
			fragment.matches = ApiClient.parseGameEvents(jsonString, fragment.getActivity());
			Logger.debugLong("size", fragment.matches.size()+"");

			//grouping
			fragment.matchHeaders  = MatchesFragment2.copyList(fragment.matches);
			fragment.matchHeaders = fragment.removeDuplicates(fragment.matchHeaders );
			fragment.matchChildren =fragment. groupByMatchId(fragment.matchHeaders, fragment.matches);


		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void showMatches(Void result) {
		try {
			fragment.progressBar.setVisibility(View.GONE);
			// An empty or failed reload leaves the current list as it is instead of clearing it.
			if (fragment.matches.size() > 0) {
				// A new adapter is needed only if none is set yet; otherwise the existing adapter
				// gets the new headers and groups, which keeps the list's state.
				if (fragment.listView.getAdapter() == null) {
					fragment.listView.setAdapter(new GameEventAdapter(fragment.getActivity(), fragment.matchHeaders, fragment.matchChildren) );
				} else {
					((GameEventAdapter)fragment.listView.getExpandableListAdapter())
					.updateData(fragment.matchHeaders, fragment.matchChildren);
				}
			}
		} catch (Exception e) {
		}
		// Exceptions above are ignored, so a failed update stays silent until the next tick.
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
	}
}
