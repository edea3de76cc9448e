/*
 * Feeds an ExpandableListView with event groups and their events. Each group header is a
 * GameEvent, and its child events are found in a map under the header's group key turned into a
 * string. Row views are recycled through holder objects, and every bind attaches fresh click
 * listeners that capture the shown event and call back into onEventClick or read this adapter's
 * context. onEventClick lets EventDetailActivity open only after checking the event's status, the
 * user in AppUtils.currentUserInfo and that user's ball count. Group headers expand themselves
 * when drawn, and updateData refills the collections passed to the constructor.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tallario.bongda0h.EventDetailActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.GameEvent;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GameEventAdapter extends BaseExpandableListAdapter {

    /**
     * Package-visible so the listener classes can start activities and show dialogs through it.
     */
    Context context;
    /**
     * Universal Image Loader singleton; the child rows call ImageLoader.getInstance() directly and
     * get this same instance.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    private ArrayList<GameEvent> groups;
    /**
     * Keys are the string form of a group's getGroupKey(); every group needs an entry, or getChild
     * and getChildrenCount throw NullPointerException.
     */
    private HashMap<String, ArrayList<GameEvent>> childrenMap;
    DisplayImageOptions displayOptions;
    private ImageLoadingListener loadingListener;

    public GameEventAdapter(Context context, ArrayList<GameEvent> groups, HashMap<String, ArrayList<GameEvent>> children) {
        this.context = context;
        this.groups = groups;
        this.childrenMap = children;
        // Shared by every image in the list: ic_load_img stands in while loading, for an empty URI
        // and on failure, and bitmaps are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_load_img)
                .showImageForEmptyUri(R.drawable.ic_load_img)
                .showImageOnFail(R.drawable.ic_load_img)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).build();
        // Used only for the header images (country flag and user avatar), so those fade in once
        // per URL; team logos in child rows load without it.
        loadingListener = new CountryImageFadeListener();
    }

    /**
     * Checks run in order, and the first that fails shows a dialog instead: status must be "1" in
     * any case, a user must be logged in, and the ball count must not be 0. team and bet pass
     * through untouched; the listeners send team 0 with bet 1, 2 or 0.
     */
    void onEventClick(GameEvent event, int team, int bet) {
        // getStatus() must not return null, or equalsIgnoreCase throws NullPointerException here.
        if (!event.getStatus().equalsIgnoreCase("1")) {
            DialogUtils.showOkDialog(context, context.getString(R.string.het_thoi_gian_su_kien));
        } else if (AppUtils.currentUserInfo == null) {
            // Confirming this dialog runs AccountTabListener, which switches the host activity to
            // the account0h tab.
            DialogUtils.showCallbackDialog(context, context.getString(R.string.dang_nhap_dat_keo),
                    new AccountTabListener(this));
        } else if (AppUtils.currentUserInfo.getBallCount() == 0) {
            DialogUtils.showOkDialog(context, context.getString(R.string.khong_du_bong));
        } else {
            Intent intent = new Intent(context, EventDetailActivity.class);
            // EventDetailActivity reads the event, team and bet back under these same keys a, b
            // and c, so the keys must stay in step.
            Bundle bundle = new Bundle();
            bundle.putSerializable("a", event);
            bundle.putInt("b", team);
            bundle.putInt("c", bet);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Empties and refills the same list and map the constructor received, so the caller's
     * collections change too, then redraws. The arguments must be other objects than those held;
     * passing the held list itself would clear it first and copy nothing back.
     */
    public void updateData(ArrayList<GameEvent> groups, HashMap<String, ArrayList<GameEvent>> children) {
        this.groups.clear();
        this.childrenMap.clear();

        this.groups.addAll(groups);
        this.childrenMap.putAll(children);

        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A group key of 7 is looked up as "7".
        ArrayList<GameEvent> chList = childrenMap.get("" + groups.get(groupPosition).getGroupKey());
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        EventChildHolder holder;
        GameEvent event = (GameEvent) getChild(groupPosition, childPosition);
        LayoutInflater inflater;
        // Only a fresh row looks up its subviews; a recycled row reuses the holder stored in its
        // tag.
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout parameters of the item's root are not
            // applied.
            view = inflater.inflate(R.layout.item_lv_game_event, null);
            holder = new EventChildHolder();
            holder.statusView = (TextView) view.findViewById(R.id.tvItemLvGameEventStatus);
            holder.timeView = (TextView) view.findViewById(R.id.tvItemLvGameEventTime);
            holder.dateView = (TextView) view.findViewById(R.id.tvItemLvGameEventDate);
            holder.scoreView = (TextView) view.findViewById(R.id.tvItemLvGameEventScore);
            holder.homeName = (TextView) view.findViewById(R.id.tvItemLvGameEventTeam1);
            holder.awayName = (TextView) view.findViewById(R.id.tvItemLvGameEventTeam2);
            holder.homeLogo = (ImageView) view.findViewById(R.id.imgItemLvGameEventTeam1);
            holder.awayLogo = (ImageView) view.findViewById(R.id.imgItemLvGameEventTeam2);
            holder.betSideOneView = (TextView) view.findViewById(R.id.tvItemLvGameEventAu1);
            holder.betSideTwoView = (TextView) view.findViewById(R.id.tvItemLvGameEventAu2);
            holder.betDrawView = (TextView) view.findViewById(R.id.tvItemLvGameEventAu3);
            holder.matchDetailView = view.findViewById(R.id.vItemLvGameEventMatchDetail);
            view.setTag(holder);
        } else {
            holder = (EventChildHolder) view.getTag();
        }

        holder.homeName.setText(event.getTeam1Name());
        holder.awayName.setText(event.getTeam2Name());
        // Status "1", the same status onEventClick requires, shows time and date from the start
        // time; any other status shows the score, e.g. 2 and 1 become "2-1", with the result text.
        // INVISIBLE keeps the hidden views' space, so the row layout does not shift.
        if (event.getStatus().equalsIgnoreCase("1")) {
            holder.timeView.setText(AppUtils.formatUnixTime(event.getStartTime(), "HH:mm"));
            holder.dateView.setText(AppUtils.formatUnixTime(event.getStartTime(), "dd/MM"));
            holder.statusView.setVisibility(View.INVISIBLE);
            holder.scoreView.setVisibility(View.INVISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.INVISIBLE);
            holder.dateView.setVisibility(View.INVISIBLE);
            holder.scoreView.setText(event.getHomeScore() + "-" + event.getAwayScore());
            holder.statusView.setText(event.getResultText());
        }

        // Each logo URL wraps the team's logo value in a fixed image path with a .png suffix.
        String team1LogoUrl = "http://images.scores.example/teams/32/"
                + event.getTeam1Logo() + ".png";
        ImageLoader.getInstance().displayImage(team1LogoUrl, holder.homeLogo, displayOptions);
        String team2LogoUrl = "http://images.scores.example/teams/32/"
                + event.getTeam2Logo() + ".png";
        ImageLoader.getInstance().displayImage(team2LogoUrl, holder.awayLogo, displayOptions);

        // Concatenating with an empty string turns each numeric count into text, e.g. 0 becomes
        // "0".
        holder.betSideOneView.setText("" + event.getBetSideOne());
        holder.betSideTwoView.setText("" + event.getBetSideTwo());
        holder.betDrawView.setText("" + event.getBetDraw());

        // Listeners are created on every bind, because a recycled row would otherwise still act on
        // the event it showed before.
        holder.betSideOneView.setOnClickListener(new EventBetSideOneListener(this, event));
        holder.betSideOneView.setOnClickListener(new EventBetSideOneRepeatListener(this, event));
        holder.betDrawView.setOnClickListener(new EventBetDrawListener(this, event));
        holder.betSideTwoView.setOnClickListener(new EventBetSideTwoListener(this, event));

        // A positive count on a bet choice gives it the lose shape, and zero or less the button
        // selector. This must run before the switch below, which may override one of the three.
        if (event.getBetSideOne() > 0) {
            holder.betSideOneView.setBackgroundResource(R.drawable.shape_circle_image_bet_lose);
        } else {
            holder.betSideOneView.setBackgroundResource(R.drawable.selector_bt_game_bet);
        }
        if (event.getBetDraw() > 0) {
            holder.betDrawView.setBackgroundResource(R.drawable.shape_circle_image_bet_lose);
        } else {
            holder.betDrawView.setBackgroundResource(R.drawable.selector_bt_game_bet);
        }
        if (event.getBetSideTwo() > 0) {
            holder.betSideTwoView.setBackgroundResource(R.drawable.shape_circle_image_bet_lose);
        } else {
            holder.betSideTwoView.setBackgroundResource(R.drawable.selector_bt_game_bet);
        }

        // States 1, 2 and 3 mark side one, draw and side two with the win shape. For example,
        // state 2 with a draw count of 3 first gets the lose shape above, then the win shape here.
        // Other states keep the backgrounds set above.
        switch (event.getEventState()) {
            case 1:
                holder.betSideOneView.setBackgroundResource(R.drawable.shape_circle_image_bet_event_win);
                break;
            case 2:
                holder.betDrawView.setBackgroundResource(R.drawable.shape_circle_image_bet_event_win);
                break;
            case 3:
                holder.betSideTwoView.setBackgroundResource(R.drawable.shape_circle_image_bet_event_win);
                break;
        }

        // Status text is gray when one of states 1 to 3 is set and uses circle_win otherwise; both
        // branches set a color, so recycled rows never keep an old one.
        if (event.getEventState() == 1 || event.getEventState() == 2 || event.getEventState() == 3) {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.dark_gray_app));
        } else {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.circle_win));
        }

        holder.matchDetailView.setOnClickListener(new EventMatchDetailListener(this, event));

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Like getChild, this throws NullPointerException when the group's key has no list in the
        // map.
        ArrayList<GameEvent> chList = childrenMap.get("" + groups.get(groupPosition).getGroupKey());
        return chList.size();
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
        GameGroupHolder holder;
        GameEvent event = (GameEvent) getGroup(groupPosition);
        LayoutInflater inflater;
        // Header rows follow the same holder pattern as child rows, with a GameGroupHolder stored
        // in the tag.
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_header_lv_game_event, null);
            holder = new GameGroupHolder();
            holder.urlView = (TextView) view.findViewById(R.id.tvHeaderItemLvGameEventUrl);
            holder.nameView = (TextView) view.findViewById(R.id.tvHeaderItemLvGameEventName);
            holder.flagView = (ImageView) view.findViewById(R.id.imgHeaderItemLvGameEvent);
            holder.avatarView = (ImageView) view.findViewById(R.id.imgHeaderItemLvGameEventAvatar);
            holder.scoreWinView = (TextView) view.findViewById(R.id.tvHeaderItemLvGameEventScoreWin);
            holder.scoreLostView = (TextView) view.findViewById(R.id.tvHeaderItemLvGameEventScoreLost);
            holder.scoreLayout = (RelativeLayout) view.findViewById(R.id.layoutHeaderItemLvGameEventScore);
            view.setTag(holder);
        } else {
            holder = (GameGroupHolder) view.getTag();
        }

        holder.nameView.setText(event.getGroupName());
        String countryUrl = "http://images.scores.example/countries/32/"
                + event.getCountryCode() + ".png";
        // The flag URL places the country code in a fixed path with .png; loadingListener makes it
        // fade only on that URL's first load.
        imageLoader.displayImage(countryUrl, holder.flagView, displayOptions, loadingListener);

        holder.scoreWinView.setText("" + event.getScoreWin());
        holder.scoreLostView.setText("" + event.getScoreLost());

        // With a stored user ID, the score block shows and that user's avatar loads; without one,
        // the block is GONE and takes no space.
        if (AppUtils.hasUserId(context)) {
            holder.scoreLayout.setVisibility(View.VISIBLE);
            String userImageUrl = "http://images.scores.example/users/" + AppUtils.getUserId(context) + ".jpg";
            imageLoader.displayImage(userImageUrl, holder.avatarView, displayOptions, loadingListener);
        } else {
            holder.scoreLayout.setVisibility(View.GONE);
        }
        // The share listener also captures the event now shown, so a recycled header shares the
        // right news URL.
        holder.urlView.setOnClickListener(new ShareEventListener(this, event));
        // The parent must be an ExpandableListView; every group is expanded whenever its header is
        // drawn.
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
