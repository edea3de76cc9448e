/*
 * Turns a list of PlayerInfoItem name/value pairs into list rows, copying each item's name and
 * value into the two text views of the item_lv_player_info layout.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;

import java.util.ArrayList;

public class PlayerInfoAdapter extends ArrayAdapter<PlayerInfoItem> {
    final PlayerStatisticFragment fragment;
    /**
     * objects is a raw ArrayList passed straight to ArrayAdapter, so every element must be a
     * PlayerInfoItem or the assignment in getView fails its cast.
     */
    public PlayerInfoAdapter(PlayerStatisticFragment playerStatisticFragment, Context context, int resource, ArrayList objects) {
        super(context, resource, objects);
        fragment=playerStatisticFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerInfoItem playerInfoItem=getItem(position);
        // Every call inflates a new row, overwriting the convertView passed in instead of reusing
        // it; attachToRoot is false because the list view adds the row itself.
        convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_lv_player_info,parent,false);
        TextView tv;
        tv=(TextView) convertView.findViewById(R.id.tvItemLvPlayerInfoName);
        tv.setText(playerInfoItem.getName());
        tv=(TextView) convertView.findViewById(R.id.tvItemLvPlayerInfoValue);
        tv.setText(playerInfoItem.getValue());
        return convertView;
    }
}
