/*
 * Opens LotteryActivity for a result with the fragment's requestCodeReload, so the result returns
 * to the fragment's onActivityResult tagged with that code.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.LotteryActivity;

class LotteryClickListener implements View.OnClickListener {
    final AccountInfoFragment accountFragment;
    LotteryClickListener(AccountInfoFragment accountInfoFragment) {
        this.accountFragment = accountInfoFragment;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(accountFragment.getContext(), LotteryActivity.class);
        accountFragment.startActivityForResult(intent, accountFragment.requestCodeReload);
    }
}
