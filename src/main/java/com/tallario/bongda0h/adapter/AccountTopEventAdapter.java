/*
 * Binds an ExpandableListView of event leaderboards. Each group is a TeamRecord whose getName() is
 * the key into childrenByGroup, and the matching list gives that group's ranked rows. getGroupView
 * shows the group name with a fixed detail label and keeps every group expanded. getChildView
 * fills a row with counts, a cup or medal chosen by row position, the avatar from the record's
 * getCountry() and a gray background for the row matching the current user id. setData replaces
 * the content of the held collections, and images fade in through ImageFadeListener the first time
 * each URI is shown.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.CircleImageView;
import com.tallario.bongda0h.model.TeamRecord;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter top event
 */

public class AccountTopEventAdapter extends BaseExpandableListAdapter {

    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Group headers in order; the getName() of each is the key into childrenByGroup.
     */
    private ArrayList<TeamRecord> groups;
    /**
     * Ranked rows per group name; this is the caller's map, and setData clears and refills it in
     * place.
     */
    private HashMap<String, ArrayList<TeamRecord>> childrenByGroup;
    private Context context;
    DisplayImageOptions displayOptions;
    private ImageLoadingListener imageListener;


    public AccountTopEventAdapter(Context context,
                                  ArrayList<TeamRecord> groups,
                                  HashMap<String, ArrayList<TeamRecord>> childrenByGroup) {

        this.context = context;
        this.childrenByGroup = childrenByGroup;
        this.groups = groups;

        // Shows logo_match_activity while loading or for an empty URI and ic_load_img on failure;
        // images are cached in memory and on disk, and the EXIF orientation is applied.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.logo_match_activity)
                .showImageForEmptyUri(R.drawable.logo_match_activity)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.ic_load_img)
                .cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).build();

        // The record of which URIs have already been shown is static in ImageFadeListener, so this
        // instance shares it with every other one.
        this.imageListener = new ImageFadeListener();
    }

    /**
     * Clears and then copies into the held collections; passing those same objects back empties
     * them before anything is copied. The list redraws afterwards.
     */
    public void setData(ArrayList<TeamRecord> groups,
                        HashMap<String, ArrayList<TeamRecord>> childrenByGroup) {
        this.groups.clear();
        this.childrenByGroup.clear();

        this.groups.addAll(groups);
        this.childrenByGroup.putAll(childrenByGroup);

        notifyDataSetChanged();

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        // Looks up rows by group name with no null check; in getChildView this call sits inside
        // the try, so a failure there is only printed.
        return this.childrenByGroup
                .get(this.groups.get(groupPosition).getName())
                .get(childPosititon);

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LinearLayout rowLayout;
        LinearLayout coinLayout;

        TextView nameView;
        TextView winView;
        TextView loseView;
        TextView scoreWinView;
        TextView scoreLoseView;
        TextView orderLabel;
        TextView oderView;
        TextView coinView;
        CircleImageView avatarView;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(
                    R.layout.item_lv_account_top_event, null);

        }

        // Because getChild is inside this try, a missing group name or a bad index is printed and
        // the recycled or freshly inflated row is returned unchanged.
        try {

            final TeamRecord child = (TeamRecord) getChild(groupPosition,
                    childPosition);

            nameView = (TextView) convertView
                    .findViewById(R.id.tvItemLvAccountTopNameUser);

            winView = (TextView) convertView
                    .findViewById(R.id.tvItemLvTopEventWin);
            loseView = (TextView) convertView
                    .findViewById(R.id.tvItemLvTopEventLose);
            scoreWinView = (TextView) convertView
                    .findViewById(R.id.tvItemLvTopEventScoreWin);

            scoreLoseView = (TextView) convertView
                    .findViewById(R.id.tvItemLvTopEventScoreLose);

            orderLabel = (TextView) convertView
                    .findViewById(R.id.tvItemLvAccountTopOder);

            oderView = (TextView) convertView
                    .findViewById(R.id.tvItemLvAccountTopNumberOder);

            coinView = (TextView) convertView
                    .findViewById(R.id.tvItemLvAccountTopCoin);

            rowLayout = (LinearLayout) convertView
                    .findViewById(R.id.layoutItemLvAccountTop);

            coinLayout = (LinearLayout) convertView
                    .findViewById(R.id.layoutCoin);

            avatarView = (CircleImageView) convertView
                    .findViewById(R.id.imgItemLvAcountTopAvatar);

            // Each count becomes decimal text; for example, getDrawn() of 4 puts "4" in winView.
            nameView.setText(child.getShortName());
            winView.setText("" + child.getDrawn());
            loseView.setText("" + child.getLost());
            scoreWinView.setText("" + child.getPlayed());
            scoreLoseView.setText("" + child.getWon());

            // The points are shown first, then cleared for the top three positions below.
            oderView.setText("" + child.getPoints());

            imageLoader.displayImage("http://img-api.example/users/" + child.getCountry() + ".jpg",  avatarView,

                    displayOptions,
                    imageListener);


            // The medal_50 default is set on every bind so a recycled row loses an earlier cup.
            // Positions 0, 1 and 2 then switch to cup1, cup2 and cup3 with blank text, so the row
            // position, not the points value, decides the cup; the fourth row keeps medal_50 and
            // shows its points.
            oderView.setBackgroundResource(R.drawable.medal_50);

            if (childPosition == 0) {
                oderView.setText("");
                oderView.setBackgroundResource(R.drawable.cup1_50);
            }
            if (childPosition == 1) {
                oderView.setText("");
                oderView.setBackgroundResource(R.drawable.cup2_50);
            }
            if (childPosition == 2) {
                oderView.setText("");
                oderView.setBackgroundResource(R.drawable.cup3_50);
            }

            // The coin layout is hidden for every row in this list.
            coinLayout.setVisibility(View.GONE);

            // A row is gray when the current user id equals the record's getCountry(), ignoring
            // case, and white otherwise; setting both colours clears a highlight left on a
            // recycled row.
            String userName = AppUtils.getUserId(context);
            if (userName.equalsIgnoreCase(child.getCountry())) {
                convertView.setBackgroundColor(context.getResources()
                        .getColor(R.color.gray_row_matches));

            } else {
                convertView.setBackgroundColor(context.getResources()
                        .getColor(R.color.white));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any lookup error is swallowed and the group reports 0 rows.
        int count = 0;
        try {
            count = this.childrenByGroup.get(
                    this.groups.get(groupPosition).getName()).size();
        } catch (Exception e) {
        }
        return count;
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

        TeamRecord group = (TeamRecord) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(
                    R.layout.item_header_lv_top_event, null);
        }


        TextView matchRoundView = (TextView) convertView
                .findViewById(R.id.tvHeaderTopEvent);

        TextView dateView = (TextView) convertView.findViewById(R.id.tvHeaderDateTopEvent);


        // The detail label always shows the chi_tiet string. Right after this, parent is cast to
        // ExpandableListView and the group is expanded on every bind.
        matchRoundView.setText(group.getName());
        dateView.setText(context.getString(R.string.chi_tiet));

        ((ExpandableListView) parent).expandGroup(groupPosition);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and are not stable across setData.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows can be selected and clicked.
        return true;
    }

}
