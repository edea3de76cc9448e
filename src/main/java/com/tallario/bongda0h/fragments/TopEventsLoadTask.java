/*
 * Fetches the top predictions for the host activity's event and shows them in
 * TopPredictionsFragment's expandable list. In the background it posts the user and event ids,
 * then parses and sorts the results. It builds a name-deduplicated group list and a map from each
 * name to all of its entries, storing all three in fragment fields. On the UI thread it creates
 * the adapter and click listeners on first load, or pushes the new data into the existing adapter.
 * It sets the static loaded flag so reload() only starts a new task after an empty or failed
 * result.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.AcEvent;
import com.tallario.bongda0h.adapter.AccountTopEventAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DescendingAmountComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.Collections;

import org.json.JSONObject;

class TopEventsLoadTask extends AsyncTask<Void, Void, Void> {

    final TopPredictionsFragment fragment;

    TopEventsLoadTask(TopPredictionsFragment fm) {
        fragment = fm;
    }

    @Override
    protected void onPreExecute() {
        // Setting loaded before the request keeps reload() from starting a second task while this
        // one runs.
        fragment.loaded = true;
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {


            String url = AppUtils.userApiUrl + "predicts/events/top";

            JSONObject jParam = new JSONObject();

            jParam.put("user_id", AppUtils.getUserId(fragment.getActivity()));
            // The host activity is cast to AcEvent; any other host throws here and the exception
            // is caught below.
            jParam.put("event_id", ((AcEvent) fragment.getActivity()).getEventId());

            String json = ApiClient.postForm(url, "event_info", jParam.toString());
            Logger.debugLong("json_top_event", json);

            fragment.topEvents = ApiClient.parseTopEvents(json);
            Collections.sort(fragment.topEvents, new DescendingAmountComparator());
            Logger.debugLong("arrTopeventSize", fragment.topEvents.size() + "");

            // Deduplication runs on a shallow copy, so topEvents keeps every entry for the
            // grouping step.
            fragment.uniqueEvents = TopPredictionsFragment.copyList(fragment.topEvents);
            fragment.uniqueEvents = fragment.removeDuplicates(fragment.uniqueEvents);

            fragment.childrenByEvent = fragment.groupChildren(fragment.uniqueEvents, fragment.topEvents);
            // On an empty result, get(0) throws. The fields above are already assigned, so
            // onPostExecute still runs on the empty list.
            Logger.debugLong("arrChild", fragment.childrenByEvent.get(fragment.topEvents.get(0).getName()).size() + "");


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        try {
            if (fragment.progressBar != null) {
                fragment.progressBar.setVisibility(View.GONE);
            }

            // topEvents starts null in the fragment, so a request failure before its assignment
            // throws here and is swallowed by the empty catch.
            if (fragment.topEvents.size() > 0) {
                fragment.loaded = true;


                // Listeners are attached only once, when the adapter is first created; later loads
                // reuse both.
                if (fragment.listView.getAdapter() == null) {

                    fragment.adapter = new AccountTopEventAdapter(fragment.getActivity(), fragment.uniqueEvents, fragment.childrenByEvent);

                    fragment.listView.setAdapter(fragment.adapter);

                    fragment.listView.setOnChildClickListener(new TopEventChildClickListener(this));

                    fragment.listView.setOnGroupClickListener(new TopEventGroupClickListener(this));


                } else {
                    ((AccountTopEventAdapter) fragment.listView.getExpandableListAdapter()).setData(fragment.uniqueEvents, fragment.childrenByEvent);

                }
            } else {
                // Clearing the flag lets the next reload() call try again.
                fragment.loaded = false;

            }


        } catch (Exception ex) {


        }


        super.onPostExecute(result);
    }


}
