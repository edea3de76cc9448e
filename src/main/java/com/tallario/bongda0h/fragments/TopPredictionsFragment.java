/*
 * A fragment that shows top event predictions in an expandable list. Creating its view finds the
 * list and progress bar and starts a TopEventsLoadTask, which fills topEvents, uniqueEvents and
 * childrenByEvent. It also provides helpers that copy, deduplicate and group TeamRecord lists by
 * name.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.AccountTopEventAdapter;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.TeamRecord;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TopPredictionsFragment extends Fragment {
	/**
	 * This field is static, so it is shared by every instance of the fragment and survives view
	 * re-creation.
	 */
	public static boolean loaded;

	ProgressBar progressBar;
	public AccountTopEventAdapter adapter;
	ArrayList<TeamRecord> topEvents ;

	PatchedExpandableListView listView;
	HashMap<String, ArrayList<TeamRecord>> childrenByEvent;
	ArrayList<TeamRecord> uniqueEvents;
	
	public static TopPredictionsFragment newInstance() {
		TopPredictionsFragment fragment = new TopPredictionsFragment();	
			
		return fragment;
	}

	/**
	 * Builds a shallow copy: the new list holds the same TeamRecord objects.
	 */
	public static ArrayList<TeamRecord> copyList(ArrayList<TeamRecord> al) {
		ArrayList<TeamRecord> arr1 = new ArrayList<TeamRecord>();
		for (int i = 0; i < al.size(); i++) {
			arr1.add(al.get(i));
		}
		return arr1;
	}

	/**
	 * Maps each name in al to every entry in the original list whose name matches it, ignoring
	 * case. For example, originals A1, a2, B1 grouped by [A, B] give A to [A1, a2] and B to [B1].
	 * Keys keep al's exact spelling, so lookups must use that spelling.
	 */
	final HashMap<String, ArrayList<TeamRecord>> groupChildren(ArrayList<TeamRecord> al, ArrayList<TeamRecord> arrTopEventOriginal) {
		HashMap<String, ArrayList<TeamRecord>> result = new HashMap<String, ArrayList<TeamRecord>>();
		for (int i = 0; i < al.size(); i++) {
			String title = al.get(i).getName();

			ArrayList<TeamRecord> arr2 = new ArrayList<TeamRecord>();
			for (int j = 0; j < arrTopEventOriginal.size(); j++) {
				if (arrTopEventOriginal.get(j).getName().equalsIgnoreCase(title)) {
					arr2.add(arrTopEventOriginal.get(j));
				}
			}
			result.put(title, arr2);
		}
		return result;
	}

    private void initViews(View rootView) {
        listView = (PatchedExpandableListView) rootView.findViewById(R.id.lvAccountTop);
        AppUtils.unbindListView(listView, getActivity());
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressAccountTop);
        // Each view creation starts a new load regardless of the loaded flag.
        new TopEventsLoadTask(this).execute();
    }
	
    /**
     * Removes entries whose name repeats an earlier entry, in place.
     */
    final ArrayList<TeamRecord> removeDuplicates(ArrayList<TeamRecord> al) {
        int i, j;
        int size = al.size();

        for (i = 0; i < size; i++) {
            for (j = i + 1; j < size; j++) {
                if (al.get(i).getName().equalsIgnoreCase(al.get(j).getName())) {
                    // After a removal, the next element shifts into index j, so j and size step
                    // back to recheck that slot. For example, with names A, a, B: removing a at
                    // j=1 brings B to index 1, which is compared next.
                    al.remove(j);
                    j--;
                    size--;
                }
            }
        }

        return al;
    }


    public void reload() {
        // Only reloads when the last load found nothing or failed.
        if (!loaded) {
            new TopEventsLoadTask(this).execute();
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout parameters are not applied.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_account_top, null);


        initViews(rootView);
        return rootView;
    }
}
