/*
 * Shows an event's ranking in an expandable list, under a header with reward text and an event
 * link. onCreateView inflates the same layout the code screen uses, installs an empty
 * LotteryCodeAdapter2 and starts LoadTopsTask. That task fills tops, displayTops and groupedTops
 * through copyList, removeDuplicates and groupByName, all keyed on each MatchScore's home name,
 * then replaces the adapter. The static loaded flag is separate from LotteryCodeFragment's.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.LotteryCodeAdapter2;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.detail.MatchScore;

import java.util.ArrayList;
import java.util.HashMap;

public class LotteryTopFragment extends Fragment {

    /**
     * Shared by every instance. LoadTopsTask raises it when loading starts and clears it if the
     * result is empty.
     */
    public static boolean loaded = false;
    ProgressBar progressBar;
    PatchedExpandableListView listView;
    ArrayList<MatchScore> tops;
    ArrayList<MatchScore> displayTops;
    HashMap<String, ArrayList<MatchScore>> groupedTops;

    public static LotteryTopFragment newInstance() {
        return new LotteryTopFragment();
    }

    /**
     * Shallow copy: both lists hold the same MatchScore objects.
     */
    public static ArrayList<MatchScore> copyList(ArrayList<MatchScore> list) {
        ArrayList<MatchScore> copy = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
            copy.add(list.get(i));
        return copy;
    }

    /**
     * Keys are home names as written in displayList, and matching ignores case. For display names
     * "Ha" and "Hb" and list ha1, Hb1, HA2, the map is Ha→[ha1, HA2], Hb→[Hb1].
     */
    final HashMap<String, ArrayList<MatchScore>> groupByName(ArrayList<MatchScore> displayList, ArrayList<MatchScore> list) {
        HashMap<String, ArrayList<MatchScore>> result = new HashMap<>();

        for (int i = 0; i < displayList.size(); i++) {
            String name = displayList.get(i).getHomeName();
            ArrayList<MatchScore> matches = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getHomeName().equalsIgnoreCase(name)) {
                    matches.add(list.get(j));
                }
            }
            result.put(name, matches);
        }

        return result;
    }

    private void initViews(View v) {
        listView = (PatchedExpandableListView) v.findViewById(R.id.fr_event_quizz_lv);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.header_lv_game_lottery_top, null, false);
        listView.addHeaderView(header);

        displayTops = new ArrayList<>();
        groupedTops = new HashMap<>();
        // An empty adapter goes in first, so the header is visible while LoadTopsTask runs.
        listView.setAdapter(new LotteryCodeAdapter2(getActivity(), displayTops, groupedTops));
        progressBar = (ProgressBar) v.findViewById(R.id.fr_event_quizz_progressbar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fr_event_quizz, null);
        initViews(root);

        new LoadTopsTask(this).execute();
        return root;
    }

    /**
     * The parameter shadows the field of the same name, so only the list passed in is changed. It
     * keeps the first entry for each home name ignoring case: names a, b, A, b become a, b.
     */
    final ArrayList<MatchScore> removeDuplicates(ArrayList<MatchScore> displayTops) {
        int size = displayTops.size();
        for (int i = 0; i < size; i++) {
            String name = displayTops.get(i).getHomeName();
            for (int j = i + 1; j < size; j++) {
                if (name.equalsIgnoreCase(displayTops.get(j).getHomeName())) {
                    displayTops.remove(j);
                    size--;
                    j--;
                }
            }
        }

        return displayTops;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
