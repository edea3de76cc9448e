/*
 * Backs an ExpandableListView whose groups are ApiResponse headers, each with child rows found in
 * a map keyed by the group's getFetchedAt() value turned into a string. A child row shows two
 * names, either a time or two status texts, two logos, two numbers and up to two odds rows read
 * from JSON, and gets click listeners bound to its own item. A group header shows author text and
 * either a country icon loaded with a fade-in listener or a wait drawable, and expands its own
 * group each time it is drawn. Image loads go through the shared ImageLoader with three option
 * sets that differ only in placeholder.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.ApiResponse;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    Context context;

    private ArrayList<ApiResponse> groups;
    /**
     * Each group needs an entry here under "" + getFetchedAt(), for example fetchedAt 1700 gives
     * the key "1700"; a missing key makes get return null and the child lookups throw.
     */
    private HashMap<String, ArrayList<ApiResponse>> challengesByGroup;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Used for group icons: ic_load_img while loading, for an empty URI and on failure, cached in
     * memory and on disk.
     */
    DisplayImageOptions displayOptions;

    /**
     * The two team option sets use the same ball drawables as the fallback applied when icons are
     * hidden, so a placeholder and a hidden icon look alike.
     */
    private final DisplayImageOptions team1Options;
    private final DisplayImageOptions team2Options;
    /**
     * Applied only to group icon loads, not to team logos.
     */
    private ImageLoadingListener loadingListener;

    public ChallengeAdapter(Context context, ArrayList<ApiResponse> groups, HashMap<String, ArrayList<ApiResponse>> challengesByGroup) {
        this.context = context;
        this.groups = groups;
        this.challengesByGroup = challengesByGroup;

        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_load_img).showImageForEmptyUri(R.drawable.ic_load_img).showImageOnFail(R.drawable.ic_load_img)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
                .build();
        this.team1Options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_fball_1_small).showImageForEmptyUri(R.drawable.ic_fball_1_small).showImageOnFail(R.drawable.ic_fball_1_small)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
                .build();
        this.team2Options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_fball_2_small).showImageForEmptyUri(R.drawable.ic_fball_2_small).showImageOnFail(R.drawable.ic_fball_2_small)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
                .build();
        //Initial loadingListener
        loadingListener = new FadeInImageListenerFour();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the group's child list through the string key and then indexes it; this is the
        // same lookup that getChildrenCount uses.
        ArrayList<ApiResponse> tmpArrList = challengesByGroup.get("" + groups.get(groupPosition).getFetchedAt());
        return tmpArrList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final ApiResponse challenge = (ApiResponse) getChild(groupPosition, childPosition);
        MatchViewHolder5 holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_lv_challenge_matches, null);

            holder = new MatchViewHolder5();
            holder.timeView = (TextView) convertView.findViewById(R.id.tvItemLvGameBetStatus);
            holder.homeName = (TextView) convertView.findViewById(R.id.tvItemLvGameBetTime);
            holder.awayName = (TextView) convertView.findViewById(R.id.tvItemLvGameBetScore);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tvItemLvGameBetTeam1);
            holder.statusView = (TextView) convertView.findViewById(R.id.tvItemLvGameBetTeam2);
            holder.homeLogo = (ImageView) convertView.findViewById(R.id.imgItemLvGameBetTeam1);
            holder.awayLogo = (ImageView) convertView.findViewById(R.id.imgItemLvGameBetTeam2);
            holder.oddsLayoutA = convertView.findViewById(R.id.vItemLvGameBetMatchDetail);
            holder.oddsLayoutB = convertView.findViewById(R.id.vItemChallengeMatchesInfo);
            holder.hdpView = (TextView) convertView.findViewById(R.id.tvItemChallenge_matches_total);
            holder.ouView = (TextView) convertView.findViewById(R.id.tvItemChallenge_matches_ready);
            holder.rowTop = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvGameBetA);
            holder.rowBottom = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvGameBetTx);
            holder.oddsHome = (TextView) convertView.findViewById(R.id.tvItemLvGameBetA1);
            holder.oddsDraw = (TextView) convertView.findViewById(R.id.tvItemLvGameBetA2);
            holder.oddsAway = (TextView) convertView.findViewById(R.id.tvItemLvGameBetA3);
            holder.resultView = (TextView) convertView.findViewById(R.id.tvItemLvGameBetTx1);
            holder.leagueView = (TextView) convertView.findViewById(R.id.tvItemLvGameBetTx2);
            holder.dateView = (TextView) convertView.findViewById(R.id.tvItemLvGameBetTx3);

            convertView.setTag(holder);
        } else {
            holder = (MatchViewHolder5) convertView.getTag();
        }

        // Any exception during binding is printed, and the view is still returned with whatever
        // was set before the exception.
        try {
            holder.scoreView.setText(challenge.getTitle());
            holder.statusView.setText(challenge.getUrl());
            // getRetryCount() == 1 selects the time layout: homeName shows getSyncStartAt as HH:mm
            // and the other two texts are hidden. Any other value shows the getImageUrl and
            // getSummary texts instead. INVISIBLE keeps the hidden views' space, so the row's
            // width does not change.
            if (challenge.getRetryCount() == 1) {
                holder.homeName.setText(AppUtils.formatUnixTime(challenge.getSyncStartAt(), "HH:mm"));
                holder.timeView.setVisibility(View.INVISIBLE);
                holder.awayName.setVisibility(View.INVISIBLE);
                holder.homeName.setVisibility(View.VISIBLE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.awayName.setVisibility(View.VISIBLE);
                holder.homeName.setVisibility(View.INVISIBLE);
                holder.awayName.setText(challenge.getImageUrl());
                holder.timeView.setText(challenge.getSummary());
            }

            // Logos are fetched from the image host's teams/32 path as <id>.png, using
            // getLastSyncAt for the left logo and getNextSyncAt for the right one.
            if (AppUtils.isIconShown(context)) {
                ImageLoader.getInstance().displayImage("http://img-api.sportsapp.example/teams/32/" + challenge.getLastSyncAt() + ".png", holder.homeLogo, team1Options);
                ImageLoader.getInstance().displayImage("http://img-api.sportsapp.example/teams/32/" + challenge.getNextSyncAt() + ".png", holder.awayLogo, team2Options);
            } else {
                // Setting the drawables explicitly replaces any logo left on a recycled view by an
                // earlier row.
                holder.homeLogo.setImageResource(R.drawable.ic_fball_1_small);
                holder.awayLogo.setImageResource(R.drawable.ic_fball_2_small);
            }

            // Shows a difference, for example syncEndAt 10 and cacheVersion 3 display as "7".
            holder.hdpView.setText("" + (challenge.getSyncEndAt() - challenge.getCacheVersion()));
            holder.ouView.setText("" + challenge.getDelayMs());
            holder.oddsLayoutA.setBackgroundResource(android.R.color.transparent);
            // A new listener is built on every bind so that a recycled view always clicks through
            // to the item it currently shows.
            holder.oddsLayoutB.setOnClickListener(new ItemClickListener(this, challenge));

            // The odds row appears only when data is present and retryCount is 1; otherwise GONE
            // removes its space. The keys read are t1, hc and t2, and a missing key skips the
            // remaining texts of this row only.
            if (challenge.getData() != null && challenge.getRetryCount() == 1) {
                holder.rowTop.setVisibility(View.VISIBLE);

                final JSONObject odds = challenge.getData();
                try {
                    holder.oddsHome.setText(odds.getString("t1"));
                    holder.oddsDraw.setText(odds.getString("hc"));
                    holder.oddsAway.setText(odds.getString("t2"));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                holder.rowTop.setVisibility(View.GONE);
            }

            // Same rule as the odds row, using the meta object and the keys t1, ou and t2.
            if (challenge.getMeta() != null && challenge.getRetryCount() == 1) {
                holder.rowBottom.setVisibility(View.VISIBLE);

                final JSONObject result = challenge.getMeta();
                try {
                    holder.resultView.setText(result.getString("t1"));
                    holder.leagueView.setText(result.getString("ou"));
                    holder.dateView.setText(result.getString("t2"));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                holder.rowBottom.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new MatchClickListener(this, challenge));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the same keyed lookup, so an absent group key throws here as
        // well.
        ArrayList<ApiResponse> tmpArrList = challengesByGroup.get("" + groups.get(groupPosition).getFetchedAt());
        return tmpArrList.size();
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        final ApiResponse league = (ApiResponse) getGroup(groupPosition);
        ItemViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_header_lv_game_bet, null);

            holder = new ItemViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tvHeaderItemLvGameBetName);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgHeaderItemLvGameBet);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.title.setText(league.getAuthor());
        // A status code of 0 loads the country icon named by getExpiresAt from the countries/32
        // path. Any other code shows ic_challenge_wait.
        if (league.getStatusCode() == 0) {
            String imageUrl = "http://img-api.sportsapp.example/countries/32/" + league.getExpiresAt() + ".png";
            imageLoader.displayImage(imageUrl, holder.icon, displayOptions, loadingListener);
        } else {
            holder.icon.setImageResource(R.drawable.ic_challenge_wait);
        }

        convertView.setOnClickListener(new LeagueClickListener(this, league));

        // A fetchedAt of -1 replaces the author title set above with the tran_co_thach_dau string.
        if (league.getFetchedAt() == -1) {
            holder.title.setText(context.getString(R.string.tran_co_thach_dau));
        }

        ((ExpandableListView) parent).expandGroup(groupPosition);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                return;
        }
    }
}
