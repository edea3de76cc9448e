/*
 * Asks the server whether the user may watch a selected live match and acts on the answer. It
 * shows ChanelFragment's progress bar and posts the user id and match id to the fragment's
 * checkUrl in the background. It reads status, channel, reg_coins, status_type and message, then
 * on the UI thread opens the stream, shows a message, or offers a coin dialog whose confirmation
 * goes to CoinConfirmCallback.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.StreamLiveActivity;
import com.tallario.bongda0h.model.LotteryDetail;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class MatchLiveCheckTask extends AsyncTask<Void, Void, Void> {

    final ChanelFragment fragment;
    private boolean status = false;
    private int statusType;
    private int regCoins = 0;
    private String message = "";
    /**
     * Package-visible so CoinConfirmCallback can pass it to MatchLiveTask.
     */
    String matchId;
    private String channel;
    private LotteryDetail match;

    public MatchLiveCheckTask(ChanelFragment fragment, LotteryDetail match) {
        this.fragment = fragment;
        // The match id sent to the server is taken from the entry's league value.
        this.matchId = match.getLeague();
        this.match = match;
    }

    @Override
    protected void onPreExecute() {
        fragment.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject jData = new JSONObject();
            jData.put("user_sys_id", AppUtils.getUserId(fragment.getActivity()));
            jData.put("match_id", matchId);
            jData.put("app_type", "android");
            jData.put("live_type", "bd");

            String jsonString = ApiClient.postJson(fragment.checkUrl, "user_match_live", jData.toString());
            Logger.debugLong("social/sheck_active", jsonString);

            // Fields are read in order, and a missing key stops reading at that point, so the
            // later fields keep their initial values.
            JSONObject jsn = new JSONObject(jsonString);

            status = jsn.getBoolean("status");
            channel = jsn.getString("channel");
            regCoins = jsn.getInt("reg_coins");
            statusType = jsn.getInt("status_type");
            message = jsn.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        fragment.progressBar.setVisibility(View.GONE);
        // The progress bar is hidden first; nothing else happens once the fragment is detached.
        if (fragment.getActivity() == null) {
            return;
        }
        // status is checked before status_type; a true status opens the stream with the returned
        // channel string.
        if (status) {
            Intent intent = new Intent(fragment.getActivity(), StreamLiveActivity.class);
            intent.putExtra("KEY_LIST_STREAM", channel);
            fragment.getActivity().startActivity(intent);
        } else if (statusType == 2) {
            DialogUtils.showOkDialog(fragment.getActivity(), message);
        } else if (statusType == 1) {
            DialogUtils.showPickActiveDialog(fragment.getActivity(), regCoins + "", new CoinConfirmCallback(this));
        }
        super.onPostExecute(result);
    }
}
