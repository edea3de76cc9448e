/*
 * Opens the account screen of a comment's author when a comment row is tapped. If
 * AppUtils.currentUserInfo is already loaded it opens the screen at once; otherwise, when a user
 * id is stored, it starts UserInfoTask and lets CommentActionCallback open the screen after
 * loading.
 */
package com.tallario.bongda0h;

import android.view.View;
import android.widget.AdapterView;

import com.tallario.bongda0h.services.UserInfoTask;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.Logger;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final LoadCommentsTask task;

    CommentItemClickListener(final LoadCommentsTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        if (position != 0) // header
        {
            if (AppUtils.currentUserInfo != null) {
                // position - 1 skips the header row so it indexes the comments list.
                new DialogHelper(task.activity).openAccountScreen(task.activity.comments.get(position - 1).getUserId());
            } else {
                // no user loaded yet: fetch the user info first, then open the account screen
                if (AppUtils.hasUserId(task.activity.getApplicationContext())) {
                    Logger.debugLong("clikk", "no user app");
                    // With no stored user id, the tap does nothing.
                    new UserInfoTask(new CommentActionCallback(this, position), task.activity).execute();
                }
            }
        }
    }
}
