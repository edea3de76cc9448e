/*
 * Performs the full load of a group feed. onPreExecute marks the fragment busy and shows its
 * progress bar. doInBackground posts the fragment's time window and ids to social/feeds/group/get
 * and parses the reply. onPostExecute replaces the fragment's list, recomputes its time bounds and
 * builds a new adapter. It then installs an InfiniteScrollListener for paging, or shows the retry
 * button when there is nothing to show.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.adapter.FeedAdapter;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class LoadGroupFeedTask extends AsyncTask<Void, Void, Void> {
    ArrayList<FeedItem2> feeds;
    final UserGroupFeedFragment fragment;

    LoadGroupFeedTask(UserGroupFeedFragment fg) {
        fragment = fg;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            JSONObject jsonObject = new JSONObject();
            // The window comes from the fragment's firstTime2 and lastTime2; reloadFeed zeroes
            // both before a full reload, so that request sends 0 and 0.
            jsonObject.put("first_time", fragment.firstTime2);
            jsonObject.put("last_time", fragment.lastTime2);

            jsonObject.put("user_id", fragment.userId);
            // user_id is the id passed to UserGroupFeedFragment.newInstance, while user_feed_id is
            // the id AppUtils returns for the hosting activity.
            jsonObject.put("user_feed_id", AppUtils.getUserId(fragment.getActivity()));

            String res = ApiClient.post(AppUtils.userApiUrl + "social/feeds/group/get",
                    "user_group_feed", jsonObject.toString());
            Logger.debugLong("post_get_feed", jsonObject.toString());
            Logger.debugLong("social/user/group", res);
            feeds = ApiClient.parseFeeds(res);
            int size = feeds.size();
            Logger.debugLong("social/user/group", "" + size);
            // The static isLoading flag is cleared only for an empty reply, so after a non-empty
            // load it stays true, and reloadFeed then takes its refresh or follow branch instead
            // of a full reload.
            if (size == 0) {
                UserGroupFeedFragment.isLoading = false;
            }
        } catch (Exception e) {
            // If the post or parse throws, feeds stays null, and feeds.size() in onPostExecute
            // throws into its empty catch, leaving the list and time bounds unchanged.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        try {
            // The list is replaced only by a non-empty result, so an empty or failed reply keeps
            // whatever items were already shown.
            if (feeds.size() > 0) {
                fragment.feeds.clear();
                fragment.feeds.addAll(feeds);
            }

            // Both helpers start from items.get(0), so with an empty list they throw and the catch
            // leaves the previous bounds in place.
            fragment.firstTime2 = fragment.earliestTime(fragment.feeds);
            fragment.lastTime2 = fragment.latestTime(fragment.feeds);

        } catch (Exception ex) {
        }
        // Sits outside the try, so the progress bar is hidden and busy is cleared whether or not
        // the merge succeeded; otherwise the scroll listener could never page again.
        fragment.progressBar2.setVisibility(View.GONE);
        fragment.busy = false;

        if (fragment.feeds.size() > 0) {
            if (fragment.isFeedTabVisible()) {
                ((TabMainActivity) fragment.getActivity()).showTutorial(6);
            }

            // A new adapter is built on every successful full load rather than notifying the old
            // one, which also re-binds the list after feeds was replaced.
            fragment.adapter = new FeedAdapter(fragment.getActivity(),
                    R.layout.item_lv_feed, fragment.feeds, fragment);
            fragment.listView.setAdapter(fragment.adapter);
            // Stores the measured list height in the shared static visibleItemCount.
            UserGroupFeedFragment.visibleItemCount = UiUtils.measureListViewHeight(fragment.listView);
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.retryButton2.setVisibility(View.GONE);

            // The paging listener is attached only after data arrived, so scrolling cannot request
            // older pages before there is an earliest time to page from.
            fragment.listView.setOnScrollListener(new InfiniteScrollListener(this));
        } else {
            // With no items the retry button appears; RetryClickListener reruns this same task.
            fragment.retryButton2.setVisibility(View.VISIBLE);
        }
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread inside execute(), before any background work, so both flags are
        // set before another trigger can check them.
        UserGroupFeedFragment.isLoading = true;
        fragment.busy = true;
        fragment.progressBar2.setVisibility(View.VISIBLE);
        fragment.retryButton2.setVisibility(View.GONE);
        super.onPreExecute();
    }
}
