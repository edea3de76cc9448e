/*
 * Fetches the current match's action list in the background, then updates the overview fragment's
 * event views on the UI thread. fetchEvents builds the URL from the MatchActivity's match id,
 * parses the reply into fragment.matchData and copies it to AppUtils.cachedEvents. showEvents
 * reads that shared field afterwards. Both phases cast the fragment's activity to MatchActivity.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.MatchEventAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

class EventsLoadTask extends AsyncTask<Void, Void, Void> {
    final MatchOverviewFragment fragment;

    EventsLoadTask(MatchOverviewFragment fragment) {
        this.fragment = fragment;
    }

    protected Void fetchEvents(Void... params) {
        try {
            final String url = AppUtils.dataApiUrl + "match/actions/"
                    + ((MatchActivity) fragment.getActivity()).getMatchId();
            final String data_all = ApiClient.get(url);
            Logger.debugLong("Json_Event", data_all);
            // matchData is replaced only when both the request and the parse succeed, so a failed
            // refresh leaves the previous result for showEvents.
            fragment.matchData = ApiClient.parseEvents(data_all);
            AppUtils.cachedEvents = fragment.matchData;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Each view update sits in its own try block, so a missing view or null data in one step does
     * not stop the later steps or the hand-off to the activity.
     */
    protected void showEvents(Void result) {
        try {
            fragment.progressEventsLayout.setVisibility(LinearLayout.GONE);
        } catch (Exception e) {
        }
        try {
            // Any status other than "1" shows the overview layout here; with "1" it stays as it
            // was unless the event block below shows it.
            if (!fragment.matchData.getStatus().equalsIgnoreCase("1"))
                fragment.overViewLayout.setVisibility(LinearLayout.VISIBLE);
        } catch (Exception e) {
        }
        try {
            if (fragment.matchData.getEvents().size() > 0)
                fragment.progressEventsText.setVisibility(View.GONE);
            else
                fragment.progressEventsText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Reached when matchData or its event list is null, so the empty-state text is shown.
            fragment.progressEventsText.setVisibility(View.VISIBLE);
        }
        try {
            if (fragment.matchData.getEvents().size() > 0) {
                Logger.debugLong("matchDetailLive_status",
                        AppUtils.cachedEvents.getSummary());
                MatchEventAdapter adapter = new MatchEventAdapter(
                        fragment.getActivity(),
                        R.layout.item_lv_event_matchdetai, fragment.matchData.getEvents());
                fragment.topList
                        .setAdapter(new ArrayAdapter<String>(fragment.getActivity(),
                                android.R.layout.simple_list_item_1, new String[]{
                                "", ""}));
                fragment.overViewList.setAdapter(adapter);
                MatchOverviewFragment.fitListViewHeight(fragment.overViewList);
                fragment.overViewLayout.setVisibility(LinearLayout.VISIBLE);
            }
        } catch (Exception e) {
        }
        try {
            // The activity gets the parsed data even when the event list is empty; only a null
            // matchData skips this.
            if (fragment.matchData
                    != null) {
                ((MatchActivity) fragment.getActivity()).applyMatchEvents(
                        fragment.matchData);
            }
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... p1) {
        return fetchEvents(p1);
    }

    @Override
    protected void onPostExecute(Void result) {
        showEvents(result);
    }
}
