/*
 * Loads sport channels for ChanelSportFragment and binds them to its list. The background step
 * fetches and parses the list and builds the owner's row list and category map. onPostExecute then
 * hides the progress bar and creates or refreshes the ChanelSportListAdapter.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.ChanelSportListAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

class ChanelSportLoadTask extends AsyncTask<Void, Void, Void> {

    final ChanelSportFragment owner;

    ChanelSportLoadTask(ChanelSportFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Any exception in the fetch, parse or grouping is logged, leaving the owner's fields
            // filled only as far as the steps got.
            String jsonString = ApiClient.get(AppUtils.videoApiUrl+"sport");
            Logger.debugLong("json_chanel_sport", jsonString);

            owner.items = ApiClient.parseSportChannels(jsonString);
            Logger.debugLong("arrChanels", owner.items.size() + "");

            owner.uniqueItems = ChanelSportFragment.copyList(owner.items);
            owner.uniqueItems = owner.removeDuplicates(owner.uniqueItems);
            Logger.debugLong("arrChanels", owner.uniqueItems.size() + "");
            owner.groupedItems = owner.groupByChannel(owner.uniqueItems, owner.items);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Hidden in its own try so a failure here does not stop the list from being bound.
        try {
            owner.progressBar.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // An empty list leaves the list unchanged, and so does items still null after a failed
            // fetch, since that exception is caught below.
            if (owner.items.size() > 0) {
                // The adapter is created on the first load and only refreshed afterwards.
                if (owner.listView.getAdapter() == null) {
                    owner.listView.setAdapter(new ChanelSportListAdapter(owner.getActivity(), owner.uniqueItems, owner.groupedItems));
                } else {
                    ((ChanelSportListAdapter) owner.listView.getAdapter()).updateData(owner.uniqueItems, owner.groupedItems);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
