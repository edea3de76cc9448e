/*
 * Re-fetches the bet list for the current day without clearing the list or touching the loading
 * flag, so the screen keeps the old data until new data arrives. The background step builds the
 * same three fields as the full load. The post step then either creates the adapter or pushes the
 * new lists into the existing one through updateData. Both timer tasks start this task.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.BetListAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.FeedComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.Collections;

class BetRefreshTask extends AsyncTask<Void, Void, Void> {

	final GameBetFragment fragment;
	BetRefreshTask(GameBetFragment fragment) {
		this.fragment = fragment;
	}

	protected Void loadBets(Void... params) {

		try {
			String json = ApiClient.fetchJson(AppUtils.userApiUrl
					+ "predicts/bets/" + fragment.dayOffset + "/" + AppUtils.getTimezoneOffsetHours());

			Logger.debugLong("json", json);
			fragment.bets = ApiClient.parseMatches(json, fragment.getActivity());
			Logger.debugLong("size", fragment.bets.size() + "");
			try {
				Collections.sort(fragment.bets, new FeedComparator());

			} catch (Exception e) {
			}
			fragment.uniqueBets = GameBetFragment.copyList(fragment.bets);
			fragment.uniqueBets = fragment.removeDuplicates(fragment.uniqueBets);
			fragment.betsByTeam = fragment.groupByTeam(
					fragment.uniqueBets, fragment.bets);

		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;

	}

	protected void showBets(Void params) {
		try {
			// Hiding the progress bar first means it stays hidden even if the list update below
			// throws.
			fragment.progressBar.setVisibility(View.GONE);

			// An empty result leaves the list as it was.
			if (fragment.bets
					.size() > 0) {
				if (fragment.listView
						.getAdapter() == null) {
					BetListAdapter feedListAdapter = new BetListAdapter(
							fragment.getActivity(),
							fragment.uniqueBets,
							fragment.betsByTeam);
					fragment.listView.setAdapter(feedListAdapter);
				} else {
					BetListAdapter feedListAdapter = (BetListAdapter) fragment.listView
							.getExpandableListAdapter();
					feedListAdapter.updateData(fragment.uniqueBets, fragment.betsByTeam);
				}

			} 
		} catch (Exception e) {
		}
		super.onPostExecute(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showBets(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected Void doInBackground(Void... params) {

		return loadBets(params);
		
	}

}
