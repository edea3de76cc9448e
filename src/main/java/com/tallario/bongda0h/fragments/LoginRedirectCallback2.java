/*
 * Answers the login prompt shown by ChildClickListener: confirming opens the login screen for a
 * result tied to ChanelFragment's request code and plays the slide-in transition, and cancelling
 * does nothing.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;

import com.tallario.bongda0h.NewLoginActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.ChoiceListener;

class LoginRedirectCallback2 implements ChoiceListener {

    final ChildClickListener parent;

    LoginRedirectCallback2(ChildClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(parent.task.fragment.getActivity(), NewLoginActivity.class);
        // Started through the fragment so the result is delivered to the fragment's
        // onActivityResult.
        parent.task.fragment.startActivityForResult(intent, ChanelFragment.requestCode);
        parent.task.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_out);
    }

    @Override
    public void onCancel() {

    }
}
