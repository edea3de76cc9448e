/*
 * Updates the user's display name through the user API and, on success, charges 1,000,000 coins in
 * the in-memory user info. Any exception ends the request early and leaves success false. An empty
 * message, a null message or the text "null" leads to a generic toast rather than a dialog.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;

import org.json.JSONObject;

class UpdateDisplayNameTask extends AsyncTask<Void, Void, Void>
{
	final EdActivity activity;
	String displayName;
	String message;
	boolean success;

	public UpdateDisplayNameTask(EdActivity edActivity, String s)
	{
		activity = edActivity;
		displayName = s;
	}

	protected Void doInBackground(Void... params)
	{
		try
		{
			JSONObject jsonObject = new JSONObject();
			// This request uses the key "user_sys_id", not the "user_id" key used by the other
			// profile requests.
			jsonObject.put("user_sys_id", AppUtils.getUserId(activity.getApplicationContext()));
			jsonObject.put("user_name_display", displayName);
			String s1 = ApiClient.post(AppUtils.userApiUrl + "user/name/display/update", "post_user_update_name", jsonObject.toString());
			JSONObject jsonObject1 = new JSONObject(s1);
			// The outcome is read from "result", not "success".
			success = jsonObject1.getBoolean("result");
			message = jsonObject1.getString("message");
		}
		catch (Exception exception)
		{
			return null;
		}
		return null;
	}

	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		if (success)
		{
			activity.nameText.setText(displayName);
			DialogUtils.showOkDialog(activity, message);
			AppUtils.currentUserInfo.setName(displayName);
			AppUtils.currentUserInfo.setName(displayName);
			// For example, a balance of 1,500,000 becomes 500,000. Only the local copy changes
			// here.
			AppUtils.currentUserInfo.setCoins(AppUtils.currentUserInfo.getCoins() - 1000000L);
		}
		else if (message != null && !message.isEmpty() && !message.equalsIgnoreCase("null"))
		{
			DialogUtils.showOkDialog(activity, message);
		}
		else
		{
			Toast.makeText(activity.getApplicationContext(), R.string.loi_dat_keo, Toast.LENGTH_LONG).show();
		}
	}

}
