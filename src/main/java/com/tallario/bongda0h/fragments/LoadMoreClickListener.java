/*
 * Load-more row handler that starts a LoadMoreTask for the fragment.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final CommentsFragment owner;

    LoadMoreClickListener(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new LoadMoreTask(owner).execute();
    }
}
