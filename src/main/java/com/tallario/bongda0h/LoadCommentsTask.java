/*
 * Loads the comment page of CmFeedActivity.feed between the activity's firstTime and lastTime and
 * refreshes the screen. doInBackground posts the request, stores the like and comment counts in
 * the activity's static fields and on the feed, and parses the comments; onPostExecute merges and
 * sorts them into the activity's list, moves the time bounds, offers load-more when a page of 50
 * arrives, and starts the periodic refresh once. It also wires comment taps to
 * CommentItemClickListener.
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
import java.util.Timer;

import org.json.JSONObject;

// get feed details task
class LoadCommentsTask extends AsyncTask<Void, Void, Void> {

    final CmFeedActivity activity;
    /**
     * Comments from this response; stays null when the request or parsing fails.
     */
    ArrayList<Comment> comments;
    /**
     * True only when parsing produced an empty list; a failed request leaves it false, so the
     * no-comments view stays hidden then.
     */
    boolean empty;

    LoadCommentsTask(CmFeedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            JSONObject jsonDataObject = new JSONObject();
            jsonDataObject.put("first_time", activity.firstTime);
            jsonDataObject.put("last_time", activity.lastTime);
            jsonDataObject.put("feed_id", CmFeedActivity.feed.getFeedId());
            jsonDataObject.put("pfeed_id", CmFeedActivity.feed.getParentFeedId());
            final String postApi = "post_comment_feed";
            Logger.debugLong(postApi, jsonDataObject.toString());

            final String json = ApiClient.post(AppUtils.userApiUrl + "social/feeds/detail", "user_feed_detail", jsonDataObject.toString());
            Logger.debugLong("feed_comments", json);
            // A missing like_count or comment_count throws into the catch, so comments is never
            // parsed and stays null.
            CmFeedActivity.likeCount = (new JSONObject(json)).getLong("like_count");
            CmFeedActivity.commentCount = (new JSONObject(json)).getLong("comment_count");
            CmFeedActivity.feed.setLikeCount(CmFeedActivity.likeCount);
            CmFeedActivity.feed.setCommentCount(CmFeedActivity.commentCount);
            comments = ApiClient.parseComments(json);
            empty = (comments.size() == 0);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // hideProgress has its own try so a failure there still lets the list update run.
        try {
            activity.hideProgress();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (comments != null && comments.size() > 0) {
                activity.comments.addAll(comments);
                Collections.sort(activity.comments, new ItemComparator());
                // After sorting, the last and first items give lastTime and firstTime, the bounds
                // sent by later refresh and older-comment requests.
                activity.lastTime = (activity.comments.get(activity.comments.size() - 1)).getTime();
                activity.firstTime = (activity.comments.get(0)).getTime();
                activity.commentAdapter.notifyDataSetChanged();
                // Set only after data arrives; each successful load replaces the previous
                // listener.
                activity.commentListView.setOnItemClickListener(new CommentItemClickListener(this));
                // Scroll bottom to show last comment first
                activity.commentListView.post(new ScrollToBottomRunnable(this));
                // A page of 50 or more makes load-more visible again; a shorter page leaves it
                // hidden from onPreExecute.
                if (comments.size() >= 50) {
                    activity.loadMoreButton.setClickable(true);
                    activity.loadMoreButton.setVisibility(View.VISIBLE);
                    activity.loadMoreLabel.setVisibility(View.VISIBLE);
                }
            }
            // With both counts zero, updateFeedCounts and the count text are skipped and the
            // display stays as it was.
            if (CmFeedActivity.likeCount > 0 || CmFeedActivity.commentCount > 0) {
                CmFeedActivity.feed.setLikeCount(CmFeedActivity.likeCount);
                CmFeedActivity.feed.setCommentCount(CmFeedActivity.commentCount);
                activity.updateFeedCounts();
                activity.commentCountText.setText(CmFeedActivity.commentCount + "");
            }
            if (empty) {
                // No comments to load
                activity.noCommentsView.setVisibility(View.VISIBLE);
            }
            // refreshTask acts as a guard: once set, later loads do not schedule a second timer.
            if (activity.refreshTask == null) {
                // Don't set multiple time
                activity.timer = new Timer();
                activity.refreshTask = new PeriodicReloadTask(this);
                // First run after 20000 ms, then every 20000 ms; each run starts a
                // RefreshCommentsTask.
                activity.timer.schedule(activity.refreshTask, 20000, 20000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Load-more stays hidden and disabled during the request; onPostExecute shows it again
        // only for a full page.
        activity.loadMoreButton.setClickable(false);
        activity.loadMoreButton.setVisibility(View.INVISIBLE);
        activity.loadMoreLabel.setVisibility(View.INVISIBLE);
        activity.loadMoreProgress.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
