/*
 * Shows a user's prediction history in an expandable list. newInstance stores an event id in the
 * arguments. onCreateView reads it back and calls bindViews, which finds the views, hands the list
 * to the main activity, wires the two tab labels and starts HistoryLoadTask. The copy,
 * de-duplicate and group helpers work only on the lists passed in, never on the fragment's fields,
 * and they match Player birth places ignoring case.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.adapter.PredictHistoryAdapter;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.Player;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountHistoryFragment extends Fragment {

    public PredictHistoryAdapter historyAdapter;

    ArrayList<Player> items;
    ArrayList<Player> filteredItems;

    HashMap<String, ArrayList<Player>> itemsByName;

    PatchedExpandableListView listView;

    ProgressBar progressBar;

    LinearLayout historyLayout;

    int eventId;

    public static boolean isLoaded = false;

    public AccountHistoryFragment() {
        // empty constructor
    }

    /**
     * Use this rather than the plain constructor: the event id travels in the arguments Bundle
     * under the same key that onCreateView reads, so it is still there when the system recreates
     * the fragment.
     */
    public static AccountHistoryFragment newInstance(int eventId) {
        AccountHistoryFragment pane = new AccountHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("account_history_event", eventId);
        pane.setArguments(args);
        return pane;
    }

    // light-weight copy
    public static ArrayList<Player> copyList(ArrayList<Player> items) {
        // Shallow copy: the new list holds the same Player references, so adding or removing
        // entries does not affect the source, but changing a Player does.
        ArrayList<Player> result = new ArrayList<Player>();
        for (int i = 0; i < items.size(); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    /**
     * Maps each group item's birth place, in its own spelling, to every match whose birth place
     * equals it ignoring case; a group with no matches maps to an empty list. Example: groups
     * [Hue] and matches [hue, Hanoi, HUE] give {Hue -> [hue, HUE]}. A null birth place on a match
     * throws NullPointerException.
     */
    final HashMap<String, ArrayList<Player>> groupByName(ArrayList<Player> groupItems,
                                                         final ArrayList<Player> matches) {
        HashMap<String, ArrayList<Player>> groupedItems = new HashMap<String, ArrayList<Player>>();
        for (int i = 0; i < groupItems.size(); i++) {
            String groupItem = groupItems.get(i).getBirthPlace();
            ArrayList<Player> subItems = new ArrayList<Player>();
            for (int j = 0; j < matches.size(); j++) {
                if (matches.get(j).getBirthPlace().equalsIgnoreCase(groupItem)) {
                    subItems.add(matches.get(j));
                }
            }
            groupedItems.put(groupItem, subItems);
        }
        return groupedItems;
    }

    private void bindViews(View v) {
        historyLayout = (LinearLayout) v.findViewById(R.id.layoutTabAccountHistory);
        listView = (PatchedExpandableListView) v.findViewById(R.id.lvPredictHistory);
        // TabMainActivity.instance is a static field and must already be set, or this throws
        // NullPointerException.
        TabMainActivity.instance.onListViewReady(listView);

        listView.setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBarAccountHistory);
        final TextView button1 = (TextView) v.findViewById(R.id.tvAccountHistoryDatXu);
        final TextView button2 = (TextView) v.findViewById(R.id.tvAccountHistoryDatNgoc);
        button1.setOnClickListener(new TabSwitchListener(this, button1, button2));
        button2.setOnClickListener(new TabClickListener(this, button1, button2));
        new HistoryLoadTask(this).execute();
    }

    /**
     * Removes later entries whose birth place equals an earlier one ignoring case, in place, keeps
     * the first, and returns the same list object. After a removal, j steps back and size shrinks
     * so the element that slid into slot j is checked too: [Hue, hue, HUE] loses index 1, then the
     * HUE now at index 1, leaving [Hue].
     */
    final ArrayList<Player> removeDuplicates(ArrayList<Player> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                if (list.get(i).getBirthPlace().equalsIgnoreCase(list.get(j).getBirthPlace())) {
                    list.remove(j);
                    j--;
                    size--;
                }
            }
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(
                R.layout.fragment_account_history, null);
        // Read before bindViews, so eventId is set before the load task starts. A fragment made
        // with the plain constructor has no arguments, and this line then throws
        // NullPointerException.
        eventId = getArguments().getInt("account_history_event");
        bindViews(view);
        return view;
    }
}
