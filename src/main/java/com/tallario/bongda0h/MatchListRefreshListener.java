/*
 * Handles pull-to-refresh on one day page. The page at MatchesFragment.dayOffset reloads through
 * LiveMatchesTask and any other page through MatchLoadTask; both receive the SwipeRefreshLayout.
 * DayPagerAdapter creates one for each page it builds.
 */
package com.tallario.bongda0h;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.services.LiveMatchesTask;
import com.tallario.bongda0h.services.MatchLoadTask;

class MatchListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DayPagerAdapter adapter;
    final int position;
    final PatchedExpandableListView list;
    final TextView emptyView;
    final EditText searchBox;
    final SwipeRefreshLayout refreshLayout;

    MatchListRefreshListener(DayPagerAdapter adapter, int position, PatchedExpandableListView listView, TextView emptyView, EditText searchBox, SwipeRefreshLayout refreshLayout) {
        this.adapter = adapter;
        this.position = position;
        this.list = listView;
        this.emptyView = emptyView;
        this.searchBox = searchBox;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh() {
        // dayOffset is read when the refresh happens, not at construction, so the choice follows
        // its current value.
        if (position == MatchesFragment.dayOffset) {
            new LiveMatchesTask(adapter.fragment.getActivity(),
                    list, emptyView, searchBox, refreshLayout).execute();
        } else {
            // The fragment's progressBar field is read now, so it is the bar of the most recently
            // built page.
            new MatchLoadTask(adapter.fragment.getActivity(),
                    list, position, adapter.fragment.progressBar, refreshLayout).execute();
        }
    }
}
