/*
 * Login button handler that switches the host activity's TabHost to the tab tagged account0h,
 * assuming the activity is a TabMainActivity.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.TabMainActivity;

class LoginClickListener implements View.OnClickListener {
    final CommentsFragment owner;

    LoginClickListener(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((TabMainActivity) owner.getActivity()).getTabHost().setCurrentTabByTag("account0h");
    }
}
