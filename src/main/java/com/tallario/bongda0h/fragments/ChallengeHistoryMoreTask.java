/*
 * Fetches the next page of challenge history and appends it to the list HeadToHeadFragment already
 * shows. fragment.hasData stays set while the task runs, and ScrollLoadListener checks it so it
 * starts no second page while one is in flight. The results are merged on the UI thread and the
 * attached adapter is notified.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.HeadToHeadAdapter;
import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.services.ResponseParser;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

class ChallengeHistoryMoreTask extends AsyncTask<Void, Void, Void> {
	final HeadToHeadFragment fragment;
	/**
	 * Parsed page from the background thread; it stays null if the request or parsing fails, and
	 * onPostExecute then treats it as nothing to add.
	 */
	private ArrayList<MatchSchedule> received;

	ChallengeHistoryMoreTask(HeadToHeadFragment headtohead) {
		fragment = headtohead;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.hasData = true;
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
			// The cursor is the fragment's firstTime as it stood after the last computeTimes call;
			// last_time stays 0.
			request.put("first_time", fragment.firstTime);
			request.put("last_time", 0);
			request.put("gmt", AppUtils.getTimezoneOffsetHours());
			String result = ApiClient.post(url, "challenge_info",
					request.toString());
			received = ResponseParser.parseMatches(result,
					fragment.getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.GONE);
		}
		// Cleared even when the request failed, so a later scroll can try again; the count guard
		// in ScrollLoadListener still stops a retry from the same bottom position.
		fragment.hasData = false;
		if (received != null) {
			// Merged here on the UI thread, because the list is the attached adapter's data.
			fragment.matches.addAll(received);
			fragment.computeTimes();
		}
		if (fragment.matches.size() > 0) {
			Logger.debugLong("size", "" + fragment.matches.size());
			// No new adapter is built; the existing one is only told that its data grew.
			if (fragment.listView.getAdapter() != null) {
				HeadToHeadAdapter adapter = (HeadToHeadAdapter) fragment.listView
						.getAdapter();
				adapter.notifyDataSetChanged();
			}
		}

	}
}
