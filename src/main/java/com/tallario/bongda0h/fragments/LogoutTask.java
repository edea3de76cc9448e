/*
 * Posts the current user's id to the logout endpoint on a background thread, then parses the
 * reply's success flag and message on the UI thread.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class LogoutTask extends AsyncTask<Void, Void, String> {
    final AccountInfoFragment accountFragment;
    /**
     * Starts empty and keeps that value if the request throws; an empty reply then fails to parse
     * in onPostExecute, and the error is only printed.
     */
    String response = "";

    LogoutTask(AccountInfoFragment accountWebPageFragment) {
        this.accountFragment = accountWebPageFragment;
    }

    @Override
    protected String doInBackground(Void... arg0) {
        try {
            JSONObject content = new JSONObject();
            content.put("user_id", AppUtils.getUserId(accountFragment.getActivity()));
            Logger.debugLong("user_id", AppUtils.getUserId(accountFragment.getActivity()));
            response = ApiClient.post(AppUtils.userApiUrl + "user/logout", "user_log",
                    content.toString());
            Logger.debugLong("user/logout", response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean status = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
