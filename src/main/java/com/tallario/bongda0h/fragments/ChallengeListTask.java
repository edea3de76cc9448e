/*
 * Loads the first page of challenges for a HeadToHeadFragment2 and binds them to its list. The
 * pre-execute step zeroes the fragment's time bounds and shows the progress bar. The background
 * step posts the query, stores the parsed rows in fragment.items, recomputes the bounds and fills
 * the shared status map if it is empty. The post-execute step installs a fresh adapter, the paging
 * scroll listener and, for type 1, the swipe listener, then toggles the empty text.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.HeadToHeadAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.services.ResponseParser;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.SwipeUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class ChallengeListTask extends AsyncTask<Void, Void, Void> {

    final HeadToHeadFragment2 fragment;
    String responseJson;

    ChallengeListTask(HeadToHeadFragment2 fragment) {
        this.fragment = fragment;
    }

    protected Void loadChallengesInBackground(Void... urls) {
        try {
            JSONObject object = new JSONObject();
            String url;

            // Types 1 and 2 query the general list filtered by type. Any other type queries the
            // current user's list. Both send the time bounds that onPreExecute has just set to 0.
            if (fragment.type == 1 || fragment.type == 2) {
                object.put("type", fragment.type);
                url = AppUtils.userApiUrl + "challenge/list";
            } else {
                object.put("user_id", AppUtils.getUserId(fragment.getActivity()));
                url = AppUtils.userApiUrl + "challenge/user/list";
            }

            object.put("match_id", fragment.matchId);
            object.put("first_time", fragment.firstTime);
            object.put("last_time", fragment.lastTime);
            object.put("gmt", AppUtils.getTimezoneOffsetHours());
            Logger.debugLong(fragment.logTag, url);
            responseJson = ApiClient.postJson(url, "challenge_info", object.toString());
            Logger.debugLong("json type load" + fragment.type, responseJson);

            // The list is replaced as a whole. computeTimeBounds then seeds firstTime and lastTime
            // from these rows, and LoadMoreChallengesTask later uses firstTime as its cursor.
            fragment.items = ResponseParser.parseMatches(responseJson, fragment.getActivity());
            fragment.computeTimeBounds();

            // The status map is static and shared by all adapters, so it is fetched only while it
            // is still null.
            if (HeadToHeadAdapter.statusLabels == null) {
                String statusesJson = ApiClient.fetch(AppUtils.userApiUrl + "challenge/view/status");
                JSONArray jsonStatuses = new JSONArray(statusesJson);
                int size2 = jsonStatuses.length();
                HeadToHeadAdapter.statusLabels = new HashMap<>();

                for (int i = 0; i < size2; i++) {
                    JSONObject obj = jsonStatuses.getJSONObject(i);
                    HeadToHeadAdapter.statusLabels.put(obj.getInt("id"), obj.getString("status"));
                }
            }
        } catch (Exception e) {
            // Errors are only printed, and items may then be null or stale; showChallenges checks
            // items before using them.
            e.printStackTrace();
        }
        return null;
    }

    protected void showChallenges(Void result) {
        super.onPostExecute(result);
        if (fragment.progressBar != null) fragment.progressBar.setVisibility(View.GONE);
        try {
            if (fragment.swipeRefresh != null) fragment.swipeRefresh.setRefreshing(false);
        } catch (Exception ex) {
        }
        // A non-empty result gets a new adapter and the paging scroll listener. The swipe listener
        // is added only for type 1, the only type that shows the fab it toggles.
        if (fragment.items != null && fragment.items.size() > 0) {
            fragment.listView.setAdapter(new HeadToHeadAdapter(fragment.getActivity(), 0, fragment.items, fragment.adapterListener));
            fragment.listView.setOnScrollListener(new ListScrollListener(this));
            if (fragment.type == 1) {
                SwipeUtil.setSwipeListener(fragment.listView, new ListVisibilityCallback(this));
            }
        } else if (AppUtils.isValidText(responseJson)) {
            // An empty result with a non-blank response clears the list with an empty adapter. A
            // blank response leaves the previous adapter in place.
            fragment.items = new ArrayList<>();
            fragment.listView.setAdapter(new HeadToHeadAdapter(fragment.getActivity(), 0, fragment.items, fragment.adapterListener));
        }

        // The empty text depends on the adapter's count, so it also shows when no adapter was ever
        // set.
        if (fragment.listView.getAdapter() != null && fragment.listView.getAdapter().getCount() > 0) {
            fragment.emptyText.setVisibility(View.GONE);
        } else {
            if (fragment.type == 1) {
                fragment.emptyText.setText(fragment.getString(R.string.no_thach_dau_1));
            }
            fragment.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadChallengesInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showChallenges(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The bounds only ever widen in computeTimeBounds, so they are zeroed here to make them
        // come from the new rows alone.
        fragment.firstTime = 0;
        fragment.lastTime = 0;

        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
