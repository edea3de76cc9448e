/*
 * Sends the follow request for the viewed user and updates the profile screen to match.
 * onPreExecute clears success and disables the follow control. The background step posts the
 * request and records the server's success flag and message. The post-execute step re-enables the
 * control, shows the message and, on success, flips the loader's following flag and the follow
 * views. The shared flag, the views and the activity are all reached through callback, so the task
 * relies on views the loader has already bound.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class FollowUserTask extends AsyncTask<Void, Void, Void> {
    /**
     * Server text shown as a toast; it stays null when the request or the parse fails, so no toast
     * appears in that case.
     */
    private String message;
    private boolean success;
    final FollowConfirmCallback callback;

    FollowUserTask(FollowConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the worker thread. The follow field is sent as the inverse of the current flag, so
     * from the not-following state it sends true. Any exception, including a missing field in the
     * reply, is swallowed. success is parsed before message, so a reply that has success but no
     * message still counts as a success.
     */
    protected Void sendFollowRequest(Void... params) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", AppUtils.getUserId(callback.followListener.loader.activity.getApplicationContext()));
            jsonObject.put("user_follow_id", callback.followListener.loader.activity.userId);
            jsonObject.put("follow", !callback.followListener.loader.following);
            Logger.debugLong("post_follow_set", jsonObject.toString());
            String json = com.tallario.bongda0h.services.ApiClient.post(AppUtils.userApiUrl + "social/feeds/follow/set", "post_follow_set", jsonObject.toString());
            Logger.debugLong("json_folow", json);

            success = new JSONObject(json).getBoolean("success");
            message = new JSONObject(json).getString("message");
        } catch (Exception ignored) {
        }

        return null;
    }

    protected void updateFollowUi(Void unused) {
        callback.followListener.loader.followLayout.setClickable(true);
        if (AppUtils.isValidText(message)) {
            Toast toast = Toast.makeText(callback.followListener.loader.activity, message, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (success) {
            DialogHelper.followPending = true;
            if (!callback.followListener.loader.following) {
                callback.followListener.loader.followButton.setText(callback.followListener.loader.activity.getString(R.string.bo_theo_doi_user));
                callback.followListener.loader.followLayout.setBackground(callback.followListener.loader.activity.getResources().getDrawable(R.drawable.bs_button_account_event_follow));
                callback.followListener.loader.followButton.setTextColor(callback.followListener.loader.activity.getResources().getColor(R.color.ctext));


                try {
                    // Adds one to the follower count on screen, so "12" becomes "13"; text that is
                    // not a plain integer leaves the count as it was.
                    callback.followListener.loader.activity.followerCountView.setText("" + (Integer.parseInt(String.valueOf(callback.followListener.loader.activity.followerCountView.getText())) + 1));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


                // Flipping the flag makes the next tap on the follow control lead to the unfollow
                // flow.
                callback.followListener.loader.following = true;
                callback.followListener.loader.activity.findViewById(R.id.frame_account_dialog).setVisibility(View.VISIBLE);
                callback.followListener.loader.activity.notFollowLayout.setVisibility(View.GONE);

            } else {
                callback.followListener.loader.followButton.setText(callback.followListener.loader.activity.getString(R.string.theo_doi_user));
                callback.followListener.loader.following = false;
                callback.followListener.loader.activity.findViewById(R.id.frame_account_dialog).setVisibility(View.GONE);
                callback.followListener.loader.activity.notFollowLayout.setVisibility(View.VISIBLE);
            }
        }
        super.onPostExecute(unused);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return sendFollowRequest(params);
    }

    @Override
    protected void onPostExecute(Void unused) {
        updateFollowUi(unused);
    }

    @Override
    protected void onPreExecute() {
        success = false;
        callback.followListener.loader.followLayout.setClickable(false);
        super.onPreExecute();
    }
}
