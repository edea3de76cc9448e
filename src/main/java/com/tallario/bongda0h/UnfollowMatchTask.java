/*
 * Sends an unfollow request for AppUtils.currentMatch in the background. The notify menu item is
 * disabled in onPreExecute and re-enabled in onPostExecute. When the server reports success,
 * onPostExecute flips the locally stored follow state. It then sets the icon tint and confirmation
 * dialog from the new state, and logs an analytics event when the match ends up followed.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

public class UnfollowMatchTask extends AsyncTask<Void, Void, Void> {
    final MatchActivity activity;
    /**
     * Starts false and is set only from the parsed "success" field.
     */
    private boolean succeeded;

    public UnfollowMatchTask(MatchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A network, JSON or missing-field failure is printed and leaves succeeded false, so
        // onPostExecute only re-enables the menu item.
        try {
            JSONObject data = new JSONObject();
            data.put("match_id", AppUtils.currentMatch.getMatchId());
            data.put("user_id", AppUtils.getUserId(activity.getApplicationContext()));
            data.put("device_id", AppUtils.getDeviceId(activity.getApplicationContext()));
            Logger.debugLong("json_value", data.toString());
            String json = ApiClient.post(AppUtils.userApiUrl + "user/notify/matches/unfollow", "user_matches_unfollow", data.toString());
            Logger.debugLong("json", json);
            JSONObject jo = new JSONObject(json);
            this.succeeded = jo.getBoolean("success");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // findItem returns null when the menu lacks the item, so the disable is skipped.
        if (activity.optionsMenu.findItem(R.id.matchdetail_notify) != null) {
            activity.optionsMenu.findItem(R.id.matchdetail_notify).setEnabled(false);
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (activity.optionsMenu.findItem(R.id.matchdetail_notify) != null)
            activity.optionsMenu.findItem(R.id.matchdetail_notify).setEnabled(true);
        if (this.succeeded) {
            // The local flag is toggled, not cleared. The icon and message below are chosen by
            // reading it again afterwards.
            AppUtils.toggleFollowMatch(activity.getApplicationContext(), AppUtils.currentMatch.getMatchId());
            if (AppUtils.isFollowingMatch(activity.getApplicationContext(), AppUtils.currentMatch.getMatchId())) {
                // An active tint means followed; white means not followed.
                activity.optionsMenu.findItem(R.id.matchdetail_notify)
                        .setIcon(AppUtils.getTintedDrawable(activity.getApplicationContext(), R.drawable.ic_notify, R.color.new_color_active_1));
            } else {
                activity.optionsMenu.findItem(R.id.matchdetail_notify)
                        .setIcon(AppUtils.getTintedDrawable(activity.getApplicationContext(), R.drawable.ic_notify, R.color.white));
            }
            if (AppUtils.isFollowingMatch(activity.getApplicationContext(), AppUtils.currentMatch.getMatchId())) {
                DialogUtils.showOkDialog(activity, "Bạn đã đăng kí nhận thông báo!");
                // The analytics event is sent only in the followed branch.
                AnalyticsHelper.trackEvent(activity,
                        activity.getString(R.string.category_matchedetail),
                        activity.getString(R.string.action_matchedetail_folow_match), "", (long) 0
                );
            } else {
                DialogUtils.showOkDialog(activity, "Bạn đã bỏ nhận thông báo!");
            }
        }
    }
}
