/*
 * Fetches items newer than a FeedFragment's latest time and puts them at the top of its list. It
 * first stops the swipe-refresh spinner. It then prepends any result and recomputes both time
 * bounds. It creates and attaches the adapter if the list has none yet, and otherwise notifies it.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.FeedAdapter;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

class LoadNewFeedTask extends AsyncTask<Void, Void, Void> {
    ArrayList<FeedItem2> feeds;
    final FeedFragment fragment;

    LoadNewFeedTask(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONObject jsonObject = new JSONObject();
            // first_time 0 with the latest loaded time as last_time; LoadMoreFeedTask uses the
            // opposite pairing.
            jsonObject.put("first_time", 0);
            jsonObject.put("last_time", fragment.lastTime);
            jsonObject.put("user_id", AppUtils.getUserId(fragment.getActivity()));
            String res = ApiClient.post(AppUtils.userApiUrl + "social/feeds/get",
                    "user_feed", jsonObject.toString());

            Logger.debugLong("social/feed", res);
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
            // The spinner is stopped first and in its own try, so it stops even when the reply was
            // empty or failed.
            if (fragment.swipeLayout != null)
                fragment.swipeLayout.setRefreshing(false);
        } catch (Exception ig) {
        }
        try {
            if (feeds.size() > 0) {
                // Inserted at index 0 so newer items lead the list; the bounds are recomputed only
                // when something was added, because the helpers read item 0.
                fragment.feedItems.addAll(0, feeds);
                fragment.firstTime = fragment.earliestTime(fragment.feedItems);
                fragment.lastTime = fragment.latestTime(fragment.feedItems);
            }
        } catch (Exception e) {
        }
        // The adapter may not exist yet if this task ran before any full load; it is then created
        // here over the same feedItems list.
        if (fragment.feedList.getAdapter() == null) {
            fragment.feedAdapter = new FeedAdapter(fragment.getActivity(), R.layout.item_lv_cm, fragment.feedItems, fragment);
            fragment.feedList.setAdapter(fragment.feedAdapter);
        } else {
            fragment.feedAdapter.notifyDataSetChanged();
        }
        super.onPostExecute(aVoid);
    }
}
