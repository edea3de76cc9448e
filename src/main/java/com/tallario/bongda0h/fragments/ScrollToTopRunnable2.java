/*
 * Clears the history list's focusability and scrolls the outer ScrollView to its top; initViews
 * runs it once the views are found.
 */
package com.tallario.bongda0h.fragments;

import android.widget.ScrollView;

final class ScrollToTopRunnable2 implements Runnable {
    final PrizeLotteryFragment host;

    public void run() {
        this.host.prizeListView.setFocusable(false);
        this.host.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    ScrollToTopRunnable2(PrizeLotteryFragment fragment) {
        super();
        this.host = fragment;
    }
}
