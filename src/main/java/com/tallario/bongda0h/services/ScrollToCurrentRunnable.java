/*
 * Selects the group one before FixturesLoader's next upcoming match; with nextMatchIndex 2, group
 * 1 is selected.
 */
package com.tallario.bongda0h.services;

class ScrollToCurrentRunnable implements Runnable {
    final FixturesLoader owner;

    ScrollToCurrentRunnable(FixturesLoader loader) {
        owner = loader;
    }

    @Override
    public void run() {
        owner.listView.setSelectedGroup(owner.nextMatchIndex - 1);
    }
}
