/*
 * Swaps the send button's background as the comment text changes. It only changes the drawable and
 * leaves clickability as it is.
 */
package com.tallario.bongda0h;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Custom TextWatcher for message input, updates send button state.
 */
class SendButtonWatcher implements TextWatcher {
    private final CmFeedActivityNew activity;

    SendButtonWatcher(CmFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text of length one or more, even a single space, gets the red icon. Clearing the box
        // restores the plain icon.
        if (!s.equals("") && s.length() > 0) {
            activity.sendButton.setBackground(activity.getResources().getDrawable(R.drawable.icon_set_chat_red));
        } else {
            activity.sendButton.setBackground(activity.getResources().getDrawable(R.drawable.icon_sent_chat));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
