/*
 * Posted by CommentsLoadTask after binding; jumps to position commentAdapter.getCount() - 1.
 */
package com.tallario.bongda0h.fragments;

class SelectLastRunnable implements Runnable {
    final CommentsLoadTask owner;

    SelectLastRunnable(CommentsLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.commentList.setSelection(owner.owner.commentAdapter.getCount() - 1);
    }
}
