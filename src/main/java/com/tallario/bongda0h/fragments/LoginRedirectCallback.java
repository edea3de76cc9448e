/*
 * Confirm handler that launches NewLoginActivity as a plain start, with no result returned, and
 * sets custom enter and exit animations right after; the cancel choice has no effect.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;

import com.tallario.bongda0h.NewLoginActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.ChoiceListener;

class LoginRedirectCallback implements ChoiceListener {
    final BetFragment fragment;

    LoginRedirectCallback(BetFragment betfragment) {
        fragment = betfragment;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(fragment.getActivity(), NewLoginActivity.class);

        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_out);
    }

    @Override
    public void onCancel() {
    }

}
