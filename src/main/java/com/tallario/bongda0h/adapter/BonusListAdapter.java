/*
 * Feeds one match's list of BonusItem entries to a nested ListView, one text row per entry showing
 * its description. MatchListAdapter creates one for each match row that has bonuses. Rows are
 * inflated with the outer adapter's context and keep a MatchViewHolder in their tag so that
 * recycled views are rebound without another lookup.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.BonusItem;

import java.util.ArrayList;

//Adapter for the inner ListViews of MatchListAdapter
class BonusListAdapter extends BaseAdapter {
    /**
     * Outer adapter whose context inflates the rows; getView reaches it as this.parent because its
     * own ViewGroup parameter has the same name.
     */
    final MatchListAdapter parent;

    Context context;
    /**
     * Kept by reference, so the caller's list backs getCount and getItem directly.
     */
    ArrayList<BonusItem> items;

    public BonusListAdapter(MatchListAdapter parent, Context context, ArrayList<BonusItem> bonus) {
        this.parent = parent;
        this.context = context;
        this.items = bonus;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        BonusItem bonus = (BonusItem) getItem(position);
        MatchViewHolder holder;

        // A fresh view gets a holder in which only bonusText is filled; a recycled view reuses the
        // holder from its tag.
        if (v == null) {
            v = LayoutInflater.from(this.parent.getContext()).inflate(R.layout.item_lv_in_bonus_event, parent, false);

            holder = new MatchViewHolder();
            holder.bonusText = (TextView) v.findViewById(R.id.item_lv_in_bonus_event_txt_bonus);

            v.setTag(holder);
        } else {
            holder = (MatchViewHolder) v.getTag();
        }

        //Bind the view
        holder.bonusText.setText(bonus.description);

        return v;
    }
}
