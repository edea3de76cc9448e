/*
 * Opens the account screen for the coach of the row tapped in the fragment's topFriendsList.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tallario.bongda0h.adapter.AccountTopAdapter2;
import com.tallario.bongda0h.model.ClubProfile;
import com.tallario.bongda0h.util.DialogHelper;

class TopShareItemClickListener implements AdapterView.OnItemClickListener {
    final TopShareTask parentTask;

    TopShareItemClickListener(TopShareTask topShareTask) {
        parentTask = topShareTask;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long id) {
        // The adapter is read from the list at click time; the cast holds because TopShareTask
        // installs an AccountTopAdapter2 there, and position indexes that adapter directly.
        AccountTopAdapter2 mAccountTopAdapter = (AccountTopAdapter2) parentTask.accountFragment
                .topFriendsList.getAdapter();
        ClubProfile mClubProfile = mAccountTopAdapter.getItem(position);
        (new DialogHelper(parentTask.accountFragment.getActivity())).openAccountScreen(mClubProfile.getCoach());
    }
}
