/*
 * Shows a list of ChannelItem objects in a grid, with one cell per item holding a thumbnail, a
 * title and a formatted date and time. Cells are recycled through a ChannelViewHolder stored as
 * the view's tag, so findViewById runs only when a new cell is inflated. AppUtils.isIconShown
 * decides whether the thumbnail is loaded from its URL or replaced by a fixed drawable.
 */
package com.tallario.bongda0h;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.model.ChannelItem;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

public class ChannelGridAdapter extends BaseAdapter {
    final MPlayerActivity activity;
    private Context context;
    /**
     * The constructor stores this list by reference, and getCount reads its size on every call.
     */
    ArrayList<ChannelItem> items;

    public ChannelGridAdapter(MPlayerActivity mPlayerActivity, Context context, ArrayList<ChannelItem> items) {
        this.activity = mPlayerActivity;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        ChannelItem item = this.items.get(position);
        // A null convertView means no recycled cell is available. In that case a new cell is
        // inflated and its three child views are cached in a holder attached as the tag. Otherwise
        // the cached holder is reused and only the contents are rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_grid_chanel_sport, parent, false);
            holder = new ChannelViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.imgItemGridChanelSport);
            holder.title = (TextView) convertView.findViewById(R.id.tvItemGridChanelSportTitle);
            holder.time = (TextView) convertView.findViewById(R.id.tvItemGridChanelSportTime);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }
        holder.title.setText(this.items.get(position).getTitle());
        holder.time.setText(AppUtils.formatDateTime(item.getDate(), item.getTime()));
        // When icons are turned off, the cell gets a fixed placeholder drawable instead of loading
        // the thumbnail URL. Setting it explicitly also replaces any image left over in a recycled
        // cell.
        if(AppUtils.isIconShown(activity.getApplicationContext())){
            ImageLoader.getInstance().displayImage(this.items.get(position).getThumbnailUrl(), holder.image);
        }else {
            holder.image.setImageResource(R.drawable.icon_load_video_img_new);
        }
        return convertView;
    }
}
