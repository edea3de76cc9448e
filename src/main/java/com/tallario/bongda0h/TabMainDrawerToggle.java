/*
 * Connects TabMainActivity's drawer and toolbar through ActionBarDrawerToggle and mirrors the
 * drawer's open state into the activity.
 */
package com.tallario.bongda0h;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class TabMainDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
    final TabMainActivity activity;

    /**
     * pActivity is kept so its flag can be updated. pActivity1 goes to the superclass along with
     * the drawer, the toolbar and the two content description string ids.
     */
    TabMainDrawerToggle(TabMainActivity pActivity, Activity pActivity1, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(pActivity1, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        activity = pActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Here the flag is set to true, and onDrawerClosed clears it. The superclass handles the event first in
        // both.
        super.onDrawerOpened(drawerView);
        activity.suppressTutorial = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.suppressTutorial = false;
    }
}
