/*
 * Background task that posts the current user id to the user/info endpoint, parses the reply into
 * AppUtils.currentUserInfo, then on the UI thread writes the score and balance into
 * AccountInfoFragment's static text views. The id is read from the fragment's static
 * activityContext, so that must be set before execute(). Any exception in the background step is
 * printed and the task still reaches onPostExecute.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import org.json.JSONObject;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

final class UserInfoTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONObject rq = new JSONObject();
            // The id is sent inside a JSON body, which is passed to postRequest as a string
            // together with the "user_id" key.
            rq.put("user_id", AppUtils.getUserId(AccountInfoFragment.activityContext));

            Logger.debugLong("user_id", AppUtils.getUserId(AccountInfoFragment.activityContext));
            String response = ApiClient.postRequest(AppUtils.userApiUrl + "user/info", "user_id",  rq.toString() );

            Logger.debugLong("user/info", response);
            // If the request or parsing throws, AppUtils.currentUserInfo keeps its previous value.
            AppUtils.currentUserInfo = ApiClient.parseUserInfo(response);

            return null;
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Any failure here, such as null user info or text views not yet created, is swallowed; if
        // the second setText fails, the score is already updated while the balance keeps its old
        // text.
        try {
            AccountInfoFragment.scoreText.setText(AppUtils.formatCountMetric(AppUtils.currentUserInfo.getScore()));
            AccountInfoFragment.ballCountText.setText(AppUtils.formatCountMetric(AppUtils.currentUserInfo.getBalance()));
        }catch (Exception e){
        }
        super.onPostExecute(aVoid);
    }
}
