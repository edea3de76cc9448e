/*
 * Turns a list of Reward items into rows that show each reward's order and bonus text. Row views
 * are reused through a RewardViewHolder stored in each view's tag.
 */
package com.tallario.bongda0h.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.Reward;

import java.util.ArrayList;

class RewardListAdapter extends BaseAdapter {
    final EventTopFragment fragment;
    /**
     * Holds the caller's list object itself, so BonusLoadTask's static bonusList and this adapter
     * see the same items.
     */
    private ArrayList<Reward> rewardList;

    public RewardListAdapter(EventTopFragment fragment, ArrayList list) {
        super();
        this.fragment = fragment;
        rewardList = list;
    }

    @Override
    public int getCount() {
        return rewardList.size();
    }

    @Override
    public Object getItem(int index) {
        return rewardList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The item id is simply the position.
        return (long) index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created on every call but kept only when a new row is inflated; recycled
        // rows use the holder from their tag.
        RewardViewHolder viewHolder = new RewardViewHolder(fragment);
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_lv_rewared, parent, false);
            viewHolder.rankView = (TextView) convertView.findViewById(R.id.tv_order);
            viewHolder.bonusView = (TextView) convertView.findViewById(R.id.tv_bouns);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RewardViewHolder) convertView.getTag();
        }
        // A row whose bonus is the text "null" is not written, so it keeps whatever text its
        // recycled view last held. BonusLoadTask already skips such entries.
        if (!rewardList.get(position).getBonus().equalsIgnoreCase("null")) {
            viewHolder.rankView.setText(String.valueOf(rewardList.get(position).getOrder()));
            viewHolder.bonusView.setText(rewardList.get(position).getBonus());
        }
        return convertView;
    }
}
