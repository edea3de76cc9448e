/*
 * Sends a new display name to the user API and applies the outcome on screen. On success the name
 * field shows the new name and the name is stored in default preferences. The new name is also set
 * as the activity result so the caller can read it. On a failed or unreadable reply, a dialog is
 * shown and the field goes back to the stored system name.
 */
package com.tallario.bongda0h;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class ChangeUsernameTask extends AsyncTask<String, Void, String>
{
	final EdActivity activity;
	String response = "";

	ChangeUsernameTask(EdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... newUserName)
	{
		// Any failure leaves response as the empty string. onPostExecute then cannot parse it,
		// shows the generic error dialog and resets the name field.
		try
		{
			JSONObject jsnObj = new JSONObject();
			// The body carries the stored user id and the first argument as the new name. Any
			// further arguments are ignored.
			jsnObj.put("user_id", AppUtils.getUserId(activity.getApplicationContext()));
			jsnObj.put("user_name_display", newUserName[0]);
			String url = AppUtils.userApiUrl + "user/info/change/name";
			response = ApiClient.post(url, "change_username", jsnObj.toString());
			Logger.debugLong("user/info/change/name", response);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}


	@Override
	protected void onPostExecute(String response)
	{
		super.onPostExecute(response);

		try
		{
			// A reply without "message" or "success" throws here and takes the generic error path.
			JSONObject jsnObj = new JSONObject(response);
			String msg = jsnObj.getString("message");
			boolean success = jsnObj.getBoolean("success");
			if (!success)
			{
				// The server's message is shown, and the field is reset so it no longer shows the
				// rejected name.
				DialogUtils.showOkDialog(activity, msg);
				activity.nameText.setText(AppUtils.getUserSysName(activity.getApplicationContext()));
			}
			else
			{
				// The activity's newUserName field is used here, not the string that was sent, so
				// the two must match.
				activity.nameText.setText(activity.newUserName);
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("PREIDSYSANAMEPPV2", activity.newUserName);
				editor.commit();
				Intent i = new Intent();
				i.putExtra(EdActivity.EXTRA_USER_NAME, activity.newUserName);
				// RESULT_OK with the new name lets the activity that started this screen update
				// its own copy.
				activity.setResult(Activity.RESULT_OK, i);

				DialogUtils.showOkDialog(activity, msg);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			DialogUtils.showOkDialog(activity, activity.getString(R.string.loi_dat_keo));
			activity.nameText.setText(AppUtils.getUserSysName(activity.getApplicationContext()));
		}
	}
}
