/*
 * Sends one match bet in the background and reports the outcome. The constructor puts the stake
 * into exactly one of three amounts, the request carries those amounts with a time-based hash, and
 * the reply decides between the result dialog and an error message.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class PredictBetTask extends AsyncTask<Void, Void, Void>{
	final GameBetDetailFragment2 fragment;
	/**
	 * Stays false unless the reply says otherwise, so any failed request or parse is handled as a
	 * refused bet.
	 */
	private boolean predictStatus = false;
	private int totalBall;
	private String message;
	int homeAmount;
	int drawAmount;
	int awayAmount;
	int amount;
	int choice;
	/**
	 * Choice 0 is a draw, 1 the home team, and any other value the away team. For example, choice
	 * 2 with amount 100 sends pd_t1 0, pd_t2 100 and pd_draw 0.
	 */
	public PredictBetTask(GameBetDetailFragment2 fragment, int choice, int amount) {
		this.fragment = fragment;
		this.choice = choice;
		this.amount = amount;
		if (choice == 0) {
			drawAmount = amount;
		} else if (choice == 1) {
			homeAmount = amount;
		} else {
			awayAmount = amount;
		}
	}
	@Override
	protected Void doInBackground(Void... params) {

		try {
			String url = "";
			String prmName = "", prmValue = "";
			JSONObject json = null;
			long time = 0;
			String token = "";

			json = new JSONObject();
			url = AppUtils.userApiUrl + "user/ball/predict/match";
			prmName = "predict_match";
			json.put("user_sys_id", AppUtils.getUserId(fragment.getActivity()));
			json.put("match_date", fragment.event.getMatchDate());
			json.put("match_id", fragment.event.getMatchId());
			// The same time value goes into the request and into the hash, which is md5Hex of the
			// user id, time and match id joined as strings.
			time = System.currentTimeMillis();
			json.put("time", time);
			token = AppUtils.md5Hex(AppUtils.getUserId(fragment.getActivity()) + time + fragment.event.getMatchId());
			json.put("token", token);
			json.put("pd_t1", homeAmount);
			json.put("pd_t2", awayAmount);
			json.put("pd_draw", drawAmount);

			prmValue = json.toString();
			String jsonString = ApiClient.post(url, prmName, prmValue);
			Logger.debugLong("json_bet_event", jsonString);
			JSONObject jsonObj = new JSONObject(jsonString);
			// The status is read first, so a reply missing "message" still keeps the status before
			// the lookup throws.
			predictStatus = jsonObj.getBoolean("predict_status");
			if (predictStatus) {
			}
			// "total_ball" is optional: if it is missing, totalBall stays 0.
			try {
				totalBall = jsonObj.getInt("total_ball");
			} catch (Exception e) {
			}

			// getString throws when the key is absent, which leaves message null and leads to the
			// generic error toast.
			message = jsonObj.getString("message");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Runs on the main thread. On success it updates the cached user's ball total, clears the
	 * input and shows the result dialog for the stake and choice.
	 */
	protected void onPostExecute(Void result) {
		if (predictStatus) {
			AppUtils.currentUserInfo.setTotalBall(totalBall);
			fragment.resetBetInput();
			fragment.showResultDialog(amount, choice);
			

			// The static flag records that a bet went through.
			GameBetDetailFragment2.betSubmitted = true;

			AnalyticsHelper.trackEvent(fragment.getActivity(), fragment.getString(R.string.category_game),
					fragment.getString(R.string.action_game_event_play), "", (long) 0);

		} else {
			// A server message is shown in a dialog when present; otherwise a generic toast is
			// shown.
			if (message != null && !message.isEmpty()) {
				DialogUtils.showOkDialog(fragment.getActivity(), message);
			} else {
				Toast.makeText(fragment.getActivity(), R.string.loi_dat_keo, Toast.LENGTH_LONG).show();
			}
		}
		super.onPostExecute(result);
	}
}
