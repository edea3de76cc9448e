/*
 * On each click, rotates AvatarActivity's crop view by -90 degrees, a quarter turn per tap.
 */
package com.tallario.bongda0h;

import android.view.View;

class AvatarRotateClickListener implements View.OnClickListener {

    final AvatarActivity avatarActivity;

    AvatarRotateClickListener(AvatarActivity activity) {
        super();
        avatarActivity = activity;
    }

    @Override
    public void onClick(View view) {
        avatarActivity.cropImageView.rotateImage(-90);
    }
}
