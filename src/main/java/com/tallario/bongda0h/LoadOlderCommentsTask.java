/*
 * Fetches older comments for the current feed when load-more is tapped. After a one-second pause
 * it posts the activity's firstTime with last_time 0 and parses the reply; onPostExecute merges
 * and re-sorts it into the activity's comments, resets firstTime and lastTime, re-shows load-more
 * for a page of 50 or more, and posts a scroll that keeps the view at the join between loaded and
 * existing items.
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

class LoadOlderCommentsTask extends AsyncTask<Void, Void, Void> {

    final CmFeedActivity activity;
    /**
     * Comments from this response; null when the request or parsing fails.
     */
    ArrayList<Comment> feeds;

    LoadOlderCommentsTask(CmFeedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            Thread thread = new Thread();
            // Thread.sleep is static and pauses the current background thread for 1000 ms before
            // the request.
            thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {

            JSONObject jsonDataObject = new JSONObject();
            jsonDataObject.put("first_time", activity.firstTime);
            // Only the firstTime bound is sent, with last_time zeroed; RefreshCommentsTask sends
            // the mirror image.
            jsonDataObject.put("last_time", 0);
            jsonDataObject.put("feed_id", CmFeedActivity.feed.getFeedId());
            jsonDataObject.put("pfeed_id", CmFeedActivity.feed.getParentFeedId());

            final String postApi = "post_comment_feed";
            Logger.debugLong(postApi, jsonDataObject.toString());

            final String json = ApiClient.post(AppUtils.socialApiUrl + "feed/detail", "post_detail_feed", jsonDataObject.toString());
            Logger.debugLong("feed_comments", json);
            feeds = ApiClient.parseComments(json);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            // If feeds is null, addAll throws, the catch skips the sort and bound updates, and the
            // rest of the method still runs.
            activity.comments.addAll(feeds);
            Collections.sort(activity.comments, new ItemComparator());
            activity.lastTime = (activity.comments.get(activity.comments.size() - 1)).getTime();
            activity.firstTime = (activity.comments.get(0)).getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        activity.hideProgress();
        // Same 50-item threshold as LoadCommentsTask: a full page offers load-more again.
        if (feeds != null && feeds.size() >= 50) {
            activity.loadMoreButton.setClickable(true);
            activity.loadMoreButton.setVisibility(View.VISIBLE);
            activity.loadMoreLabel.setVisibility(View.VISIBLE);
        }
        activity.commentAdapter.notifyDataSetChanged();
        // Posted so the selection runs after the list has laid out the added rows.
        activity.commentListView.post(new ScrollToPositionRunnable(this));

        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        activity.loadMoreButton.setClickable(false);
        activity.loadMoreButton.setVisibility(View.INVISIBLE);
        activity.loadMoreLabel.setVisibility(View.INVISIBLE);
        activity.loadMoreProgress.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
