/*
 * Shows the match list for the live section's second page and keeps it current. A first load fills
 * a flat match list, a list of headers with one entry per event id, and a map from event id to all
 * matches of that event. Later reloads on a 20-second timer replace the same three fields.
 * startRefresh and stopRefresh are driven by the page listener and by onResume and onPause, and
 * onDestroy also cancels the timer.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.GameEvent;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MatchesFragment2 extends Fragment {
	/**
	 * Static flag set by the load task: true while loading or when the last load found matches.
	 */
	public static boolean isRunning = false;
	PatchedExpandableListView listView;
	ProgressBar progressBar;
	ArrayList<GameEvent> matches;
	ArrayList<GameEvent> matchHeaders;
	HashMap<String, ArrayList<GameEvent>> matchChildren;
	/**
	 * The task and its timer are set and cleared together; a null task means no periodic refresh
	 * is running.
	 */
	public TimerTask refreshTask;
	public Timer refreshTimer;
	private boolean viewCreated;

	public static MatchesFragment2 newInstance() {
		MatchesFragment2 fragment = new MatchesFragment2();
		return fragment;
	}

	/**
	 * Makes a new list holding the same element objects, so removing items from the copy does not
	 * touch the source.
	 */
	public static ArrayList<GameEvent> copyList(ArrayList<GameEvent> src){
		ArrayList<GameEvent> copy = new ArrayList<GameEvent>();
		for (int i = 0; i < src.size(); i++) {
			copy.add(src.get(i));
		}
		return copy;
	}

	/**
	 * Maps each header's event id, as a string, to every element of src with that id. For example,
	 * headers [5, 7] over src [5, 7, 5] give "5" to two items and "7" to one.
	 */
	final HashMap<String, ArrayList<GameEvent>> groupByMatchId(ArrayList<GameEvent> headerSrc, ArrayList<GameEvent> src){
		HashMap<String, ArrayList<GameEvent>> groups = new HashMap<String, ArrayList<GameEvent>>();
		for (int i = 0; i < headerSrc.size(); i++) {
			long eventId =headerSrc.get(i).getEventId();
			ArrayList<GameEvent> list = new ArrayList<GameEvent>();
			for (int j = 0; j < src.size(); j++) {
				if (src.get(j).getEventId() == eventId) {
					list.add(src.get(j));
				}
			}
			groups.put(eventId+"", list);
		}
		return groups;
	}
	private void initViews(View v) {
		listView = (PatchedExpandableListView) v.findViewById(R.id.lvFragmentGameEvent);
		AppUtils.setupListView(listView, getActivity());
		progressBar = (ProgressBar) v.findViewById(R.id.progressBarFragmentGameEvent);
	}
	/**
	 * Keeps the first element for each event id and removes later ones from src itself. For ids
	 * [5, 5, 7, 5]: index 1 is removed, giving [5, 7, 5]; then index 2 is removed, leaving [5, 7].
	 */
	final ArrayList<GameEvent> removeDuplicates(ArrayList<GameEvent> src) {
		int n = src.size();
		for (int i = 0; i < n; i++) {
			for (int j = i + 1; j < n; j++) {
				if (src.get(i).getEventId() == src.get(j).getEventId()) {
					src.remove(j);
					// After a removal the list is one shorter and the next element has moved into
					// slot j, so n and j both step back.
					n--;
					j--;
				}
			}
		}
		return src;
	}

	/**
	 * With data already shown, only the timer is started, and its first reload is immediate. With
	 * no adapter yet, a full load runs instead, and that task schedules its own timer.
	 */
	public void startRefresh(){
		if (listView != null ) {
			if (listView.getAdapter() != null) {
				// A running task is not replaced, so repeated calls do not stack timers.
				if (refreshTask == null) {
					refreshTimer = new Timer();
					refreshTask = new MatchesTimerTask(this);
					refreshTimer.schedule(refreshTask, 0, 20000);//refresh every 20s
				}
			} else {
				new MatchesLoadTask2(this).execute();
			}
		}
	}

	public void stopRefresh(){
		Logger.debugLong("onPause", "Matches");
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_game_event, null);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		// Cancels any timer left running when the fragment goes away, the same as stopRefresh.
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Refresh is stopped or restarted only while the "live0h" tab is current; the host
		// activity must be a TabMainActivity.
		if (((TabMainActivity) getActivity()).getTabHost().getCurrentTabTag()
				.equalsIgnoreCase("live0h")) {
			stopRefresh();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (((TabMainActivity) getActivity()).getTabHost().getCurrentTabTag()
				.equalsIgnoreCase("live0h")) {
			LiveTabFragment fragment = (LiveTabFragment) getActivity()
					.getSupportFragmentManager()
					.findFragmentById(R.id.fragmentTab2);
			int position = fragment.getViewPager().getCurrentItem();
			// Position 1 is this fragment's page in TiviPagerAdapter, so the refresh resumes only
			// when this page is on screen.
			if (position == 1) {
				startRefresh();
			}
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		viewCreated = true;
		super.onViewCreated(view, savedInstanceState);
	}

}
