/*
 * Loads the events for an EventListFragment. onPreExecute marks loading and shows the progress
 * bar. doInBackground posts the user id and keyType, as event_status, to the event/list endpoint
 * and parses the reply into fragment.events. onPostExecute hides the progress bar and, when the
 * list is non-empty, attaches a MatchListAdapter to eventList.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.MatchListAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class EventListTask extends AsyncTask<Void, Void, Void> {

    final EventListFragment fragment;

    EventListTask(EventListFragment fragment) {
        this.fragment = fragment;
    }

    protected Void doInBackground(Void... arg0) {

        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("user_id", AppUtils.getUserId(fragment.getActivity()));

            jsonObject.put("event_status", fragment.keyType);

            Logger.debugLong("value", jsonObject.toString());

            String json = ApiClient.postRequest(AppUtils.userApiUrl
                            + "event/list", "user_events",
                    jsonObject.toString());
            Logger.debugLong("json_game_vnp", json);

            // This is assigned off the main thread and read only in onPostExecute, which runs on
            // the main thread after this method returns.
            fragment.events = ApiClient.parseEventList(json);

            Logger.debugLong("size", fragment.events.size() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void onPostExecute(Void v) {
        try {
            fragment.progressBar.setVisibility(View.GONE);
            // The progress bar is hidden first, so it is gone even when events is null. In that
            // case size() throws, the empty catch skips the rest, and loading stays true.
            if (fragment.events.size() > 0) {
                MatchListAdapter adapter = new MatchListAdapter(fragment.getActivity(), R.layout.item_lv_game_vnp, fragment.events, fragment.keyType, fragment.eventList);
                fragment.eventList.setAdapter(adapter);
                // While this stays true, EventListFragment.loadEvents starts no further task. An
                // empty result clears it, so a later loadEvents call can try again.
                EventListFragment.loading = true;
            } else {
                EventListFragment.loading = false;
            }

        } catch (Exception e) {

        }
        super.onPostExecute(v);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Set before the request, so a loadEvents call made while this task runs does not start a
        // second one.
        EventListFragment.loading = true;
        fragment.progressBar.setVisibility(View.VISIBLE);


    }


}
