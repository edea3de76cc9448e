/*
 * Starts PostCommentTask on a send tap only when the comment box holds something other than line
 * breaks; text made only of newlines sends nothing, while spaces still count as content.
 */
package com.tallario.bongda0h;

import android.view.View;

class SendCommentClickListener implements View.OnClickListener{

    final CmFeedActivity activity;

    SendCommentClickListener(CmFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.commentInput.getText().toString().isEmpty()) {
            if (activity.commentInput.getText().toString().replace("\n", "").replace("\r", "").length() != 0) {
                new PostCommentTask(activity).execute();
            }
        }
    }

}
