/*
 * Lists channel sections, each row a header over a GridView of that section's ChannelItems. The
 * row's key comes from getAlternateName or getMenuName, chosen by showAlternate, and indexes
 * sectionMap for the grid's items. In menu mode each row also gets a visible more link and a more
 * view, both opening the section detail screen for that position; in alternate mode the link is
 * hidden. Grid taps start the media player with the tapped item.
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

public class ChanelSportAdapter extends BaseAdapter {

	/**
	 * Read by ChanelSportGridAdapter through its parent reference when it loads thumbnails.
	 */
	DisplayImageOptions displayOptions;
	ArrayList<ChannelItem> items;
	HashMap<String, ArrayList<ChannelItem>> sectionMap;
	private LayoutInflater inflater;
	/**
	 * Set once in the constructor; it picks the key used for the header and sectionMap, and
	 * whether the more link shows.
	 */
	private boolean showAlternate;
	Context context;

	public ChanelSportAdapter(Context context, ArrayList<ChannelItem> items,
			HashMap<String, ArrayList<ChannelItem>> sectionMap,
			boolean showAlternate) {
		this.context = context;
		this.items = items;
		this.sectionMap = sectionMap;
		this.showAlternate = showAlternate;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_load_video_img_new)
				.showImageForEmptyUri(R.drawable.icon_load_video_img_new)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnFail(R.drawable.icon_load_video_img_new)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();

	}

	/**
	 * Replaces contents in place, clearing before copying, so passing the adapter's own list or
	 * map would leave it empty; other holders of these same collection objects see the change.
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

		final ChanelSportHolder holder;
		// Holder pattern: the child views are looked up once per inflated row and kept in the
		// view's tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_lv_chanel_sport,
					parent, false);

			holder = new ChanelSportHolder(this);
			holder.grid = (GridView) convertView
					.findViewById(R.id.gridItemChanelSport);
			holder.header = (TextView) convertView
					.findViewById(R.id.tvItemChanelSportHeader);
			holder.moreText = (TextView) convertView
					.findViewById(R.id.tvItemChanelSportMore);
			holder.moreView = convertView
					.findViewById(R.id.vItemChanelSportMore);
			convertView.setTag(holder);
		} else {

			holder = (ChanelSportHolder) convertView.getTag();
		}
		String headerText;
		final ArrayList<ChannelItem> arrItem;

		if (showAlternate) {
			headerText = items.get(position).getAlternateName();

			arrItem = sectionMap.get(items.get(position).getAlternateName());
			holder.moreText.setVisibility(View.GONE);
		} else {
			headerText = items.get(position).getMenuName();

			arrItem = sectionMap.get(items.get(position).getMenuName());
			holder.moreText.setVisibility(View.VISIBLE);
			// Listeners are rebuilt on every bind with the current position, because a recycled
			// row may have served another position before.
			holder.moreText
					.setOnClickListener(new ChanelSportMoreClickListener(this,
							position));

			holder.moreView
					.setOnClickListener(new ChanelSportMoreViewClickListener(
							this, position));
		}

		holder.header.setText(headerText);
		// A fresh grid adapter is built on every bind; the list from sectionMap must not be null,
		// since the grid adapter calls size on it.
		holder.grid.setAdapter(new ChanelSportGridAdapter(this, context,
				arrItem));
		// The listener holds the same list as the grid, so a tapped position indexes exactly the
		// item shown.
		holder.grid.setOnItemClickListener(new ChanelSportGridItemClickListener(
				this, arrItem));

		return convertView;
	}

}
