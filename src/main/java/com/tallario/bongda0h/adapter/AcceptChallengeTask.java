/*
 * Sends the signed-in user's acceptance of a challenge to the server on a background thread. Back
 * on the UI thread, it shows the server's message and, on success, stores the new ball count,
 * flags two head-to-head lists for reload and runs the adapter's callback. doInBackground fills
 * the response field and onPostExecute reads it, so when the request throws, the field stays null
 * and nothing is shown.
 */
package com.tallario.bongda0h.adapter;

import android.os.AsyncTask;

import com.tallario.bongda0h.fragments.ChallengeMatchesFragment;
import com.tallario.bongda0h.fragments.HeadToHeadFragment2;
import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class AcceptChallengeTask extends AsyncTask<Void, Void, Void> {
    final HeadToHeadAdapter fragment;
    MatchSchedule match;
    /**
     * Raw server reply; it stays null when the request throws, which onPostExecute checks before
     * parsing.
     */
    String response;

    public AcceptChallengeTask(HeadToHeadAdapter headToHeadFragment, MatchSchedule match) {
        this.fragment = headToHeadFragment;
        this.match = match;
    }

    protected Void doInBackground(Void... params) {
        try {
            JSONObject jSonUserMatch = new JSONObject();
            String user_id = AppUtils.getUserId(this.fragment.getContext());
            // Seconds, not milliseconds; the same value goes into both the time field and the
            // token.
            long time = System.currentTimeMillis() / 1000;
            jSonUserMatch.put("user_id", user_id);
            jSonUserMatch.put("challenge_id", this.match.getFetchTime());
            jSonUserMatch.put("time", time);
            // The token is AppUtils.md5Hex of user id, time and getFetchTime() joined with no
            // separator; e.g. user "42", time 1000 and fetch time 7 give the input "4210007".
            jSonUserMatch.put("token", AppUtils.md5Hex(new StringBuilder(String.valueOf(user_id)).append(time).append(this.match.getFetchTime()).toString()));
            Logger.debugLong("challenge_info", jSonUserMatch.toString());
            this.response = ApiClient.post(new StringBuilder(AppUtils.userApiUrl).append("challenge/user/accept").toString(), "challenge_info", jSonUserMatch.toString());
            Logger.debugLong("json", this.response);
        } catch (Exception e) {
        }
        return null;
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (AppUtils.isValidText(this.response)) {
            try {
                JSONObject jSonUserMatch = new JSONObject(this.response);
                // The message dialog opens before success is checked, so the server's text appears
                // for both outcomes.
                DialogUtils.showOkDialog(this.fragment.getContext(), jSonUserMatch.getString("message"));
                if (jSonUserMatch.getBoolean("success")) {
                    // getLong throws if user_ball is absent; the catch then skips the flags and
                    // callback after the dialog has already opened.
                    AppUtils.currentUserInfo.setUserBall(jSonUserMatch.getLong("user_ball"));
                    // The reload flags and the loading reset are set before callback.perform()
                    // runs.
                    HeadToHeadFragment2.pendingReloadType2 = true;
                    HeadToHeadFragment2.pendingReloadType3 = true;
                    ChallengeMatchesFragment.loading = false;
                    this.fragment.callback.perform();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
