/*
 * Posts one comment like in the background. Back on the UI thread, it undoes the increment made by
 * LikeClickListener2 unless the server reply confirmed the like. doInBackground and onPostExecute
 * only forward to postLike and onLikeResult, which share the success flag.
 */
package com.tallario.bongda0h.adapter;

import android.os.AsyncTask;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class LikeCommentTask2 extends AsyncTask<Void, Void, Void> {

    final LikeClickListener2 parent;

    /**
     * Stays false unless a reply was parsed with success set to true. A network error, bad JSON or
     * a missing key all lead to the rollback.
     */
    boolean success;

    LikeCommentTask2(LikeClickListener2 _parent) {
        parent = _parent;
    }

    protected Void postLike(final Void... params) {
        try {
        	// The request body carries the current user id, the comment id, like set to true and
        	// the comment's pfeed id.
        	JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", AppUtils.getUserId(parent.adapter.getContext()));
            jsonObject.put("cm_id", parent.item.getCommentId());
            jsonObject.put("like", true);
            jsonObject.put("pfeed_id", parent.item.getPfeedId());
            
            String applicationLocation = AppUtils.userApiUrl + "social/feeds/comment/like";
            String response = ApiClient.post(applicationLocation, "user_feed_comment_like", jsonObject.toString());
            Logger.debugLong("value_feed_cm_like", jsonObject.toString());
            Logger.debugLong("json_feed_cm_like", response);
            JSONObject resultObject = new JSONObject(response);
            success = resultObject.getBoolean("success");
        } catch (Exception e) {
        }
        return null;
    }

    protected void onLikeResult(Void result) {
        super.onPostExecute(result);
        // Roll back the optimistic like count when the server refused it
        if (!success) {
        	parent.item.setLikeCount(parent.item.getLikeCount() - 1L);
            parent.holder.timeText.setText("" + parent.item.getLikeCount());
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return postLike(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onLikeResult(result);
    }
}
