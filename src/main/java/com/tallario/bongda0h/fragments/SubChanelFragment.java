/*
 * Hosts an expandable list of LotteryDetail items with a progress bar and starts a new
 * LoadLiveMatchesTask on every resume, so the content reloads whenever the screen returns.
 * onCreateView enables the options menu, which leads the system to call onCreateOptionsMenu, where
 * the action bar is styled; the home button closes the host activity. The copy, de-duplicate and
 * group helpers key on getNote() and ignore case.
 */
package com.tallario.bongda0h.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.LotteryDetail;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class SubChanelFragment extends Fragment {

	ArrayList<LotteryDetail> channels;

	ProgressBar progressBar;

	PatchedExpandableListView listView;
	HashMap<String, ArrayList<LotteryDetail>> channelsByName;

	ArrayList<LotteryDetail> filteredChannels;

	/**
	 * Shallow copy: the new list holds the same element references.
	 */
	public static ArrayList<LotteryDetail> copyList(ArrayList<LotteryDetail> items) {
		ArrayList<LotteryDetail> result = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			result.add(items.get(i));
		}
		return result;
	}

	/**
	 * Maps each group item's note, in its own spelling, to every match whose note equals it
	 * ignoring case; a group with no matches maps to an empty list, and a null note on a match
	 * throws NullPointerException.
	 */
	final HashMap<String, ArrayList<LotteryDetail>> groupByName(ArrayList<LotteryDetail> groupItems,
                                                                final ArrayList<LotteryDetail> matches) {
		HashMap<String, ArrayList<LotteryDetail>> groupedItems = new HashMap<String, ArrayList<LotteryDetail>>();
		for (int i = 0; i < groupItems.size(); i++) {
			String groupItem = groupItems.get(i).getNote();
			ArrayList<LotteryDetail> subItems = new ArrayList<LotteryDetail>();
			for (int j = 0; j < matches.size(); j++) {
				if (matches.get(j).getNote().equalsIgnoreCase(groupItem)) {
					subItems.add(matches.get(j));
				}
			}
			groupedItems.put(groupItem, subItems);
		}
		return groupedItems;
	}

	private void setupActionBar() {
		final android.support.v7.app.ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setNavigationMode(0);
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		bar.setTitle(Html.fromHtml("<font color=#dc1d46>Live Tivi</font>"));
	}

	private void bindViews(View v) {
		listView = (PatchedExpandableListView) v.findViewById(R.id.lvFragmentChanel);
		progressBar = (ProgressBar) v.findViewById(R.id.progressBarFragmentChanel);
	}

	/**
	 * Throws ClassCastException if the host is not an AppCompatActivity; if the host has no
	 * support action bar, setupActionBar then fails with NullPointerException.
	 */
	private android.support.v7.app.ActionBar getActionBar() {
		return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
	}

	/**
	 * Removes later entries with the same note as an earlier one, ignoring case, in place and
	 * keeping the first. Stepping j back after a removal rechecks the element shifted into that
	 * slot, so [a, A, a] becomes [a].
	 */
	final ArrayList<LotteryDetail> removeDuplicates(ArrayList<LotteryDetail> list) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			for (int j = i + 1; j < size; j++) {
				if (list.get(i).getNote().equalsIgnoreCase(list.get(j).getNote())) {
					list.remove(j);
					j--;
					size--;
				}
			}
		}
		return list;
	}

	protected boolean checkTimeStamp(long timestamp) {
		long diff;
		// The timestamp is in seconds. Without an override, diff is timestamp minus the current
		// seconds, for example 1600 - 1000 = 600. With AppUtils.overrideTimeMillis set, diff is
		// timestamp - overrideTimeMillis - now/1000 + lastRefreshTime/1000, for example 1000 - 100
		// - 900 + 850 = 850.
		if (AppUtils.overrideTimeMillis != 0) {
			diff = timestamp - AppUtils.overrideTimeMillis - System.currentTimeMillis() / 1000 + AppUtils.lastRefreshTime / 1000;
		} else {
			diff = timestamp - System.currentTimeMillis() / 1000;
		}
		Logger.debugLong("time_check", diff + "-" + timestamp + "-" + AppUtils.overrideTimeMillis);
		if (diff / 60 > 10) {
		}
		return true;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		setupActionBar();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Required for onCreateOptionsMenu, and so for setupActionBar, to run at all.
		setHasOptionsMenu(true);
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_chanel, null);
		bindViews(view);
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// overridePendingTransition follows finish directly so that it replaces the
				// closing animation; returning true consumes the event.
				getActivity().finish();
				getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.slide_out_right);
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new task each time, because an AsyncTask instance can run only once.
		new LoadLiveMatchesTask(SubChanelFragment.this).execute();
	}
}
