/*
 * When a drawer group expands, collapses the group recorded in lastPosition if it differs, with -1
 * meaning none has been recorded yet, and then records the new group.
 */
package com.tallario.bongda0h;

import android.widget.ExpandableListView;

class NavigationGroupExpandListener implements
        ExpandableListView.OnGroupExpandListener {
    final NavigationDrawerFragment fragment;

    NavigationGroupExpandListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (fragment.lastPosition != -1) {
            if (groupPosition != fragment.lastPosition) {
                fragment.drawerList.collapseGroup(fragment.lastPosition);
            }
        }
        fragment.lastPosition = groupPosition;
    }
}
