/*
 * Lists channels in an expandable list grouped by category, loaded by a ChanelLoadTask that is
 * given this fragment. onCreateView builds three endpoint URLs from AppUtils.userApiUrl, binds the
 * views and starts the load. A returning result for requestCode 21 starts another load. The
 * helpers copy a list, keep one channel per category and map each category to its channels, always
 * comparing categories without regard to case.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.LotteryDetail;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class ChanelFragment extends Fragment {

	public static boolean refreshPending = false;
	private static String sectionArg = "ARG_SECTION_NUMBER";
	ArrayList<LotteryDetail> channels, filteredChannels;
	HashMap<String, ArrayList<LotteryDetail>> channelsByCategory;
	PatchedExpandableListView channelListView;
	ProgressBar progressBar;
	String listUrl;
	String checkUrl;
	String registerUrl;
	/**
	 * Static, so it holds the same value across instances; onActivityResult reloads only when a
	 * result carries it.
	 */
	protected static int requestCode = 21;

	public static ChanelFragment newInstance() {
		ChanelFragment fragment = new ChanelFragment();
		return fragment;
	}

	/**
	 * Makes a shallow copy: the new list holds the same LotteryDetail references, so changing the
	 * new list's size or order leaves the input alone.
	 */
	public static ArrayList<LotteryDetail> copyList(ArrayList<LotteryDetail> list) {
		ArrayList<LotteryDetail> result = new ArrayList<LotteryDetail>();
		for (int i = 0; i < list.size(); i++)
			result.add(list.get(i));

		return result;
	}

	/**
	 * For each selected channel, this gathers every channel in allChannels whose category equals
	 * its category ignoring case. The list is stored under the selected channel's exact category
	 * string. Duplicate selections overwrite their key with an equal list, and an empty selection
	 * yields an empty map.
	 */
	final HashMap<String, ArrayList<LotteryDetail>> groupByCategory(ArrayList<LotteryDetail> selectedChanels,
			ArrayList<LotteryDetail> allChannels) {
		HashMap<String, ArrayList<LotteryDetail>> result = new HashMap<String, ArrayList<LotteryDetail>>();
		// loop thru selected categories and filter all channels to form a list
		for (int i = 0; i < selectedChanels.size(); i++) {
			String selectedKey = selectedChanels.get(i).getCategory();
			ArrayList<LotteryDetail> list = new ArrayList<LotteryDetail>();
			for (int j = 0; j < allChannels.size(); j++) {
				if (allChannels.get(j).getCategory().equalsIgnoreCase(selectedKey))
					list.add(allChannels.get(j));
			}
			result.put(selectedKey, list);
		}
		return result;
	}

	private void bindViews(View contentView) {
		channelListView = (PatchedExpandableListView) contentView
				.findViewById(R.id.lvFragmentChanel);
		AppUtils.setupListView(channelListView, getActivity());
		progressBar = (ProgressBar) contentView
				.findViewById(R.id.progressBarFragmentChanel);
	}

	/**
	 * Mutates and returns the same list, keeping the first channel of each category. For
	 * categories A, b, a, B: index 2 is removed, size drops to 3, j steps back to recheck, and
	 * later B is removed, leaving A, b.
	 */
	final ArrayList<LotteryDetail> removeDuplicates(ArrayList<LotteryDetail> list) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			LotteryDetail tmp = list.get(i);
			for (int j = i + 1; j < size; j++) {
				if (tmp.getCategory().equalsIgnoreCase(list.get(j).getCategory())) {
					list.remove(j);
					size--;
					j--;
				}
			}
		}
		return list;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The parameter shadows the static field, so the field is named through the class to
		// compare against 21.
		if (requestCode == ChanelFragment.requestCode) {
			new ChanelLoadTask(this).execute();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The URLs are built here and again in onCreateView from the current AppUtils.userApiUrl,
		// so each new view picks up that value.
		listUrl = AppUtils.userApiUrl + "user/video/live/list";
		checkUrl = AppUtils.userApiUrl + "user/video/live/check";
		registerUrl = AppUtils.userApiUrl + "user/video/live/reg";
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		listUrl = AppUtils.userApiUrl + "user/video/live/list";
		checkUrl = AppUtils.userApiUrl + "user/video/live/check";
		registerUrl = AppUtils.userApiUrl + "user/video/live/reg";

		ViewGroup contentView = (ViewGroup) inflater.inflate(
				R.layout.fragment_chanel, null);

		bindViews(contentView);
		// The load starts on every view creation, not only the first.
		new ChanelLoadTask(this).execute();

		return contentView;
	}

	@Override
	public void onDestroy() {
		Logger.debugLong("onDestroy", "destroy_chanel");
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.action_share_chanel:
			ArrayList<View> shareViews = new ArrayList<View>();
			// The host activity must be a TabMainActivity, or the cast throws ClassCastException.
			// The list view is the only view passed.
			shareViews.add(channelListView);
			((TabMainActivity) getActivity()).loadTabIcons(shareViews, 6);
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
