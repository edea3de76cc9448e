/*
 * When clicked, saves the checkbox state under the tone preference and shows a short toast for
 * each state.
 */
package com.tallario.bongda0h;

import android.view.View;
import android.widget.Toast;

class RingToneToggleListener implements View.OnClickListener {
    final RingToneActivity activity;

    RingToneToggleListener(RingToneActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.toneCheckBox.isChecked()) {
            // commit writes synchronously, so the value is stored before the toast appears and
            // before onClick returns.
            activity.preferences.edit().putBoolean("tone", true).commit();
            Toast.makeText(activity, "checked", Toast.LENGTH_SHORT).show();
        } else {
            activity.preferences.edit().putBoolean("tone", false).commit();
            Toast.makeText(activity, "n0", Toast.LENGTH_SHORT).show();
        }
    }
}
