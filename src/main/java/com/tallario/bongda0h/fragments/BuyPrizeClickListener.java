/*
 * Handles the buy dialog's confirm tap. It collects the balls flagged Y == 1 and insists on
 * exactly three. It then checks the static balance for the chosen buy type and only then starts
 * BuyTicketTask with the three selected Points.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.DialogUtils;

import java.util.ArrayList;

final class BuyPrizeClickListener implements View.OnClickListener {
    final PrizeLotteryFragment host;
    final int buyType;

    public void onClick(View v) {
        ArrayList selected = new ArrayList();
        int index;
        for(index=0; index<this.host.ballNumbers.size(); ++index) {
            if(this.host.ballNumbers.get(index).getY() == 1) {
                selected.add(this.host.ballNumbers.get(index));
            }
        }
        // Too few and too many selected balls each get their own message dialog, and no request is
        // sent.
        if(selected.size() < 3) {
            DialogUtils.showOkDialog(this.host.getContext(), this.host.getResources().getString(R.string.select_ball_prize));
        }
        else if(selected.size() > 3) {
            DialogUtils.showOkDialog(this.host.getContext(), this.host.getResources().getString(R.string.select_ball_prize_ok));
        }
        else {
            long winCoins = AccountInfoFragment.lastUpdateTime;
            long winBall = AccountInfoFragment.lastCheckTime;
            // Type 1 needs at least 20 on lastCheckTime and type 2 at least 10000 on
            // lastUpdateTime, the same amounts BuyTicketTask deducts after a successful purchase;
            // any other type goes straight to the task.
            if((this.buyType == 1) && (winBall < 20)) {
                DialogUtils.showOkDialog(this.host.getContext(), this.host.getResources().getString(R.string.select_ball_not_prize));
            }
            else if((this.buyType == 2) && (winCoins < 10000)) {
                DialogUtils.showOkDialog(this.host.getContext(), this.host.getResources().getString(R.string.select_coins_not_prize));
            }
            else {
                new BuyTicketTask(this.host, selected, this.buyType).execute(new Void[0]);
            }
        }
    }

    BuyPrizeClickListener(PrizeLotteryFragment fragment, int buyType) {
        super();
        this.host = fragment;
        this.buyType = buyType;
    }
}
