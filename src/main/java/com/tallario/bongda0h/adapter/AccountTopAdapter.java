/*
 * Feeds an ExpandableListView with a ranked user table split into headed sections. Each group is a
 * ClubProfile whose getCity() is the key into childrenByGroup, and that key's list gives the rows
 * under it. getGroupView binds the header, shows the coin-update link on every group except the
 * first and forces each group open. getChildView fills one row from a child ClubProfile, choosing
 * the medal badge, which of the stats and coin rows are visible, and the name colour. setData
 * swaps the content in place and triggers a redraw, while avatars load asynchronously through the
 * shared ImageLoader with the options built in the constructor.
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
import com.tallario.bongda0h.model.ClubProfile;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter list account top
 */

public class AccountTopAdapter extends BaseExpandableListAdapter {
    /**
     * Process-wide Universal Image Loader instance, the same one used by AccountTopEventAdapter
     * and TopEventListAdapter.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Section headers in display order; the getCity() of each entry is the key into
     * childrenByGroup.
     */
    ArrayList<ClubProfile> groups;
    /**
     * Rows per section, keyed by city string; this is the caller's own map, so setData clears and
     * refills the caller's instance.
     */
    HashMap<String, ArrayList<ClubProfile>> childrenByGroup;
    /**
     * Also read through package access by CoinUpdateClickListener to resolve a string and start an
     * activity.
     */
    Context context;
    DisplayImageOptions displayOptions;
    private ImageLoadingListener imageListener;


    public AccountTopAdapter(Context context, ArrayList<ClubProfile> groups,
                             HashMap<String, ArrayList<ClubProfile>> childrenByGroup) {

        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;

        // The no_player_img placeholder covers loading, an empty URI and failure, so a recycled
        // avatar view shows the placeholder rather than the previous user's picture; RGB_565 uses
        // 2 bytes per pixel and drops alpha; caching is in memory only, so avatars are downloaded
        // again in a new process.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_player_img)
                .showImageForEmptyUri(R.drawable.no_player_img)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.no_player_img)

                .cacheInMemory(true)
                .cacheOnDisk(false).considerExifParams(false).build();


        this.imageListener = new FadeInImageListener6();

    }

    /**
     * Clears and refills the collections held since construction, keeping the same objects; if the
     * arguments are those very objects, clear() empties them first and nothing is copied back.
     * notifyDataSetChanged then makes the list rebind its visible rows.
     */
    public void setData(ArrayList<ClubProfile> groups,
                        HashMap<String, ArrayList<ClubProfile>> childrenByGroup) {
        this.groups.clear();
        this.childrenByGroup.clear();

        this.groups.addAll(groups);
        this.childrenByGroup.putAll(childrenByGroup);

        notifyDataSetChanged();

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        // Maps the header's city to its row list, then indexes it; unlike getChildrenCount there
        // is no guard, so a city missing from the map raises NullPointerException to the caller.
        return this.childrenByGroup.get(
                this.groups.get(groupPosition).getCity()).get(childPosititon);

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // The row lookup runs before the try, so a failure here propagates out of getChildView
        // instead of being printed.
        final ClubProfile child = (ClubProfile) getChild(groupPosition,
                childPosition);

        LinearLayout rowLayout;
        LinearLayout coinLayout;
        LinearLayout coinRowLayout;

        TextView levelView;
        TextView rateView;
        TextView nameView;
        TextView winView;
        TextView loseView;
        TextView predictWinView;
        TextView predictLoseView;
        TextView scoreTotalView;
        TextView orderLabel;
        TextView oderView;
        TextView coinView;
        CircleImageView avatarView;

        // A row is inflated only when the list offers none to recycle; views are found by id again
        // on every bind because no holder is kept.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.item_lv_account_top, null);

        }
        // Any exception while binding is printed, and the partly bound row is still returned, so a
        // bad record shows stale or empty fields instead of stopping the list.
        try {

            levelView = (TextView) convertView
                    .findViewById(R.id.tvItemLvAccountTopLv);

            rateView = (TextView) convertView
                    .findViewById(R.id.tvItemLvAccountTopRate);

            nameView = (TextView) convertView
                    .findViewById(R.id.tvItemLvAccountTopNameUser);

            predictWinView = (TextView) convertView
                    .findViewById(R.id.tvItemLvAccountTopPredictWin);

            predictLoseView = (TextView) convertView
                    .findViewById(R.id.tvItemLvAccountTopPredicLose);

            winView = (TextView) convertView
                    .findViewById(R.id.tvItemLvAccountTopWin);

            loseView = (TextView) convertView
                    .findViewById(R.id.tvItemLvAccountTopLose);

            scoreTotalView = (TextView) convertView
                    .findViewById(R.id.tvItemLvAccountTopScoreWinTotal);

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

            coinRowLayout = (LinearLayout) convertView
                    .findViewById(R.id.layoutItemLvAccountTopCoin);

            avatarView = (CircleImageView) convertView
                    .findViewById(R.id.imgItemLvAcountTopAvatar);

            // Numbers are turned into text by concatenating them to an empty string; for example,
            // getPlayed() of 12 shows "12".
            nameView.setText(child.getName());
            predictWinView.setText("" + child.getPlayed());
            predictLoseView.setText("" + child.getGoals());
            winView.setText("" + child.getPlayed());
            loseView.setText("" + child.getGoals());

            levelView.setText("" + child.getCapacity());
            rateView.setText("" + child.getRating());

            // A negative rating gets the red cup and zero or above gets the yellow one; both
            // branches set a background, so a recycled row never keeps the earlier colour.
            if (child.getRating() < 0) {
                rateView.setBackgroundResource(R.drawable.bg_cup_red);
            } else {
                rateView.setBackgroundResource(R.drawable.bg_cup_yellow);
            }

            // Shows the sum with a leading plus; for example, start time 1200 and end time 300
            // give "+ 1500".
            scoreTotalView.setText("+ "
                    + (child.getStartTime() + child.getEndTime()));

            if (child.getRank() > 3) {
                oderView.setText("" + child.getRank());
            }
            // The coin text is getStartTime() passed through AppUtils.groupDigits, followed by "
            // xu".
            coinView.setText(AppUtils.groupDigits(child.getStartTime())
                    + " xu");

            // The avatar address is built from getCoach() plus ".jpg" and loaded asynchronously
            // into avatarView with the options and listener set up in the constructor.
            imageLoader.displayImage("http://img-api.example/users/" + child.getCoach() + ".jpg",  avatarView,  displayOptions, imageListener);

            // Ranks 1 to 3 get a medal drawable and blank text; any other rank, including 0 or
            // negative values, gets the plain circle with the number (rank 7 shows "7"). This
            // chain overwrites the text set a few lines above.
            if (child.getRank() == 1) {
                oderView.setBackgroundResource(R.drawable.user_top_one);
                oderView.setText("");
            } else if (child.getRank() == 2) {
                oderView.setBackgroundResource(R.drawable.user_top_two);
                oderView.setText("");

            } else if (child.getRank() == 3) {
                oderView.setBackgroundResource(R.drawable.user_top_three);
                oderView.setText("");
            } else {
                oderView.setBackgroundResource(R.drawable.shape_circle_image_draw);
                oderView.setText("" + child.getRank());
            }

            // The stats row is reset to visible before the getYearFounded() rules hide parts of
            // it, so a recycled row starts from a known state.
            rowLayout.setVisibility(View.VISIBLE);

            if (child.getYearFounded() == 2) {
                rowLayout.setVisibility(View.GONE);
            }
            coinView.setVisibility(View.VISIBLE);
            coinLayout.setVisibility(View.VISIBLE);

            if (child.getYearFounded() == 0 || child.getYearFounded() == 1) {
                coinView.setVisibility(View.GONE);
                coinLayout.setVisibility(View.GONE);
            }

            // Trace of the getYearFounded() cases: a value of 2 hides the stats row and the coin
            // row; 0 or 1 keep the stats row visible but hide the coin text, coin layout and coin
            // row; any other value, such as 5, hides the stats row and shows the coin row.
            if (child.getYearFounded() == 0 || child.getYearFounded() == 1
                    || child.getYearFounded() == 2) {

                coinRowLayout.setVisibility(View.GONE);
            } else {
                rowLayout.setVisibility(View.GONE);
                coinRowLayout.setVisibility(View.VISIBLE);
            }

            // The currentUserInfo null check runs first, so the id comparison only happens when it
            // is set. A coach id equal to AppUtils.getUserId, ignoring case, gets the circle_win
            // colour; every other row is set back to dark gray, which undoes a highlight left on a
            // recycled row.
            if (AppUtils.currentUserInfo != null && child.getCoach().equalsIgnoreCase(AppUtils.getUserId(context))) {
                nameView.setTextColor(context.getResources().getColor(
                        R.color.circle_win));

            } else {
                nameView.setTextColor(context.getResources().getColor(
                        R.color.dark_gray_app));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any exception is swallowed, so a city missing from the map or an out-of-range position
        // reports 0 rows and the header draws with nothing under it.
        int count = 0;
        try {
            count = this.childrenByGroup
                    .get(this.groups.get(groupPosition).getCity()).size();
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

        ClubProfile group = (ClubProfile) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(
                    R.layout.item_header_lv_top_account, null);
        }

        TextView mGroupTitleView = (TextView) convertView
                .findViewById(R.id.tvHeaderTopAccount);

        TextView mShareTv = (TextView) convertView
                .findViewById(R.id.tvHeaderTopAccountShare);


        mGroupTitleView.setText(group.getCity());

        // The coin-update link is hidden only on the first header and shown on all the others.
        if (groupPosition == 0) {
            convertView.findViewById(R.id.tv_ball_coins_upate).setVisibility(View.GONE);

        } else {
            convertView.findViewById(R.id.tv_ball_coins_upate).setVisibility(View.VISIBLE);
        }

        // A new click listener is attached on each bind to open the coin-update link. Right after
        // this, parent is cast to ExpandableListView and the group is expanded every time its
        // header binds, so groups cannot stay collapsed.
        convertView.findViewById(R.id.tv_ball_coins_upate).setOnClickListener(new CoinUpdateClickListener(this));


        ((ExpandableListView) parent).expandGroup(groupPosition);


        // The share view is shown only while AppUtils.currentUserInfo is set; its listener is
        // attached either way and receives this adapter, the group and its position.
        if (AppUtils.currentUserInfo != null) {

            mShareTv.setVisibility(View.VISIBLE);
        } else {
            mShareTv.setVisibility(View.GONE);
        }

        mShareTv.setOnClickListener(new ListItemClickListener(this, group, groupPosition));


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Returns false because ids are positions, which shift whenever setData replaces the
        // content.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns true so the list lets child rows be selected and clicked.
        return true;
    }

}
