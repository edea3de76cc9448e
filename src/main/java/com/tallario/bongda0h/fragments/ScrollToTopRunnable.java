/*
 * Makes the group feed list non-focusable and scrolls the static AccountDialogAc.scrollView to its
 * top; UserGroupFeedFragment posts it to the UI thread when its view is created.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.AccountDialogAc;

class ScrollToTopRunnable implements Runnable {
    final UserGroupFeedFragment fragment;

    ScrollToTopRunnable(UserGroupFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setFocusable(false);
        AccountDialogAc.scrollView.fullScroll(View.FOCUS_UP);
    }
}
