/*
 * Posted by PostCommentTask; jumps the list without animation to position
 * commentAdapter.getCount() - 1.
 */
package com.tallario.bongda0h.fragments;

class ScrollToLastRunnable implements Runnable {
    final PostCommentTask owner;

    ScrollToLastRunnable(PostCommentTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.commentList.setSelection(owner.owner.commentAdapter.getCount() - 1);
    }
}
