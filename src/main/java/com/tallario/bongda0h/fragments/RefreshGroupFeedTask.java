/*
 * Fetches newer items for a UserGroupFeedFragment and prepends them to its list.
 * PullRefreshListener and reloadFeed start it. Unlike LoadGroupFeedTask, it neither touches busy
 * nor shows progress. It stops the refresh spinner and merges any result at the top. It attaches
 * an adapter if none exists and otherwise notifies the existing one.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.FeedAdapter;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class RefreshGroupFeedTask extends AsyncTask<Void, Void, Void> {
    ArrayList<FeedItem2> feeds;
    final UserGroupFeedFragment fragment;

    RefreshGroupFeedTask(UserGroupFeedFragment fg) {
        fragment = fg;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONObject jsonObject = new JSONObject();
            // first_time 0 with lastTime2, the newest time already in the list.
            jsonObject.put("first_time", 0);
            jsonObject.put("last_time", fragment.lastTime2);
            jsonObject.put("user_id", fragment.userId);
            jsonObject.put("user_feed_id", AppUtils.getUserId(fragment.getActivity()));

            String res = ApiClient.post(AppUtils.userApiUrl + "social/feeds/group/get",
                    "user_group_feed", jsonObject.toString());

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
            // refreshLayout is null when onCreateView could not find or wire it, hence the check.
            if (fragment.refreshLayout != null)
                fragment.refreshLayout.setRefreshing(false);
        } catch (Exception ig) {
        }
        try {
            if (feeds.size() > 0) {
                // Prepending keeps newest items first; bounds are recomputed only after a
                // non-empty insert, since earliestTime and latestTime read item 0.
                fragment.feeds.addAll(0, feeds);
                fragment.firstTime2 = fragment.earliestTime(fragment.feeds);
                fragment.lastTime2 = fragment.latestTime(fragment.feeds);
            }
        } catch (Exception ex) {
        }

        // Without an adapter the list is bound here, and visibleItemCount is re-measured just as
        // LoadGroupFeedTask does after binding.
        if (fragment.listView.getAdapter() == null) {
            fragment.adapter = new FeedAdapter(fragment.getActivity(),
                    R.layout.item_lv_cm, fragment.feeds, fragment);
            fragment.listView.setAdapter(fragment.adapter);
            // Measured after setAdapter so the height reflects the new rows.
            UserGroupFeedFragment.visibleItemCount = UiUtils.measureListViewHeight(fragment.listView);
        } else {
            fragment.adapter.notifyDataSetChanged();
        }
        super.onPostExecute(aVoid);
    }
}
