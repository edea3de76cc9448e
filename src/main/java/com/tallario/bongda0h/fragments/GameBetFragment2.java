/*
 * Shows the matches of one day at a time, grouped by league in an expandable list, with back and
 * next buttons to step between days. MatchesLoadTask3, started from onCreateView, fills allMatches
 * and days and builds the first day's filteredMatches and groupedMatches. PrevDayClickListener and
 * NextDayClickListener3 change dayIndex and rebuild the same two collections through
 * getDayMatches, removeDuplicates and groupByLeague. The day bar stays hidden until a load finds
 * matches.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.Match;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;

public class GameBetFragment2 extends Fragment {
	/**
	 * Cancelled and cleared in onDestroy so it cannot run after the fragment is gone.
	 */
	public TimerTask countdownTimer;

	/**
	 * Static, so it is shared by every instance. MatchesLoadTask3 sets it true while loading and
	 * leaves it true once matches are shown; it becomes false when none are found or showing them
	 * fails.
	 */
	public static boolean loading = false;
	ProgressBar progressBar;
	ArrayList<Match> allMatches;
	ArrayList<Match> filteredMatches;
	HashMap<String, ArrayList<Match>> groupedMatches;

	PatchedExpandableListView listView;

	/**
	 * Filled and sorted after a load. dayIndex must stay within 0 to size - 1, which
	 * updateDayHeader keeps by disabling the arrow at each end.
	 */
	ArrayList<Match> days = new ArrayList<Match>();// one match per distinct day
	int dayIndex;// index of list 'days'
	RelativeLayout timeLayout;
    private TextView dayText, nameText;
	Button backButton, nextButton;

    public static GameBetFragment2 newInstance() {

		return new GameBetFragment2();
	}

	/**
	 * Shallow copy: the new list holds the same Match objects, so removing from it leaves the
	 * source list intact.
	 */
	public static ArrayList<Match> copyList(ArrayList<Match> list) {
		ArrayList<Match> ret = new ArrayList<Match>();
		for (int i = 0; i < list.size(); i++) {
			ret.add(list.get(i));
		}
		return ret;
	}

	/**
	 * Maps each league ID in base to every match of allFeeds in that league, compared ignoring
	 * case, and the key keeps base's spelling. For feeds with league IDs "A", "B", "a" and base
	 * holding the "A" match, the result is {"A": [first, third]}.
	 */
	final HashMap<String, ArrayList<Match>> groupByLeague(
			ArrayList<Match> base, ArrayList<Match> allFeeds) {
		HashMap<String, ArrayList<Match>> groups = new HashMap<String, ArrayList<Match>>();

		for (int i = 0; i < base.size(); i++) {
			String id = base.get(i).getLeagueId();
			ArrayList<Match> items = new ArrayList<Match>();
			for (int j = 0; j < allFeeds.size(); j++) {
				if (allFeeds.get(j).getLeagueId().equalsIgnoreCase(id))
					items.add(allFeeds.get(j));
			}
			groups.put(id, items);
		}
		return groups;
	}

	private void bindViews(View view) {

		listView = (PatchedExpandableListView) view
				.findViewById(R.id.lvFragmentGameBet);
		progressBar = (ProgressBar) view
				.findViewById(R.id.progressBarFragmentGameBet);
		backButton = (Button) view.findViewById(R.id.btFragmentGameBetBack);
		nextButton = (Button) view.findViewById(R.id.btFragmentGameBetNext);
		dayText = (TextView) view.findViewById(R.id.tvFragmentGameBetDay);
		nameText = (TextView) view.findViewById(R.id.tvFragmentGameBetName);

		timeLayout = (RelativeLayout) view
				.findViewById(R.id.layoutFragmentGameBetTime);
		timeLayout.setVisibility(View.GONE);
		backButton.setOnClickListener(new PrevDayClickListener(this));
		nextButton.setOnClickListener(new NextDayClickListener3(this));
	}

	/**
	 * Removes in place and returns the same list, keeping the first match of each league (ignoring
	 * case). After a removal, count and j step back so the shifted element is not skipped: leagues
	 * [A, B, a, C, B] become [A, B, C].
	 */
	final ArrayList<Match> removeDuplicates(ArrayList<Match> source) {
		int count = source.size();
		for (int i = 0; i < count; i++) {
			for (int j = i + 1; j < count; j++) {
				if (source.get(i).getLeagueId()
						.equalsIgnoreCase(source.get(j).getLeagueId())) {
					source.remove(j);
					count--;
					j--;
				}
			}
		}
		return source;
	}

	/**
	 * Keeps the first match of each day key, ignoring case, in source order. The result is seeded
	 * with the first element of source, which the loop then finds and skips; an empty source
	 * throws IndexOutOfBoundsException.
	 */
	final ArrayList<Match> distinctDays(ArrayList<Match> source) {
		ArrayList<Match> ret = new ArrayList<Match>();
		ret.add(source.get(0));
		for (int i = 0; i < source.size(); i++) {
			boolean empty = true;
			for (int j = 0; j < ret.size(); j++) {
				if (ret.get(j).getDayKey()
						.equalsIgnoreCase(source.get(i).getDayKey())) {
					empty = false;
					break;
				}
			}
			if (empty) {
				ret.add(source.get(i));
			}
		}
		return ret;
	}

    private boolean viewCreated;

	protected void updateDayHeader() {

		// Assumes days is non-empty and dayIndex is in range.
		dayText.setText(days.get(dayIndex).getDayKey());
		nameText.setText(AppUtils.getWeekdayName(
				getActivity(), days.get(dayIndex).getTime())
				.toUpperCase());

		// With a single day both arrows end up disabled, since index 0 is also the last.
		if (dayIndex == 0) {
			backButton.setEnabled(false);
			backButton.setBackgroundResource(R.drawable.icon_back_lottery_pressed_1);
		} else {
			backButton.setEnabled(true);
			backButton.setBackgroundResource(R.drawable.selector_back_lottery);
		}

		if (dayIndex == days.size() - 1) {
			nextButton.setEnabled(false);
			nextButton.setBackgroundResource(R.drawable.icon_next_lottery_pressed_1);
		} else {
			nextButton.setEnabled(true);
			nextButton.setBackgroundResource(R.drawable.selector_next_lottery);
		}
	}

	/**
	 * Returns, in allMatches order, the matches whose day key equals the selected day's, ignoring
	 * case.
	 */
	public ArrayList<Match> getDayMatches() {
		ArrayList<Match> results = new ArrayList<Match>();
		for (int i = 0; i < allMatches.size(); i++) {
			if (allMatches.get(i).getDayKey()
					.equalsIgnoreCase(days.get(dayIndex).getDayKey()))
				results.add(allMatches.get(i));
		}
		return results;
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.fragment_game_bet,
                null);
		// Views are bound before the task starts because its onPreExecute uses progressBar and
		// listView on the UI thread.
		bindViews(rootView);
		new MatchesLoadTask3(this).execute();
		return rootView;
	}

	@Override
	public void onViewCreated(
			View view, Bundle savedInstanceState) {
		this.viewCreated = true;
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
