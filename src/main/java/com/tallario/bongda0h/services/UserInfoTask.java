/*
 * Stores the loaded profile only in UserSession.currentUserInfo and notifies the listener on the
 * UI thread when that field is non-null, which can also be an earlier value if this request
 * failed.
 */
package com.tallario.bongda0h.services;

import android.content.Context;
import android.os.AsyncTask;

import com.tallario.bongda0h.util.BillingManager;
import com.tallario.bongda0h.util.UserSession;

import org.json.JSONObject;

/**
 * Refreshes UserSession.currentUserInfo from user/info after first running BillingManager.consumeGems.
 */
public class UserInfoTask extends AsyncTask<Void, Void, Void> {
    private OnUserInfoListener callback;
    private Context context;

    public UserInfoTask(OnUserInfoListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    protected Void loadUserInfo(Void... params) {
        // Runs on the background thread outside the try, so an exception from it is not caught
        // here and the request below is skipped.
        BillingManager.consumeGems(context);

        try {
            JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put("user_id", UserSession.getUserId(context));
            UserSession.currentUserInfo = ApiClient.parseUser(ApiClient.post(UserSession.userApiUrl + "user/info", "user_id", jsonObjectRequest.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void finishUserInfo(Void aVoid) {
        if (UserSession.currentUserInfo != null && callback != null) {
            callback.onLoaded();
        }
        super.onPostExecute(aVoid);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadUserInfo(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishUserInfo(aVoid);
    }
}
