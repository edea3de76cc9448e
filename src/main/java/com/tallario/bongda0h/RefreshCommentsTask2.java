/*
 * Requests comments with the activity's lastTime as last_time and first_time 0, then appends any
 * it gets. Every successful response updates the shared counts and the feed's counts in the
 * background. The counters, the merge, the sort, the new time bounds and the scroll happen only
 * when at least one comment arrives. Both PeriodicRefreshTask and RefreshTimerTask start this
 * task.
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
 * AsyncTask to refresh comments.
 */
class RefreshCommentsTask2 extends AsyncTask<Void, Void, Void> {
    final CmFeedActivityNew activity;
    boolean noMore;
    ArrayList<Comment> loadedComments;

    RefreshCommentsTask2(CmFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("first_time", 0);
            jsonObject1.put("last_time", activity.lastTime);
            jsonObject1.put("feed_id", CmFeedActivityNew.feed.getFeedId());
            jsonObject1.put("pfeed_id", CmFeedActivityNew.feed.getParentFeedId());
            Logger.debugLong("post_comment_feed", jsonObject1.toString());
            String json = ApiClient.request(AppUtils.userApiUrl + "social/feeds/detail", "user_feed_detail", jsonObject1.toString());

            Logger.debugLong("feed_comments", json);
            CmFeedActivityNew.likeCount = new JSONObject(json).getLong("like_count");
            CmFeedActivityNew.commentCount = new JSONObject(json).getLong("comment_count");
            CmFeedActivityNew.feed.setLikeCount(CmFeedActivityNew.likeCount);
            CmFeedActivityNew.feed.setCommentCount(CmFeedActivityNew.commentCount);
            loadedComments = ApiClient.parseComments(json);

            noMore = loadedComments.size() == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            if (loadedComments != null && loadedComments.size() > 0) {
                // Counts were already stored on the feed in the background. They are set again
                // here, next to updateCounters, so the shown numbers match the data.
                CmFeedActivityNew.feed.setLikeCount(CmFeedActivityNew.likeCount);
                CmFeedActivityNew.feed.setCommentCount(CmFeedActivityNew.commentCount);
                activity.updateCounters();
                activity.comments.addAll(loadedComments);
                Collections.sort(activity.comments, new ItemComparator());
                // Both bounds are recomputed from the sorted list, so the next refresh sends the
                // time of the list's last element.
                activity.lastTime = activity.comments.get(activity.comments.size() - 1).getTime();
                activity.firstTime = activity.comments.get(0).getTime();
                activity.commentAdapter.notifyDataSetChanged();
                // Selection goes to the number of new comments plus one, e.g. 3 new comments
                // select position 4.
                activity.commentListView.post(new ScrollAfterRefreshRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(result);
    }
}
