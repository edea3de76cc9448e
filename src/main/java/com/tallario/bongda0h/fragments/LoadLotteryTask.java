/*
 * Loads the current round on a background thread and fills the fragment's main screen with it.
 * onPreExecute shows the progress bar and hides the round layout, and doInBackground stores
 * LotteryParser.fetchPrize() in host.lotteryInfo. showLotteryInfo restores the layout, stops the
 * swipe spinner and writes the name, draw time, both jackpots, the six result numbers and the
 * history list, then starts the countdown. It runs when the view is first created and on every
 * swipe refresh.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.PrizeLotteryAdapter;
import com.tallario.bongda0h.services.LotteryParser;
import com.tallario.bongda0h.util.UiUtils;
import com.tallario.bongda0h.util.AppUtils;

class LoadLotteryTask extends AsyncTask {
    final PrizeLotteryFragment host;

    protected Void doInBackground(Void[] params) {
        try {
            // If fetchPrize throws, the assignment never happens, so lotteryInfo keeps the
            // previous round, or stays null on the first load.
            this.host.lotteryInfo = LotteryParser.fetchPrize();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.host.prizeProgressBar.setVisibility(View.VISIBLE);
        this.host.luckyLayout.setVisibility(View.INVISIBLE);
    }

    protected void showLotteryInfo(Void result) {
        super.onPostExecute(result);
        try {
            this.host.prizeProgressBar.setVisibility(View.GONE);
            this.host.luckyLayout.setVisibility(View.VISIBLE);
            this.host.swipeRefresh.setRefreshing(false);
            this.host.luckyName.setText(UiUtils.formatRoundName(this.host.lotteryInfo.luckyName));
            this.host.luckyTime.setText(UiUtils.formatDate(this.host.lotteryInfo.luckyTime));
            this.host.jackBall.setText(String.valueOf(AppUtils.groupDigitsAlt(this.host.lotteryInfo.jackBall)));
            this.host.jackCoins.setText(String.valueOf(AppUtils.groupDigitsAlt(this.host.lotteryInfo.jackCoins)));
            // megaResult is split into six parts, indexes 0 to 5, one per result ball view.
            this.host.mega1.setText(UiUtils.getDatePart(this.host.lotteryInfo.megaResult, 0));
            this.host.mega2.setText(UiUtils.getDatePart(this.host.lotteryInfo.megaResult, 1));
            this.host.mega3.setText(UiUtils.getDatePart(this.host.lotteryInfo.megaResult, 2));
            this.host.mega4.setText(UiUtils.getDatePart(this.host.lotteryInfo.megaResult, 3));
            this.host.mega5.setText(UiUtils.getDatePart(this.host.lotteryInfo.megaResult, 4));
            this.host.mega6.setText(UiUtils.getDatePart(this.host.lotteryInfo.megaResult, 5));
            this.host.prizeAdapter = new PrizeLotteryAdapter(this.host.getContext(), this.host.lotteryInfo.history);
            this.host.prizeListView.setAdapter(this.host.prizeAdapter);
            UiUtils.setListViewHeight(this.host.prizeListView);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // This sits outside the try, so the countdown is attempted even if a view update failed;
        // startCountdown itself returns while lotteryInfo is null.
        this.host.startCountdown();
    }

    LoadLotteryTask(PrizeLotteryFragment fragment) {
        super();
        this.host = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.doInBackground(((Void[])params));
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showLotteryInfo(((Void)result));
    }
}
