/*
 * Sends the unfollow request for the viewed user and updates the profile screen to match, in the
 * same three steps as the follow task. onPreExecute clears success and disables the follow
 * control. The background post records the server's success flag and message. The post-execute
 * step re-enables the control, shows the message as a toast and, on success, flips the loader's
 * following flag, restyles the follow control and adjusts the follower count.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class UnfollowUserTask extends AsyncTask<Void, Void, Void> {
    private String message;
    private boolean success;
    final UnfollowConfirmCallback callback;

    UnfollowUserTask(UnfollowConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * The follow field is sent as the inverse of the current flag, so from the following state,
     * where this task starts, it sends false. Exceptions are swallowed and leave success false and
     * message null, so the UI step changes only whether the control can be clicked.
     */
    protected Void sendUnfollowRequest(Void... params) {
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

    protected void updateUnfollowUi(Void unused) {
        callback.followListener.loader.followLayout.setClickable(true);
        if (AppUtils.isValidText(message)) {
            Toast toast = Toast.makeText(callback.followListener.loader.activity, message, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (success) {
            DialogHelper.followPending = true;
            // Covers the case where the flag was false when the reply came back: the views switch
            // to the following look and the flag becomes true.
            if (!callback.followListener.loader.following) {
                callback.followListener.loader.followButton.setText(callback.followListener.loader.activity.getString(R.string.bo_theo_doi_user));
                callback.followListener.loader.followDivider.setBackgroundResource(R.drawable.shape_circle_image_win);
                callback.followListener.loader.following = true;
                callback.followListener.loader.activity.findViewById(R.id.frame_account_dialog).setVisibility(View.VISIBLE);
                callback.followListener.loader.activity.notFollowLayout.setVisibility(View.GONE);
            } else {
                callback.followListener.loader.followButton.setText(callback.followListener.loader.activity.getString(R.string.theo_doi_user));
                // Restores the not-following style that the loader also applies when the user is
                // not followed.
                callback.followListener.loader.followLayout.setBackground(callback.followListener.loader.activity.getResources().getDrawable(R.drawable.bs_button_account_event));
                callback.followListener.loader.followButton.setTextColor(callback.followListener.loader.activity.getResources().getColor(R.color.white));
                try {
                    // Subtracts one from the follower count on screen, so "13" becomes "12"; text
                    // that is not an integer leaves the count unchanged.
                    callback.followListener.loader.activity.followerCountView.setText("" + (Integer.parseInt(String.valueOf(callback.followListener.loader.activity.followerCountView.getText())) - 1));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                callback.followListener.loader.activity.notFollowLayout.setVisibility(View.VISIBLE);
                // Clearing the flag makes the next tap on the follow control lead to the follow
                // flow again.
                callback.followListener.loader.following = false;
                callback.followListener.loader.activity.findViewById(R.id.frame_account_dialog).setVisibility(View.GONE);
            }
        }
        super.onPostExecute(unused);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return sendUnfollowRequest(params);
    }

    @Override
    protected void onPostExecute(Void unused) {
        updateUnfollowUi(unused);
    }

    @Override
    protected void onPreExecute() {
        success = false;
        callback.followListener.loader.followLayout.setClickable(false);
        super.onPreExecute();
    }
}
