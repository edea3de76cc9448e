/*
 * Opens the coin-sharing dialog for the user shown on the profile, passing that user's display
 * name and id taken from the activity.
 */
package com.tallario.bongda0h;

import android.view.View;

import com.tallario.bongda0h.util.DialogHelper;

class ShareUserListener implements View.OnClickListener {
    final UserInfoLoader loader;

    ShareUserListener(UserInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        new DialogHelper(loader.activity).showShareCoinDialog(loader.activity.userName, loader.activity.userId);
    }
}
