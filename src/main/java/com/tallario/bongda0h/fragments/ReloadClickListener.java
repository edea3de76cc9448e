/*
 * Reload button handler that reruns the full load with a new CommentsLoadTask, which clears the
 * list first.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final CommentsFragment owner;

    ReloadClickListener(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new CommentsLoadTask(owner).execute();
    }
}
