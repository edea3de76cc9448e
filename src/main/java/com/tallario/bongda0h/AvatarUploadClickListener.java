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
        // Every click starts a new SaveAvatarTask; repeated taps are not filtered.
        new SaveAvatarTask(avatarActivity).execute(new Void[0]);
    }
}
