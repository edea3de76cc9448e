/*
 * Handles a tap on a comment row's like area. Unless the comment belongs to the current user, it
 * animates the thumb icon, raises the on-screen like count by one at once and starts
 * LikeCommentTask2 to post the like. That task undoes the increment if the server does not confirm
 * it.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.util.AppUtils;

class LikeClickListener2 implements View.OnClickListener {
	final Comment item;

	final FeedViewHolder holder;

	final CommentAdapter2 adapter;

	LikeClickListener2(CommentAdapter2 _adapter, Comment _item, FeedViewHolder _holder) {
		adapter = _adapter;
		item = _item;
		holder = _holder;
	}

	@Override
	public void onClick(View view) {
		if (!item.getUserId().equalsIgnoreCase(AppUtils.getUserId(adapter.getContext()))) {
			AppUtils.animateButtonHighlight(adapter.getContext(), holder.likeCmText, holder.timeText,
					R.drawable.ic_thumb_up_blue_24dp, R.drawable.ic_thumb_up_black_24dp);
			item.setLikeCount(item.getLikeCount() + 1L);
			holder.timeText.setText("" + item.getLikeCount());
			new LikeCommentTask2(this).execute(new Void[0]);
		}
	}
}
