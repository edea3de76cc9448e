/*
 * Feeds an ExpandableListView with countries as groups and each country's followed leagues as
 * children. Children are looked up in leaguesByCountry under the country's ball id turned into a
 * string. Every country in countries therefore needs a list under that key, or getChild and
 * getChildrenCount hit a null reference. Group rows show the country name and a rounded flag image
 * loaded through the shared ImageLoader, with a fade-in on first display. Child rows carry a
 * remove button wired to LeagueRemoveListener, which edits these same two collections in place and
 * calls back into showToast.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.BallResult;
import com.tallario.bongda0h.model.League;

import java.util.ArrayList;
import java.util.HashMap;

public class MyLeaguesAdapter extends BaseExpandableListAdapter {
	Context context;
	ArrayList<BallResult> countries;
	HashMap<String, ArrayList<League>> leaguesByCountry;
	
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener;
	
	Toast toast;

	public MyLeaguesAdapter(Context context,
			ArrayList<BallResult> countries,
			HashMap<String, ArrayList<League>> leaguesByCountry) {
		this.context = context;
		this.countries = countries;
		this.leaguesByCountry = leaguesByCountry;
		
		// Loading, empty-URI and failure states all show the same placeholder. Images are cached
		// in memory and on disk and drawn with rounded corners of radius 5.
		this.displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_load_img)
		.showImageForEmptyUri(R.drawable.ic_load_img)
		.showImageOnFail(R.drawable.ic_load_img)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5))
		.build();
		this.imageListener = new FadeInImageListener5();
	}

	/**
	 * Cancels any toast still on screen before showing the new one, so rapid removals replace the
	 * message instead of queuing several.
	 */
	void showToast(String msg) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return leaguesByCountry.get("" + countries.get(groupPosition).getBallId())
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions and hasStableIds returns false, so ids shift whenever rows are
		// removed.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final League league = (League) getChild(groupPosition, childPosition);
		final LeagueChildHolder holder;
		// A reused row carries its holder in the tag, which is set when the row is first inflated
		// below.
		if (convertView != null) {
			holder = (LeagueChildHolder) convertView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_lv_my_leagues, null);
			holder = new LeagueChildHolder();
			holder.imageButton = (ImageView) convertView
					.findViewById(R.id.imgButtonItemLvMyLeagues);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvNameItemLvMyLeagues);
			convertView.setTag(holder);
		}

		convertView.setBackgroundResource(R.drawable.selector_item_lv);

		holder.nameView.setText(league.getName());
		// A fresh listener is attached on every bind, so a recycled row removes the league it
		// currently shows; groupPosition is passed as the country index.
		holder.imageButton.setOnClickListener(new LeagueRemoveListener(this, league, groupPosition));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return leaguesByCountry.get("" + countries.get(groupPosition).getBallId())
		.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return countries.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return countries.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final BallResult country = (BallResult) getGroup(groupPosition);
		final LeagueGroupHolder holder;
		if (convertView != null) {
			holder = (LeagueGroupHolder) convertView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_header_lv_my_leagues,
					null);
			holder = new LeagueGroupHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvNameHeaderLvMyLeagues);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imgHeaderLvMyLeagues);
			
			convertView.setTag(holder);
		}

		convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_2));
		// Even positions keep gray_2 and odd positions switch to gray_1, e.g. groups 0, 1 and 2
		// get gray_2, gray_1 and gray_2.
		if (groupPosition%2 != 0) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_1));
		}
		
		holder.titleView.setText(country.getBallResult());
		// The flag image address is built from the country's ball id.
		String url = "http://img-api.scores.example/countries/32/" + country.getBallId() + ".png";
		imageLoader.displayImage(url, holder.imageView, displayOptions, imageListener);

		// Every group is expanded as soon as it is drawn, so all leagues show at once. This
		// requires parent to be an ExpandableListView, otherwise the cast throws.
		ExpandableListView expandableListView = (ExpandableListView) parent; 
		expandableListView.expandGroup(groupPosition);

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
}
