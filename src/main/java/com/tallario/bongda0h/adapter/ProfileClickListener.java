package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.Comment;

/**
 * On an avatar tap, opens the comment author's profile through CommentAdapter2.openProfile,
 * unless the comment is anonymous.
 */
class ProfileClickListener implements View.OnClickListener {
	final Comment item;

	final CommentAdapter2 adapter;

	ProfileClickListener(CommentAdapter2 _adapter, Comment _item) {
		adapter = _adapter;
		item = _item;
	}

	@Override
	public void onClick(View view) {
		if (!item.isAnonymous()) {
			adapter.openProfile(item);
		}
	}
}
