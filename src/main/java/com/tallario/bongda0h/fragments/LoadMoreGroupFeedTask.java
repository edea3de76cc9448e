/*
 * Appends an older page to a UserGroupFeedFragment's list. It is the group-feed counterpart of
 * LoadMoreFeedTask and is driven by InfiniteScrollListener. onPreExecute sets busy. The background
 * step posts the earliest loaded time to social/feeds/group/get. onPostExecute appends the page,
 * recomputes firstTime2 and lastTime2 and sets exhausted on an empty page, then clears busy and
 * notifies the adapter.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

class LoadMoreGroupFeedTask extends AsyncTask<Void, Void, Void> {
    final UserGroupFeedFragment fragment;
    ArrayList<FeedItem2> feeds;

    LoadMoreGroupFeedTask(UserGroupFeedFragment f) {
        fragment = f;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Uses the earliest time currently in the list with last_time 0, together with the
            // same two ids LoadGroupFeedTask sends.
            jsonObject.put("first_time", fragment.firstTime2);
            jsonObject.put("last_time", 0);
            jsonObject.put("user_feed_id",
                    AppUtils.getUserId(fragment.getActivity()));
            jsonObject.put("user_id", fragment.userId);

            String res = ApiClient.post(AppUtils.userApiUrl
                            + "social/feeds/group/get", "user_group_feed",
                    jsonObject.toString());

            Logger.debugLong("post_get_feed", jsonObject.toString());
            Logger.debugLong("social/feed_load_more", res);
            feeds = ApiClient.parseFeeds(res);
            feeds.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        try {
            // New items go after the existing ones; the adapter built by LoadGroupFeedTask holds
            // this same list, so notifyDataSetChanged below is enough to show them.
            fragment.feeds.addAll(feeds);
            fragment.firstTime2 = fragment.earliestTime(fragment.feeds);
            fragment.lastTime2 = fragment.latestTime(fragment.feeds);

            // An empty page marks the feed exhausted, which InfiniteScrollListener checks; a null
            // result throws earlier and leaves exhausted false.
            if (feeds.size() == 0)
                fragment.exhausted = true;
        } catch (Exception ex) {
        }

        try {
            // Cleared in a separate try from the merge so a failed merge still frees the listener
            // to try again.
            fragment.busy = false;
            fragment.adapter.notifyDataSetChanged();
            AnalyticsHelper.trackEvent(fragment.getActivity(),
                    fragment.getString(R.string.category_social_newfeeds),
                    fragment.getString(R.string.action_feed_loadmore), "", 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // Set before the background work starts so the listener's busy check blocks duplicate
        // requests.
        fragment.busy = true;
        super.onPreExecute();
    }
}
