/*
 * Does the same load as MatchByIdLoadTask, except that the match id is read from activity.matchId
 * when the background work starts, not fixed at construction. The parsed match goes into the
 * shared AppUtils.currentMatch, and loadMatchData runs only when that is non-null.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

class MatchLoadTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected Void doInBackground(Void... vo) {
		try {
			String json = ApiClient.get(AppUtils.dataApiUrl + "match/"
					+ activity.matchId);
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

	MatchLoadTask(MatchActivity act) {
		activity = act;
	}

	MatchActivity activity;
}
