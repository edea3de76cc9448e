/*
 * Runs when the expiry picker closes. It falls back to option 1 when no item changed
 * selectedTimeout away from kick-off.
 */
package com.tallario.bongda0h.fragments;

import android.content.DialogInterface;

class TimeCancelListener implements DialogInterface.OnCancelListener {
    final HthBetDetailFragment fragment;
    TimeCancelListener(HthBetDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        if (fragment.selectedTimeout == fragment.match.getStartTime())
            fragment.selectTimeOption(1);
    }
}
