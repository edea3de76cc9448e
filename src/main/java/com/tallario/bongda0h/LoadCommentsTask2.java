/*
 * Loads the first batch of comments for the open feed, then starts the periodic refresh. The
 * background step posts the activity's time window and the feed ids. It stores the returned like
 * and comment counts on the shared static fields and on the feed, then parses the comments; any
 * exception leaves loadedComments null. On the UI thread the comments are merged into the
 * activity's list and sorted. They are shown through a new adapter, and the time window moves to
 * the bounds of the sorted list.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import com.tallario.bongda0h.adapter.CommentAdapter2;
import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.ItemComparator;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

/**
 * AsyncTask to load initial comments.
 */
class LoadCommentsTask2 extends AsyncTask<Void, Void, Void> {
    final CmFeedActivityNew activity;
    ArrayList<Comment> loadedComments;
    boolean noMore;

    LoadCommentsTask2(CmFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("first_time", activity.firstTime);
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
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            if (loadedComments != null && loadedComments.size() > 0) {
                activity.comments.addAll(loadedComments);
                Collections.sort(activity.comments, new ItemComparator());
                // Bounds are read only after sorting, from the last and first elements. Later
                // refresh and older-comment requests send these values as last_time and
                // first_time.
                activity.lastTime = activity.comments.get(activity.comments.size() - 1).getTime();
                activity.firstTime = activity.comments.get(0).getTime();
                // A fresh adapter is built over the same comments list, so later tasks only call
                // notifyDataSetChanged on it.
                activity.commentAdapter = new CommentAdapter2(activity, R.layout.item_lv_feed_cm, activity.comments, System.currentTimeMillis());
                activity.commentListView.setAdapter(activity.commentAdapter);
                activity.commentListView.post(new ScrollToEndRunnable(this));
                // A full page counts as 50 or more: 50 loaded comments show the load-more view, 49
                // hide it.
                if (loadedComments.size() >= 50) {
                    activity.loadMoreView.setVisibility(View.VISIBLE);
                } else {
                    activity.loadMoreView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Start the periodic refresh only once
        if (activity.refreshTask == null) {
            activity.timer = new Timer();
            activity.refreshTask = new PeriodicRefreshTask(this);
            // The first refresh runs 20 s after scheduling and then every 20 s. Each tick starts a
            // RefreshCommentsTask2 through PeriodicRefreshTask.
            activity.timer.schedule(activity.refreshTask, 20000, 20000);
        }

        super.onPostExecute(result);
    }
}
