/*
 * Confirmation callback that restarts the tutorials. It sets the completion keys for tutorial
 * types 1, 2, 3, 4, 6 and 7 back to 0 and clears suppressTutorial. It then switches to the
 * "match0h" tab if another tab is shown and starts tutorial 1.
 */
package com.tallario.bongda0h;

import android.preference.PreferenceManager;

import com.tallario.bongda0h.util.ChoiceListener;

class MatchTabCallback
    implements ChoiceListener
{

    final TabMainActivity activity;

    MatchTabCallback(TabMainActivity tabmainactivity)
    {
        super();
        activity = tabmainactivity;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onConfirm()
    {
        // Each key is "TYPE_PRE_V2" plus a tutorial type, the same form the TransparentActivity
        // listeners write 1 to when a tutorial ends. Type 5 is not reset here.
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("TYPE_PRE_V21", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("TYPE_PRE_V22", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("TYPE_PRE_V23", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("TYPE_PRE_V24", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("TYPE_PRE_V26", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("TYPE_PRE_V27", 0).commit();
        activity.suppressTutorial = false;
        if (!activity.tabHost.getCurrentTabTag().equalsIgnoreCase("match0h"))
        {
            activity.tabHost.setCurrentTabByTag("match0h");
        }
        activity.showTutorial(1);
        TabMainActivity.matchesTabSelected = true;
    }
}
