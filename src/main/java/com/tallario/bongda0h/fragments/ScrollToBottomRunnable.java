/*
 * Selects list row results.size() + 1 after LoadMoreTask merges. Row 0 is the header, so 20
 * returned comments select row 21.
 */
package com.tallario.bongda0h.fragments;

class ScrollToBottomRunnable implements Runnable {
    final LoadMoreTask owner;

    ScrollToBottomRunnable(LoadMoreTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.commentList.setSelection(owner.results.size() + 1);
    }
}
