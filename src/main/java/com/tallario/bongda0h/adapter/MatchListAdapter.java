/*
 * Shows GameEvent2 events as list rows and opens each event's screen when it is tapped. getView
 * switches within a single row layout by type: type 1 fills the cover section with teams, league,
 * kickoff time and logos, and any other type fills cover2 with a date range. Every row also gets a
 * cover image, a title, an action button styled by mode and a nested bonus ListView backed by
 * BonusListAdapter. Each click listener funnels into openMatch, which starts AcEventLottery for
 * type 8 and AcEvent otherwise, passing the event id, the name and a playing flag.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.AcEvent;
import com.tallario.bongda0h.AcEventLottery;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.fragments.MatchOverviewFragment;
import com.tallario.bongda0h.model.GameEvent2;
import com.tallario.bongda0h.util.AppUtils;

import java.util.List;

public class MatchListAdapter extends ArrayAdapter<GameEvent2> {
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * A mode of 2 gives the button the ket_qua text with red_score colours and sends
     * playing=false; any other value uses tham_gia with circle_win and playing=true.
     */
    private int mode;
    /**
     * RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha. logo_match_activity shows
     * while loading or for an empty URI, and ic_load_img shows on failure.
     */
    DisplayImageOptions displayOptions;
    private ImageLoadingListener loadingListener;
    private ListView listView;

    public MatchListAdapter(Context context, int resource, List<GameEvent2> objects, int mode, ListView listView) {
        super(context, resource, objects);
        this.mode = mode;
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.logo_match_activity).showImageForEmptyUri(R.drawable.logo_match_activity)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.ic_load_img)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
                .build();
        this.loadingListener = new FadeInImageListener2();
        this.listView = listView;
    }

    final void openMatch(GameEvent2 match) {
        // Type 8 goes to the lottery screen without the ac_event_type extra that AcEvent receives.
        if (match.getType() == 8) {
            Intent i = new Intent(getContext(), AcEventLottery.class);
            i.putExtra("ac_event_keyeventid", match.getEventId());
            i.putExtra("ac_event_keyeventname", match.getEventName());
            // For example, mode 1 sends true and mode 2 sends false.
            i.putExtra("ac_event_playing", mode != 2);
            getContext().startActivity(i);
        } else {
            Intent i = new Intent(getContext(), AcEvent.class);
            i.putExtra("ac_event_keyeventid", match.getEventId());
            i.putExtra("ac_event_keyeventname", match.getEventName());
            i.putExtra("ac_event_playing", mode != 2);
            // Types 6 and 7 send ac_event_type 1; every other non-lottery type, for example 3,
            // sends 0.
            if (match.getType() == 6 || match.getType() == 7) {
                i.putExtra("ac_event_type", 1);
            } else {
                i.putExtra("ac_event_type", 0);
            }
            getContext().startActivity(i);
        }
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        final GameEvent2 match = getItem(position);
        MatchViewHolder holder;
        // Inflating against parent without attaching applies the list's layout params while
        // leaving the adding of the view to the ListView.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_game_vnp, parent, false);

            holder = new MatchViewHolder();
            holder.team1Logo = (ImageView) v.findViewById(R.id.imgItemLvGameVnpTeam1);
            holder.team2Logo = (ImageView) v.findViewById(R.id.imgItemLvGameVnpTeam2);

            holder.team1Name = (TextView) v.findViewById(R.id.tvItemLvGameVnpNameTeam1);
            holder.team2Name = (TextView) v.findViewById(R.id.tvItemLvGameVnpNameTeam2);

            holder.leagueName = (TextView) v.findViewById(R.id.tvItemLvGameVnpNameLg);
            holder.matchTime = (TextView) v.findViewById(R.id.tvItemLvGameVnpTimeMatch);
            holder.eventTime = (TextView) v.findViewById(R.id.tvItemLvGameVnpTimeEvent);

            holder.titleText = (TextView) v.findViewById(R.id.tvItemLvGameVnpTitle);

            holder.coverListView1 = (ListView) v.findViewById(R.id.layoutItemLvGameVnpCoverListview1);
            holder.cover = (RelativeLayout) v.findViewById(R.id.layoutItemLvGameVnpCover);
            holder.cover2 = (RelativeLayout) v.findViewById(R.id.layoutItemLvGameVnpCover2);
            holder.background1 = (ImageView) v.findViewById(R.id.vItemLvFeedTwoBackground);
            holder.background2 = (ImageView) v.findViewById(R.id.vItemLvFeedTwoBackground1);
            holder.coverListView = (ListView) v.findViewById(R.id.layoutItemLvGameVnpCoverListview);

            holder.actionButton = (TextView) v.findViewById(R.id.tvItemLvGameVnpOk);
            holder.groupView = v.findViewById(R.id.item_lv_game_vnp_group);
            v.setTag(holder);
        } else {
            holder = (MatchViewHolder) v.getTag();
        }

        // Type 1 shows the teams layout and hides the date-range text; the else branch does the
        // reverse, so each bind sets both sections for recycled views.
        if (match.getType() == 1) {
            holder.cover.setVisibility(View.VISIBLE);
            holder.cover2.setVisibility(View.GONE);
            holder.eventTime.setVisibility(View.GONE);

            // An empty cover URL or the literal text "null", in any case, falls back to the cover
            // drawable. getCoverUrl must not be null, because equalsIgnoreCase is called on it.
            if (match.getCoverUrl().equalsIgnoreCase("") || match.getCoverUrl().equalsIgnoreCase("null") || match.getCoverUrl().isEmpty()) {
                holder.background1.setImageResource(R.drawable.cover);
            } else {
                ImageLoader.getInstance().displayImage(match.getCoverUrl(), holder.background1, displayOptions, loadingListener);
            }

            holder.team1Name.setText(match.getTeam1Name());
            holder.team2Name.setText(match.getTeam2Name());

            holder.leagueName.setText(match.getLeagueName());
            holder.matchTime.setText(AppUtils.formatUnixTime(match.getStartTime(), "HH:mm dd/MM/yyyy"));

            // Logo URLs use the image host's teams/64 path with the team id as the file name.
            String leftLogoUrl = "http://img-api.sportsapp.example/teams/64/" + match.getTeam1Id() + ".png";
            String rightLogoUrl = "http://img-api.sportsapp.example/teams/64/" + match.getTeam2Id() + ".png";
            if (AppUtils.isIconShown(getContext())) {
                imageLoader.displayImage(leftLogoUrl, holder.team1Logo, displayOptions, loadingListener);
                imageLoader.displayImage(rightLogoUrl, holder.team2Logo, displayOptions, loadingListener);
            } else {
                holder.team1Logo.setImageResource(R.drawable.ic_fball_1_big);
                holder.team2Logo.setImageResource(R.drawable.ic_fball_2_big);
            }
        } else {
            holder.eventTime.setVisibility(View.VISIBLE);
            holder.cover2.setVisibility(View.VISIBLE);
            holder.cover.setVisibility(View.GONE);


            if (match.getCoverUrl().equalsIgnoreCase("") || match.getCoverUrl().equalsIgnoreCase("null") || match.getCoverUrl().isEmpty()) {
                holder.background2.setImageResource(R.drawable.cover);
            } else {
                ImageLoader.getInstance().displayImage(match.getCoverUrl(), holder.background2, displayOptions, loadingListener);
            }

            // Builds "<tu> <start dd/MM> <den> <end dd/MM>" from the two string resources and the
            // start and end times.
            holder.eventTime.setText(getContext().getString(R.string.tu) + " " + AppUtils.formatUnixTime(match.getStartTime(), "dd/MM") + " " +
                    getContext().getString(R.string.den) + " " + AppUtils.formatUnixTime(match.getEndTime(), "dd/MM"));
            holder.cover2.setOnClickListener(new MatchItemClickListener(this, match));
        }


        holder.titleText.setText(match.getEventName());

        if (mode == 2) {
            holder.actionButton.setText(getContext().getString(R.string.ket_qua));
            holder.actionButton.setBackgroundResource(R.drawable.selector_bt_install);
            holder.actionButton.setTextColor(getContext().getResources().getColor(R.color.red_score));
            holder.eventTime.setBackgroundColor(getContext().getResources().getColor(R.color.red_score));
        } else {
            holder.actionButton.setText(getContext().getString(R.string.tham_gia));
            holder.actionButton.setBackgroundResource(R.drawable.selector_bt_join);
            holder.actionButton.setTextColor(getContext().getResources().getColor(R.color.circle_win));
            holder.eventTime.setBackgroundColor(getContext().getResources().getColor(R.color.circle_win));
        }


        holder.actionButton.setOnClickListener(new JoinClickListener(this, match));

        holder.groupView.setOnClickListener(new HeaderClickListener(this, match));

        // Type 1 rows use the list inside cover, and other rows use the one inside cover2.
        ListView listview = holder.coverListView;
        if (match.getType() == 1) {
            listview = holder.coverListView1;
        }
        // A row with bonuses gets a new BonusListAdapter on each bind. An empty list clears the
        // adapter, so a recycled view keeps no old bonuses. getBonuses must not be null.
        if (match.getBonuses().size() > 0) {
            listview.setAdapter(new BonusListAdapter(this, getContext(), match.getBonuses()));
            listview.setVisibility(View.VISIBLE);
            listview.setOnItemClickListener(new InnerItemClickListener(this, match));
        } else {
            listview.setAdapter(null);
            listview.setVisibility(View.INVISIBLE);
        }

        // This check runs last, so the list's final visibility depends only on it, while the
        // adapter set above stays in place.
        if (AppUtils.isIconShown(getContext())) {
            listview.setVisibility(View.VISIBLE);
        } else {
            listview.setVisibility(View.INVISIBLE);
        }

        // Runs after the adapter and visibility are settled, so it sees this row's bonus list or a
        // null adapter.
        MatchOverviewFragment.fitListViewHeight(listview);

        return v;
    }
}
