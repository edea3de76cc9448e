package com.tallario.bongda0h.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Switches the send icon of CommentsFragment between plain (empty input) and red (any text).
 */
class CommentInputWatcher implements TextWatcher {

    final CommentsFragment fragment;

    CommentInputWatcher(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.updateSendIcon(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
