/*
 * Confirm handler that opens NewLoginActivity for a result, so the outcome comes back to the
 * owning fragment's onActivityResult under request code 99; cancelling does nothing.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;

import com.tallario.bongda0h.NewLoginActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.ChoiceListener;

class LoginForResultCallback implements ChoiceListener {
    final BetFragment fragment;

    LoginForResultCallback(BetFragment betfragment) {
        fragment = betfragment;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(fragment.getActivity(), NewLoginActivity.class);

        fragment.startActivityForResult(intent, 99);
        // This must follow the start call to replace that launch's default transition.
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_out);
    }

    @Override
    public void onCancel() {
    }

}
