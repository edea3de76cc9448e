/*
 * Passes child clicks in the drawer to selectItem only for group 4, encoded as 40 + child index
 * (child 2 gives 42). It returns false, so default click handling still runs.
 */
package com.tallario.bongda0h;

import android.view.View;
import android.widget.ExpandableListView;

class NavigationChildClickListener implements
		ExpandableListView.OnChildClickListener {
	final NavigationDrawerFragment fragment;

	NavigationChildClickListener(NavigationDrawerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if (groupPosition == 4) {
			fragment.selectItem((groupPosition * 10) + childPosition);
		}
		return false;
	}
}
