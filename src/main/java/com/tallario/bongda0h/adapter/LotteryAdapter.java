/*
 * Shows lottery results in an ExpandableListView, one group per MatchDetail2 with a fixed set of
 * prize rows under each. A group's getName() keys childrenMap, and only the first object in that
 * list is read. Each child row shows one of its fields, chosen by position from one of two label
 * and value array pairs, depending on whether the group's id matches the R.string.mien_bac text.
 * Headers show "id - name", attach a login prompt to their tip text and force their group open.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.MatchDetail2;

import java.util.ArrayList;
import java.util.HashMap;

public class LotteryAdapter extends BaseExpandableListAdapter {
    Context context;
    ImageLoader imageLoader = ImageLoader.getInstance();
    private ArrayList<MatchDetail2> groups;
    private HashMap<String, ArrayList<MatchDetail2>> childrenMap;
    /**
     * Set by the constructor and replaced on each updateData call.
     */
    private long lastUpdate;
    private ProgressBar progressBar;
    DisplayImageOptions displayOptions;
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener;

    public LotteryAdapter(Context context, ArrayList<MatchDetail2> groups,
                          HashMap<String, ArrayList<MatchDetail2>> childrenMap, long lastUpdate, ProgressBar pb) {
        this.context = context;
        this.groups = groups;
        this.childrenMap = childrenMap;
        this.lastUpdate = lastUpdate;
        this.progressBar = pb;

        // Images get the placeholder for loading, empty URI and failure, are cached in memory and
        // on disk, and are drawn with 5-pixel rounded corners.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_load_img)
                .showImageForEmptyUri(R.drawable.ic_load_img).showImageOnFail(R.drawable.ic_load_img).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5)).build();

        this.imageListener = new LotteryImageListener();
    }

    /**
     * Returns 1 when the group's getId() equals the R.string.mien_bac text ignoring case, else 0;
     * getChildrenCount repeats the same test, so the two must stay in step.
     */
    private int isNorthern(int groupPosition) {
        int isId194 = 0;
        if (this.groups.get(groupPosition).getId().equalsIgnoreCase(context.getString(R.string.mien_bac))) {
            isId194 = 1;
        }
        return isId194;
    }

    public void updateData(ArrayList<MatchDetail2> groups,
                           HashMap<String, ArrayList<MatchDetail2>> childrenMap, long lastUpdate) {

        // As in the other adapter, the held collections are cleared before copying, so the
        // arguments must be different objects.
        this.lastUpdate = lastUpdate;

        this.groups.clear();
        this.childrenMap.clear();

        this.groups.addAll(groups);
        this.childrenMap.putAll(childrenMap);

        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored: every row reads element 0 of the list keyed by getName(), and
        // getChildView picks the field by position; a missing key or empty list throws here.
        return this.childrenMap.get(this.groups.get(groupPosition).getName())
                .get(0);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        MatchDetail2 lotteryDetail = (MatchDetail2) getChild(groupPosition,
                childPosition);
        MatchDetail2 match = lotteryDetail;
        final LotteryRowHolder holder;

        // 8 labels for the mien_bac layout and 9 for the other, matching getChildrenCount so that
        // childPosition stays in range.
        String[] salotMB = {"DB", "1", "2", "3", "4", "5", "6", "7"};

        String[] salotMT = {"8", "7", "6", "5", "4", "3", "2", "1", "DB"};

        // Both value arrays read the same object; valueMT runs in reverse with getLabel() first.
        // E.g. position 3 shows "3" and getImageUrl() for a mien_bac group, but "5" and
        // getCategory() otherwise.
        String[] valueMB = {match.getTitle(), match.getSubtitle(), match.getDescription(), match.getImageUrl(),
                match.getIconUrl(), match.getCategory(), match.getLink(), match.getColorCode()};

        String[] valueMT = {match.getLabel(), match.getColorCode(), match.getLink(), match.getCategory(),
                match.getIconUrl(), match.getImageUrl(), match.getDescription(), match.getSubtitle(), match.getTitle()};

        // Inflates and tags a holder on first use; recycled rows reuse the tagged holder.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater
                    .inflate(R.layout.item_lv_lottery, null);

            holder = new LotteryRowHolder();

            holder.titleText = (TextView) convertView
                    .findViewById(R.id.tvItemLvLotteryTitle);

            holder.valueText = (TextView) convertView
                    .findViewById(R.id.tvItemLvLotteryValue);

            convertView.setTag(holder);
        } else {
            holder = (LotteryRowHolder) convertView.getTag();
        }

        if (isNorthern(groupPosition) == 1) {
            holder.titleText.setText(salotMB[childPosition]);
            holder.valueText.setText(valueMB[childPosition]);
        } else {
            holder.titleText.setText(salotMT[childPosition]);
            holder.valueText.setText(valueMT[childPosition]);
        }

        // Even rows get a light title and white value backgrounds, odd rows darker ones; both
        // branches set the color because views are recycled.
        if (childPosition % 2 == 0) {
            holder.titleText.setBackgroundResource(R.color.dark_gray_app_light);
            holder.valueText.setBackgroundResource(R.color.white);
        } else {
            holder.titleText.setBackgroundResource(R.color.dark_gray_app);
            holder.valueText.setBackgroundResource(R.color.gray_row_matches);
        }

        // Position 0 is "DB" in the mien_bac layout and "8" in the other; position 8 exists only
        // in the other layout, as "DB". Both positions get red text, and other rows reset to white
        // and black.
        if (childPosition == 0 || childPosition == 8) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.red_score));
            holder.valueText.setTextColor(context.getResources().getColor(R.color.red_score));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
            holder.valueText.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Must agree with isNorthern and the array lengths: 8 rows when the id matches
        // R.string.mien_bac, otherwise 9.
        if (this.groups.get(groupPosition).getId().equalsIgnoreCase(context.getString(R.string.mien_bac))) {
            return 8;
        } else {
            return 9;
        }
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

        MatchDetail2 headerItem = (MatchDetail2) getGroup(groupPosition);
        final LotteryHeaderHolder headerHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_header_lv_lottery,
                    null);

            headerHolder = new LotteryHeaderHolder();

            headerHolder.titleText = (TextView) convertView
                    .findViewById(R.id.tvHeaderLottery);

            headerHolder.tipText = (TextView) convertView
                    .findViewById(R.id.tvHeaderLotteryTip);

            convertView.setTag(headerHolder);
        } else {
            headerHolder = (LotteryHeaderHolder) convertView.getTag();
        }

        // Id and name joined by " - ", e.g. id "A" and name "B" show "A - B".
        headerHolder.titleText.setText(headerItem.getId() + " - "
                + headerItem.getName());

        // A new listener is attached on each bind and acts only when no user is signed in; the
        // expandGroup call after it keeps every drawn group open and needs parent to be an
        // ExpandableListView.
        headerHolder.tipText.setOnClickListener(new LoginPromptClickListener(this));

        ((ExpandableListView) parent).expandGroup(groupPosition);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when updateData replaces the groups.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
