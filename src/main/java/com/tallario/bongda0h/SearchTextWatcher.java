/*
 * Filters one day page's match list as the search text changes. It picks the page's cached list,
 * first filtered to live matches when AppUtils.tempIntA is not 0. It keeps matches whose home
 * lineup, away lineup or stadium contains the text, ignoring case, then dedupes, sorts, groups and
 * adds the followed-matches group. The first call on a list without an adapter creates a
 * MatchesAdapter; later calls pass the new data to the existing one.
 */
package com.tallario.bongda0h;

import android.text.Editable;
import android.text.TextWatcher;

import com.tallario.bongda0h.adapter.MatchesAdapter;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.TeamStandingComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

class SearchTextWatcher implements TextWatcher {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any exception is printed and the list left as it was. This includes a missing cached
        // list, since detailList.size() then throws.
        try {
            ArrayList<MatchDetail> detailList;
            if (AppUtils.tempIntA == 0) {
                detailList = AppUtils.cachedLists
                        .get("TO_DAY" + position);
            } else {
                detailList = ApiClient
                        .filterLive(AppUtils.cachedLists.get("TO_DAY"
                                + position));
            }
            ArrayList<MatchDetail> tempList = new ArrayList<MatchDetail>();
            // The else-if chain adds each match at most once. An empty query matches every match,
            // because contains("") is true. For example, "ars" keeps a match whose home lineup is
            // "Arsenal".
            for (int i = 0; i < detailList.size(); i++) {
                if (detailList.get(i).getHomeLineup().toLowerCase()
                        .contains(s.toString().toLowerCase())) {
                    tempList.add(detailList.get(i));
                } else if (detailList.get(i).getAwayLineup().toLowerCase()
                        .contains(s.toString().toLowerCase())) {
                    tempList.add(detailList.get(i));
                } else if (detailList.get(i).getStadium().toLowerCase()
                        .contains(s.toString().toLowerCase())) {
                    tempList.add(detailList.get(i));
                }
            }
            // Group rows come from a deduplicated, sorted copy, while the full filtered list is
            // kept for grouping and the adapter.
            ArrayList<MatchDetail> uniqueList = ApiClient.removeDuplicates(ApiClient.copyList(tempList));
            Collections.sort(uniqueList, new TeamStandingComparator());
            HashMap<String, java.util.List<MatchDetail>> groupedMatches = ApiClient.groupByLeague(
                    uniqueList, tempList);
            ArrayList<MatchDetail> followedMatches = ApiClient.findFollowedMatches(tempList, adapter.fragment.getActivity());
            // Followed matches become an extra first group headed by a synthetic MatchDetail whose
            // stadium holds the group title.
            if (followedMatches.size() > 0) {
                MatchDetail followedMatchesLeague = new MatchDetail();
                followedMatchesLeague.setStadium(adapter.fragment.getString(R.string.doi_theo_doi));
                followedMatchesLeague.setTime("000143");
                uniqueList.add(0, followedMatchesLeague);
                groupedMatches.put("000143", followedMatches);
            }
            // fragment.matchAdapter is assigned only here, when the list has no adapter yet.
            if (list.getAdapter() == null) {
                adapter.fragment.matchAdapter = new MatchesAdapter(
                        adapter.fragment.getActivity(), uniqueList, groupedMatches,
                        tempList);
                list.setAdapter(adapter.fragment.matchAdapter);
            } else {
                ((MatchesAdapter) list
                        .getExpandableListAdapter())
                        .setMatches(uniqueList, groupedMatches);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final DayPagerAdapter adapter;
    final int position;
    final PatchedExpandableListView list;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    SearchTextWatcher(DayPagerAdapter adapter, int position, PatchedExpandableListView listView) {
        this.adapter = adapter;
        this.position = position;
        this.list = listView;
    }
}
