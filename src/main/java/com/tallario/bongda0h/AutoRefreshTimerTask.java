/*
 * Refreshes one day page's live match list on each tick of a Timer. Each run checks
 * AppConfig.isEnabled(). When it is true, the task posts a runnable that hides the fragment's
 * network status view and starts a LiveMatchesTask for the list, empty view and search box given
 * at construction. When it is false, it posts a runnable that shows that view. DayPagerAdapter
 * builds and schedules it for the day page at MatchesFragment.dayOffset.
 */
package com.tallario.bongda0h;

import android.widget.EditText;
import android.widget.TextView;

import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.services.LiveMatchesTask;
import com.tallario.bongda0h.util.AppConfig;

import java.util.TimerTask;

class AutoRefreshTimerTask extends TimerTask {
    @Override
    public void run() {
        // getInstance is called with the activity before the static isEnabled flag is read, and
        // its return value is not kept.
        AppConfig
                .getInstance(adapter.fragment.getActivity());
        if ((AppConfig.isEnabled())) {
            adapter.fragment.getActivity()
                    .runOnUiThread(new HideAutoRefreshProgressRunnable(this));
            new LiveMatchesTask(adapter.fragment.getActivity(), list,
                    emptyView, searchBox).execute();
        } else {
            adapter.fragment.getActivity()
                    .runOnUiThread(new ShowAutoRefreshProgressRunnable(this));
        }
    }

    AutoRefreshTimerTask(DayPagerAdapter adapter, PatchedExpandableListView listView, TextView emptyView, EditText searchBox) {
        this.adapter = adapter;
        this.list = listView;
        this.emptyView = emptyView;
        this.searchBox = searchBox;
    }

    /**
     * These view references are fixed at construction, so every tick refreshes the same page even
     * if the fragment later points at other views.
     */
    final DayPagerAdapter adapter;
    final PatchedExpandableListView list;
    final TextView emptyView;
    final EditText searchBox;
}
