/*
 * Opens the follow dialog for the user shown on the profile, passing only that user's id; the
 * loader attaches this listener to the activity's follow-user layout.
 */
package com.tallario.bongda0h;

import android.view.View;

import com.tallario.bongda0h.util.DialogHelper;

class ViewUserFollowersListener implements View.OnClickListener {
    final UserInfoLoader loader;

    ViewUserFollowersListener(UserInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        new DialogHelper(loader.activity).showFollowDialog(loader.activity.userId);
    }
}
