/*
 * When the avatar is tapped, opens the author's profile through CommentAdapter.showUserProfile for
 * the comment captured at bind time.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.Category;

class CommentAvatarClickListener implements View.OnClickListener {

	final CommentAdapter adapter;
     final Category cm;
	CommentAvatarClickListener(CommentAdapter commentAdapter, Category cm) {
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
