/*
 * Reacts to every main tab switch. It records the tag in the static TabMainActivity.currentTag and
 * updates a few shared flags. It then shows the matching section, reports a screen view for most
 * tabs, and finally refreshes the tab unless tutorials are suppressed.
 */
package com.tallario.bongda0h;

import android.widget.TabHost;

import com.tallario.bongda0h.fragments.AccountHistoryFragment2;
import com.tallario.bongda0h.fragments.AccountInfoFragment;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.Logger;

class MainTabChangeListener
    implements TabHost.OnTabChangeListener
{

    final TabMainActivity activity;

    MainTabChangeListener(TabMainActivity tabmainactivity)
    {
        super();
        activity = tabmainactivity;
    }

    @Override
    public void onTabChanged(String s)
    {
        TabMainActivity.currentTag = s;
        Logger.debugLong("tab", s);
        if (!s.equalsIgnoreCase("menu0h"))
        {
            // defaultTab keeps the index of the last tab other than the menu, so the menu tab is
            // never stored as the default.
            activity.defaultTab = activity.tabHost.getCurrentTab();
        } else
        {
            activity.suppressTutorial = true;
        }
        if (!s.equalsIgnoreCase("cm0h") && !s.equalsIgnoreCase("menu0h"))
        {
            // Every tab except "cm0h" and "menu0h" sets DialogHelper.followPending.
            DialogHelper.followPending = true;
        }
        if (s.equalsIgnoreCase("match0h"))
        {
            activity.showMatchTab();
            AnalyticsHelper.trackScreen(activity, activity.getString(R.string.screen_matches));
        } else
        if (s.equalsIgnoreCase("live0h"))
        {
            activity.showLiveTab();
            AnalyticsHelper.trackScreen(activity, activity.getString(R.string.screen_game));
        } else
        if (s.equalsIgnoreCase("cm0h"))
        {
            activity.showMessageTab();
            AnalyticsHelper.trackScreen(activity, activity.getString(R.string.screen_social));
            Logger.debugLong(activity.logTag, "TABCOMENT");
        } else
        if (s.equalsIgnoreCase("account0h"))
        {
            if (AppUtils.hasUserId(activity.getApplicationContext()))
            {
            }
            AccountInfoFragment.dataLoaded = false;
            AccountHistoryFragment2.isLoaded = false;
            // firstLaunchDone is a one-shot static flag. The first account visit with a user id
            // clears it and installs a new AccountInfoFragment in fragmentTab4.
            if (AppUtils.hasUserId(activity.getApplicationContext()) && TabMainActivity.firstLaunchDone)
            {
                TabMainActivity.firstLaunchDone = false;
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentTab4, AccountInfoFragment.newInstance()).commit();
            }
            // This also replaces the container when a user id exists but another fragment is
            // shown. commit is asynchronous, so right after the replace above, this lookup can
            // still return the old fragment.
            if (AppUtils.hasUserId(activity.getApplicationContext()) && !(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentTab4) instanceof AccountInfoFragment))
            {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentTab4, AccountInfoFragment.newInstance()).commit();
            }
            activity.showAccountTab();
            if (!AppUtils.hasUserId(activity.getApplicationContext()));
            AnalyticsHelper.trackScreen(activity, activity.getString(R.string.screen_account));
        } else
        if (s.equalsIgnoreCase("menu0h"))
        {
            activity.showMenuTab();
            activity.drawerLayout.openDrawer(5);
        } else
        if (s.equalsIgnoreCase("news0h"))
        {
            activity.hideToolbarAndMenu();
            AnalyticsHelper.trackScreen(activity, activity.getString(R.string.screen_challenge));
        } else
        if (s.equalsIgnoreCase("setting0h"))
        {
            activity.showSettingsTab();
        }
        // Selecting the menu tab sets suppressTutorial, and it stays set until MatchTabCallback
        // clears it. From then on, refreshTab is skipped for every tab.
        if (!activity.suppressTutorial)
        {
            activity.refreshTab(s);
        }
    }
}
