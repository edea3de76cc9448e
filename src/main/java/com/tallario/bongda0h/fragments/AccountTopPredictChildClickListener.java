/*
 * Opens the account screen for the coach of a tapped child row in the top-predict list. It reads
 * the ClubProfile from the list's own adapter by group and child position, and reaches the
 * activity through the fragment held by the task that attached it.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.model.ClubProfile;
import com.tallario.bongda0h.util.DialogHelper;

class AccountTopPredictChildClickListener implements ExpandableListView.OnChildClickListener
{
	final AccountTopPredictTask task;

	AccountTopPredictChildClickListener(AccountTopPredictTask task) {
		this.task = task;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
		int childPosition, long id) {
		ExpandableListAdapter adapter = parent.getExpandableListAdapter();
		ClubProfile user = (ClubProfile) adapter.getChild(groupPosition, childPosition);
		DialogHelper dialog  = new DialogHelper(task.fragment.getActivity());
		dialog.openAccountScreen(user.getCoach());
		// Returning false reports the click as not handled.
		return false;
	}
}
