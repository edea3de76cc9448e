/*
 * Asks the user service whether live video is available for a match, then updates the fragment's
 * channel views. onPreExecute shows the channel progress bar on the UI thread. doInBackground
 * posts the request and stores the reply in this task's fields. onPostExecute hides the progress
 * and shows the channel image text, and also the registration text unless status_type is 1.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

class LiveCheckTask extends AsyncTask<Void, Void, Void> {
    final MatchOverviewFragment fragment;
    private boolean active = false;
    private int regCoins = 0;
    private String channel;
    private String message;
    private int statusType;
    private String matchId;

    /**
     * Keeps only the fragment and the match id; the request always sends the fixed live_type
     * value.
     */
    public LiveCheckTask(MatchOverviewFragment fragment, String matchId, String liveType) {
        this.fragment = fragment;
        this.matchId = matchId;
    }

    protected Void checkLiveStatus(Void... p1) {
        try {
            JSONObject jSonObj = new JSONObject();
            jSonObj.put("user_sys_id", AppUtils.getUserId(fragment.getActivity()));
            jSonObj.put("match_id", matchId);
            jSonObj.put("app_type", "android");
            jSonObj.put("live_type", "bd");

            String url_check = AppUtils.userApiUrl + "user/video/live/check";
            String result_check = ApiClient.post(url_check, "user_match_live", jSonObj.toString());

            Logger.debugLong("social/sheck_active", result_check);

            JSONObject retJob = new JSONObject(result_check);
            // Keys are read in order, so a missing key leaves that field and every later one at
            // its default.
            active = retJob.getBoolean("status");
            regCoins = retJob.getInt("reg_coins");
            channel = retJob.getString("channel");
            statusType = retJob.getInt("status_type");
            message = retJob.getString("message");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void applyLiveStatus(Void result) {
        fragment.channelImgText.setVisibility(View.VISIBLE);
        fragment.channelProgress.setVisibility(View.GONE);
        // statusType starts at 0, so a failed request or parse still shows the registration text.
        if (statusType != 1) {
            fragment.channelRegText.setVisibility(View.VISIBLE);
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... p1) {
        return checkLiveStatus(p1);
    }

    @Override
    protected void onPostExecute(Void result) {
        applyLiveStatus(result);
    }

    @Override
    protected void onPreExecute() {
        fragment.channelProgress.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

}
