/*
 * Fills the grid inside one ChanelSportAdapter row with a thumbnail, title and formatted time for
 * each ChannelItem. The inflater context, display options and icon setting all come through
 * parentAdapter rather than the context field. When AppUtils.isIconShown returns false no image is
 * loaded and the placeholder drawable is set directly.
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

public class ChanelSportGridAdapter extends BaseAdapter {

	/**
	 * The very list passed to the constructor, which the row's click listener also indexes.
	 */
	ArrayList<ChannelItem> items;
	private Context context;

	final ChanelSportAdapter parentAdapter;
	
	/**
	 * Takes a raw ArrayList, so element types are not checked here; a non-ChannelItem element
	 * throws ClassCastException when getView reads it.
	 */
	public ChanelSportGridAdapter(ChanelSportAdapter parentAdapter,Context context, ArrayList items) {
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
		final ChanelSportGridHolder holder;
		final ChannelItem channelItem = items.get(position);
		if (convertView == null) {

			convertView = LayoutInflater.from(parentAdapter.context).inflate(
					R.layout.item_grid_chanel_sport, parent, false);
			holder = new ChanelSportGridHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.imgItemGridChanelSport);
			holder.title = (TextView) convertView
					.findViewById(R.id.tvItemGridChanelSportTitle);
			holder.time = (TextView) convertView
					.findViewById(R.id.tvItemGridChanelSportTime);
			convertView.setTag(holder);
		} else {

			holder = (ChanelSportGridHolder) convertView.getTag();
		}

		holder.title.setText(items.get(position).getTitle());
		holder.time.setText(AppUtils.formatDateTime(channelItem.getTime(),
				channelItem.getTimeType()));

		// Setting the placeholder in the else branch matters for recycled cells, which would
		// otherwise keep an earlier thumbnail.
		if (AppUtils.isIconShown(parentAdapter.context)) {
			ImageLoader.getInstance()
					.displayImage(items.get(position).getImageUrl(), holder.image,
							parentAdapter.displayOptions);
		} else {
			holder.image.setImageResource(R.drawable.icon_load_video_img_new);
		}

		return convertView;
	}

}
