/*
 * Starts PostCommentTask2 on click, but only when the comment box holds visible text.
 */
package com.tallario.bongda0h;

import android.view.View;

/**
 * Listener for posting a new comment.
 */
class PostCommentClickListener implements View.OnClickListener {
    private final CmFeedActivityNew activity;

    PostCommentClickListener(CmFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Input made only of spaces or line breaks, e.g. "\n \r", fails these checks and sends
        // nothing.
        if (!activity.commentInput.getText().toString().trim().isEmpty()
                && activity.commentInput.getText().toString().replace("\n", "").replace("\r", "").trim().length() != 0) {
            new PostCommentTask2(activity).execute();
        }
    }
}
