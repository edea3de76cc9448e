/*
 * Handles a tap on a league row in the expandable list: it increments the shared
 * AppUtils.defaultZero counter, then opens ChooseTeamsActivity with that league's id and name in
 * the IDCHOOSE and NAMECHOOSE extras.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.util.AppUtils;

class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final LoadTeamsTask task;

    ChildClickListener(final LoadTeamsTask task) {
        this.task = task;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        AppUtils.defaultZero++;
        // The adapter's children must be League objects; any other type throws ClassCastException
        // here.
        final League league = (League) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        final Intent intent = new Intent(task.activity.getApplicationContext(), ChooseTeamsActivity.class);
        intent.putExtra("IDCHOOSE", league.getId());
        intent.putExtra("NAMECHOOSE", league.getName());
        task.activity.startActivity(intent);
        // Returning false reports the click to ExpandableListView as not handled.
        return false;
    }
}
