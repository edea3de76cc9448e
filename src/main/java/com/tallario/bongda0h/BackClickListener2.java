/*
 * Click handler that sends a view tap to the activity's onBackPressed, the same path as the back
 * key.
 */
package com.tallario.bongda0h;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    private final EdActivity activity;

    BackClickListener2(EdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
