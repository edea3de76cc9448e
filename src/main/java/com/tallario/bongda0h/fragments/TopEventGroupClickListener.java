/*
 * Handles taps on a group header of the top-events list by opening a news page with the group's
 * notes and a fixed title.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.model.TeamRecord;
import com.tallario.bongda0h.util.AppUtils;

class TopEventGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final TopEventsLoadTask task;

    TopEventGroupClickListener(TopEventsLoadTask task) {
        this.task = task;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        TeamRecord item = (TeamRecord) parent.getExpandableListAdapter().getGroup(groupPosition);
        AppUtils.openNewsPage(task.fragment.getActivity(), item.getNotes(), "Sự Kiện");
        // Returning false leaves the list's default expand or collapse behaviour in place for the
        // tapped group.
        return false;
    }

}
