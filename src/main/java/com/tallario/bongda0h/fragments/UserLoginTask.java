/*
 * Completes a social login against the app's server. doInBackground turns the Graph profile into
 * user_profile JSON with device details and posts it to user/login. onPostExecute reads the reply,
 * saves the account id and session key, and switches the host to the account screen. It then
 * copies the listed leagues, teams and matches into local storage and finally starts
 * NotifyAppTask.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.os.AsyncTaskCompat;

import com.tallario.bongda0h.AccountActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class UserLoginTask extends AsyncTask<Void, Void, Void>{
	
	String response;
	final LoginLiveScoreFrag fragment;
	JSONObject profile;
	
	public UserLoginTask(LoginLiveScoreFrag frag, JSONObject object){
		fragment = frag;
		profile = object;
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		try {

			// Each field is first set to an empty string, so the request always carries these keys
			// even if filling them from the profile fails.
			JSONObject userGmailInfo = new JSONObject();

			userGmailInfo.put("name", profile.optString("name"));
			userGmailInfo.put("id", profile.optString("id"));
			userGmailInfo.put("email", "");
			userGmailInfo.put("gender", "");
			userGmailInfo.put("link", "");
			userGmailInfo.put("locale", "");			
			
			try {				

				// optString yields an empty string for a missing key, so absent profile fields
				// stay empty; locale is filled from the profile's location key.
				userGmailInfo.put("email", profile.optString("email"));
				userGmailInfo.put("link", profile.optString("link"));
				userGmailInfo.put("gender", profile.optString("gender"));
				userGmailInfo.put("locale",
						profile.optString("location"));
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			userGmailInfo.put("timezone", "");
			userGmailInfo.put("verified", "");

			try {
				Logger.debugLong("device_id", AppUtils.getDeviceId(fragment.getActivity()));
				
				// A device id that cannot be read is sent as an empty string instead of aborting
				// the login.
				userGmailInfo.put("user_device_id", AppUtils
						.getDeviceId(fragment.getActivity()));
			} catch (Exception e) {
				userGmailInfo.put("user_device_id", "");
			}

			userGmailInfo.put("user_device_type", "android");

			try {
				userGmailInfo.put("user_device_version", "" + Build.VERSION.SDK_INT);
			} catch (Exception e) {				
				userGmailInfo.put("user_device_version", "");
			}

			String strSignup = AppUtils.userApiUrl + "user/login";
			// If any step above throws, response is left unset and only the stack trace is
			// printed.
			response = ApiClient.postRequest(strSignup, "user_profile",
					userGmailInfo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	protected void onPostExecute(Void result) {

		super.onPostExecute(result);

		// Only a reply that passes isValidText is parsed; any other reply shows the loi_dat_keo
		// error dialog.
		if (AppUtils.isValidText(response)) {

			try {

				// getString and getBoolean throw when a key is missing, which jumps to the catch
				// below and skips everything after.
				JSONObject objUserLogin = new JSONObject(response);
				String userID = objUserLogin.getString("user_id");
				String message = objUserLogin.getString("message");
				boolean success = objUserLogin.getBoolean("success");

				if (success && AppUtils.isValidText(userID)) {

					// save account ID
					SharedPreferences pre = fragment.preferences;
					// commit writes synchronously, so the id is stored before the screen changes
					// below.
					pre.edit().putString("PREIDSYSAPPV2", userID).commit();

					// save session key
					String sessionKey = objUserLogin.getString("token");

					AppUtils.saveSessionKey(fragment.getActivity(),
							sessionKey);

					// Inside the tab screen, tab 4 is replaced in place by AccountInfoFragment and
					// the server message is shown. Anywhere else, AccountActivity is started and
					// the current screen is backed out of.
					if (fragment.hostActivity instanceof TabMainActivity) {
						fragment.hostActivity
								.getSupportFragmentManager().beginTransaction()
								.replace(R.id.fragmentTab4, AccountInfoFragment.newInstance())
								.commit();
						
						if (AppUtils.isValidText(message)) {
							DialogUtils.showOkDialog(fragment.getActivity(),
									message);
						}
					} else {

						Intent accountIntent = new Intent(fragment.hostActivity,
								AccountActivity.class);
						fragment.startActivity(accountIntent);

						fragment.hostActivity.onBackPressed();
					}

					// count login
					AppUtils.defaultZero++;

					// These lookups run after the id, session key and screen change are already
					// done, so a missing array only ends in the catch below.
					final JSONArray jsonInfoMatches = objUserLogin
							.getJSONArray("matches");
					final JSONArray jsonInfoTeams = objUserLogin
							.getJSONArray("teams");
					final JSONArray jsonInfoLeagues = objUserLogin
							.getJSONArray("leagues");

					DatabaseHelper daHelper = new DatabaseHelper(fragment.getActivity());
					daHelper.openWritableDatabase();
					try {

					for (int j = 0; j < jsonInfoLeagues.length(); j++) {
						String leagueId = jsonInfoLeagues.getString(j);
						// Each server id is looked up locally and the result inserted into the
						// user's own list.
						daHelper.insertMyLeague(daHelper.getLeague(leagueId));
					}

					for (int k = 0; k < jsonInfoTeams.length(); k++) {
						String teamId = jsonInfoTeams.getString(k);
						daHelper.insertMyTeam(daHelper.getTeam(teamId));
					}

					} finally {
						// Runs even if an insert throws, so the database is always closed before
						// the match loop.
						daHelper.close();
					}

					for (int m = 0; m < jsonInfoMatches.length(); m++) {
						String matchId = jsonInfoMatches.getString(m);
						// Each listed match id is passed to toggleFollowMatch in order.
						AppUtils.toggleFollowMatch(fragment.getActivity(), matchId);
					}

					// executeParallel runs the notify task on the thread pool, so it does not wait
					// behind tasks on the serial executor.
					AsyncTaskCompat
							.executeParallel(new NotifyAppTask(
									UserLoginTask.this));

				}

			} catch (Exception e) {
				// Any parse or storage failure marks first launch as done before printing the
				// error.
				TabMainActivity.firstLaunchDone = true;

				e.printStackTrace();
			}

		} else {

			DialogUtils.showOkDialog(fragment.getActivity(), fragment
					.getString(R.string.loi_dat_keo));

		}
	}

}
