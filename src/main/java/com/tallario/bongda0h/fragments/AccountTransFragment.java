/*
 * Shows transaction notifications in an expandable list, loaded by AccountTransHistoryTask as soon
 * as the views are bound. The helpers can shallow-copy a list, reduce a list to one item per group
 * key, and map each such key to every item that shares it. Key comparisons ignore case.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.Notification2;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountTransFragment extends Fragment {

	ArrayList<Notification2> allTransactions, filteredTransactions;
	HashMap<String, ArrayList<Notification2>> transactionsByGroup;
	PatchedExpandableListView transListView;
	ProgressBar progressBar;

	/**
	 * Returns a new list that holds the same element references. Reordering or resizing either
	 * list leaves the other unchanged.
	 */
	public static ArrayList<Notification2> copyList(ArrayList<Notification2> list) {
		ArrayList<Notification2> result = new ArrayList<Notification2>();
		for (int i = 0; i < list.size(); i++)
			result.add(list.get(i));

		return result;
	}

	/**
	 * For each selected item, this collects every item in allChannels whose key matches ignoring
	 * case, and stores the list under the selected item's exact key string. An empty selection
	 * gives an empty map, and a repeated key just replaces its entry with an equal list.
	 */
	final HashMap<String, ArrayList<Notification2>> groupByKey(ArrayList<Notification2> selectedChanels,
			ArrayList<Notification2> allChannels) {
		HashMap<String, ArrayList<Notification2>> result = new HashMap<String, ArrayList<Notification2>>();
		// loop thru selected keys and filter all items to form a list
		for (int i = 0; i < selectedChanels.size(); i++) {
			String selectedKey = selectedChanels.get(i).getGroupKey();
			ArrayList<Notification2> list = new ArrayList<Notification2>();
			for (int j = 0; j < allChannels.size(); j++) {
				if (allChannels.get(j).getGroupKey().equalsIgnoreCase(selectedKey))
					list.add(allChannels.get(j));
			}
			result.put(selectedKey, list);
		}
		return result;
	}

	private void bindViews(View contentView) {
		transListView = (PatchedExpandableListView) contentView
				.findViewById(R.id.lvTrans);
		progressBar = (ProgressBar) contentView.findViewById(R.id.progressBarTrans);

		// The load task starts during onCreateView, right after the views it fills are found.
		new AccountTransHistoryTask(this).execute();
	}

	/**
	 * Works in place and returns the same list, keeping the first item for each key. Keys A, b, a,
	 * B become A, b: each removal shrinks size and steps j back, so the element shifted into index
	 * j is checked too.
	 */
	final ArrayList<Notification2> removeDuplicates(ArrayList<Notification2> list) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			Notification2 tmp = list.get(i);
			for (int j = i + 1; j < size; j++) {
				if (tmp.getGroupKey().equalsIgnoreCase(list.get(j).getGroupKey())) {
					list.remove(j);
					size--;
					j--;
				}
			}
		}
		return list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup contentView = (ViewGroup) inflater.inflate(
				R.layout.fragment_account_trans, null);

		bindViews(contentView);
		return contentView;
	}
}
