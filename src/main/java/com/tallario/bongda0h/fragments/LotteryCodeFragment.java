/*
 * Lists the user's lottery codes for an event in an expandable list, under a header with banner,
 * play and guide buttons. onCreateView inflates the layout, installs an empty LotteryCodeAdapter
 * and starts LoadCodesTask. That task fills codes, displayCodes and groupedCodes through copyList,
 * removeDuplicates and groupByName, then replaces the adapter. The play button reaches
 * showBuyDialog, which fetches offers for the buy dialog.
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
import com.tallario.bongda0h.adapter.LotteryCodeAdapter;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.detail.TeamInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class LotteryCodeFragment extends Fragment {

    /**
     * Static, so every instance shares it. LoadCodesTask raises it when loading starts and clears
     * it when no codes came back.
     */
    public static boolean loaded = false;
    ProgressBar progressBar;
    PatchedExpandableListView listView;
    ArrayList<TeamInfo> codes;
    ArrayList<TeamInfo> displayCodes;
    HashMap<String, ArrayList<TeamInfo>> groupedCodes;

    public static LotteryCodeFragment newInstance() {
        return new LotteryCodeFragment();
    }

    /**
     * Shallow copy: the new list holds the same TeamInfo objects, so only which items the list
     * contains is independent.
     */
    public static ArrayList<TeamInfo> copyList(ArrayList<TeamInfo> list) {
        ArrayList<TeamInfo> copy = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
            copy.add(list.get(i));
        return copy;
    }

    /**
     * Keys are the team URLs as written in displayList. Each key collects every entry of list
     * whose URL matches it ignoring case, in list order. For display URLs "A" and "B" and list A1,
     * b1, a2, the map is A→[A1, a2], B→[b1]. The cost is the display size times the list size.
     */
    final HashMap<String, ArrayList<TeamInfo>> groupByName(ArrayList<TeamInfo> displayList, ArrayList<TeamInfo> list) {
        HashMap<String, ArrayList<TeamInfo>> result = new HashMap<>();

        for (int i = 0; i < displayList.size(); i++) {
            String name = displayList.get(i).getTeamUrl();
            ArrayList<TeamInfo> matches = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getTeamUrl().equalsIgnoreCase(name)) {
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
        View header = inflater.inflate(R.layout.header_lv_game_lottery_code, null, false);
        // The header is added before any adapter is set on the list.
        listView.addHeaderView(header);

        displayCodes = new ArrayList<>();
        groupedCodes = new HashMap<>();
        // An empty adapter goes in first, so the header shows while LoadCodesTask runs.
        listView.setAdapter(new LotteryCodeAdapter(getActivity(), displayCodes, groupedCodes));
        progressBar = (ProgressBar) v.findViewById(R.id.fr_event_quizz_progressbar);
    }

    /**
     * Each call starts a new LotteryBuyInfoTask, which fetches the offers again.
     */
    void showBuyDialog(String priceCode) {
        new LotteryBuyInfoTask(this).execute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fr_event_quizz, null);
        initViews(root);

        new LoadCodesTask(this).execute();
        return root;
    }

    /**
     * Removes entries in place and returns the same list, keeping the first entry for each team
     * URL ignoring case. After a removal, size shrinks and j steps back, so the element shifted
     * into slot j is also checked. For URLs x, X, y, x the result is x, y.
     */
    final ArrayList<TeamInfo> removeDuplicates(ArrayList<TeamInfo> displayTops) {
        int size = displayTops.size();
        for (int i = 0; i < size; i++) {
            String name = displayTops.get(i).getTeamUrl();
            for (int j = i + 1; j < size; j++) {
                if (name.equalsIgnoreCase(displayTops.get(j).getTeamUrl())) {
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
