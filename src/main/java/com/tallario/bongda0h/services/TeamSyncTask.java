/*
 * Uploads the teams the user follows, read from the local database, to user/notify/teams, and can
 * log the user out afterwards. onPreExecute reads the team list on the UI thread before
 * doInBackground sends it, and it does so only when syncTeams is true. The logout runs in
 * onPostExecute only when the four-argument constructor asked for it: it signs out of the Facebook
 * login manager, clears the account data and switches to the login fragment.
 */
package com.tallario.bongda0h.services;

import android.content.Context;
import android.os.AsyncTask;

import com.facebook.login.LoginManager;
import com.tallario.bongda0h.FlashActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.model.MatchResult;
import com.tallario.bongda0h.fragments.AccountInfoFragment;
import com.tallario.bongda0h.fragments.LoginLiveScoreFrag;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.UserSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamSyncTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private ArrayList<MatchResult> teams;
    private boolean syncTeams;
    private boolean keepLogin;
    /**
     * Only the four-argument constructor sets this.
     */
    private boolean logoutOnFinish = false;
    private String response;

    public TeamSyncTask(Context context, boolean pref_sync_teams, boolean pref_keep_login) {
        this.context = context;
        this.syncTeams = pref_sync_teams;
        this.keepLogin = pref_keep_login;
    }

    public TeamSyncTask(Context c, boolean syncTeams, boolean keepLogin, boolean logout) {
        this.context = c;
        this.syncTeams = syncTeams;
        this.keepLogin = keepLogin;
        this.logoutOnFinish = logout;
    }

    protected Void uploadTeams(Void... params) {
        try {
            if (syncTeams) {
                //JSON string
                JSONArray jsonArray = new JSONArray();
                // Each team's getRound() value goes into the array in database order.
                for (int i = 0; i < teams.size(); i++) {
                    jsonArray.put(teams.get(i).getRound());
                }
                // No request is sent when the user follows no teams.
                if (teams.size() > 0) {
                    JSONObject jsonObjectRequest = new JSONObject();
                    jsonObjectRequest.put("device_id", UserSession.deviceId);
                    jsonObjectRequest.put("device_type", "android");
                    jsonObjectRequest.put("user_id", UserSession.getUserId(context));
                    jsonObjectRequest.put("teams", jsonArray);
                    jsonObjectRequest.put("device_token", FlashActivity.getRegistrationId(context));
                    String j = jsonObjectRequest.toString();
                    this.response = ApiClient.post(UserSession.userApiUrl + "user/notify/teams", "user_teams", j);
                    Logger.debug("===TEAMS : JSON=" + jsonObjectRequest.toString());
                }

            }

            if (keepLogin) {

            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure defaultZero is set to 0, the same value onPreExecute gave it.
            UserSession.defaultZero = 0;
        }
        return null;
    }


    protected void finishSync(Void aVoid) {
        super.onPostExecute(aVoid);
        if (logoutOnFinish) {
            // The logout steps run in this order: sign out of the login manager, clear account
            // data, then replace tab 4's fragment with the login screen if the context is a
            // TabMainActivity.
            LoginManager.getInstance().logOut();
            AccountInfoFragment.clearUserData();
            Logger.debug("===Delete Utils.id_sys_user=null");
            if (context instanceof TabMainActivity) {
                ((TabMainActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.fragmentTab4, LoginLiveScoreFrag.newInstance()).commit();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return uploadTeams(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishSync(aVoid);
    }

    @Override
    protected void onPreExecute() {
        UserSession.defaultZero = 0;
        // The database is read here on the UI thread before the upload. teams stays null when
        // syncTeams is false, and uploadTeams only reads it when syncTeams is true.
        DatabaseHelper db = new DatabaseHelper(context);
        db.openWritableDatabase();
        if (syncTeams) {
            teams = db.getMyTeams();
            Logger.debug("===TEAMS: SIZE=" + teams.size());
        }
        if (keepLogin) {

        }
        db.close();
        super.onPreExecute();
    }

}
