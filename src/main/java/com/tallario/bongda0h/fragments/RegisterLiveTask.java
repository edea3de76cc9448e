/*
 * Registers the user for a match's live stream, sending a token built from the app id, the current
 * time and the match id. Once it finishes, it reloads the live match list, shows the server's
 * message when there is one, and adds any returned coins to the current user.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.services.ApiClient;

import org.json.JSONObject;

class RegisterLiveTask extends AsyncTask<Void, String, Void> {
	private int userCoins = 0;
	private String matchId;
	final SubChanelFragment fragment;
	/**
	 * Stays null when the request fails, so no dialog is shown.
	 */
	private String message = null;

	public RegisterLiveTask(SubChanelFragment fragment, String matchID) {
		this.fragment = fragment;
		this.matchId = matchID;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return this.registerLive(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onLiveRegistered(result);
	}

	protected Void registerLive(Void... params) {
		String string = "";
		try {
			JSONObject jsonObject = new JSONObject();

			jsonObject.put("user_id", AppUtils.getAppId(fragment.getActivity()));
			jsonObject.put("match_id", matchId);
			// The same time value goes into both the time field and the token, so the two always
			// match.
			long time = System.currentTimeMillis();
			jsonObject.put("time", time);
			// The token is md5Hex of the app id, time and match id concatenated: app id "12", time
			// 1000 and match "55" hash the string "12100055".
			jsonObject.put("token", AppUtils.md5Hex(AppUtils.getAppId(fragment.getActivity()) 
				+ time + matchId));

			String jsonMatch = jsonObject.toString();
			string = ApiClient.post("http://api.scoreapp.example/app/user/match/live/reg",
					"user_match_live", jsonMatch);
			JSONObject jSObject = new JSONObject(string);
			message = jSObject.getString("message");
			// When user_coins is missing, getInt throws after message is already set, so the
			// message is still shown.
			userCoins = jSObject.getInt("user_coins");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onLiveRegistered(Void result) {
		// The list is reloaded after every attempt, successful or not.
		LoadLiveMatchesTask loadMatchTask = new LoadLiveMatchesTask(fragment);
		loadMatchTask.execute();
		if (message != null && !message.isEmpty()) {
			DialogUtils.showOkDialog(fragment.getActivity(), message);
		}
		// Only a positive count is added, and a failure such as a missing user info object is
		// ignored.
		if (userCoins > 0) {
			try {
				AppUtils.currentUserInfo.addCoins(userCoins);
			} catch (Exception ignored) {
			}
		}
		super.onPostExecute(result);
	}
}
