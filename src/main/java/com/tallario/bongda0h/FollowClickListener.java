/*
 * Handles a tap on a profile's follow control by first checking for a stored user id and then
 * asking for confirmation through a follow or an unfollow callback.
 */
package com.tallario.bongda0h;

import android.view.View;

import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.DialogUtils;

class FollowClickListener implements View.OnClickListener {
    final UserInfoLoader loader;

    FollowClickListener(UserInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.hasUserId(loader.activity.getApplicationContext())) {
            DialogHelper.showLoginRequired(loader.activity);
            return;
        }
        // The flag read here comes from the loader or from the last successful task, so a user who
        // is not yet followed gets the follow flow and a followed user gets the unfollow flow.
        if (!loader.following)
            DialogUtils.showCallbackDialog(loader.activity, loader.activity.getString(R.string.tien_theo_doi), new FollowConfirmCallback(this));
        else
            DialogUtils.showCallbackDialog(loader.activity, loader.activity.getString(R.string.bo_theo_doi), new UnfollowConfirmCallback(this));
    }
}
