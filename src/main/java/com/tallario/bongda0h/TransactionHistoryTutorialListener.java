/*
 * Two-click walkthrough for the transaction history screen. At step 0 a click sets hard-coded
 * showcase text, highlights the history view, increments step and sets the finishing button label.
 * At step 1 a click hides the showcase, leaves the activity and marks the tutorial done. Other
 * step values are ignored.
 */
package com.tallario.bongda0h;

import android.preference.PreferenceManager;
import android.view.View;

class TransactionHistoryTutorialListener
    implements android.view.View.OnClickListener
{

    final TransparentActivity activity;

    TransactionHistoryTutorialListener(TransparentActivity transparentactivity)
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
            activity.showcaseView.setContentTitle("L\u1ecaCH S\u1eec GIAO D\u1ecaCH");
            activity.showcaseView.setContentText("L\u1ecbch s\u1eed n\u1ea1p xu, c\u1ed9ng xu v\u00e0 c\u00e1c giao d\u1ecbch s\u1ef1 ki\u1ec7n ...");
            activity.highlightView(activity.findViewById(R.id.vAcTransparentTransHistory));
            activity.step++;
            activity.showcaseView.setButtonText("HO\u00c0N TH\u00c0NH");
            return;

        case 1:
            activity.showcaseView.hide();
            activity.onBackPressed();
            // For example, tutorialType 4 writes 1 under the key "TYPE_PRE_V24".
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt((new StringBuilder()).append("TYPE_PRE_V2").append(activity.tutorialType).toString(), 1).commit();
            break;
        }
    }
}
