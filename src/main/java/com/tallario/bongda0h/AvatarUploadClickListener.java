package com.tallario.bongda0h;

import android.view.View;

class AvatarUploadClickListener implements View.OnClickListener {

    final AvatarActivity avatarActivity;

    AvatarUploadClickListener(AvatarActivity activity) {
        super();
        avatarActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every click starts a new AvatarUploadTask; repeated taps are not filtered.
        new AvatarUploadTask(avatarActivity).execute(new Void[0]);
    }
}
