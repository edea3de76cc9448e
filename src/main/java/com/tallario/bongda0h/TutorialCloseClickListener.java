/*
 * Single-step tutorial close handler that acts only when step is 0. A click then hides the
 * showcase, leaves the activity through onBackPressed and stores 1 under "TYPE_PRE_V2" plus
 * tutorialType, for example "TYPE_PRE_V26" for type 6. Clicks at any other step are ignored.
 */
package com.tallario.bongda0h;

import android.preference.PreferenceManager;
import android.view.View;

class TutorialCloseClickListener
    implements android.view.View.OnClickListener
{

    final TransparentActivity activity;

    TutorialCloseClickListener(TransparentActivity transparentactivity)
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
            activity.showcaseView.hide();
            break;
        }
        activity.onBackPressed();
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt((new StringBuilder()).append("TYPE_PRE_V2").append(activity.tutorialType).toString(), 1).commit();
    }
}
