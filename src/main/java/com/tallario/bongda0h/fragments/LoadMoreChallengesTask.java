/*
 * Fetches the next page of challenges and appends it to the fragment's list. onPreExecute sets the
 * fragment's loading flag. The request matches ChallengeListTask's but uses the current firstTime
 * as its cursor. onPostExecute appends the rows, widens the bounds, clears loading and refreshes
 * the existing adapter.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.HeadToHeadAdapter;
import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.services.ResponseParser;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

class LoadMoreChallengesTask extends AsyncTask<Void, Void, Void> {

    final HeadToHeadFragment2 fragment;

    private ArrayList<MatchSchedule> loadedItems;

    LoadMoreChallengesTask(HeadToHeadFragment2 fragment) {
        this.fragment = fragment;
    }

    protected Void loadMoreInBackground(Void... urls) {
        try {
            JSONObject object = new JSONObject();
            String url;

            if (fragment.type == 1 || fragment.type == 2) {
                object.put("type", fragment.type);
                url = AppUtils.userApiUrl + "challenge/list";
            } else {
                object.put("user_id", AppUtils.getUserId(fragment.getActivity()));
                url = AppUtils.userApiUrl + "challenge/user/list";
            }

            object.put("match_id", fragment.matchId);
            object.put("first_time", fragment.firstTime);
            // Only first_time carries the cursor; last_time is always sent as 0 on a load-more.
            object.put("last_time", 0);
            object.put("gmt", AppUtils.getTimezoneOffsetHours());
            String json = ApiClient.postJson(url, "challenge_info", object.toString());

            Logger.debugLong("json type loadmore" + fragment.type + fragment.firstTime, json);
            // Parsed here, but appended and the adapter notified in onPostExecute, on the UI thread.
            loadedItems = ResponseParser.parseMatches(json, fragment.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onLoadMoreResult(Void result) {
        super.onPostExecute(result);
        if (fragment.progressBar != null) fragment.progressBar.setVisibility(View.GONE);
        // On failure loadedItems stays null and nothing is appended. Loading is still cleared, so
        // the next new scroll position can try again.
        if (loadedItems != null) {
            // fragment.items must be non-null here. ListScrollListener, which starts this task, is
            // installed only after a non-empty list was loaded.
            fragment.items.addAll(loadedItems);
            fragment.computeTimeBounds();
        }

        fragment.loading = false;
        // Refreshes the adapter already on the list instead of creating a new one.
        if (fragment.items.size() > 0) {
            Logger.debugLong("size", "" + fragment.items.size());
            if (fragment.listView.getAdapter() != null)
                ((HeadToHeadAdapter) fragment.listView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadMoreInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onLoadMoreResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.loading = true;
        if (fragment.progressBar != null) fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
