/*
 * Fills the grid inside one ChanelSportListAdapter row with each ChannelItem's image, title and
 * formatted time. Inflation context and image options come from parentAdapter. Unlike
 * ChanelSportGridAdapter, images always load, with no icon setting check.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.ChannelItem;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

public class ChanelSportListGridAdapter extends BaseAdapter {

	ArrayList<ChannelItem> items;
	private Context context;

	final ChanelSportListAdapter parentAdapter;
	
	/**
	 * The raw ArrayList is unchecked; an element that is not a ChannelItem throws
	 * ClassCastException in getView.
	 */
	public ChanelSportListGridAdapter(ChanelSportListAdapter parentAdapter,Context context, ArrayList items) {
		this.parentAdapter = parentAdapter;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
		final ChanelSportListGridHolder holder;
		final ChannelItem channelItem = items.get(position);
		// A recycled cell reuses the holder in its tag; only new cells are inflated and looked up.
		if (convertView == null) {
			convertView = LayoutInflater.from(parentAdapter.context).inflate(
					R.layout.item_grid_chanel_sport, parent, false);
			holder = new ChanelSportListGridHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.imgItemGridChanelSport);
			holder.title = (TextView) convertView
					.findViewById(R.id.tvItemGridChanelSportTitle);
			holder.time = (TextView) convertView
					.findViewById(R.id.tvItemGridChanelSportTime);
			convertView.setTag(holder);
		} else {

			holder = (ChanelSportListGridHolder) convertView.getTag();
		}

		holder.title.setText(items.get(position).getTitle());
		holder.time.setText(AppUtils.formatDateTime(channelItem.getTime(),
				channelItem.getTimeType()));

		// The options show the placeholder as loading starts, so a recycled cell does not keep its
		// old image, and show the same drawable for an empty or failed URI.
		ImageLoader.getInstance()
				.displayImage(items.get(position).getImageUrl(), holder.image,
						parentAdapter.displayOptions);
		
		return convertView;
	}

}
