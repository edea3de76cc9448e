/*
 * Posts the text in the comment box for the current feed and merges the reply into the thread.
 * onPreExecute disables the send button; doInBackground sends the feed ids, user id, text and the
 * activity's lastTime, and reads the returned comments and the like and comment counts;
 * onPostExecute re-enables sending and, when comments came back, merges and sorts them, clears the
 * input, updates the counts and hides the empty view. A scroll to the last row is posted in either
 * case.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.ItemComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

class PostCommentTask extends AsyncTask<Void, Void, Void> {

    final CmFeedActivity activity;

    /**
     * Null when the request or parsing fails.
     */
    ArrayList<Comment> comments;

    PostCommentTask(CmFeedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            JSONObject jsonDataObject = new JSONObject();
            jsonDataObject.put("feed_id", CmFeedActivity.feed.getFeedId());
            jsonDataObject.put("pfeed_id", CmFeedActivity.feed.getParentFeedId());
            jsonDataObject.put("user_feed_id", CmFeedActivity.feed.getUserFeedId());
            jsonDataObject.put("user_sys_id", AppUtils.getUserId(activity.getApplicationContext()));
            jsonDataObject.put("comment", activity.commentInput.getText().toString());
            jsonDataObject.put("last_time", activity.lastTime);

            final String postApi = "post_comment_feed";
            Logger.debugLong(postApi, jsonDataObject.toString());

            final String json = ApiClient.post(AppUtils.socialApiUrl + "feed/comment", postApi, jsonDataObject.toString());
            Logger.debugLong("post_comment_feed", json);
            comments = ApiClient.parseComments(json);
            CmFeedActivity.likeCount = (new JSONObject(json)).getLong("like_count");
            // The counts are read after the comments, so a missing count key still leaves the
            // parsed comments usable.
            CmFeedActivity.commentCount = (new JSONObject(json)).getLong("comment_count");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Re-enabled first so sending works again even after a failed post.
        activity.sendButton.setClickable(true);
        // An empty or failed reply keeps the typed text in the input, so it can be sent again.
        if (comments != null && comments.size() > 0) {
            // The merged list is re-sorted on the UI thread, and lastTime moves to its last item so
            // the next request starts from there.
            activity.comments.addAll(comments);
            Collections.sort(activity.comments, new ItemComparator());
            activity.lastTime = (activity.comments.get(activity.comments.size() - 1)).getTime();
            activity.noCommentsView.setVisibility(View.GONE);

            CmFeedActivity.feed.setLikeCount(CmFeedActivity.likeCount);
            CmFeedActivity.feed.setCommentCount(CmFeedActivity.commentCount);

            activity.commentInput.setText("");
            activity.updateFeedCounts();
            activity.commentCountText.setText(CmFeedActivity.commentCount + "");
            activity.commentAdapter.notifyDataSetChanged();
        }

        // Posted to run after the adapter change, selecting the last row so the newest item is
        // visible.
        activity.commentListView.post(new ScrollBottomRunnable(this));


        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        // Blocks a second send while this request is pending.
        activity.sendButton.setClickable(false);
        super.onPreExecute();
    }

}
