/*
 * Click handler kept per row by FollowedUserAdapter. On tap it builds a DialogHelper from the
 * adapter's context and opens the account screen for the captured CoinBalance's user id.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.CoinBalance;
import com.tallario.bongda0h.util.DialogHelper;

class FollowedUserClickListener implements View.OnClickListener
{
    final CoinBalance user;
    final FollowedUserAdapter adapter;
    
    FollowedUserClickListener(final FollowedUserAdapter adapter, final CoinBalance coinBalance) {
        super();
        this.adapter = adapter;
        this.user = coinBalance;
    }
    
    public void onClick(final View v) {
        final DialogHelper dialogHelper = new DialogHelper(this.adapter.getContext());
        // The value passed on is getUserId(), despite the local variable's name.
        String userName = this.user.getUserId();
        dialogHelper.openAccountScreen(userName);
    }
}
