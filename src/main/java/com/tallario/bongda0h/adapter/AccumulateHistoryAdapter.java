/*
 * Lists SyncRecord entries in a ListView, one row per record. Each row shows a label built from
 * the record's version and count, and its timestamp as text. Rows are recycled through a
 * TextPairHolder stored as the view tag, so view lookups run only when a row is first inflated.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.storage.SyncRecord;

import java.util.ArrayList;

public class AccumulateHistoryAdapter extends BaseAdapter {

    /**
     * Stored as given, not copied, so later changes to the caller's list show up in getCount and
     * getView.
     */
    private ArrayList<SyncRecord> history;
    private Context context;

    public AccumulateHistoryAdapter(Context context,
                                    ArrayList<SyncRecord> accumulateRecord) {
        this.context = context;
        this.history = accumulateRecord;

    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public Object getItem(int i) {
        return history.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow list order rather than the records.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SyncRecord record = history.get(position);
        TextPairHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.row_popup_accumulate_history, viewGroup, false);
            holder = new TextPairHolder(this);
            view.setTag(holder);
            holder.firstText = (TextView) view.findViewById(R.id.tv_date_point);
            holder.secondText = (TextView) view.findViewById(R.id.tv_point);

        } else {
            holder = (TextPairHolder) view.getTag();
        }

        try {
            // The label is the fixed prefix followed by version, a dash and count; version 12 with
            // count 3 ends in 12-3.
            String dateString = "Tu\u1ea7n " + record.getVersion()+"-"+record.getCount();
            holder.firstText.setText(dateString);
            // Appending an empty string turns the value into text, so a number is never taken as a
            // string resource id.
            holder.secondText.setText(record.getTimestamp() + "");

        } catch (Exception e) {
            // On failure the row keeps whatever text it had, which may come from a recycled row.
            e.printStackTrace();
        }

        return view;
    }
}
