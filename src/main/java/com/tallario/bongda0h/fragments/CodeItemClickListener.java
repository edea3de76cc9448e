/*
 * Handles a tap on one code in the buy dialog by starting a BuyCodeTask for that code and then
 * cancelling the dialog the adapter holds.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class CodeItemClickListener implements View.OnClickListener {
    final LotteryCode item;
    final CodeDialogAdapter adapter;

    CodeItemClickListener(CodeDialogAdapter adapter, LotteryCode item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        new BuyCodeTask(adapter.task.fragment, item).execute();
        adapter.dialog.cancel();
    }
}
