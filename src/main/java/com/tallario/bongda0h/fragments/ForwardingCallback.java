/*
 * Confirm/cancel callback that calls logout on the fragment held by the given LogoutClickListener
 * when confirmed, and does nothing on cancel.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.util.ChoiceListener;

class ForwardingCallback implements ChoiceListener {
    final LogoutClickListener owner;

    ForwardingCallback(LogoutClickListener logoutListener) {
        this.owner = logoutListener;
    }

    @Override
    public void onConfirm() {
        owner.fragment.logout();
    }

    @Override
    public void onCancel() {
    }
}
