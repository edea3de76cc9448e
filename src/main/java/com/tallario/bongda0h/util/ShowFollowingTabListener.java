/*
 * Switches the follow dialog to its following view: it shows DialogHelper's following list, hides
 * the followed list, gives the following tab the title color and greys the followers tab. The
 * constructor takes the following tab before the followers tab, as ShowFollowersTabListener does.
 */
package com.tallario.bongda0h.util;

import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.R;

class ShowFollowingTabListener implements android.view.View.OnClickListener {

    final TextView followersTab;
    final TextView followingTab;
    final DialogHelper dialogHelper;

    @Override
    public void onClick(View view) {
        DialogHelper.followingListView.setVisibility(View.VISIBLE);
        DialogHelper.followedListView.setVisibility(View.GONE);
        followingTab.setTextColor(DialogHelper.context.getResources().getColor(R.color.dialog_cf_color_text_title));
        followersTab.setTextColor(DialogHelper.context.getResources().getColor(R.color.gray_text));
    }

    ShowFollowingTabListener(DialogHelper dialogHelper, TextView followingTab, TextView followersTab) {
        this.dialogHelper = dialogHelper;
        this.followingTab = followingTab;
        this.followersTab = followersTab;
    }
}
