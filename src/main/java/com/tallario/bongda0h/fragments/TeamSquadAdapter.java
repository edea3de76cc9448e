/*
 * Adapter that shows the static TeamSquadFragment.teamNames array in a list, one built-in
 * single-text row per name, with the position used as the item id.
 */
package com.tallario.bongda0h.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists TeamSquadFragment.teamNames, one name per row.
 */
class TeamSquadAdapter extends BaseAdapter {
    final TeamSquadFragment fragment;

    TeamSquadAdapter(TeamSquadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // getCount and getView read the static array on every call, so it must be non-null and
        // keep its length while the list is shown.
        return TeamSquadFragment.teamNames.length;
    }

    @Override
    public Object getItem(int position) {
        return TeamSquadFragment.teamNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(TeamSquadFragment.teamNames[position]);
        return convertView;
    }
}
