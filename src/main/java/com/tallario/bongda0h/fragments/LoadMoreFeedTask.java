/*
 * Appends an older page to a FeedFragment's list. onPreExecute sets loading, which
 * FeedScrollListener checks. The request is sent and parsed in the background. onPostExecute
 * appends the result, recomputes the time bounds and marks the end when a page is empty, then
 * clears loading and refreshes the adapter.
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

class LoadMoreFeedTask extends AsyncTask<Void, Void, Void> {
    final FeedFragment fragment;
    ArrayList<FeedItem2> feeds;

    LoadMoreFeedTask(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends the earliest loaded time with last_time 0, the mirror of LoadNewFeedTask,
            // which sends 0 and the latest time.
            jsonObject.put("first_time", fragment.firstTime);
            jsonObject.put("last_time", 0);
            jsonObject.put("user_id", AppUtils.getUserId(fragment.getActivity()));

            String res = ApiClient.post(AppUtils.userApiUrl + "social/feeds/get",
                    "user_feed", jsonObject.toString());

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
            // Older items go at the end of the list; if feeds is null this throws before
            // endReached is touched, so paging stays enabled.
            fragment.feedItems.addAll(feeds);
            fragment.firstTime = fragment.earliestTime(fragment.feedItems);
            fragment.lastTime = fragment.latestTime(fragment.feedItems);
            // An empty page sets endReached, which stops FeedScrollListener from starting further
            // tasks.
            if (feeds.size() == 0)
                fragment.endReached = true;
        } catch (Exception e) {
        }

        try {
            // Kept in its own try so loading is cleared even when the merge above failed.
            fragment.loading = false;
            fragment.feedAdapter.notifyDataSetChanged();
            AnalyticsHelper.trackEvent(fragment.getActivity(), fragment.getString(R.string.category_social_newfeeds)
                    , fragment.getString(R.string.action_feed_loadmore), "", 0L);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // Set synchronously inside execute(), which closes the window in which a second scroll
        // event could start another task.
        fragment.loading = true;
        super.onPreExecute();
    }
}
