/*
 * Reports the current user, app version and device to the user/active endpoint in the background.
 * On the UI thread it then shows the server's message or link dialog, copies followed leagues and
 * teams into the local database, and stores two feature flags in default shared preferences. The
 * fields that doInBackground fills are read only by onPostExecute, which AsyncTask runs afterwards
 * on the main thread. If any step of the request or parse throws, the fields not yet reached keep
 * their defaults: both flags false and the follow lists as far as they were filled.
 */
package com.tallario.bongda0h.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.tallario.bongda0h.FlashActivity;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.UserSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveUserTask extends AsyncTask<Void, Void, Void> {
    Context context;
    /**
     * Followed league and team ids from the server, filled in doInBackground and written to the
     * database in onPostExecute.
     */
    private ArrayList<String> followLeagues, followTeams;
    private boolean loadImage = false, funcStatus = false;
    private String message;
    /**
     * Package-visible so OpenLinkListener can open it when the dialog is confirmed.
     */
    String link;
    private String helpUrl;

    public ActiveUserTask(Context applicationContext) {
        this.context = applicationContext;
        followLeagues = new ArrayList<String>();
        followTeams = new ArrayList<String>();
    }

    /**
     * Committed synchronously; the value comes from loadImage, which stays false when the request
     * failed.
     */
    private void saveShowIcon(boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("IS_SHOW_ICON", value);
        editor.commit();
    }

    private void saveFeatureOn(boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("IS_ON_FEATURE", value);
        editor.commit();
    }


    @Override
    protected Void doInBackground(Void... unused) {
        try {
            String target = UserSession.userApiUrl + "user/active";
            JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put("user_id", UserSession.getUserId(context));
            try {
                // If the package lookup throws, FlashActivity.getAppVersion supplies the value
                // instead, so the request can still go out.
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                jsonObjectRequest.put("app_version", pInfo.versionName);
            } catch (Exception e) {
                jsonObjectRequest.put("app_version", FlashActivity.getAppVersion(context));
            }
            jsonObjectRequest.put("device_type", "android");
            jsonObjectRequest.put("device_id", UserSession.getDeviceId(context));
            jsonObjectRequest.put("device_version", "");

            String j = jsonObjectRequest.toString();
            Logger.debugLong("pra_value_active", j);
            String response = ApiClient.post(target, "", j);
            Logger.debugLong("json_active", response);
            // getString and getBoolean throw when a key is missing, and the outer catch then skips
            // every later assignment.
            JSONObject json = new JSONObject(response);
            message = json.getString("message");
            link = json.getString("link");
            loadImage = json.getBoolean("load_img_android");
            funcStatus = json.getBoolean("func_status");

            JSONArray leagues = json.getJSONArray("follow_leagues");
            for (int i = 0; i < leagues.length(); i++) {
                this.followLeagues.add(leagues.getString(i));
            }
            JSONArray teams = json.getJSONArray("follow_teams");
            for (int i = 0; i < teams.length(); i++) {
                this.followTeams.add(teams.getString(i));
            }
            // Reset only when the whole response parsed without throwing.
            UserSession.pageIndexB = 1;
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // A link that is not blank and not the text "null" takes priority, and the message is
        // shown in a callback dialog whose confirm opens the link. Otherwise a usable message gets
        // a plain OK dialog, and with neither no dialog appears.
        if(link != null && !link.equalsIgnoreCase("") && !link.equalsIgnoreCase("null") && !link.isEmpty()) {
            DialogUtils.showCallbackDialog(context, message, new OpenLinkListener(this));
        }else if(message != null && !message.equalsIgnoreCase("") && !message.equalsIgnoreCase("null")) {
            DialogUtils.showOkDialog(context, message);
        }

        // Each followed id is looked up in the local league or team table and that row is inserted
        // into the user's own list. db is closed in finally even when a lookup throws, but inserts
        // after the failing one are skipped.
        DatabaseHelper db = null;
        try {
            db = new DatabaseHelper(context);
            db.openWritableDatabase();
            for (int i = 0; i < followLeagues.size(); i++) {
                db.insertMyLeague(db.getLeague(followLeagues.get(i)));
            }
            for (int i = 0; i < followTeams.size(); i++) {
                db.insertMyTeam(db.getTeam(followTeams.get(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }

        if (UserSession.isValidText(helpUrl))
            UserSession.putPref(context, "PRE_HELP_BET", helpUrl);
        // Both flags are saved whether or not the request succeeded.
        saveShowIcon(loadImage);
        saveFeatureOn(funcStatus);
        super.onPostExecute(aVoid);
    }

}
