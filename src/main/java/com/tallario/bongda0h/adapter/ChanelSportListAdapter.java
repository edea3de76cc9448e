/*
 * Lists channel sections keyed only by getMenuName: each row shows the header and a GridView of
 * sectionMap's items for that name. The more view opens the section detail screen. Grid taps go to
 * ChanelSportListItemClickListener with the row position, which looks the tapped item up in
 * sectionMap again at click time. Unlike ChanelSportAdapter it has no more text link and no
 * alternate-name mode.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ChanelSportListAdapter extends BaseAdapter {

	DisplayImageOptions displayOptions;

	ArrayList<ChannelItem> items;

	HashMap<String, ArrayList<ChannelItem>> sectionMap;
	private LayoutInflater inflater;

	Context context;

	public ChanelSportListAdapter(Context context,
			ArrayList<ChannelItem> items,
			HashMap<String, ArrayList<ChannelItem>> sectionMap) {
		this.context = context;
		this.items = items;
		this.sectionMap = sectionMap;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_load_video_img)
				.showImageForEmptyUri(R.drawable.icon_load_video_img)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnFail(R.drawable.icon_load_video_img)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();

	}

	/**
	 * Clears before copying, so passing the adapter's own collections would empty them;
	 * notifyDataSetChanged then rebinds rows, building fresh grid adapters.
	 */
	public void updateData(ArrayList<ChannelItem> newItems,
			HashMap<String, ArrayList<ChannelItem>> newSectionMap) {
		items.clear();
		sectionMap.clear();
		items.addAll(newItems);
		sectionMap.putAll(newSectionMap);
		
		this.notifyDataSetChanged();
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

		final ChanelSportListHolder holder;
		// Views are found once per inflated row and kept in the tag for reuse.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_lv_chanel_sport,
					parent, false);

			holder = new ChanelSportListHolder(this);
			holder.grid = (GridView) convertView
					.findViewById(R.id.gridItemChanelSport);
			holder.header = (TextView) convertView
					.findViewById(R.id.tvItemChanelSportHeader);
			holder.moreView = convertView
					.findViewById(R.id.vItemChanelSportMore);
			convertView.setTag(holder);
		} else {

			holder = (ChanelSportListHolder) convertView.getTag();
		}

		holder.header.setText(items.get(position).getMenuName());

		// These listeners carry the position, not the item, and read items and sectionMap when
		// tapped, so they see the data present at tap time.
		holder.moreView
				.setOnClickListener(new ChanelSportListMoreClickListener(this,
						position));

		// sectionMap needs a list for every menu name shown, as the grid adapter calls size on it.
		holder.grid.setAdapter(new ChanelSportListGridAdapter(this, context,
				sectionMap.get(items.get(position).getMenuName())));
		holder.grid
				.setOnItemClickListener(new ChanelSportListItemClickListener(
						this, position));

		return convertView;
	}

}
