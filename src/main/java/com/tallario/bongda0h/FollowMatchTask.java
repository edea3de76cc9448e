/*
 * Toggles whether the user follows AppUtils.currentMatch, first on the server and then, once the
 * server confirms, in local storage, and updates the notify menu icon to match. onPreExecute
 * disables the notify menu item, doInBackground posts the request and stores success and message,
 * and onPostExecute re-enables the item, applies the result and always shows a dialog. The match,
 * user and device ids are read from shared app state at the moment the background work runs.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

public class FollowMatchTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected Void doInBackground(Void... vo) {
		try {
			JSONObject jsonValue = new JSONObject();
			jsonValue.put("device_token", FlashActivity.getRegistrationId(activity.getApplicationContext()));
			jsonValue.put("device_type", "android");
			// A null AppUtils.currentMatch throws here; the catch below swallows it, so success
			// stays false and the fallback dialog text is shown.
			jsonValue.put("match_id", AppUtils.currentMatch.getId());
			jsonValue.put("user_id", AppUtils.getUserId(activity.getApplicationContext()));
			jsonValue.put("device_id", AppUtils.getDeviceId(activity.getApplicationContext()));
			Logger.debugLong("json_value", jsonValue.toString());
			String returnVal = ApiClient.post(AppUtils.userApiUrl + "user/notify/matches", "user_matches", jsonValue.toString());
			Logger.debugLong("json", returnVal);
			success = new JSONObject(returnVal).getBoolean("success");			
			message = new JSONObject(returnVal).getString("message");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Disabling the item stops a second tap from starting another request before onPostExecute
		// enables it again.
		if (activity.optionsMenu.findItem(R.id.matchdetail_notify) != null)
			activity.optionsMenu.findItem(R.id.matchdetail_notify).setEnabled(false);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (activity.optionsMenu.findItem(R.id.matchdetail_notify) != null)
			activity.optionsMenu.findItem(R.id.matchdetail_notify).setEnabled(true);
		if (success == true) {
			// The local flag flips only after the server reports success, and the icon tint and
			// analytics event are then chosen from the new local state.
			AppUtils.toggleFollowMatch(activity.getApplicationContext(), AppUtils.currentMatch.getId());
			if (AppUtils.isFollowingMatch(activity.getApplicationContext(), AppUtils.currentMatch.getId()))
				activity.optionsMenu.findItem(R.id.matchdetail_notify).setIcon(AppUtils.getTintedDrawable(activity.getApplicationContext(), R.drawable.ic_notify, R.color.new_color_active_1));
			else
				activity.optionsMenu.findItem(R.id.matchdetail_notify).setIcon(AppUtils.getTintedDrawable(activity.getApplicationContext(), R.drawable.ic_notify, R.color.white));
			if (AppUtils.isFollowingMatch(activity.getApplicationContext(), AppUtils.currentMatch.getId())) {
				AnalyticsHelper.trackEvent(activity, activity.getString(R.string.category_matchedetail), activity.getString(R.string.action_matchedetail_folow_match), "", 0L);
			}
		}
		// A missing, empty or literal null message becomes a fixed text, so a failed call still
		// ends in a dialog.
		if (message == null || message.equalsIgnoreCase("null") || message.isEmpty())
			message="Đăng ký không thành công";
		Logger.debugLong("aaaaaaaaaaaaaaaaaaaaaaaaa", message);
		DialogUtils.showOkDialog(activity, message);
	}

	public FollowMatchTask(MatchActivity act, boolean follow) {
		activity = act;
		this.follow = follow;
	}


	MatchActivity activity;
	private boolean success, follow;
	private String message;
}
