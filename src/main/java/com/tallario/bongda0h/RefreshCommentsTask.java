/*
 * Fetches comments after the activity's lastTime, sending first_time 0, and merges them into the
 * list; the timer tasks start it. onPostExecute adds and sorts the new items and moves the time
 * bounds, and once the list has an adapter it updates the counts, notifies the adapter and scrolls
 * only when the user was already near the bottom.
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

class RefreshCommentsTask extends AsyncTask<Void, Void, Void> {

    final CmFeedActivity activity;
    /**
     * Null when the request or parsing fails.
     */
    ArrayList<Comment> comments;

    RefreshCommentsTask(CmFeedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            JSONObject jsonDataObject = new JSONObject();
            jsonDataObject.put("first_time", 0);
            jsonDataObject.put("last_time", activity.lastTime);
            jsonDataObject.put("feed_id", CmFeedActivity.feed.getFeedId());
            jsonDataObject.put("pfeed_id", CmFeedActivity.feed.getParentFeedId());

            final String postApi = "post_comment_feed";
            Logger.debugLong(postApi, jsonDataObject.toString());

            final String json = ApiClient.post(AppUtils.socialApiUrl + "feed/detail", "post_detail_feed", jsonDataObject.toString());
            Logger.debugLong("feed_comments", json);
            comments = ApiClient.parseComments(json);

            CmFeedActivity.likeCount = (new JSONObject(json)).getLong("like_count");
            CmFeedActivity.commentCount = (new JSONObject(json)).getLong("comment_count");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // A null list skips the merge, but the count update below still runs with the static
        // counts as they stand.
        if (comments != null) {
            activity.comments.addAll(comments);
            Collections.sort(activity.comments, new ItemComparator());
            // Bounds move only when the list has at least one comment, so an empty thread keeps
            // its previous firstTime and lastTime.
            if (!activity.comments.isEmpty()) {
                activity.lastTime = (activity.comments.get(activity.comments.size() - 1)).getTime();
                activity.firstTime = (activity.comments.get(0)).getTime();
            }
        }
        // Without an adapter only the data is updated, and no view is touched.
        if (activity.commentListView.getAdapter() != null) {
            if (comments != null && comments.size() > 0) {
                activity.noCommentsView.setVisibility(View.GONE);
            }
            CmFeedActivity.feed.setLikeCount(CmFeedActivity.likeCount);
            CmFeedActivity.feed.setCommentCount(CmFeedActivity.commentCount);
            activity.updateFeedCounts();
            activity.commentCountText.setText(CmFeedActivity.commentCount + "");
            activity.commentAdapter.notifyDataSetChanged();

            Logger.debugLong("last", activity.commentListView.getLastVisiblePosition() + "");
            Logger.debugLong("last", activity.commentAdapter.getCount() + "");
            // diff is the number of rows after the last visible one: with 40 rows and row 38
            // visible diff is 2, so the list follows; with row 30 visible diff is 10 and the
            // position is kept.
            int diff = activity.commentAdapter.getCount() - activity.commentListView.getLastVisiblePosition();
            if (diff > 0 && diff < 4) {
                activity.commentListView.post(new ScrollToLastVisibleRunnable(this));
            }
        }

        super.onPostExecute(result);
    }
}
