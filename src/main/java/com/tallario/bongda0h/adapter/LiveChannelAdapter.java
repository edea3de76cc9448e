/*
 * Feeds an ExpandableListView with groups of LotteryDetail rows, where each group's getNote()
 * value is the key into childrenMap for its children. Group headers show the note and force their
 * group open. Child rows show two teams, logos fetched through the shared ImageLoader, a kick-off
 * time or in-play label, and league text. updateData swaps the content in place and notifies the
 * list, and every group and child lookup goes through the same two collections.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.LotteryDetail;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveChannelAdapter extends BaseExpandableListAdapter {
    private Context context;
    ImageLoader imageLoader = ImageLoader.getInstance();
    private ArrayList<LotteryDetail> groups;
    /**
     * Keyed by a group's getNote(); every group needs an entry, because child lookups call methods
     * on the returned list directly and a missing key throws.
     */
    private HashMap<String, ArrayList<LotteryDetail>> childrenMap;
    DisplayImageOptions displayOptions;
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener;

    public LiveChannelAdapter(Context context, ArrayList<LotteryDetail> groups,
                              HashMap<String, ArrayList<LotteryDetail>> childrenMap) {
        this.context = context;
        this.groups = groups;
        this.childrenMap = childrenMap;
        // One placeholder drawable covers loading, an empty URI and failure; images are cached in
        // memory and on disk and scaled to the exact view size.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_load_img)
                .showImageForEmptyUri(R.drawable.ic_load_img).showImageOnFail(R.drawable.ic_load_img).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
        // A new listener per adapter, but its record of faded-in URLs is static, so it is shared
        // across instances.
        this.imageListener = new LiveChannelImageListener();
    }

    public void updateData(ArrayList<LotteryDetail> groups,
                           HashMap<String, ArrayList<LotteryDetail>> childrenMap) {

        // The held collections are cleared before copying, so the arguments must not be those same
        // objects. They are the ones passed to the constructor, so the caller's collections change
        // too.
        this.groups.clear();
        this.childrenMap.clear();

        this.groups.addAll(groups);
        this.childrenMap.putAll(childrenMap);

        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group's note picks the child list; e.g. group 1 with note "X" returns
        // childrenMap.get("X").get(childPosition).
        return this.childrenMap.get(this.groups.get(groupPosition).getNote())
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, matching hasStableIds() returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LotteryDetail lotteryDetail = (LotteryDetail) getChild(groupPosition,
                childPosition);
        LotteryDetail match = lotteryDetail;
        final LiveChannelViewHolder holder;

        // Inflates and caches the row's views in a holder on first use; recycled rows take the
        // holder back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater
                    .inflate(R.layout.item_lv_live_chanel, null);

            holder = new LiveChannelViewHolder();

            holder.teamLogo1 = (ImageView) convertView
                    .findViewById(R.id.imgItemLvChanelTeam1);

            holder.teamLogo2 = (ImageView) convertView
                    .findViewById(R.id.imgItemLvChanelTeam2);

            holder.statusText = (TextView) convertView
                    .findViewById(R.id.tvItemLvChanelStatusCover);

            holder.scoreText = (TextView) convertView
                    .findViewById(R.id.tvItemLvChanelScore);

            holder.team1Text = (TextView) convertView
                    .findViewById(R.id.tvItemLvChanelTeam1);

            holder.team2Text = (TextView) convertView
                    .findViewById(R.id.tvItemLvChanelTeam2);

            holder.regText = (TextView) convertView
                    .findViewById(R.id.tvItemLvChanelReg);

            holder.leagueText = (TextView) convertView
                    .findViewById(R.id.tvItemLvChanelLeague);

            convertView.setTag(holder);
        } else {
            holder = (LiveChannelViewHolder) convertView.getTag();
        }

        // Even positions get one selector and odd positions the other, so rows alternate within
        // each group.
        if (childPosition % 2 == 0) {
            convertView
                    .findViewById(R.id.layoutItemLvChanelBackground).setBackgroundResource(R.drawable.selector_item_lv_live_chanel);
        } else {
            convertView
                    .findViewById(R.id.layoutItemLvChanelBackground).setBackgroundResource(R.drawable.selector_item_lv_live_chanel_one);
        }

        // getFirstHalf() must hold an integer string; Integer.parseInt throws on anything else.
        int matchState = Integer.parseInt(match.getFirstHalf());

        holder.team1Text.setText(match.getCoach());
        holder.team2Text.setText(match.getStadium());
        // Score text and status color are reset on each bind because the row may be recycled from
        // another match.
        holder.scoreText.setText("");
        holder.statusText.setTextColor(context.getResources().getColor(R.color.dark_gray_app_light));
        holder.statusText.setText(AppUtils.formatUnixTime(match.getStartTimestamp(), "HH:mm"));

        // these states are shown as being played
        if (matchState == 2 || matchState == 3 || matchState == 4 || matchState == 6 || matchState == 7 || matchState == 14) {
            // In-play states replace the kick-off time with the R.string.dang_da text and turn the
            // icon blue; e.g. state 5 keeps the HH:mm time and the red icon.
            holder.statusText.setText(context.getString(R.string.dang_da));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.circle_win));
            holder.scoreText.setBackgroundResource(R.drawable.icon_tivi_blue);
        } else {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.dark_gray_app_light));
            holder.scoreText.setBackgroundResource(R.drawable.icon_tivi_red);
        }

        // Logo URLs are built from the home and away team values with a .png suffix; the second
        // logo is requested after the other fields are set.
        String _logoLinkTeam1 = "http://img-api.livescore.example/teams/64/" + match.getHomeTeam() + ".png";
        imageLoader.displayImage(_logoLinkTeam1, holder.teamLogo1, displayOptions, imageListener);

        String _logoLinkTeam2 = "http://img-api.livescore.example/teams/64/" + match.getAwayTeam() + ".png";
        // Made visible first so a recycled row that was hidden for a status-0 match shows again.
        holder.regText.setVisibility(View.VISIBLE);

        if (match.getStatus() == 0) {
            holder.regText.setVisibility(View.GONE);
        }

        holder.leagueText.setText(match.getOdds());

        imageLoader.displayImage(_logoLinkTeam2, holder.teamLogo2, displayOptions, imageListener);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same note-keyed lookup as getChild; the count is the size of that group's list.
        return this.childrenMap.get(this.groups.get(groupPosition).getNote())
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        LotteryDetail headerItem = (LotteryDetail) getGroup(groupPosition);
        final LiveChannelHeaderHolder headerHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.item_header_lv_live_chanel, null);

            headerHolder = new LiveChannelHeaderHolder();

            headerHolder.timeText = (TextView) convertView
                    .findViewById(R.id.tvHeaderTimeSchedule);

            headerHolder.roundText = (TextView) convertView
                    .findViewById(R.id.tvHeaderRoundSchedule);

            convertView.setTag(headerHolder);
        } else {
            headerHolder = (LiveChannelHeaderHolder) convertView.getTag();
        }

        // The header shows the note, which is also the group's key into childrenMap.
        headerHolder.timeText.setText(headerItem.getNote());
        // Round text is blanked, and the expandGroup call that follows runs on every header bind,
        // so each drawn group is forced open and parent must be an ExpandableListView.
        headerHolder.roundText.setText("");

        ((ExpandableListView) parent).expandGroup(groupPosition);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from positions, which shift when updateData replaces the content.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
