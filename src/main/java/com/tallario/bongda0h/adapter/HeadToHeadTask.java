/*
 * Fetches the head-to-head history between two users in the background and hands it to the
 * adapter's history dialog. The guest id is written into the adapter's shared title field before
 * the request. The reply's "list" array is then parsed into matches, and onPostExecute opens the
 * dialog only when a response arrived.
 */
package com.tallario.bongda0h.adapter;

import android.os.AsyncTask;

import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.services.ResponseParser;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

class HeadToHeadTask extends AsyncTask<Void, Void, Void> {
    final HeadToHeadAdapter fragment;
    MatchSchedule match;
    ArrayList<MatchSchedule> matches;
    String response;

    public HeadToHeadTask(HeadToHeadAdapter headToHeadFragment, MatchSchedule match) {
        this.fragment = headToHeadFragment;
        this.match = match;
    }

    protected Void doInBackground(Void... params) {
        try {
            JSONObject jSonUserMatch = new JSONObject();
            // the guest side is the signed-in user when the flag is 1
            if (this.match.getHomeScore() == 1) {
                // title is a field on the adapter, so the chosen guest id stays there after the
                // task ends.
                this.fragment.title = AppUtils.getUserId(this.fragment.getContext());
            } else {
                this.fragment.title = this.match.getReferee();
            }
            // getStadium() supplies the home user id for this request.
            jSonUserMatch.put("user_home_id", this.match.getStadium());
            jSonUserMatch.put("user_guest_id", this.fragment.title);
            this.response = ApiClient.post(new StringBuilder(AppUtils.userApiUrl).append("challenge/user/h2h").toString(), "challenge_info", jSonUserMatch.toString());
            Logger.debugLong("Jsonjson", new StringBuilder(String.valueOf(this.match.getStadium())).append("--").append(this.match.getReferee()).toString());
            Logger.debugLong("Jsonjson", this.response);
            // Throws if the reply lacks "list"; response is then already set while matches stays
            // null, and the dialog still opens with null matches.
            this.matches = ResponseParser.parseMatches(new JSONObject(this.response).getJSONArray("list").toString(), this.fragment.getContext());
        } catch (Exception e) {
        }
        return null;
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (AppUtils.isValidText(this.response)) {
            this.fragment.showHistoryDialog(this.match, this.response, this.matches, 1);
        }
    }
}
