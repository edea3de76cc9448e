/*
 * Validates the comment input before posting. Empty input gets a toast and input over 500
 * characters gets a dialog. Otherwise a PostCommentTask starts when AppConfig.isEnabled is true,
 * and a toast is shown when it is false.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.Toast;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppConfig;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

class SendClickListener implements View.OnClickListener {
    final CommentsFragment owner;

    SendClickListener(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Logger.debugLong("btclick", "send");
        // Input counts as empty when it is blank after trimming, or when nothing remains after
        // removing line breaks and trimming.
        if (owner.commentInput.getText().toString().trim().isEmpty() ||
                owner.commentInput.getText().toString().replace("\n", "")
                        .replace("\r", "").trim().length() == 0) {
            Logger.debug("===cmt rong");
            Toast.makeText(owner.getActivity(), "Bình luận rỗng", Toast.LENGTH_SHORT).show();
        } else if (owner.commentInput.getText().toString().length() > 500) {
            DialogUtils.showOkDialog(owner.getActivity(),
                    owner.getString(R.string.loi_qua_ky_tu));
        } else {
            Logger.debug("===cmt ok");
            AppConfig.getInstance(owner.getActivity());
            // isEnabled is checked right after AppConfig.getInstance receives the activity. When
            // it is false, no request is made and only a toast is shown.
            if (AppConfig.isEnabled()) {
                new PostCommentTask(owner).execute();
            } else {
                Toast.makeText(owner.getActivity(), "Kiểm tra đường truyền mạng", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
