/*
 * Moves a showcase tutorial forward one step per click using the activity's step counter. Steps 0
 * to 3 each set showcase text, highlight the next view and increment step. Step 4 hides the
 * showcase, leaves the activity and records the tutorial as done. Step values outside 0 to 4 make
 * a click do nothing.
 */
package com.tallario.bongda0h;

import android.preference.PreferenceManager;
import android.view.View;

class TutorialStepClickListener
    implements android.view.View.OnClickListener
{

    final TransparentActivity activity;

    TutorialStepClickListener(TransparentActivity transparentactivity)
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
            activity.showcaseView.setContentTitle(activity.getString(R.string.tim_kiem_1));
            activity.showcaseView.setContentText(activity.getString(R.string.tim_kiem_huong_dan));
            activity.showcaseView.setButtonText(activity.getString(R.string.tiep_tuc_1));
            activity.highlightView(activity.findViewById(R.id.vAcTransparentSearch));
            activity.step++;
            return;

        case 1:
            // This step sets no button text, so the label set at step 0 stays.
            activity.showcaseView.setContentTitle("D\u1ef0 \u0110O\u00c1N");
            activity.showcaseView.setContentText("L\u1ecdc c\u00e1c tr\u1eadn \u0111\u1ea5u c\u00f3 d\u1ef1 \u0111o\u00e1n t\u1ef7 l\u1ec7.");
            activity.highlightView(activity.findViewById(R.id.vAcTransparentEvent));
            activity.step++;
            return;

        case 2:
            activity.showcaseView.setContentTitle(activity.getString(R.string.huong_dan_live_match_title));
            activity.showcaseView.setContentText(activity.getString(R.string.huong_dan_live_match_des));
            activity.showcaseView.setButtonText(activity.getString(R.string.tiep_tuc_1));
            activity.highlightView(activity.findViewById(R.id.vAcTransparentBet));
            activity.step++;
            return;

        case 3:
            activity.showcaseView.setContentTitle(activity.getString(R.string.huong_dan_vao_tran_dau_title));
            activity.showcaseView.setContentText(activity.getString(R.string.huong_dan_vao_tran_dau_des));
            activity.highlightView(activity.findViewById(R.id.vAcTransparentItemMaches));
            activity.step++;
            // The button switches to the finishing label here, so the following click reaches case
            // 4.
            activity.showcaseView.setButtonText(activity.getString(R.string.hoan_thanh));
            return;

        case 4:
            activity.showcaseView.hide();
            break;
        }
        // Only case 4 gets here. The stored key is "TYPE_PRE_V2" plus tutorialType; for example,
        // type 1 writes 1 under "TYPE_PRE_V21".
        activity.onBackPressed();
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt((new StringBuilder()).append("TYPE_PRE_V2").append(activity.tutorialType).toString(), 1).commit();
    }
}
