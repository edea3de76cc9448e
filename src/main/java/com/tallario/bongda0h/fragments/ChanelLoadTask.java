/*
 * Loads the live channel list for ChanelFragment and binds it to that fragment's expandable list.
 * doInBackground posts the user id to the fragment's listUrl, parses the reply with
 * ApiClient.parseChannels, then builds the deduplicated group list and category map with the
 * fragment's helpers, all off the UI thread. onPostExecute creates the LiveChannelAdapter and
 * child click listener on the first successful load and otherwise hands new data to the existing
 * adapter. ChanelFragment.refreshPending is set true when the task starts and is left true only if
 * channels were found.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.LiveChannelAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class ChanelLoadTask extends AsyncTask<Void, Void, Void> {

    final ChanelFragment fragment;

    ChanelLoadTask(ChanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject jData = new JSONObject();
            jData.put("user_sys_id", AppUtils.getUserId(fragment.getActivity()));

            String jsonString = ApiClient.postJson(fragment.listUrl, "user_live", jData.toString());
            Logger.debugLong("json_chanel", jData.toString());
            Logger.debugLong("json_chanel", jsonString);
            fragment.channels = ApiClient.parseChannels(jsonString, fragment.getActivity());
            Logger.debugLong("arrTopeventSize", fragment.channels.size() + "");

            // Grouping runs in the background here, so these fragment fields are written from that
            // thread and read by onPostExecute afterwards.
            fragment.filteredChannels = ChanelFragment.copyList(fragment.channels);
            fragment.filteredChannels = fragment.removeDuplicates(fragment.filteredChannels);
            fragment.channelsByCategory = fragment.groupByCategory(fragment.filteredChannels, fragment.channels);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Any exception in this block is swallowed, leaving the list as it was.
        try {
            fragment.progressBar.setVisibility(View.GONE);
            if (fragment.channels.size() > 0) {
                ChanelFragment.refreshPending = true;
                // The first load creates the adapter and the click listener; later loads reuse
                // both and only swap the data.
                if (fragment.channelListView.getAdapter() == null) {
                    fragment.channelListView.setAdapter(new LiveChannelAdapter(fragment.getActivity(), fragment.filteredChannels, fragment.channelsByCategory));
                    fragment.channelListView.setOnChildClickListener(new ChildClickListener(this));
                } else {
                    ((LiveChannelAdapter) fragment.channelListView.getExpandableListAdapter()).updateData(fragment.filteredChannels, fragment.channelsByCategory);
                }
            } else {
                // An empty result clears the flag set in onPreExecute.
                ChanelFragment.refreshPending = false;
            }
        } catch (Exception ex) {
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        ChanelFragment.refreshPending = true;
        super.onPreExecute();
    }
}
