/*
 * Opens the gift code dialog in the owning AccountInfoFragment's context on each click, passing a
 * GiftCodeClickListener that holds a reference back to this listener.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.util.DialogUtils;

class AccountInfoClickListener implements View.OnClickListener {

    final AccountInfoFragment fragment;

    AccountInfoClickListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showGiftCodeDialog(fragment.getContext(), new GiftCodeClickListener(this));
    }
}
