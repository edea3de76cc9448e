/*
 * Resets the live-only view when the user leaves today's page. When a page other than
 * MatchesFragment.dayOffset is selected and AppUtils.tempIntA is 1, it clears today's search text,
 * sets tempIntA back to 0, restores the live menu icon and rebuilds today's list adapter from the
 * full cached list. That rebuild follows the same dedupe, sort, group and followed-group steps as
 * SearchTextWatcher.
 */
package com.tallario.bongda0h;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.tallario.bongda0h.adapter.MatchesAdapter;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.TeamStandingComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

class MatchesPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs on every page change, before the other checks.
        TabMainActivity.instance.ensureTabWidgetVisible();
        if (position != MatchesFragment.dayOffset) {
            if (AppUtils.tempIntA == 1) {
                // If the search box's text watcher fires here, it still sees tempIntA as 1 and
                // filters live matches; the adapter set below then replaces that result with the
                // full list.
                fragment
                        .searchEdit.setText("");
                AppUtils.tempIntA = 0;
                fragment
                        .liveMenuItem.setIcon(R.drawable.live_btn_icon);
                fragment
                        .getActivity().supportInvalidateOptionsMenu();
                ArrayList<MatchDetail> detailList = AppUtils.cachedLists
                        .get("TO_DAY" + MatchesFragment.dayOffset);
                // A deduplicated copy provides the group rows, while detailList is passed
                // separately to grouping and the adapter.
                ArrayList<MatchDetail> leagueMatches = ApiClient.removeDuplicates(ApiClient.copyList(detailList));
                // A failed sort is only printed, and the list is used in its current order.
                try {
                    Collections.sort(leagueMatches,
                            new TeamStandingComparator());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HashMap<String, java.util.List<MatchDetail>> groupedMatches = ApiClient.groupByLeague(
                        leagueMatches, detailList);
                ArrayList<MatchDetail> followedMatches = ApiClient.findFollowedMatches(detailList, fragment.getActivity());
                // The followed matches are shown as an extra group at index 0 whose header is a
                // synthetic MatchDetail carrying the group title as its stadium.
                if (followedMatches.size() > 0) {
                    // "000143" is the key of the followed-matches group
                    MatchDetail detail = new MatchDetail();
                    detail.setStadium(fragment.getString(R.string.doi_theo_doi));
                    detail.setTime("000143");
                    leagueMatches.add(0, detail);
                    groupedMatches.put("000143", followedMatches);
                }
                // This targets fragment.expandableList, which is today's list, not the newly
                // selected page.
                fragment
                        .matchAdapter = new MatchesAdapter(
                        fragment.getActivity(), leagueMatches,
                        groupedMatches, detailList);
                fragment
                        .expandableList.setAdapter(fragment.matchAdapter);
                MatchesFragment.emptyView.setVisibility(View.GONE);
            }
        }
    }

    final MatchesFragment fragment;

    MatchesPageChangeListener(MatchesFragment fragment) {
        this.fragment = fragment;
    }
}
