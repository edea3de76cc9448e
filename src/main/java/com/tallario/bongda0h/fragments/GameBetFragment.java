/*
 * Lists the bet matches for one day, from today up to six days ahead, grouped by first team in an
 * expandable list, with back and next buttons to change the day. BetLoadTask and BetRefreshTask do
 * the loading: they read dayOffset and write bets, uniqueBets and betsByTeam. The timer and
 * refreshTask fields hold the 20-second refresh and are shared with BetLoadTask. onResume and
 * onPause call startRefresh and stopRefresh only while the tab tagged live0h is current.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.Match;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class GameBetFragment extends Fragment {

	public Timer timer;
	public TimerTask refreshTask;
	/**
	 * bets holds every match; uniqueBets holds one match per first-team id and serves as the group
	 * headers.
	 */
	ArrayList<Match> bets, uniqueBets;
	HashMap<String, ArrayList<Match>> betsByTeam;
	ProgressBar progressBar;
	PatchedExpandableListView listView;
	private TextView dayText, dayNameText;
	private boolean viewCreated;
	int dayOffset = 0;
	private Button backButton, nextButton;
	public static boolean loading = false;

	public static GameBetFragment newInstance() {
		GameBetFragment fragment = new GameBetFragment();
		return fragment;
	}

	/**
	 * A shallow copy: the list is new but the Match objects are shared, so removing items from the
	 * copy leaves the source intact.
	 */
	public static ArrayList<Match> copyList(ArrayList<Match> source) {
		ArrayList<Match> copy = new ArrayList<Match>();
		for (int i = 0; i < source.size(); i++) {
			copy.add(source.get(i));
		}
		return copy;
	}

	/**
	 * For each header, collects every match whose first-team id equals the header's, ignoring
	 * case, and keys the group by the header's id as written. With headers [A, B] and bets [A1,
	 * B1, A2], the result maps A to [A1, A2] and B to [B1].
	 */
	final HashMap<String, ArrayList<Match>> groupByTeam(
			ArrayList<Match> heading, ArrayList<Match> bets) {
		HashMap<String, ArrayList<Match>> data = new HashMap<String, ArrayList<Match>>();
		String name;
		for (int i = 0; i < heading.size(); i++) {
			name = heading.get(i).getTeam1Id();
			ArrayList<Match> group = new ArrayList<Match>();
			for (int j = 0; j < bets.size(); j++) {
				if (bets.get(j).getTeam1Id().equalsIgnoreCase(name))
					group.add(bets.get(j));
			}
			data.put(name, group);
		}

		return data;
	}

	private void initViews(View rootview) {
		listView = (PatchedExpandableListView) rootview
				.findViewById(R.id.lvFragmentGameBet);
		AppUtils.setupListView(listView, getActivity());
		progressBar = (ProgressBar) rootview
				.findViewById(R.id.progressBarFragmentGameBet);
		backButton = (Button) rootview.findViewById(R.id.btFragmentGameBetBack);
		nextButton = (Button) rootview.findViewById(R.id.btFragmentGameBetNext);
		dayText = (TextView) rootview.findViewById(R.id.tvFragmentGameBetDay);
		dayNameText = (TextView) rootview
				.findViewById(R.id.tvFragmentGameBetName);

		updateDayHeader();
		backButton.setOnClickListener(new PreviousDayClickListener2(this));
		nextButton.setOnClickListener(new NextDayClickListener2(this));
	}

	/**
	 * Keeps the first match for each first-team id, ignoring case, and removes the rest in place.
	 * The j-- is needed because a removal shifts the next item into slot j: ids [A, B, a, A]
	 * become [A, B].
	 */
	final ArrayList<Match> removeDuplicates(ArrayList<Match> group) {
		String repeatedId;
		for (int i = 0; i < group.size(); i++) {
			repeatedId = group.get(i).getTeam1Id();
			for (int j = i + 1; j < group.size(); j++) {
				if (repeatedId.equalsIgnoreCase(group.get(j).getTeam1Id())) {
					group.remove(j);
					j--;
				}
			}

		}
		return group;

	}

	/**
	 * The override value is multiplied by 1000, so it is read as seconds.
	 */
	protected void updateDayHeader() {
		Calendar c = Calendar.getInstance();
		if (AppUtils.overrideTimeMillis > 0)
			c.setTimeInMillis(AppUtils.overrideTimeMillis * 1000L);

		c.add(Calendar.DATE, dayOffset);
		long ms = c.getTimeInMillis();
		long utcts = ms / 1000L;
		dayText.setText(AppUtils.formatUnixTime(utcts, "dd/MM"));
		dayNameText.setText(AppUtils
				.getWeekdayName(getActivity(), utcts).toUpperCase());
		// Disabling back at offset 0 and next at offset 6 keeps dayOffset within 0 to 6, since the
		// day click listeners do not check bounds.
		if (dayOffset == 0) {
			backButton.setEnabled(false);
			backButton.setBackgroundResource(R.drawable.icon_back_lottery_pressed_1);
		} else {
			backButton.setEnabled(true);
			backButton.setBackgroundResource(R.drawable.selector_back_lottery);
		}

		if (dayOffset == 6) {
			nextButton.setEnabled(false);
			nextButton.setBackgroundResource(R.drawable.icon_next_lottery_pressed_1);
		} else {
			nextButton.setEnabled(true);
			nextButton.setBackgroundResource(R.drawable.selector_next_lottery);

		}

	}

	/**
	 * If a list is already shown and no task is set, schedules BetRefreshTask runs at once and
	 * then every 20 seconds. If no adapter is set, runs a full load, which starts the timer itself
	 * after a non-empty result. Before the view exists it does nothing.
	 */
	public void startRefresh() {
		if (listView != null) {
			if (listView.getAdapter() != null) {
				if (refreshTask == null) {
					timer = new Timer();
					refreshTask = new RefreshTimerTask2(this);
					timer.schedule(refreshTask, 0, 20000);
				}
			} else
				new BetLoadTask(this).execute();

		}
	}

	/**
	 * The task and its timer are cancelled; clearing them lets startRefresh schedule a new one.
	 */
	public void stopRefresh() {
		Logger.debugLong("onPause", "Matches");
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
			if (timer != null) {
				timer.cancel();
				timer = null;
			}

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootview = (ViewGroup) inflater.inflate(
				R.layout.fragment_game_bet, null);
		initViews(rootview);
		return rootview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		viewCreated = true;
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
			if (timer != null) {
				timer.cancel();
				timer = null;
			}

		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		TabMainActivity mainActivity = (TabMainActivity) getActivity();
		if (mainActivity.getTabHost().getCurrentTabTag()
				.equalsIgnoreCase("live0h")) {
			stopRefresh();
		}

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();

		TabMainActivity mainActivity = (TabMainActivity) getActivity();
		if (mainActivity.getTabHost().getCurrentTabTag()
				.equalsIgnoreCase("live0h")) {

			LiveTabFragment matchFragment = (LiveTabFragment) getActivity()
					.getSupportFragmentManager().findFragmentById(
							R.id.fragmentTab2);
			if (matchFragment.getViewPager().getCurrentItem() == 0)
				startRefresh();
		}
	}

}
