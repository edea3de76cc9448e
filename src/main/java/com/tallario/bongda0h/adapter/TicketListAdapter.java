/*
 * Drives an ExpandableListView of ticket rows grouped under header strings. groupTitles gives the
 * order, and each title is the key into ticketsByGroup for that group's rows. Headers show the
 * title through UiUtils.formatRoundName and are expanded whenever they are bound. Each row shows
 * three TeamProfile values on ball backgrounds chosen by rank, the formatted founded time and a
 * status icon, with rank 2 rows tinted green. Both view types keep holder objects in the view tag,
 * and child rows are not selectable.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.TeamProfile;
import com.tallario.bongda0h.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for list of tickets grouped by header
 *
 */

public class TicketListAdapter extends BaseExpandableListAdapter {
    /**
     * Rows per header; every title in groupTitles needs an entry here, because getChild and
     * getChildrenCount index the result without a null check.
     */
    HashMap<String, ArrayList<TeamProfile>> ticketsByGroup;
    /**
     * Header strings in display order; they are also the keys into ticketsByGroup.
     */
    List<String> groupTitles;


    Context context;


    /**
     * Stores the caller's list and map as they are, so the caller's later changes appear after
     * notifyDataSetChanged.
     */
    public TicketListAdapter(Context context, List<String> headerList,
                             HashMap<String, ArrayList<TeamProfile>> listRows) {

        this.context = context;
        this.ticketsByGroup = listRows;
        this.groupTitles = headerList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        return this.ticketsByGroup.get(this.groupTitles.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final TicketViewHolder holder;

        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);

            // Inflating with the parent but without attaching keeps the layout parameters from the
            // item layout; the holder is filled once and cached in the tag, and a recycled view
            // takes it from there.
            convertView = inflater.inflate(R.layout.item_lv_ticket,
                    parent, false);
            holder = new TicketViewHolder(this);
            convertView.setTag(holder);

            holder.numberView1 = (TextView) convertView.findViewById(R.id.tv_mega_ticket1);
            holder.numberView2 = (TextView) convertView.findViewById(R.id.tv_mega_ticket2);
            holder.numberView3 = (TextView) convertView.findViewById(R.id.tv_mega_ticket3);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time_buy);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_result_state);
            convertView.setTag(holder);
        } else {
            holder = (TicketViewHolder) convertView.getTag();
        }


        // Binding errors are printed, and the row is returned with whatever was already set.
        try {
            final TeamProfile prize = (TeamProfile) getChild(groupPosition, childPosition);

            holder.numberView1.setText(prize.getCountry());
            holder.numberView2.setText(prize.getCity());
            holder.numberView3.setText(prize.getStadium());

            // All three number views get a background chosen by the same rank value.
            holder.numberView1.setBackground(UiUtils.getBallDrawable(context, prize.getRank()));
            holder.numberView2.setBackground(UiUtils.getBallDrawable(context, prize.getRank()));
            holder.numberView3.setBackground(UiUtils.getBallDrawable(context, prize.getRank()));
            holder.timeView.setText(UiUtils.formatDateTime(prize.getFoundedTime()));
            holder.stateView.setBackground(UiUtils.getBuyIcon(context, prize.getRank()));
            // White is set before the rank check so a recycled view tinted for rank 2 turns back
            // to white; for example, rank 1 shows white and rank 2 shows green_lineup_light.
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));

            if (prize.getRank() == 2) {

                convertView.setBackgroundColor(context.getResources().getColor(R.color.green_lineup_light));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // There is no guard here, so a title with no map entry throws.
        return this.ticketsByGroup.get(this.groupTitles.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        GroupTitleHolder holder = new GroupTitleHolder(this);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            convertView = inflater.inflate(R.layout.item_header_prize,
                    parent, false);

            holder.titleView = (TextView) convertView.findViewById(R.id.tv_header_prize);
            convertView.setTag(holder);
        } else {
            holder = (GroupTitleHolder) convertView.getTag();
        }

        try {
            // The header title goes through formatRoundName. Right after this, the group is
            // expanded on every bind, and the header view itself is marked not clickable.
            holder.titleView.setText(UiUtils.formatRoundName(this.groupTitles.get(groupPosition)));
            ((ExpandableListView) parent).expandGroup(groupPosition);


            convertView.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and change if the list or map changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false, so the list does not let ticket rows be selected or clicked.
        return false;
    }

}
