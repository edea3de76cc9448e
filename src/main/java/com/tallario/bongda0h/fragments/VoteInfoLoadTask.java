/*
 * Loads vote totals and prediction figures for a match, then sets up the fragment's vote buttons.
 * fetchVotes sends two POST requests, each in its own try. It writes the vote counts, the user's
 * own vote and the prediction totals into fields of the fragment. showVotes hides the vote
 * progress and shows the vote layout. It then uses the match status and the stored vote to decide
 * whether the buttons take clicks.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class VoteInfoLoadTask extends AsyncTask<Void, Void, Void> {
    final MatchOverviewFragment fragment;

    VoteInfoLoadTask(MatchOverviewFragment fragment) {
        this.fragment = fragment;
    }

    protected Void fetchVotes(Void... params) {

        try {
            final JSONObject mObject = new JSONObject();
            mObject.put("match_id", ((MatchActivity) fragment.getActivity()).getMatchId());
            mObject.put("device_id", AppUtils.getDeviceId((Context) fragment.getActivity()));
            mObject.put("user_id", AppUtils.getUserId(fragment.getActivity()));
            final String url = AppUtils.dataApiUrl + "match/vote/get";
            final String data_all = ApiClient.post(url, "", mObject.toString());
            Logger.debugLong("json_vote_get", data_all);
            final JSONObject jssonObject = new JSONObject(data_all);
            // v_1, v_x and v_2 become the win, draw and lose counts. A missing key stops the reads
            // there, so later fields keep their previous values.
            fragment.winVotes = jssonObject.getInt("v_1");
            fragment.drawVotes = jssonObject.getInt("v_x");
            fragment.loseVotes = jssonObject.getInt("v_2");
            fragment.vote = jssonObject.getString("vote");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            final JSONObject mObject2 = new JSONObject();
            mObject2.put("user_id", AppUtils.getUserId(fragment.getActivity()));
            // This request takes the match id from AppUtils.currentMatch, not from the activity as
            // the first one does.
            mObject2.put("match_id", AppUtils.currentMatch.getTitle());
            final String url2 = AppUtils.userApiUrl + "user/match/predict/info";
            final String data_all2 = ApiClient.post(url2, "predict_match_info", mObject2.toString());
            Logger.debugLong("json_match_bet_info", data_all2);
            final JSONObject jssonObject2 = new JSONObject(data_all2);
            // The same applies here: any field after a missing key keeps its previous value.
            fragment.userCoin = jssonObject2.getLong("predict_total_coins");
            fragment.totalPredict = jssonObject2.getLong("predict_total");
            fragment.userPredict = jssonObject2.getLong("predict_user");
            fragment.userCoinTotalCoin = jssonObject2.getLong("predict_user_coins");
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
        return null;
    }

    protected void showVotes(Void result) {

        try {
            fragment.progressVoteLayout.setVisibility(LinearLayout.GONE);
            fragment.overViewVoteLayout.setVisibility(LinearLayout.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            fragment.progressVoteLayout.setVisibility(LinearLayout.GONE);
            fragment.overViewVoteLayout.setVisibility(LinearLayout.VISIBLE);
            // check level

            if (Integer.parseInt(AppUtils.currentMatch.getStatus()) <= 1
                    && (fragment.vote == null || fragment.vote.equalsIgnoreCase("") || fragment.vote
                    .equalsIgnoreCase("null"))) {
                // The fragment itself handles clicks on all three buttons.
                fragment.winButton.setOnClickListener(fragment);
                fragment.drawButton.setOnClickListener(fragment);
                fragment.loseButton.setOnClickListener(fragment);
            } else {
                fragment.refreshVoteState(0);
            }

        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... p1) {
        return fetchVotes(p1);
    }

    @Override
    protected void onPostExecute(Void result) {
        showVotes(result);
    }

}
