/*
 * Posts the device type, device id, registration id and, when it can be read, the user id to the
 * user/notify/app endpoint after a login. The host activity is reached through the UserLoginTask
 * that started this task, and any failure is only printed.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.FlashActivity;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;

import org.json.JSONObject;

class NotifyAppTask extends AsyncTask<Void, Void, Void>{
	
	final UserLoginTask loginTask;
	
	NotifyAppTask(UserLoginTask task){
		loginTask = task;
	}
	
	protected Void doInBackground(Void... params) {

		try {

			JSONObject jsonNotifyApp = new JSONObject();

			jsonNotifyApp.put("device_type", "android");
			jsonNotifyApp.put("device_id", AppUtils.deviceId);
			jsonNotifyApp.put("device_token",
					FlashActivity.getRegistrationId(loginTask.fragment.hostActivity));

			// The user id is optional: if reading it fails, the request is still sent without it.
			try {
				jsonNotifyApp.put("user_id", AppUtils.getUserId(loginTask.fragment
						.hostActivity));
			} catch (Exception e) {

			}

			String strNotifyApp = AppUtils.userApiUrl + "user/notify/app";

			ApiClient.postRequest(strNotifyApp, "user_notify",
					jsonNotifyApp.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
}
