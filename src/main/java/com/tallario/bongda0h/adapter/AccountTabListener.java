/*
 * Handles a callback dialog: confirming switches the hosting TabMainActivity to the tab tagged
 * account0h, and cancelling does nothing.
 */
package com.tallario.bongda0h.adapter;

import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.util.ChoiceListener;

final class AccountTabListener implements ChoiceListener {

    final GameEventAdapter context;

    AccountTabListener(GameEventAdapter context) {
        this.context = context;
    }

    @Override
    public void onConfirm() {
        // The adapter's context must be a TabMainActivity, or this cast throws ClassCastException.
        TabMainActivity activity = (TabMainActivity) context.context;
        activity.getTabHost().setCurrentTabByTag("account0h");

    }

    @Override
    public void onCancel() {
    }
}
