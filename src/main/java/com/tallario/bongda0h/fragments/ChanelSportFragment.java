/*
 * Shows sport channels grouped by category name in a list with a progress bar. onCreateView builds
 * three endpoint addresses from AppUtils.videoApiUrl, inflates the layout, binds the list and
 * progress bar and starts ChanelSportLoadTask. That task fills items and calls back into copyList,
 * removeDuplicates and groupByChannel before binding the adapter. A fresh load is started on each
 * view creation.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.ChannelItem;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ChanelSportFragment extends Fragment {
    private static String sectionArgKey = "ARG_SECTION_NUMBER";

    ListView listView;
    /**
     * Full parsed list, written by the load task on its background thread; it stays null until a
     * fetch succeeds.
     */
    ArrayList<ChannelItem> items;
    /**
     * One entry per distinct category name, compared ignoring case; these are the list rows.
     */
    ArrayList<ChannelItem> uniqueItems;
    /**
     * Maps each row's category name to all entries in items with that category, ignoring case.
     */
    HashMap<String, ArrayList<ChannelItem>> groupedItems;
    ProgressBar progressBar;

    private String matchesUrl;
    private String checkUrl;
    private String registerUrl;

    public static ChanelSportFragment newInstance() {
        ChanelSportFragment fragment = new ChanelSportFragment();
        return fragment;
    }

    /**
     * Shallow copy so removeDuplicates can trim the row list in place while items keeps every
     * entry.
     */
    public static ArrayList<ChannelItem> copyList(ArrayList<ChannelItem> items) {
        ArrayList<ChannelItem> result = new ArrayList<ChannelItem>();
        for (int i = 0; i < items.size(); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    public ChanelSportFragment() {
    }

    /**
     * Groups by category name rather than group name: for row categories Football, Tennis over
     * entries Football, football, Tennis the map is Football to two entries and Tennis to one.
     * Cost grows with the product of the two list sizes.
     */
    final HashMap<String, ArrayList<ChannelItem>> groupByChannel(ArrayList<ChannelItem> itemsList, ArrayList<ChannelItem> unGrouped) {
        HashMap<String, ArrayList<ChannelItem>> result = new HashMap<String, ArrayList<ChannelItem>>();
        for (int i = 0; i < itemsList.size(); i++) {
            String groupName = itemsList.get(i).getCategoryName();
            ArrayList<ChannelItem> groupList = new ArrayList<ChannelItem>();
            for (int j = 0; j < unGrouped.size(); j++) {
                if (unGrouped.get(j).getCategoryName().equalsIgnoreCase(groupName)) {
                    groupList.add(unGrouped.get(j));
                }
            }
            result.put(groupName, groupList);
        }
        return result;
    }

    private void bindViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.lvFragmentChanelSport);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarFragmentSport);
    }

    /**
     * Edits the passed list in place and returns it. Stepping j back after a removal rechecks the
     * entry that shifted into that slot, and outS tracks the shrinking size.
     */
    final ArrayList<ChannelItem> removeDuplicates(ArrayList<ChannelItem> items) {
        int outS = items.size();
        for (int i = 0; i < outS; i++) {
            int j = i + 1;
            for (; j < outS; j++) {
                String first = items.get(i).getCategoryName();
                String second = items.get(j).getCategoryName();
                if (first.equalsIgnoreCase(second)) {
                    items.remove(j);
                    outS--;
                    j--;
                }
            }
        }
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        matchesUrl = AppUtils.videoApiUrl+"matches/live";
        checkUrl = AppUtils.videoApiUrl+"user/match/live/check";
        registerUrl = AppUtils.videoApiUrl+"user/match/live/reg";

        // Reuses the category video layout, so the list and progress bar ids are shared with
        // CategoryVideoFragment.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_chanel_sport, null);
        bindViews(rootView);
        new ChanelSportLoadTask(this).execute();
        return rootView;
    }
}
