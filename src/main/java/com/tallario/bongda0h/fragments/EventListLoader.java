/*
 * Loads the event list for an OngoingGameFragment. onPreExecute shows the progress bar.
 * doInBackground posts the user id, with the fragment's keyType as event_status, to the event/list
 * endpoint and parses the reply into fragment.items. onPostExecute hides the progress bar and
 * attaches a MatchListAdapter when items is non-empty. The outcome is recorded in the static
 * OngoingGameFragment.loaded flag.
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

class EventListLoader extends AsyncTask<Void, Void, String> {


    final OngoingGameFragment fragment;

    EventListLoader(OngoingGameFragment fragment) {
        this.fragment = fragment;
    }

    protected String doInBackground(Void... arg0) {
        // If the request throws, this initial value is what gets returned to onPostExecute.
        String json = "";
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("user_id", AppUtils.getUserId(fragment.getActivity()));

            jsonObject.put("event_status", fragment.keyType);

            Logger.debugLong("value", jsonObject.toString());

            json = ApiClient.postRequest(AppUtils.userApiUrl
                            + "event/list", "user_events",
                    jsonObject.toString());
            Logger.debugLong("json_game_vnp", json);

            // This is written on the background thread straight into the fragment, and
            // onPostExecute reads it later on the main thread.
            fragment.items = ApiClient.parseEventList(json);

            Logger.debugLong("size", fragment.items.size() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    protected void onPostExecute(String json) {
        try {
            fragment.progressBar.setVisibility(View.GONE);
            // If items is null, size() throws and the empty catch skips the adapter, so loaded
            // keeps the true set in onPreExecute. The progress bar is already hidden by then.
            if (fragment.items.size() > 0) {
                MatchListAdapter adapter = new MatchListAdapter(fragment.getActivity(), R.layout.item_lv_game_vnp, fragment.items, fragment.keyType, fragment.listView);
                fragment.listView.setAdapter(adapter);
                OngoingGameFragment.loaded = true;
            } else {
                OngoingGameFragment.loaded = false;
            }

        } catch (Exception e) {

        }
        super.onPostExecute(json);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Set before the request starts, so the flag reads true for as long as the task runs.
        OngoingGameFragment.loaded = true;
        fragment.progressBar.setVisibility(View.VISIBLE);


    }

}
