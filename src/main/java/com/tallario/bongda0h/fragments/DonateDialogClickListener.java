/*
 * Click handler that shows a dismissable dialog built from the VIP donate layout, then hands that
 * layout's list view, progress bar and no-data label to a DonateHistoryTask and starts it with
 * execute().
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

class DonateDialogClickListener implements View.OnClickListener {
    final AccountInfoFragment fragment;

    DonateDialogClickListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
        // Inflated with a null root and attachToRoot false, so the layout's own root layout params
        // are not applied; the dialog decides the view's size.
        View customLayout = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.popup_user_vip_donate, null, false);
        builder.setView(customLayout);
        final Dialog pop_donate = builder.create();
        pop_donate.setCanceledOnTouchOutside(true);
        pop_donate.show();


        // Views are looked up in customLayout rather than the dialog, so they are found the same
        // way whether or not show() has run.
        ListView lv_donate_history = (ListView) customLayout.findViewById(R.id.list_view_user_donate);
        ProgressBar progressBar = (ProgressBar) customLayout.findViewById(R.id.progress_vip_donate);
        TextView tv = (TextView) customLayout.findViewById(R.id.tv_no_data_donate);

        DonateHistoryTask task = new DonateHistoryTask(this.fragment, lv_donate_history, progressBar, tv);
        task.execute();

    }
}
