/*
 * Does a full reload of the bet list for the fragment's selected day. onPreExecute clears the
 * groups on screen and shows the progress bar. doInBackground fetches the data and reshapes it
 * into the fragment's fields, and onPostExecute installs a fresh adapter. The task writes the
 * fragment's bets, uniqueBets and betsByTeam, and sets the shared static loading flag. After a
 * non-empty load it starts a timer, if no refresh task is set, that triggers a lighter refresh
 * every 20 seconds.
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
import java.util.Timer;

class BetLoadTask extends AsyncTask<Void, Void, Void> {

	final GameBetFragment fragment;
	BetLoadTask(GameBetFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Runs off the main thread, and the request path ends with the day offset and the timezone
	 * offset in hours. uniqueBets keeps one match per first-team id, and betsByTeam maps each such
	 * id to all of its matches.
	 */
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
			// The copy is needed because removeDuplicates removes in place; without it, bets would
			// lose the repeated matches that groupByTeam needs.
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
			fragment.progressBar.setVisibility(View.GONE);
			if (fragment.bets
					.size() > 0) {

				BetListAdapter feedListAdapter = new BetListAdapter(
						fragment.getActivity(),
						fragment.uniqueBets,
						fragment.betsByTeam);
				fragment.listView.setAdapter(feedListAdapter);

				GameBetFragment.loading = true;
				// The null check keeps a second load, such as after a day change, from stacking
				// another timer. The first refresh comes 20 seconds after this point.
				if (fragment.refreshTask == null) {

					fragment.timer = new Timer();
					fragment.refreshTask = new PeriodicRefreshTask(
							this);
					fragment.timer.schedule(fragment.refreshTask, 20000,
							20000);
					
				}
			} else {
				GameBetFragment.loading = false;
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
		
		GameBetFragment.loading = true;
		fragment.progressBar.setVisibility(View.VISIBLE);
		if(fragment.listView.getAdapter() != null)
		{
			fragment.uniqueBets.clear();
			fragment.betsByTeam.clear();
			((BetListAdapter)fragment.listView.getExpandableListAdapter()).notifyDataSetInvalidated();
		}
		
	}

	@Override
	protected Void doInBackground(Void... params) {

		return loadBets(params);

	}

}
