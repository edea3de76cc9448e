/*
 * When the user-name text is tapped, opens the profile of the comment's author through
 * CommentAdapter.showUserProfile. Each instance holds the item from the bind that created it.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.Category;

class CommentNameClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final Category cm;

    CommentNameClickListener(CommentAdapter commentAdapter, Category cm) {
        super();
        adapter = commentAdapter;
        this.cm = cm;
    }

    @Override
    public void onClick(View v) {
        if (!cm.isActive()) {

        }
        adapter.showUserProfile(cm);

    }
}
