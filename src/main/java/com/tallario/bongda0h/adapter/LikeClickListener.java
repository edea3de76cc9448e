/*
 * Handles a tap on a comment's like area. If getUrl equals the current user id, ignoring case,
 * nothing happens. Otherwise updatedAt is raised by one and shown at once in both count views; for
 * example, 4 becomes 5 before the server answers. LikeCommentTask then posts the like, and the
 * like icons animate. The task undoes the raise if the like is not confirmed.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.Category;
import com.tallario.bongda0h.util.AppUtils;

class LikeClickListener implements android.view.View.OnClickListener {

	final CommentAdapter adapter;
	final Category cm;
	final LayoutHolder comment;

	LikeClickListener(CommentAdapter commentAdapter, Category cm,
			LayoutHolder layoutholder) {
		super();
		adapter = commentAdapter;
		this.cm = cm;
		comment = layoutholder;
	}

	@Override
	public void onClick(View v) {

		if (cm.getUrl().equalsIgnoreCase(
				AppUtils.getUserId(adapter.getContext())))
			;
		else {
			cm.setUpdatedAt(cm.getUpdatedAt() + 1L);
			comment.likeText.setText(cm.getUpdatedAt() + "");
			comment.likeCount2.setText(cm.getUpdatedAt() + "");
			LikeCommentTask localLikeCommentTask = new LikeCommentTask(adapter, cm,
                    comment);
			localLikeCommentTask.execute();
			AppUtils.animateButtonHighlight(adapter.getContext(),
					comment.likeCount, comment.likeText,
					R.drawable.ic_thumb_up_blue_24dp,
					R.drawable.ic_thumb_up_black_24dp);

		}

	}
}
