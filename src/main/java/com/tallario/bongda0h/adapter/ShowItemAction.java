/*
 * User-info callback bound to a CommentAdapter2 and a Comment. When onLoaded fires, it builds a
 * DialogHelper on the host's context and shows the comment's content as a message.
 */
package com.tallario.bongda0h.adapter;

import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.services.OnUserInfoListener;
import com.tallario.bongda0h.util.DialogHelper;

class ShowItemAction implements OnUserInfoListener {
    final CommentAdapter2 host;
    final Comment item;

    ShowItemAction(CommentAdapter2 host, Comment item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onLoaded() {
        DialogHelper dialogHelper = new DialogHelper(host.getContext());
        dialogHelper.showMessage(item.getContent());
    }
}
