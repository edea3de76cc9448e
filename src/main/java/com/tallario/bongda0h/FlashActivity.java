package com.tallario.bongda0h;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

/**
 * Launcher splash. It copies the prebuilt datav3.db on the first start, then fetches the device
 * id, registers for push when no registration id is stored, and syncs the reference data.
 * DataUpdateTask opens the next screen and finishes this one.
 */
public class FlashActivity extends Activity {

	private static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_LAST_JSON = "last_json_update";

	GoogleCloudMessaging gcm;
	Context appContext;
	String regId;
	DatabaseHelper databaseHelper;
	/**
	 * 1 once the first-run choice of leagues and teams has been made.
	 */
	int firstOpen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash);
		appContext = getApplicationContext();

		// The asset copy only runs when the file is absent. A failed copy is left to
		// DataUpdateTask, which shows the database error.
		databaseHelper = new DatabaseHelper(appContext);
		try {
			databaseHelper.initDatabase();
		} catch (Error e) {
			e.printStackTrace();
		}

		firstOpen = AppUtils.getPrefs(appContext).getInt("isfirstopenappv2", 0);

		// AsyncTask.execute runs the three tasks one after the other.
		new FetchDeviceIdTask(this).execute(new Void[0]);
		regId = getRegistrationId(appContext);
		if (regId.isEmpty()) {
			new GcmRegisterTask(this).execute(new Void[0]);
		}
		new DataUpdateTask(this).execute(new Void[0]);
	}

	/**
	 * The stored push registration id, or "" when there is none.
	 */
	public static String getRegistrationId(Context context) {
		String registrationId = AppUtils.getPrefs(context).getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			Logger.debugLong("gcm", "Registration not found.");
		}
		return registrationId;
	}

	void storeRegistrationId(Context context, String regId) {
		SharedPreferences.Editor editor = AppUtils.getPrefs(context).edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.commit();
	}

	public static String getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return String.valueOf(packageInfo.versionCode);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Sends the new registration id to user/notify/app. It runs inside GcmRegisterTask's
	 * background work; the response is ignored.
	 */
	void sendNotifyRequest() {
		try {
			JSONObject jsonNotifyApp = new JSONObject();
			jsonNotifyApp.put("device_type", "android");
			jsonNotifyApp.put("device_id", AppUtils.getDeviceId(appContext));
			jsonNotifyApp.put("device_token", regId);
			jsonNotifyApp.put("user_id", AppUtils.getUserId(appContext));
			ApiClient.postRequest(AppUtils.userApiUrl + "user/notify/app", "user_notify",
					jsonNotifyApp.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The values saved by the last sync, or zeros before the first one, so that db/update
	 * sends everything.
	 */
	String getSyncJson() {
		String json = AppUtils.getPrefs(appContext).getString(PROPERTY_LAST_JSON, "");
		if (json.isEmpty()) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("last_update", 0);
				jsonObject.put("league_group_id", 0);
				jsonObject.put("league_id", 0);
				jsonObject.put("team_id", 0);
				jsonObject.put("stage_id", 0);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	void saveLastJson(String json) {
		SharedPreferences.Editor editor = AppUtils.getPrefs(appContext).edit();
		editor.putString(PROPERTY_LAST_JSON, json);
		editor.commit();
	}
}
