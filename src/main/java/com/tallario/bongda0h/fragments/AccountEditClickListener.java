/*
 * Opens the account-edit screen from the account info fragment, passing each cached account field
 * as an intent extra. The result comes back to the fragment's onActivityResult under request code
 * 1430.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.EdActivity;
import com.tallario.bongda0h.util.AppUtils;

/**
 * Opens EdActivity, prefilled with the account data cached in AppUtils.currentUserInfo.
 */
class AccountEditClickListener implements View.OnClickListener {
    final AccountInfoFragment fragment;

    AccountEditClickListener(AccountInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), EdActivity.class);
        intent.putExtra("keyDate", AppUtils.currentUserInfo.getDate());
        intent.putExtra("keyName", "");
        intent.putExtra("keyNameDisplay", AppUtils.currentUserInfo.getDisplayName());
        intent.putExtra("keyPhone", AppUtils.currentUserInfo.getPhone());
        intent.putExtra("keyMail", AppUtils.currentUserInfo.getEmail());
        // Unlike the other extras, the system id is read from AppUtils.getUserId with the activity
        // as context, not from currentUserInfo.
        intent.putExtra("keySystemId", AppUtils.getUserId(fragment.getActivity()));
        intent.putExtra("keyPass", AppUtils.currentUserInfo.getPassword());
        intent.putExtra("keyGender", AppUtils.currentUserInfo.getGender());
        // The fragment's startActivityForResult is used instead of the activity's, so the result
        // is delivered to this fragment.
        fragment.startActivityForResult(intent, 1430);
        AppUtils.applyEnterTransition(fragment.getActivity());
    }
}
