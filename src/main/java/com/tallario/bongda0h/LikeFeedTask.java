/*
 * Sends a like or unlike for CmFeedActivity.feed and updates the like icon, count and label.
 * onPreExecute disables the like button and shows the label the toggle would produce;
 * doInBackground posts the opposite of the current liked flag and reads the boolean result field;
 * onPostExecute re-enables the button and, on success, flips the shared feed's liked flag and
 * moves its count by one, otherwise redraws the unchanged state. The feed is a static field of the
 * activity, read from both the worker and UI threads.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class LikeFeedTask extends AsyncTask<Void, Void, Void> {

    /**
     * The LikeClickListener that started the task; its activity field reaches the feed screen's
     * views.
     */
    final LikeClickListener activity;

    /**
     * Stays false unless the server's result field is true, so a thrown exception or a false
     * result both take the restore branch.
     */
    private boolean liked = false;

    LikeFeedTask(LikeClickListener activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            JSONObject jsonDataObject = new JSONObject();
            jsonDataObject.put("user_sys_id", AppUtils.getUserId(activity.activity.getApplicationContext()));
            jsonDataObject.put("user_feed_id", CmFeedActivity.feed.getUserFeedId());
            jsonDataObject.put("feed_id", CmFeedActivity.feed.getFeedId());
            jsonDataObject.put("pfeed_id", CmFeedActivity.feed.getParentFeedId());
            // Asks for the opposite of the current state: a liked feed sends false.
            jsonDataObject.put("like", !CmFeedActivity.feed.isLiked());

            final String postApi = "post_like_feed";
            Logger.debugLong(postApi, jsonDataObject.toString());

            final String json = ApiClient.post(AppUtils.socialApiUrl + "feed/like", postApi, jsonDataObject.toString());

            Logger.debugLong("like_json", json);
            final JSONObject result = new JSONObject(json);
            liked = result.getBoolean("result");

        } catch (Exception e) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.activity.viewHolder.likeButton.setClickable(true);
        if (liked) {
            // The flag flips only here, after the server confirms, so doInBackground still saw the
            // old value.
            CmFeedActivity.feed.setLiked(!CmFeedActivity.feed.isLiked());
            if (CmFeedActivity.feed.isLiked()) {
                activity.activity.viewHolder.likeIcon.setBackgroundResource(R.drawable.ic_social_feed_like);
                // An unliked feed with 4 likes becomes liked with 5.
                CmFeedActivity.feed.setLikeCount(CmFeedActivity.feed.getLikeCount() + 1);
            }
            else {
                activity.activity.viewHolder.likeIcon.setBackgroundResource(R.drawable.ic_social_feed_unlike_1);
                CmFeedActivity.feed.setLikeCount(CmFeedActivity.feed.getLikeCount() - 1);
            }
        } else {
            // The toggle failed, so the icon and label are rebuilt from the unchanged state. For
            // example, a liked feed with count 3 shows the ban_va text with 2 others, and a count
            // of 1 shows only ban.
            if (CmFeedActivity.feed.isLiked()) {
                activity.activity.viewHolder.likeIcon.setBackgroundResource(R.drawable.ic_social_feed_like);
                if (CmFeedActivity.feed.getLikeCount() > 1) {
                    activity.activity.likeCountView.setText(activity.activity.getString(R.string.ban_va) + " " + (CmFeedActivity.feed.getLikeCount() - 1) + " " + activity.activity.getString(R.string.nguoi));
                } else {
                    activity.activity.likeCountView.setText(activity.activity.getString(R.string.ban));
                }
            } else {
                activity.activity.viewHolder.likeIcon.setBackgroundResource(R.drawable.ic_social_feed_unlike_1);
                activity.activity.likeCountView.setText(CmFeedActivity.feed.getLikeCount() + " " + activity.activity.getString(R.string.nguoi));
            }
        }

        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        // Further taps are ignored until onPostExecute re-enables the button, so only one toggle
        // is pending.
        activity.activity.viewHolder.likeButton.setClickable(false);
        if (!CmFeedActivity.feed.isLiked()) {
            // Preview of a like: with 2 existing likes the label is ban_va, 2, nguoi; with none it
            // is only ban.
            if (CmFeedActivity.feed.getLikeCount() > 0) {
                activity.activity.likeCountView.setText(activity.activity.getString(R.string.ban_va) + " " + CmFeedActivity.feed.getLikeCount() + " " + activity.activity.getString(R.string.nguoi));
            } else {
                activity.activity.likeCountView.setText(activity.activity.getString(R.string.ban));
            }
        } else {
            // Preview of an unlike: a count of 3 shows 2 followed by nguoi.
            activity.activity.likeCountView.setText(CmFeedActivity.feed.getLikeCount() - 1 + " " + activity.activity.getString(R.string.nguoi));
        }

        super.onPreExecute();
    }

}
