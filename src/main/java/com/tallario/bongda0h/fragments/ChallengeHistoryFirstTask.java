/*
 * Loads the first page of a user's challenge history for HeadToHeadFragment and, the first time it
 * is needed, the shared map of status labels. onPreExecute resets the fragment's paging times and
 * shows the spinner. doInBackground posts the history request, fills fragment.matches and calls
 * computeTimes. onPostExecute attaches a HeadToHeadAdapter and a ScrollLoadListener, and that
 * listener later starts ChallengeHistoryMoreTask for further pages.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.HeadToHeadAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.services.ResponseParser;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class ChallengeHistoryFirstTask extends AsyncTask<Void, Void, Void> {
	final HeadToHeadFragment fragment;

	ChallengeHistoryFirstTask(HeadToHeadFragment headtohead) {
		fragment = headtohead;
	}

	/**
	 * Raw response body, kept so onPostExecute can tell a request that returned usable text apart
	 * from one that did not.
	 */
	String json;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		HeadToHeadFragment.loading = true;
		// Both times are zeroed before the request, so a fresh load never pages from times left
		// behind by an earlier list.
		fragment.firstTime = 0L;
		fragment.lastTime = 0L;

		if (fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			JSONObject request = new JSONObject();
			request.put("user_id", AppUtils.getUserId(fragment.getActivity()));
			String url = AppUtils.userApiUrl + "challenge/user/history";
			// The first page sends 0 for both times; ChallengeHistoryMoreTask sends
			// fragment.firstTime instead.
			request.put("first_time", 0);
			request.put("last_time", 0);
			request.put("gmt", AppUtils.getTimezoneOffsetHours());
			json = ApiClient.post(url, "challenge_info", request.toString());
			Logger.debugLong("json_history", json);
			fragment.matches = ResponseParser.parseMatches(json,
					fragment.getActivity());
			// Runs right after matches is replaced and before any ChallengeHistoryMoreTask can
			// start, because the paging listener is only attached in onPostExecute.
			fragment.computeTimes();

			// The status map is static and is fetched only while it is null, so every later load
			// reuses it; each entry maps the JSON id to its status text.
			if (HeadToHeadAdapter.statusLabels == null) {
				String jStatus = ApiClient.get(AppUtils.userApiUrl
						+ "challenge/view/status");
				Logger.debugLong("Jsonstatus ", jStatus);
				JSONArray mStatus = new JSONArray(jStatus);
				HeadToHeadAdapter.statusLabels = new HashMap<Integer, String>();

				for (int i = 0; i < mStatus.length(); i++) {
					JSONObject status = mStatus.getJSONObject(i);
					HeadToHeadAdapter.statusLabels.put(status.getInt("id"),
							status.getString("status"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		HeadToHeadFragment.loading = true;
		if (fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.GONE);
		}
		try {
			if (fragment.refreshLayout != null) {
				fragment.refreshLayout.setRefreshing(false);
			}
		} catch (Exception e) {
			// ignored
		}
		if ((fragment.matches != null) && (fragment.matches.size() > 0)) {
			Logger.debugLong("size", "" + fragment.matches.size());
			HeadToHeadAdapter adapter = new HeadToHeadAdapter(
					fragment.getActivity(), 0, fragment.matches,
					fragment.refreshCallback);
			fragment.listView.setAdapter(adapter);
			// Paging is attached only when the first page had rows; the listener reaches this
			// task's fragment to start ChallengeHistoryMoreTask.
			fragment.listView.setOnScrollListener(new ScrollLoadListener(this));
		} else {
			// With no rows, an empty adapter is attached only when AppUtils.isValidText accepts
			// the response; otherwise the current adapter stays in place.
			if (AppUtils.isValidText(json)) {
				fragment.matches = new ArrayList<>();
				HeadToHeadAdapter adapter = new HeadToHeadAdapter(
						fragment.getActivity(), 0, fragment.matches,
						fragment.refreshCallback);
				fragment.listView.setAdapter(adapter);
			}
		}

	}
}
