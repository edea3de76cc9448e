/*
 * Handles taps on the fab. It saves the PREF_HIDE_TIP flag, which onResume reads to hide the tip
 * text and arrow, then starts ChallengeOddsTask, whose result can open the make-challenge dialog.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.view.View;

import com.tallario.bongda0h.util.AppUtils;

class FabClickListener implements View.OnClickListener {

    final HeadToHeadFragment2 fragment;

    FabClickListener(HeadToHeadFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.preferences = fragment.getContext().getSharedPreferences(AppUtils.PREF_NAME, Context.MODE_PRIVATE);
        fragment.preferences.edit()
                .putBoolean(AppUtils.PREF_HIDE_TIP, true)
                .commit();
        new ChallengeOddsTask(fragment).execute();
    }
}
