/*
 * Feeds an ExpandableListView with TeamInfo headers and TeamInfo child rows, looking up each
 * header's children in a map by the header's getTeamUrl value. Headers show that value as their
 * title and expand themselves when drawn. Child rows show two text fields and an HH:mm end time,
 * colored by whether the item is live. Rows are recycled, but with no holder their subviews are
 * found again on every bind.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.detail.TeamInfo;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LotteryCodeAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<TeamInfo> groups;
    /**
     * Keyed by a header's getTeamUrl value; getChild needs an entry for every header, while
     * getChildrenCount falls back to 0.
     */
    private HashMap<String, ArrayList<TeamInfo>> childrenMap;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener loadingListener;

    public LotteryCodeAdapter(Context context, ArrayList<TeamInfo> groups, HashMap<String, ArrayList<TeamInfo>> children) {
        this.context = context;
        this.groups = groups;
        this.childrenMap = children;
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.logo_match_activity)
                .showImageForEmptyUri(R.drawable.logo_match_activity).bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.ic_load_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        loadingListener = new AvatarImageFadeListener();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // If a header's getTeamUrl has no list in the map, chList is null and this line throws
        // NullPointerException.
        ArrayList<TeamInfo> chList = childrenMap.get(groups.get(groupPosition).getTeamUrl());
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are plain positions, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        TeamInfo info = (TeamInfo) getChild(groupPosition, childPosition);
        LayoutInflater inflater;
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the item root's layout parameters are not applied.
            view = inflater.inflate(R.layout.item_lv_game_lottery_code, null);
        }

        // Subviews are looked up on every bind, recycled or not, because no holder is kept in the
        // tag.
        TextView tvChildName = (TextView) view.findViewById(R.id.tvItemGameLotteryCode);
        tvChildName.setText(info.getTeamLogo());
        TextView tvChildName2 = (TextView) view.findViewById(R.id.tvItemGameLotterCodeNote);
        tvChildName2.setText(info.getTeamCode());
        TextView timeView = (TextView) view.findViewById(R.id.tvItemGameLotteryCodeTime);
        // The end time goes through AppUtils.formatUnixTime as hours and minutes, e.g. 14:05.
        timeView.setText(AppUtils.formatUnixTime(info.getEndTime(), "HH:mm"));

        // Live items get new_main_bar and others dark_gray_app; setting a color in both branches
        // keeps a recycled row from showing the previous item's color.
        if (info.isLive()) {
            tvChildName.setTextColor(context.getResources().getColor(R.color.new_main_bar));
        } else {
            tvChildName.setTextColor(context.getResources().getColor(R.color.dark_gray_app));
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // Any exception, such as a missing map entry or a position outside groups, yields 0
        // children instead of propagating.
        try {
            ArrayList<TeamInfo> chList = childrenMap.get(groups.get(groupPosition).getTeamUrl());
            count = chList.size();
        } catch (Exception ignored) {
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        TeamInfo gl = (TeamInfo) getGroup(groupPosition);
        LayoutInflater inflater;
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_header_lv_game_lottery_code, null);
        }

        TextView tvGroupName = (TextView) view.findViewById(R.id.tvHeaderLotteryCode);
        // The header title is the same getTeamUrl value that keys the children map.
        tvGroupName.setText(gl.getTeamUrl());
        // The parent must be an ExpandableListView; every group is expanded each time its header
        // is drawn.
        ExpandableListView eLV = (ExpandableListView) viewGroup;
        eLV.expandGroup(groupPosition);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
