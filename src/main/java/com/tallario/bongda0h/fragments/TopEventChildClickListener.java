/*
 * Handles taps on a child row of the top-events list. It reads the TeamRecord under the tap and
 * opens the account screen for the record's country value.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.model.TeamRecord;
import com.tallario.bongda0h.util.DialogHelper;

class TopEventChildClickListener implements ExpandableListView.OnChildClickListener {
    final TopEventsLoadTask task;

    TopEventChildClickListener(TopEventsLoadTask task) {
        this.task = task;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        TeamRecord item = (TeamRecord) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);


        DialogHelper dialogHelper = new DialogHelper(task.fragment.getActivity());
        dialogHelper.openAccountScreen(item.getCountry());

        // Returning false reports the click as not consumed.
        return false;
    }

}
