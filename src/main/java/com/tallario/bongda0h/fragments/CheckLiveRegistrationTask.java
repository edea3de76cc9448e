/*
 * Asks the server whether the user is registered for a match's live stream. If so, it opens
 * StreamLiveActivity with the stream list. If not, it shows a dialog quoting the fee in coins, and
 * confirming that dialog goes through RegistrationCallback to RegisterLiveTask, which takes the
 * fragment and matchId from this task.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.os.AsyncTask;

import com.tallario.bongda0h.StreamLiveActivity;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CheckLiveRegistrationTask extends AsyncTask<Void, String, Void> {
	/**
	 * Package-visible because RegistrationCallback reads it to start the registration request.
	 */
	String matchId;
	private String streamList;
	private boolean registered = false;
	final SubChanelFragment fragment;
	/**
	 * The fee quoted in the dialog, which stays 0 when the reply lacks reg_coins.
	 */
	private int regCoins = 0;

	public CheckLiveRegistrationTask(SubChanelFragment fragment, String matchID,
									 String streamList) {
		this.fragment = fragment;
		this.matchId = matchID;
		this.streamList = streamList;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return checkRegistration(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onRegistrationChecked(result);
	}

	protected Void checkRegistration(Void... params) {
		String string = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id", AppUtils.getAppId(fragment.getActivity()));
			jsonObject.put("match_id", matchId);
			String jsonMatch = jsonObject.toString();
			string = ApiClient.post(
					"http://api.scoreapp.example/app/user/match/live/check",
					"user_match_live", jsonMatch);
			JSONObject jSObject = new JSONObject(string);
			// status is read before reg_coins, so if only reg_coins is missing, registered is
			// already set and the JSONException leaves the fee at 0.
			registered = jSObject.getBoolean("status");
			regCoins = new JSONObject(string).getInt("reg_coins");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onRegistrationChecked(Void result) {
		// An unregistered user, or a failed request, falls through to the registration prompt.
		if (registered) {
			Intent intent = new Intent(fragment.getActivity(),
					StreamLiveActivity.class);
			intent.putExtra("KEY_LIST_STREAM", streamList);
			fragment.getActivity().startActivity(intent);
		} else {
			DialogUtils.showCallbackDialog(fragment.getActivity(),
					"Ban can dang ky de xem! Phi dang ki la " + regCoins
							+ " xu. Ban co muon tiep tuc?",
					new RegistrationCallback(this));
		}
		super.onPostExecute(result);
	}
}
