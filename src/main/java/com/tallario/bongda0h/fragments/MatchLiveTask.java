/*
 * Sends a live-match request for one match of a ChanelFragment and reports the server's reply.
 * doInBackground posts a signed request to fragment.registerUrl and reads a message and a coin
 * count. onPostExecute hides the spinner, always starts ChanelLoadTask to reload the fragment,
 * shows the message in a dialog and stores the new coin balance.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class MatchLiveTask extends AsyncTask<Void, Void, Void> {
    final ChanelFragment fragment;
    private int type;
    private String matchId;
    /**
     * Null and -1 mean the value was not received; onPostExecute acts on each one only when the
     * response supplied it.
     */
    private String message = null;
    private int coins = -1;

    public MatchLiveTask(ChanelFragment fm, String matchId, int type) {
        this.fragment = fm;
        this.matchId = matchId;
        this.type = type;
    }

    @Override
    protected void onPreExecute() {
        fragment.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(final Void... params) {
        try {
            JSONObject req = new JSONObject();
            req.put("user_sys_id", AppUtils.getUserId(fragment.getActivity()));
            req.put("match_id", matchId);
            req.put("type", type);
            long tracking = System.currentTimeMillis();
            // One clock reading is sent as time and also fed into the token.
            req.put("time", tracking);
            // The token is the hex MD5 digest, from AppUtils.md5Hex, of the user id, tracking and
            // matchId combined in that order.
            req.put("token",
                    AppUtils.md5Hex(
                            AppUtils.getUserId(fragment.getActivity())
                                    + tracking + matchId));
            String response = ApiClient.post(fragment.registerUrl,
                    "user_match_live", req.toString());
            Logger.debugLong("ACTIVE", response);
            JSONObject json = new JSONObject(response);
            message = json.getString("message");
            // If message parses but user_coins is missing, the message is still shown and coins
            // stays -1.
            coins = json.getInt("user_coins");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
        fragment.progressBar.setVisibility(View.GONE);

        // The reload runs whether or not the request succeeded.
        new ChanelLoadTask(fragment).execute();

        // The literal text null, in any letter case, counts as a missing message.
        if (message != null && !message.equalsIgnoreCase("null") && !message.isEmpty()) {
            DialogUtils.showOkDialog(fragment.getActivity(), message);
        }
        if (coins >= 0) {
            try {
                AppUtils.currentUserInfo.setCoins(coins);
            } catch (Exception e) {
                // ignored
            }
        }
        super.onPostExecute(result);
    }

}
