/*
 * Callback for UserInfoTask: once the user info has loaded, it opens the account screen for the
 * author of the tapped comment.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.services.OnUserInfoListener;
import com.tallario.bongda0h.util.DialogHelper;

class CommentActionCallback implements OnUserInfoListener {

    final CommentItemClickListener parent;
    final int position;

    CommentActionCallback(final CommentItemClickListener parent, final int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onLoaded() {
        // position counts the header row, so position 3 reads comments.get(2).
        new DialogHelper(parent.task.activity).openAccountScreen(
                parent.task.activity.comments.get(position - 1).getUserId());
    }
}
