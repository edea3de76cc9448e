/*
 * Advances the bet dialog walkthrough by one step per click, driven by the activity's shared step
 * counter. Steps 0 to 2 each set new showcase text, highlight the next view and increment step.
 * Step 3 hides the showcase, closes the activity and records completion in the default
 * preferences. Any other step value makes a click do nothing.
 */
package com.tallario.bongda0h;

import android.preference.PreferenceManager;
import android.view.View;

class BetTutorialClickListener
    implements android.view.View.OnClickListener
{

    final TransparentActivity activity;

    BetTutorialClickListener(TransparentActivity transparentactivity)
    {
        super();
        activity = transparentactivity;
    }

    @Override
    public void onClick(View view)
    {
        switch (activity.step)
        {
        default:
            return;

        case 0:
            activity.showcaseView.setContentTitle(activity.getString(R.string.muc_cuoc));
            activity.showcaseView.setContentText(activity.getString(R.string.muc_cuoc_1));
            activity.highlightView(activity.findViewById(R.id.ac_transparent_betdialog_view_seekbar));
            activity.step++;
            activity.showcaseView.setButtonText(activity.getString(R.string.tiep_tuc_1));
            return;

        case 1:
            activity.showcaseView.setContentTitle(activity.getString(R.string.muc_cuoc));
            activity.showcaseView.setContentText(activity.getString(R.string.muc_cuoc_2));
            activity.highlightView(activity.findViewById(R.id.ac_transparent_betdialog_view_txt_money_bet));
            activity.step++;
            activity.showcaseView.setButtonText(activity.getString(R.string.tiep_tuc_1));
            return;

        case 2:
            activity.showcaseView.setContentTitle(activity.getString(R.string.muc_cuoc_4));
            activity.showcaseView.setContentText(activity.getString(R.string.muc_cuoc_3));
            activity.highlightView(activity.findViewById(R.id.ac_transparent_betdialog_view_txt_put));
            activity.step++;
            // The last content step switches the button to the finishing label, so the next click
            // lands in case 3.
            activity.showcaseView.setButtonText(activity.getString(R.string.hoan_thanh));
            return;

        case 3:
            activity.showcaseView.hide();
            break;
        }
        // Only case 3 reaches this point, because every other case returns. The key is
        // "TYPE_PRE_V2" followed by tutorialType, so tutorialType 3 writes 1 under "TYPE_PRE_V23".
        // MatchTabCallback sets such keys back to 0.
        activity.onBackPressed();
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt((new StringBuilder()).append("TYPE_PRE_V2").append(activity.tutorialType).toString(), 1).commit();
    }
}
