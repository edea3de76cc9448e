/*
 * Handles a tap on a league group header: it increments AppUtils.defaultZero and opens
 * ChooseTeamsActivity, passing the group's BallResult id and result text as the IDCHOOSE and
 * NAMECHOOSE extras, the same keys ChildClickListener uses.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.model.BallResult;
import com.tallario.bongda0h.util.AppUtils;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final LoadTeamsTask task;

    GroupClickListener(final LoadTeamsTask task) {
        this.task = task;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        AppUtils.defaultZero++;
        BallResult result = (BallResult) parent.getExpandableListAdapter().getGroup(groupPosition);
        Intent intent = new Intent(task.activity.getApplicationContext(), ChooseTeamsActivity.class);
        intent.putExtra("IDCHOOSE", result.getBallId());
        intent.putExtra("NAMECHOOSE", result.getBallResult());
        task.activity.startActivity(intent);
        // Returning false lets ExpandableListView go on with its default group handling, so the
        // group still expands or collapses.
        return false;
    }
}
