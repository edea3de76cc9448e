/*
 * Binds PlayerTransfer items to list rows, showing the destination, the formatted transfer date
 * and the fee text.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

class TransferAdapter extends ArrayAdapter<PlayerTransfer> {
    final PlayerInfoFragment fragment;

    public TransferAdapter(PlayerInfoFragment fragment, Context context, int textViewResourceId, ArrayList<PlayerTransfer> items) {
        super(context, textViewResourceId, items);
        this.fragment = fragment;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        // A recycled row is reused as is and only a missing one is inflated, so each call rebinds
        // all three texts.
        if (v == null) {
            v = LayoutInflater.from(this.getContext()).inflate(R.layout.item_lv_player_transfer, viewGroup, false);
        }
        PlayerTransfer transferListViewItem = getItem(i);
        TextView tvName = (TextView) v.findViewById(R.id.tvItemLvPlayerTransferName);
        TextView tvDate = (TextView) v.findViewById(R.id.tvItemLvPlayerTransferDate);
        TextView tvDesc = (TextView) v.findViewById(R.id.tvItemLvPlayerTransferDesc);
        tvName.setText(transferListViewItem.getTo());
        // Shows day-month-year, e.g. "05-07-2020", from the transfer's unix time.
        tvDate.setText(AppUtils.formatUnixTime(transferListViewItem.getTime(), "dd-MM-yyyy"));
        tvDesc.setText(transferListViewItem.getFeeDesc());
        return v;
    }
}
