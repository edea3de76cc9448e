/*
 * Opens a popup list on each click: it inflates a fresh dialog layout, shows it, points the
 * fragment's bottom list, progress bar and empty-text fields at that dialog's views, then asks the
 * fragment to load the data.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallario.bongda0h.R;

class AccumulateHistoryClickListener implements View.OnClickListener {
    final AccountInfoFragment accountFragment;
    AccumulateHistoryClickListener(AccountInfoFragment accountInfoFragment) {
        this.accountFragment = accountInfoFragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(accountFragment.getContext());
        View convertView = LayoutInflater.from(accountFragment.getContext()).inflate(R.layout.popup_accumulate_history, null, false);
        builder.setView(convertView);
        Dialog accumulateDialog = builder.create();
        accumulateDialog.setCanceledOnTouchOutside(true);
        accumulateDialog.show();

        // These fields are reassigned before loadExtraData is called, so by then they refer to the
        // dialog just shown; every click replaces the previous dialog's views.
        accountFragment.bottomList = (ListView)convertView.findViewById(R.id.lv_accumulate_history);
        accountFragment.bottomProgressBar = (ProgressBar)convertView.findViewById(R.id.progress_his_point);
        accountFragment.bottomText= (TextView)convertView.findViewById(R.id.tv_no_data_tich_luy);
        accountFragment.loadExtraData();
    }
}
