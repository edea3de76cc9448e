/*
 * Lists live TV matches grouped by channel in an expandable list. onCreateView starts
 * LiveTvLoadTask. On a worker thread the task fills matches, derives uniqueMatches (one item per
 * link URL) through copyList and removeDuplicates, and builds groupedMatches with groupByChannel.
 * Its UI step then passes the unique items and their groups to LiveChannelExpandableAdapter. The
 * three list fields are written by the task and read only after it completes.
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
import com.tallario.bongda0h.model.FeedItem;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveTvFragment extends Fragment {
    /**
     * True while a load is in flight or after a non-empty result; false after an empty one.
     */
    public static boolean isLoaded = false;
    ArrayList<FeedItem> uniqueMatches;
    HashMap<String, ArrayList<FeedItem>> groupedMatches;
    ArrayList<FeedItem> matches;
    PatchedExpandableListView expandableListView;
    ProgressBar progressBar;
    private boolean viewCreated;

    public static LiveTvFragment newInstance() {
        return new LiveTvFragment();
    }

    /**
     * Shallow copy: a new list holding the same item objects, so removing items from the copy
     * leaves the source list intact.
     */
    public static ArrayList<FeedItem> copyList(ArrayList<FeedItem> source) {
        ArrayList<FeedItem> copy = new ArrayList();
        for (int i = 0; i < source.size(); i++) {
            copy.add(source.get(i));
        }
        return copy;
    }

    /**
     * For each unique item, collects every item in allItems whose link URL matches it ignoring
     * case, keyed by that unique item's URL. The cost is the unique count times the total count.
     * Example: items with URLs A, B, a give keys A and B, and A maps to the first and third items.
     */
    final HashMap<String, ArrayList<FeedItem>> groupByChannel(ArrayList<FeedItem> uniqueItems, ArrayList<FeedItem> allItems) {
        HashMap<String, ArrayList<FeedItem>> result = new HashMap();
        for (int i = 0; i < uniqueItems.size(); i++) {
            String linkUrl = uniqueItems.get(i).getLinkUrl();
            ArrayList<FeedItem> matchesForChannel = new ArrayList();
            for (int j = 0; j < allItems.size(); j++) {
                if (allItems.get(j).getLinkUrl().equalsIgnoreCase(linkUrl)) {
                    matchesForChannel.add(allItems.get(j));
                }
            }
            result.put(linkUrl, matchesForChannel);
        }
        return result;
    }

    private void initViews(View rootView) {
        expandableListView = (PatchedExpandableListView) rootView.findViewById(R.id.lvFragmentChanel);
        AppUtils.setupListView(expandableListView, getActivity());
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarFragmentChanel);
    }

    /**
     * Removes in place and returns the same list. The first occurrence of each link URL, compared
     * ignoring case, is kept in its original order. Example: A, B, a, B becomes A, B.
     */
    final ArrayList<FeedItem> removeDuplicates(ArrayList<FeedItem> items) {
        int originalSize = items.size();
        for (int i = 0; i < originalSize; i++) {
            for (int j = i + 1; j < originalSize; j++) {
                if (items.get(i).getLinkUrl().equalsIgnoreCase(items.get(j).getLinkUrl())) {
                    items.remove(j);
                    // Lowering the bound and stepping j back keeps the index on the element that
                    // slid into the removed slot, so adjacent duplicates are not skipped.
                    originalSize--;
                    j--;
                }
            }
        }
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView=(ViewGroup) inflater.inflate(R.layout.fragment_chanel, null);
        initViews(rootView);
        // A load starts on every view creation.
        new LiveTvLoadTask(this).execute(new Void[0]);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }
}
