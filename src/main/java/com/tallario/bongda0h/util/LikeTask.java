/*
 * Posts a like for a feed item on a background thread and keeps the row's count in step.
 * onPreExecute runs first on the UI thread: it disables the like button and shows the count one
 * higher. doInBackground sends the request and records the server's success flag. onPostExecute
 * then re-enables the button and rebinds the score.
 */
package com.tallario.bongda0h.util;

import android.os.AsyncTask;

import com.tallario.bongda0h.services.ApiClient;

import org.json.JSONObject;

class LikeTask extends AsyncTask {
    final LikeClickListener owner;
    /**
     * Starts false and is set only from a parsed response, so a network, JSON or missing-field
     * failure leaves it false.
     */
    private boolean liked;

    LikeTask(LikeClickListener likeClickListener) {
        this.owner = likeClickListener;
    }

    protected Void postLike(Void... voidArr) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", AppUtils.getUserId(this.owner.adapter.context));
            jsonObject.put("feed_id", this.owner.feed.getFeedId());
            jsonObject.put("pfeed_id", this.owner.feed.getPfeedId());
            jsonObject.put("like", true);
            Logger.debugLong("post_like_feed", jsonObject.toString());
            // The endpoint path is appended to AppUtils.userApiUrl, and the JSON body goes out as
            // a string.
            final String post = ApiClient.post(new StringBuilder().append(AppUtils.userApiUrl).append("social/feeds/like").toString(), "user_feed_like", jsonObject.toString());
            Logger.debugLong("like_json", post);
            this.liked = new JSONObject(post).getBoolean("success");
        } catch (Exception e) {
        }
        return null;
    }

    protected void refreshLikeView(Void voidR) {
        this.owner.viewHolder.likeButton.setClickable(true);
        // Undo the optimistic count when the server did not accept the like
        if (!this.liked) {
            // Example: a count of 5 shows 6 while the request runs and returns to 5 if success is
            // false.
            this.owner.feed.setLikeCount(this.owner.feed.getLikeCount() - 1);
        }
        this.owner.adapter.bindScore(this.owner.viewHolder, this.owner.feed);
        super.onPostExecute(voidR);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return this.postLike((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        this.refreshLikeView((Void) obj);
    }

    @Override
    protected void onPreExecute() {
        this.owner.viewHolder.likeButton.setClickable(false);
        this.owner.feed.setLikeCount(this.owner.feed.getLikeCount() + 1);
        this.owner.adapter.bindScore(this.owner.viewHolder, this.owner.feed);
        super.onPreExecute();
    }
}
