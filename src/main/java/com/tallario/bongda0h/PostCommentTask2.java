/*
 * Posts the typed comment for the open feed and merges the comments the server returns into the
 * list. On the UI thread, the send button is disabled and the text captured before the request.
 * The button is re-enabled when the request ends, whatever the outcome. Counts from the response
 * go to the shared static fields in the background. They reach the feed and the counters, and the
 * input is cleared, only when at least one comment comes back.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;

import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.ItemComparator;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

/**
 * AsyncTask to post a new comment.
 */
class PostCommentTask2 extends AsyncTask<Void, Void, Void> {
    final CmFeedActivityNew activity;
    String commentText;
    ArrayList<Comment> newComments;

    PostCommentTask2(CmFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.sendButton.setClickable(false);
        // Text is read here on the UI thread, so edits typed after tapping send are not posted.
        commentText = activity.commentInput.getText().toString();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("feed_id", CmFeedActivityNew.feed.getFeedId());
            jsonObject1.put("pfeed_id", CmFeedActivityNew.feed.getParentFeedId());
            jsonObject1.put("user_name_display", AppUtils.currentUserInfo.getDisplayName());
            jsonObject1.put("user_id", AppUtils.getUserId(activity.getApplicationContext()));
            jsonObject1.put("comment", commentText);
            jsonObject1.put("last_time", activity.lastTime);
            Logger.debugLong("post_comment_feed", jsonObject1.toString());
            String json = ApiClient.request(AppUtils.userApiUrl + "social/feeds/comment", "user_feed_comment", jsonObject1.toString());

            Logger.debugLong("post_comment_feed", json);
            // Comments are parsed before the counts. A response without like_count still shows its
            // comments, with the counts left from the previous load.
            newComments = ApiClient.parseComments(json);
            CmFeedActivityNew.likeCount = new JSONObject(json).getLong("like_count");
            CmFeedActivityNew.commentCount = new JSONObject(json).getLong("comment_count");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.sendButton.setClickable(true);
        if (newComments != null) {
            if (newComments.size() > 0) {
                // comments is modified and sorted here on the UI thread, just before the adapter is
                // notified.
                activity.comments.addAll(newComments);
                Collections.sort(activity.comments, new ItemComparator());
                activity.lastTime = activity.comments.get(activity.comments.size() - 1).getTime();
                CmFeedActivityNew.feed.setLikeCount(CmFeedActivityNew.likeCount);
                CmFeedActivityNew.feed.setCommentCount(CmFeedActivityNew.commentCount);
                activity.updateCounters();
                activity.commentInput.setText("");
                activity.commentAdapter.notifyDataSetChanged();
            }
            // Scrolls to the last row even when no comment came back, as long as parsing
            // succeeded.
            activity.commentListView.post(new ScrollAfterPostRunnable(this));
        }
        super.onPostExecute(result);
    }
}
