/*
 * Dialog callback for ActiveUserTask: confirm opens the task's link through ACTION_VIEW, and
 * cancel does nothing.
 */
package com.tallario.bongda0h.services;

import android.content.Intent;
import android.net.Uri;

import com.tallario.bongda0h.util.ChoiceListener;

class OpenLinkListener implements ChoiceListener {
    final ActiveUserTask owner;

    OpenLinkListener(ActiveUserTask owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.link));
        owner.context.startActivity(browserIntent);
    }

    @Override
    public void onCancel() {
    }
}
