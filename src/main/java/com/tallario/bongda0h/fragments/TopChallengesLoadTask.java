/*
 * Fetches the top challenge list for the current user and shows it in TopChallengesFragment.
 * doInBackground posts the user id to challenge/top, parses the reply with
 * ResponseParser.parseChallengeHistory and builds the deduplicated headers and name groups.
 * onPostExecute attaches a ChallengeTopAdapter when entries came back.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.ChallengeTopAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.services.ResponseParser;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class TopChallengesLoadTask extends AsyncTask<Void, Void, Void> {
	final TopChallengesFragment fragment;

	TopChallengesLoadTask(TopChallengesFragment topChallengesFragment) {
		fragment = topChallengesFragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		TopChallengesFragment.loading = true;
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Raw response body, logged before parsing.
	 */
	String json;

	@Override
	protected Void doInBackground(final Void... params) {
		try {
			JSONObject request = new JSONObject();
			request.put("user_id", AppUtils.getUserId(fragment.getActivity()));
			String url = AppUtils.userApiUrl + "challenge/top";
			json = ApiClient.post(url, "challenge_info", request.toString());

			Logger.debugLong("challenge/top", json);
			fragment.matches = ResponseParser.parseChallengeHistory(json);
			Logger.debugLong("size", "" + fragment.matches.size());

			// removeDuplicates edits in place, so it runs on a copy and matches keeps every entry
			// for grouping.
			fragment.sortedMatches = TopChallengesFragment.copyList(fragment.matches);
			fragment.sortedMatches = fragment
					.removeDuplicates(fragment.sortedMatches);
			fragment.groups = fragment.groupMatches(fragment.sortedMatches,
					fragment.matches);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			fragment.progressBar.setVisibility(View.GONE);
			// Any exception here, including one from a null progressBar, is swallowed. loading is
			// cleared only when no entries came back, so refresh can try again.
			if ((fragment.matches != null) && (fragment.matches.size() > 0)) {
				ChallengeTopAdapter adapter = new ChallengeTopAdapter(
						fragment.getActivity(), fragment.sortedMatches,
						fragment.groups);
				fragment.listView.setAdapter(adapter);
				TopChallengesFragment.loading = true;
			} else {
				TopChallengesFragment.loading = false;
			}
		} catch (Exception e) {
			// ignored
		}
		super.onPostExecute(result);
	}
}
