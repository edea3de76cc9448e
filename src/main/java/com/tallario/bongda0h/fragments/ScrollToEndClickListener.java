/*
 * Banner click handler that posts a ScrollToEndRunnable to the comment list's queue.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class ScrollToEndClickListener implements View.OnClickListener {
    final CommentsFragment owner;

    ScrollToEndClickListener(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.commentList.post(new ScrollToEndRunnable(this));
    }
}
