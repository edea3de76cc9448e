/*
 * Maps drawer group clicks to item selection and highlighting. Groups 0 and 5 select their own
 * position. Group 4 is only marked selected, so its children do the selecting. Group 3 is marked
 * selected but selects item 4. Any other group selects its own position. It returns false, so
 * expanding and collapsing still happen.
 */
package com.tallario.bongda0h;

import android.view.View;
import android.widget.ExpandableListView;

class NavigationGroupClickListener implements
        ExpandableListView.OnGroupClickListener {
    final NavigationDrawerFragment fragment;

    NavigationGroupClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        if (groupPosition == 0 || groupPosition == 5) {
            fragment.selectItem(groupPosition);
            NavigationDrawerFragment.drawerAdapter.notifyDataSetChanged();
        } else {
            if (groupPosition == 4) {
                NavigationDrawerFragment.selectedPosition = groupPosition;
                NavigationDrawerFragment.drawerAdapter.notifyDataSetChanged();
            } else {
                if (groupPosition == 3) {
                    NavigationDrawerFragment.selectedPosition = groupPosition;
                    NavigationDrawerFragment.drawerAdapter.notifyDataSetChanged();
                    // Example: tapping group 3 calls selectItem(4) while the highlight stays on
                    // group 3.
                    fragment.selectItem(groupPosition + 1);
                } else {
                    fragment.selectItem(groupPosition);
                    NavigationDrawerFragment.drawerAdapter.notifyDataSetChanged();
                }
            }
        }
        return false;
    }
}
