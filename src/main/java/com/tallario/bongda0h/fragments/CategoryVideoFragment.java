/*
 * Shows one category's videos in a list, grouped by group name, and holds the state its load tasks
 * share. onCreateView reads the section number and name from the arguments written by newInstance,
 * resets items and starts CategoryVideoLoadTask. That task and CategoryVideoMoreTask append parsed
 * entries to items, then rebuild uniqueItems with copyList and removeDuplicates and map it with
 * groupByChannel. timeCursor, loading and lastScrollIndex are read and written by the tasks and
 * the scroll listener to drive paging.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryVideoFragment extends Fragment {

    int sectionNumber;
    String sectionName;

    ListView listView;
    ArrayList<ChannelItem> items;
    /**
     * Smallest time_v seen so far, 0 until the first entry is parsed; it is sent as first_time
     * when the next page is requested.
     */
    long timeCursor;
    /**
     * True while a load task runs; the scroll listener starts no new page while it is set.
     */
    boolean loading;
    ProgressBar progressBar;

    /**
     * One entry per distinct group name, compared ignoring case, in first-seen order; these are
     * the list rows.
     */
    ArrayList<ChannelItem> uniqueItems;
    /**
     * Maps each row's group name to every entry in items whose group name matches it ignoring
     * case.
     */
    HashMap<String, ArrayList<ChannelItem>> groupedItems;
    /**
     * Last value of first visible plus visible count that started a page fetch, so the same scroll
     * position does not fetch twice.
     */
    int lastScrollIndex;

    public static CategoryVideoFragment newInstance(int sectionNumber, String sectionName) {
        CategoryVideoFragment fragment = new CategoryVideoFragment();
        Bundle args = new Bundle();
        args.putInt("ARGSECTIONNUMBER", sectionNumber);
        args.putString("ARG_SECTION_NAME", sectionName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shallow copy holding the same item objects in a new list; it is needed because
     * removeDuplicates edits its argument in place while items must keep every entry.
     */
    public static ArrayList<ChannelItem> copyList(ArrayList<ChannelItem> items) {
        ArrayList<ChannelItem> result = new ArrayList<ChannelItem>();
        for (int i = 0; i < items.size(); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    public CategoryVideoFragment() {
    }

    /**
     * For each entry of itemsList, scans all of unGrouped and collects the entries whose group
     * name equals it ignoring case, keyed by the itemsList spelling. With rows A, B over entries
     * A, a, B the map is A to [A, a] and B to [B]. Cost is the product of the two list sizes.
     */
    HashMap<String, ArrayList<ChannelItem>> groupByChannel(ArrayList<ChannelItem> itemsList, ArrayList<ChannelItem> unGrouped) {
        HashMap<String, ArrayList<ChannelItem>> result = new HashMap<String, ArrayList<ChannelItem>>();
        for (int i = 0; i < itemsList.size(); i++) {
            String groupName = itemsList.get(i).getGroupName();
            ArrayList<ChannelItem> groupList = new ArrayList<ChannelItem>();
            for (int j = 0; j < unGrouped.size(); j++) {
                if (unGrouped.get(j).getGroupName().equalsIgnoreCase(groupName)) {
                    groupList.add(unGrouped.get(j));
                }
            }
            result.put(groupName, groupList);
        }
        return result;
    }

    private void updateTitle() {
        // Wraps the section name in a white font tag and sets it as the action bar title; the host
        // must be an AppCompatActivity with a support action bar.
        getSupportActionBarCompat().setTitle(Html.fromHtml("<font color=#ffffff>" + sectionName + "</font>"));
    }

    private android.support.v7.app.ActionBar getSupportActionBarCompat() {
        return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Removes, in place, every later entry whose group name matches an earlier one ignoring case,
     * and returns the same list. After a removal j is stepped back so the entry shifted into slot
     * j is checked too, and outS shrinks to the new size; A, a, B, b becomes A, B.
     */
    final ArrayList<ChannelItem> removeDuplicates(ArrayList<ChannelItem> items) {
        int outS = items.size();
        for (int i = 0; i < outS; i++) {
            int j = i + 1;
            for (; j < outS; j++) {
                String first = items.get(i).getGroupName();
                String second = items.get(j).getGroupName();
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs because onCreateView calls setHasOptionsMenu, so the title is set each time the
        // menu is built.
        updateTitle();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        setHasOptionsMenu(true);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_chanel_sport, null);
        listView = (ListView) rootView.findViewById(R.id.lvFragmentChanelSport);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarFragmentSport);
        // These keys must match those written by newInstance; getArguments is null for a fragment
        // not built through it.
        sectionNumber = getArguments().getInt("ARGSECTIONNUMBER");
        sectionName = getArguments().getString("ARG_SECTION_NAME");

        // Starts empty on every view creation, before the load task appends to it.
        items = new ArrayList<>();
        new CategoryVideoLoadTask(this).execute();
        return rootView;
    }
}
