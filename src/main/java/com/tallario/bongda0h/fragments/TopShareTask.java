/*
 * Fills the fragment's top-friends section from topShareList. doInBackground does no work, so the
 * whole UI step happens in onPostExecute on the main thread. A non-empty list gets an
 * AccountTopAdapter2, the two click listeners, which read this task's list and fragment, and
 * visible views; an empty list hides the info text and the list. Any exception in that step is
 * caught and ignored.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.AccountTopAdapter2;
import com.tallario.bongda0h.model.ClubProfile;

import java.util.ArrayList;

class TopShareTask extends AsyncTask<Void, Void, Void> {
    final AccountInfoFragment accountFragment;
    /**
     * Not assigned in this class, so it must be filled before execute; if it is null, size()
     * throws and the catch leaves every view as it was.
     */
    ArrayList<ClubProfile> topShareList;
    TopShareTask(AccountInfoFragment accountWebPageFragment) {
        this.accountFragment = accountWebPageFragment;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            if (topShareList.size() > 0) {
                // topList gets a plain adapter over two empty strings, which gives it two blank
                // rows.
                accountFragment.topList.setAdapter(new ArrayAdapter<String>(accountFragment.getActivity(),
                        android.R.layout.simple_list_item_1, new String[] { "", "" }));
                accountFragment.topFriendsList.setVisibility(View.VISIBLE);
                AccountTopAdapter2 historyAdapter = new AccountTopAdapter2(accountFragment.getActivity(),
                        R.layout.item_lv_account_top_share, topShareList);
                accountFragment.topFriendsList.setAdapter(historyAdapter);
                // Called after the adapter is set, so the helper works on the new rows.
                MatchOverviewFragment.fitListViewHeight(accountFragment.topFriendsList);
                accountFragment.topFriendsList.setOnItemClickListener(new TopShareItemClickListener(this));
                accountFragment.topFriendsShareText.setOnClickListener(new ShareButtonClickListener(this));
                accountFragment.topFriendsLayout.setVisibility(View.VISIBLE);
                accountFragment.topFriendsList.setVisibility(View.VISIBLE);
            } else {
                accountFragment.infoText.setVisibility(View.GONE);
                accountFragment.topFriendsList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        super.onPostExecute(result);
    }

}
