/*
 * Shows ExpiryTimeItem entries in a list, one item_lv_extime row per item holding only the item's
 * label; the time is not displayed.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;

import java.util.List;

class ExpiryTimeAdapter extends ArrayAdapter<ExpiryTimeItem> {
    final HthBetDetailFragment fragment;

    public ExpiryTimeAdapter(HthBetDetailFragment fragment, Context context, int textViewResourceId,
                             List<ExpiryTimeItem> objects) {
        super(context, textViewResourceId, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, with only its label text replaced, so rows must hold no
        // other per-item state; a new row is inflated only when convertView is null.
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(R.layout.item_lv_extime, parent, false);
        }
        ExpiryTimeItem item = getItem(position);
        TextView tvItemLvExTime1 = (TextView) row.findViewById(R.id.tvItemLvExTime1);
        tvItemLvExTime1.setText(item.getLabel());
        return row;
    }
}
