/*
 * Loads ticket history for a BallTicketFragment. It fetches tickets for the given type off the UI
 * thread. Back on the UI thread it groups them by league, toggles the empty message and installs a
 * new TicketListAdapter. All results are written into the fragment's fields rather than returned.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.TicketListAdapter;
import com.tallario.bongda0h.services.LotteryParser;

class LoadTicketsTask extends AsyncTask<Void, Void, Void> {

	final BallTicketFragment fragment;
	private int type;
	
	public LoadTicketsTask(BallTicketFragment ballFragment, int type) {
		fragment = ballFragment;
		this.type = type;
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		try {
			// If the fetch throws, matches keeps its previous value, which is null before the
			// first successful load.
			fragment.matches = LotteryParser.fetchTicketHistory(fragment.getContext(), type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		try {
			// The spinners are stopped first so they clear even when the grouping below throws,
			// for example on null matches.
			fragment.refreshLayout.setRefreshing(false);
			fragment.progressBar.setVisibility(View.GONE);
			fragment.groups = LotteryParser.uniqueLeagues(fragment.matches);
			fragment.children = LotteryParser.groupTicketsByLeague(fragment.groups, fragment.matches);
			
			// Either a league group or a ticket hides the empty message; with zero tickets and
			// zero groups it is shown.
			if (fragment.groups.size() > 0 || fragment.matches.size() > 0) {
				fragment.rootView.findViewById(R.id.tv_ms_ball_ticket).setVisibility(View.GONE);
			} else {
				fragment.rootView.findViewById(R.id.tv_ms_ball_ticket).setVisibility(View.VISIBLE);
			}
			
			fragment.adapter = new TicketListAdapter(fragment.getContext(), 
					fragment.groups, fragment.children);
			
			fragment.listView.setAdapter(fragment.adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

}
