/*
 * Feeds an expandable list whose groups are BallResult objects and whose children are the League
 * lists stored under each group's ball id. Group rows alternate two gray backgrounds and show the
 * group name, a logo from the shared image loader with a fade-once listener, and an initial-letter
 * header. Child rows show the league name and a check icon whose rule depends on the choice mode.
 * Row views are recycled through holders kept in each view's tag, and the letters array changes
 * during binding, so which headers show depends on the order groups are first drawn.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.BallResult;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class LeagueChooserAdapter extends BaseExpandableListAdapter {

	private Context context;

	private ArrayList<BallResult> groups;
	/**
	 * Keyed by the ball id turned into a string; every group in groups needs an entry, or getChild
	 * and getChildrenCount fail on the null list.
	 */
	private HashMap<String, ArrayList<League>> childrenByGroupId;

	ImageLoader imageLoader = ImageLoader.getInstance();

	private String letterString;
	/**
	 * Initials still waiting for their first group: the split gives 24 entries, with no J or W,
	 * and getGroupView overwrites an entry with the name of the group that claimed it.
	 */
	private String[] letters;
	DisplayImageOptions displayOptions;
	
	/**
	 * At 1, the check icon shows only for leagues whose checked flag is 1; any other value shows a
	 * fixed icon on every child.
	 */
	private int choiceMode = 1;
	
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener;

	public LeagueChooserAdapter(Context context,
			ArrayList<BallResult> groups,
			HashMap<String, ArrayList<League>> childrenByGroupId) {
		this.context = context;
		this.groups = groups;
		this.childrenByGroupId = childrenByGroupId;
		this.letterString = "A B C D E F G H I K L M N O P Q R S T U V X Y Z";
		this.letters = letterString.split(" ");
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_load_img)
		.showImageForEmptyUri(R.drawable.ic_load_img)
		.showImageOnFail(R.drawable.ic_load_img)
		.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true).build();
		imageListener = new FadeInImageListener8();
	}

	public LeagueChooserAdapter(Context context,
			ArrayList<BallResult> groups,
			HashMap<String, ArrayList<League>> childrenByGroupId, int choiceMode) {
		this.context = context;
		this.groups = groups;
		this.childrenByGroupId = childrenByGroupId;
		this.letterString = "A B C D E F G H I K L M N O P Q R S T U V X Y Z";
		this.letters = letterString.split(" ");
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_load_img)
				.showImageForEmptyUri(R.drawable.ic_load_img)
				.showImageOnFail(R.drawable.ic_load_img)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		imageListener = new FadeInImageListener8();
		this.choiceMode = choiceMode;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Appending an empty string turns the ball id into the map key.
		String key = groups.get(groupPosition).getBallId() + "";
		return (childrenByGroupId.get(key).get(childPosition));
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions, matching hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final League child = (League) getChild(groupPosition, childPosition);

		View rootView = convertView;

		LeagueItemHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its views
		// are cached in a holder; a recycled row carries its holder in the tag.
		if (null == rootView) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(R.layout.item_lv_choose_leagues, null);

			holder = new LeagueItemHolder();
			holder.checkImage = (ImageView) rootView
					.findViewById(R.id.imgCheckItemLvChooseLeagues);
			holder.nameText = (TextView) rootView
					.findViewById(R.id.tvNameItemLvChooseLeagues);
			rootView.setTag(holder);
		} else {
			holder = (LeagueItemHolder) rootView.getTag();
		}

		if (choiceMode != 1) {
			holder.checkImage.setVisibility(View.VISIBLE);
			holder.checkImage
					.setImageResource(R.drawable.abc_ic_go_search_api_mtrl_alpha);
		} else {
			// The icon is hidden first so a recycled row does not keep it from a previously
			// checked league.
			holder.checkImage.setVisibility(View.GONE);
			if (child.getChecked() == 1) {
				holder.checkImage.setVisibility(View.VISIBLE);
			}
		}

		rootView.setBackgroundResource(R.drawable.selector_item_lv);
		holder.nameText.setText(child.getName());

		return rootView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		String key = groups.get(groupPosition).getBallId() + "";
		return childrenByGroupId.get(key).size();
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
		BallResult group = (BallResult) getGroup(groupPosition);
		View rootView = convertView;
		LeagueHeaderHolder holder;
		if (null == rootView) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(R.layout.item_header_lv_leagues_choose,
					null);
			holder = new LeagueHeaderHolder();
			holder.topHeaderText = (TextView) rootView
					.findViewById(R.id.tvTopHeaderLvChooseLeagues);
			holder.letterText = (TextView) rootView
					.findViewById(R.id.tvABCHeaderLvChooseLeagues);
			holder.nameText = (TextView) rootView
					.findViewById(R.id.tvNameHeaderLvChooseLeagues);
			holder.logoImage = (ImageView) rootView
					.findViewById(R.id.imgHeaderLvChooseLeagues);
			rootView.setTag(holder);
		} else {
			holder = (LeagueHeaderHolder) rootView.getTag();
		}

		// Even positions get gray_2 and odd positions are repainted gray_1, giving alternating
		// stripes.
		rootView.setBackgroundColor(context.getResources().getColor(
				R.color.gray_2));
		if (groupPosition % 2 != 0) {
			rootView.setBackgroundColor(context.getResources().getColor(
					R.color.gray_1));
		}
		holder.topHeaderText.setVisibility(View.GONE);
		// An empty name makes charAt(0) throw; the catch hides the letter and logs the id and name
		// instead of failing the bind.
		try {
			holder.nameText.setText(group.getBallResult());
			holder.letterText.setText(group.getBallResult().charAt(0) + "");
			holder.letterText.setVisibility(View.GONE);
			// Show the letter header for the first group claiming each letter
			for (int i = 0; i < letters.length; i++) {
				// Example: the first bound group named Brazil matches B, so its letter shows and
				// letters[1] becomes Brazil. A later Belgium matches neither B nor Brazil and
				// stays hidden, while rebinding Brazil matches by full name and shows the letter
				// again. Names starting with J or W never match.
				if (letters[i].equalsIgnoreCase(group.getBallResult().charAt(0)
						+ "")
						|| letters[i].equalsIgnoreCase(group.getBallResult())) {
					holder.letterText.setVisibility(View.VISIBLE);
					holder.topHeaderText.setVisibility(View.GONE);
					letters[i] = group.getBallResult();
				}
			}
			// The logo address is built from the group's ball id; the loader shows the placeholder
			// while loading or on failure.
			String uri = "http://img-api.scores.example/countries/32/"
					+ group.getBallId() + ".png";
			imageLoader.displayImage(uri, holder.logoImage,
					displayOptions, imageListener);
		} catch (Exception e) {
			e.printStackTrace();
			holder.letterText.setVisibility(View.GONE);
			Logger.debugLong("league_err", group.getBallId()
					+ group.getBallResult());
		}
		return rootView;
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
