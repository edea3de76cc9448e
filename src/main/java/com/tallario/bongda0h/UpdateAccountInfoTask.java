/*
 * Sends the profile form (phone, email, display name, birthday, gender) to the user API. On
 * success it copies the same form values into the in-memory user info. The success flag stays
 * false unless a reply is parsed. The message starts as the generic error text, so a failed
 * request still has something to show.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class UpdateAccountInfoTask extends AsyncTask<Void, Void, Void>
{
	final EdActivity activity;
	private boolean success;
	private String message;

	UpdateAccountInfoTask(EdActivity activity)
	{
		this.activity = activity;
		// This default is shown when the request fails before a message is read.
		this.message = activity.getString(R.string.loi_dat_keo);
	}

	protected Void doInBackground(Void[] params)
	{
		this.activity.birthdayText.getText().toString();
		try
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id", AppUtils.getUserId(this.activity.getApplicationContext()));
			jsonObject.put("user_phone", this.activity.phoneText.getText().toString());
			jsonObject.put("user_email", this.activity.emailText.getText().toString());
			jsonObject.put("user_name_display", this.activity.nameText.getText().toString());
			// The birthday text must match dd/MM/yyyy, for example "05/03/1990".
			jsonObject.put("user_birthday", AppUtils.parseTimestamp(this.activity.birthdayText.getText().toString(), "dd/MM/yyyy"));
			// Any button other than radio0, including none checked, is sent as "female".
			String str = "female";
			if (this.activity.genderGroup.getCheckedRadioButtonId() == R.id.radio0)
				str = "male";
			jsonObject.put("user_gender", str);
			Logger.debugLong("info_update", jsonObject.toString());
			String str2 = ApiClient.post(AppUtils.userApiUrl + "user/info/update", "user_update", jsonObject.toString());
			Logger.debugLong("json_update", str2);
			JSONObject responseObject = new JSONObject(str2);
			// Success is read before the message. If "message" is missing, the success value is
			// kept but the default message stays.
			this.success = responseObject.getBoolean("success");
			this.message = responseObject.getString("message");
			Logger.debugLong("mes", this.message);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	protected void onPostExecute(Void result)
	{
		// The form is read again here, so the values stored are the ones on screen when the reply
		// arrives.
		if (this.success)
		{
			DialogUtils.showOkDialog(this.activity, this.activity.getString(R.string.cap_nhat_thanh_cong));
			AppUtils.currentUserInfo.setName(this.activity.nameText.getText().toString());
			AppUtils.currentUserInfo.setEmail(this.activity.emailText.getText().toString());
			AppUtils.currentUserInfo.setPhone(this.activity.phoneText.getText().toString());
			String str = this.activity.birthdayText.getText().toString();
			AppUtils.currentUserInfo.setBirthday(AppUtils.parseTimestamp(str, "dd/MM/yyyy"));
			if (this.activity.genderGroup.getCheckedRadioButtonId() == R.id.radio0)
			{
				AppUtils.currentUserInfo.setGender("male");

			}
			else
			{
				AppUtils.currentUserInfo.setGender("female");
			}

		}
		else if (message.isEmpty())
		{
			Toast.makeText(this.activity.getApplicationContext(), R.string.loi_dat_keo, Toast.LENGTH_LONG).show();
		}
		else
		{
			DialogUtils.showOkDialog(this.activity, this.message);
		}
		super.onPostExecute(result);
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}
