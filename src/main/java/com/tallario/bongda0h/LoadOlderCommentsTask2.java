/*
 * Requests another page of comments for the load-more view, sending the activity's firstTime with
 * last_time 0, and merges the result into the existing list. While the request runs, the loading
 * view replaces the load-more view. Afterwards the load-more view returns unless the server sent
 * no comments. The sorted list sets new time bounds, and the list redraws through the adapter that
 * LoadCommentsTask2 created.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.ItemComparator;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

/**
 * AsyncTask for loading older comments (pagination).
 */
class LoadOlderCommentsTask2 extends AsyncTask<Void, Void, Void> {
    final CmFeedActivityNew activity;
    ArrayList<Comment> loadedComments;
    boolean noMore;

    LoadOlderCommentsTask2(CmFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("first_time", activity.firstTime);
            jsonObject1.put("last_time", 0);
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

            // noMore is true only when parsing succeeds with zero comments. After an exception it
            // stays false, so the load-more view comes back for another try.
            noMore = loadedComments.size() == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The loading view shows before the request starts, and the load-more view is gone, so it
        // cannot be tapped again meanwhile.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadMoreView.setVisibility(View.GONE);
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            activity.loadingView.setVisibility(View.GONE);
            activity.loadMoreView.setVisibility(View.VISIBLE);
            if (noMore) {
                activity.loadMoreView.setVisibility(View.GONE);
            }

            if (loadedComments != null && loadedComments.size() > 0) {
                activity.comments.addAll(loadedComments);
                Collections.sort(activity.comments, new ItemComparator());
                activity.lastTime = activity.comments.get(activity.comments.size() - 1).getTime();
                activity.firstTime = activity.comments.get(0).getTime();
                // Needs the commentAdapter from an earlier LoadCommentsTask2; an exception here is
                // caught and printed by the surrounding catch.
                activity.commentAdapter.notifyDataSetChanged();
                // Selection lands just past the added rows, e.g. 10 loaded comments select
                // position 11.
                activity.commentListView.post(new ScrollAfterLoadRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(result);
    }
}
