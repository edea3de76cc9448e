/*
 * No-op click handler that CommentsFragment attaches to the load-more progress row.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final CommentsFragment owner;

    EmptyClickListener(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
