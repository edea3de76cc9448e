/*
 * Fills a flat ListView with TeamRecord leaderboard rows, reusing each row's views through a
 * TopEventViewHolder stored in its tag. A row shows the short name, a rank badge taken from
 * getPoints(), four counts and an avatar loaded through the shared ImageLoader. A click on the row
 * opens the account screen for that record through TopEventUserClickListener.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.TeamRecord;

import java.util.List;

/**
 * Adapter top event
 */

public class TopEventListAdapter extends ArrayAdapter<TeamRecord> {

    Context context;
    DisplayImageOptions imageOptions;


    public TopEventListAdapter(Context context, int resource,
                               List<TeamRecord> users) {
        super(context, resource, users);
        this.context = context;


        // Uses no_player_img as the placeholder for loading, an empty URI and failure; images are
        // RGB_565, cached in memory, EXIF-aware, and scaled down to the size of the target view.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_player_img)
                .showImageForEmptyUri(R.drawable.no_player_img).bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.no_player_img)
                .cacheInMemory(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)

                .build();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Gets the record at this position from the list passed to the constructor.
        final TeamRecord user = getItem(position);

        TopEventViewHolder holder;
        // Views are looked up only when a row is inflated; recycled rows reuse the holder from the
        // tag.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_lv_top_event, parent, false);
            holder = new TopEventViewHolder();
            holder.nameView = (TextView) view
                    .findViewById(R.id.tvItemLvAccountTopNameUser);
            holder.rankView = (TextView) view
                    .findViewById(R.id.tvItemLvAccountTopNumberOder);
            holder.scoreWinView = (TextView) view
                    .findViewById(R.id.tvItemLvTopEventScoreWin);
            holder.scoreLoseView = (TextView) view
                    .findViewById(R.id.tvItemLvTopEventScoreLose);
            holder.winView = (TextView) view
                    .findViewById(R.id.tvItemLvTopEventWin);
            holder.loseView = (TextView) view
                    .findViewById(R.id.tvItemLvTopEventLose);

            holder.avatarView = (ImageView) view
                    .findViewById(R.id.imgItemLvAcountTopAvatar);
            holder.coinView = (ImageView) view.findViewById(R.id.imgItemLvTopEventCoin);

            view.setTag(holder);

        } else {
            holder = (TopEventViewHolder) view.getTag();
        }


        holder.nameView.setText(user.getShortName());
        holder.rankView.setText("" + user.getPoints());
        // Points of 1, 2 or 3 get a medal with blank text; any other value keeps the number set
        // just above on the plain circle (5 shows "5"). Each branch sets the background, which
        // clears a medal left on a recycled row.
        if (user.getPoints() == 1) {
            holder.rankView.setBackgroundResource(R.drawable.user_top_one);
            holder.rankView.setText("");
        } else if (user.getPoints() == 2) {
            holder.rankView.setText("");
            holder.rankView.setBackgroundResource(R.drawable.user_top_two);

        } else if (user.getPoints() == 3) {
            holder.rankView.setText("");
            holder.rankView.setBackgroundResource(R.drawable.user_top_three);
        } else {
            holder.rankView
                    .setBackgroundResource(R.drawable.shape_circle_image_draw);
        }
        // Counts are shown as decimal text in their four views.
        holder.scoreWinView.setText("" + user.getPlayed());
        holder.scoreLoseView.setText("" + user.getWon());
        holder.winView.setText("" + user.getDrawn());
        holder.loseView.setText("" + user.getLost());


        // No listener is passed, so these avatars do not fade in as they do in
        // AccountTopEventAdapter.
        ImageLoader.getInstance().displayImage("http://img-api.example/users/" + user.getCountry() + ".jpg",  holder.avatarView,  imageOptions, null);

        // A new listener is attached on every bind so a recycled row opens the record it currently
        // shows.
        view.setOnClickListener(new TopEventUserClickListener(this, user));

        return view;
    }


}
