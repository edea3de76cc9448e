/*
 * Smooth-scrolls to position commentAdapter.getCount(). Because the header occupies row 0, that is
 * the last list row.
 */
package com.tallario.bongda0h.fragments;

class ScrollToEndRunnable implements Runnable {
    final ScrollToEndClickListener owner;

    ScrollToEndRunnable(ScrollToEndClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.commentList.smoothScrollToPosition(owner.owner.commentAdapter.getCount());
    }
}
