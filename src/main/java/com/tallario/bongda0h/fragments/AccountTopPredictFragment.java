/*
 * Shows the top-predict users as an expandable list grouped by city. Inflating the view starts an
 * AccountTopPredictTask, which fills allUsers off the main thread. It then builds headers, one
 * profile per distinct city, using copyList and removeDuplicates, and groups allUsers under each
 * header city with groupByName before binding the adapter. The static isLoading flag is shared by
 * every instance and gates refresh().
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
import com.tallario.bongda0h.model.ClubProfile;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountTopPredictFragment extends Fragment {

	PatchedExpandableListView listView;
	ArrayList<ClubProfile> allUsers, headers;
	HashMap<String, ArrayList<ClubProfile>> usersByHeader;

	ProgressBar progressBar;

	public static boolean isLoading = false;

	public static AccountTopPredictFragment newInstance() {
		return new AccountTopPredictFragment();
	}

	private void initViews(View v) {
		listView = (PatchedExpandableListView) v.findViewById(R.id.lvAccountTopPredict);
		AppUtils.setupListView(listView, getActivity());

		progressBar = (ProgressBar) v.findViewById(R.id.progressAccountTopPredict);

		new AccountTopPredictTask(this).execute();
	}

	/**
	 * Shallow copy: the same ClubProfile objects go into a new list, so pruning the copy leaves the
	 * source list whole.
	 */
	public static ArrayList<ClubProfile> copyList(ArrayList<ClubProfile> days) {
		ArrayList<ClubProfile> days1 = new ArrayList<ClubProfile>();
		for (int i = 0; i < days.size(); i++) {
			days1.add(days.get(i));
		}
		return days1;
	}

	/**
	 * Keeps the first profile for each city, ignoring case, and removes later ones in place while
	 * keeping order; j-- re-checks the index that the next element shifted into. Example: cities
	 * Hanoi, hue, HANOI, Hue become Hanoi, hue.
	 */
	final ArrayList<ClubProfile> removeDuplicates(ArrayList<ClubProfile> days) {
		for (int i = 0; i < days.size(); i++) {
			for (int j = i + 1; j < days.size(); j++) {
				if ((days.get(i).getCity()).equalsIgnoreCase(days.get(j).getCity())) {
					days.remove(j);
					j--;
				}
			}
		}
		return days;
	}

	/**
	 * Maps each header city to the profiles in matches whose city equals it, ignoring case. Keys
	 * keep the header's spelling, so with headers from removeDuplicates each key is the first
	 * spelling seen.
	 */
	final HashMap<String, ArrayList<ClubProfile>> groupByName(
		ArrayList<ClubProfile> searchDates, ArrayList<ClubProfile> matches) {
		HashMap<String, ArrayList<ClubProfile>> hash = new HashMap<String, ArrayList<ClubProfile>>();
		for (int i = 0; i < searchDates.size(); i++) {
			String date = searchDates.get(i).getCity();
		ArrayList<ClubProfile> matches1 = new ArrayList<ClubProfile>();
		for (int j = 0; j < matches.size(); j++) {
			if (matches.get(j).getCity().equalsIgnoreCase(date)) {
				matches1.add(matches.get(j));
			}
		}
		hash.put(date, matches1);
		}
		return hash;
	}

	public void refresh() {
		// A task is started only while isLoading is clear.
		if(!isLoading) new AccountTopPredictTask(this).execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root.
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.fragment_account_top_predict, null);

		initViews(root);

		return root;
	}
}
