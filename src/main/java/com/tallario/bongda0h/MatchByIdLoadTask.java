/*
 * Fetches one match by the id fixed at construction, parses it into the shared
 * AppUtils.currentMatch, then hides the match progress bar and has the activity render the match
 * if one is set. An exception is printed and leaves currentMatch at whatever value it held before.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

class MatchByIdLoadTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected Void doInBackground(Void... vo) {
		try {
			String json = ApiClient
					.get(AppUtils.dataApiUrl + "match/" + matchId);
			Logger.debugLong("Json_Match", json);
			AppUtils.currentMatch = ApiClient.parseMatch(json,
					activity.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.findViewById(R.id.progressBarAcMatchDetail).setVisibility(
				View.GONE);
		if (AppUtils.currentMatch != null) {
			activity.loadMatchData();
		}
	}

	MatchByIdLoadTask(MatchActivity act, long id) {
		activity = act;
		matchId = id;
	}

	MatchActivity activity;
	final long matchId;
}
