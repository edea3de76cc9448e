/*
 * Loads the live match channels for the current user and builds the fragment's channel data: the
 * full list, a deduplicated copy and the grouping by name. It then creates or refreshes the
 * expandable list on the UI thread. The lists are written to SubChanelFragment fields in the
 * background step and read in onPostExecute. RegisterLiveTask also runs this task to refresh the
 * list after a registration.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.LiveChannelAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class LoadLiveMatchesTask extends AsyncTask<Void, String, Void> {
	final SubChanelFragment fragment;

	LoadLiveMatchesTask(SubChanelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return this.loadMatches(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		refreshMatchList(result);
	}

	protected Void loadMatches(Void... params) {
		String linkLiveMatches = "http://api.scoreapp.example/app/matches/live";
		try {
			JSONObject jsonLiveChanel = new JSONObject();
			// A logged-out user is sent as "-1" so the request always carries a user_id.
			if (AppUtils.currentUserInfo != null) {
				jsonLiveChanel.put("user_id", AppUtils.getAppId(fragment.getActivity()));
			} else {
				jsonLiveChanel.put("user_id", "-1");
			}
			String jsonFilterEvent = jsonLiveChanel.toString();
			String json = ApiClient.post(linkLiveMatches,
					"user_live", jsonFilterEvent);
			Logger.debugLong("json_chanel", json);
			fragment.channels = ApiClient.parseChannels(json, fragment.getActivity());
			Logger.debugLong("arrTopeventSize", fragment.channels.size() + "");
			// The filtered list starts as a copy, so the dedup and grouping steps work on it while
			// channels keeps the raw parse.
			fragment.filteredChannels = SubChanelFragment.copyList(fragment.channels);
			fragment.filteredChannels = fragment.removeDuplicates(fragment.filteredChannels);
			// Grouping takes both the deduplicated list and the full list, and must run after
			// removeDuplicates.
			fragment.channelsByName = fragment.groupByName(fragment.filteredChannels, fragment.channels);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void refreshMatchList(Void result) {

		// The progress bar is hidden whether or not the load succeeded.
		fragment.progressBar.setVisibility(View.GONE);
		LiveChannelAdapter adapterTopEvent;
		try {
			// With no channels, the existing adapter and its rows are left as they were.
			if (fragment.channels.size() > 0) {
				// The first load creates the adapter and the child-click listener, and later loads
				// only push new data into the existing adapter, so the listener is set once.
				if (fragment.listView.getAdapter() == null) {
					adapterTopEvent = new LiveChannelAdapter(fragment.getActivity(),
							fragment.filteredChannels, fragment.channelsByName);
					fragment.listView.setAdapter(adapterTopEvent);
					fragment.listView.setOnChildClickListener(
							new LiveChildClickListener(this));
				} else {
					adapterTopEvent = (LiveChannelAdapter) fragment.listView.getExpandableListAdapter();
					adapterTopEvent.updateData(fragment.filteredChannels, fragment.channelsByName);
				}
			}
		} catch (Exception ignored) {
		}
		super.onPostExecute(result);
	}
}
