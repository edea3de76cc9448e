/*
 * Feeds an ExpandableListView with league standings. Each group is a TeamSummary whose
 * getShortName() both keys childrenByGroup, the map holding that group's rows, and supplies the
 * header title. Headers show the text before the first "//" and a country flag loaded through the
 * shared ImageLoader. Rows show the index plus one as the position, several counters and an
 * optional team icon, and are highlighted when they match the current user's league names. Both
 * views are recycled through holder objects kept in view tags, and getGroupView expands each group
 * as it draws it, so every group stays open.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.TeamSummary;
import com.tallario.bongda0h.util.AppUtils;

import java.util.HashMap;
import java.util.List;

public class LeagueTableAdapter extends BaseExpandableListAdapter
{
	// ImageLoader
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Shows ic_load_img while loading, for an empty URI and on failure, and caches RGB_565 bitmaps
	 * in memory and on disk; built once and used for both header and row images.
	 */
	DisplayImageOptions displayOptions;
	/**
	 * Fades a URL's image in only the first time it loads; see TableImageFadeListener.
	 */
	private ImageLoadingListener imageListener;

	private Context context;
	/**
	 * One TeamSummary per group; only its getShortName() is read, as map key and header title.
	 */
	private List<TeamSummary> groups;
	/**
	 * Rows of each group keyed by the group's getShortName(); list order decides the position
	 * shown.
	 */
	private HashMap<String, List<TeamSummary>> childrenByGroup;

	/**
	 * The caller must give childrenByGroup an entry for every group's short name before the list
	 * asks for children, since lookups below do not check for a missing key.
	 */
	public LeagueTableAdapter(Context context, List<TeamSummary> groups,
			HashMap<String, List<TeamSummary>> childrenByGroup)
	{
		super();
		this.context = context;
		this.groups = groups;
		this.childrenByGroup = childrenByGroup;
		// Imageloader
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_load_img)
				.showImageForEmptyUri(R.drawable.ic_load_img).showImageOnFail(R.drawable.ic_load_img)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		imageListener = new TableImageFadeListener();
	}

	/**
	 * A short name with no entry in childrenByGroup makes the map return null and this throws
	 * NullPointerException, as getChildrenCount does too.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		TeamSummary key = groups.get((groupPosition));
		return childrenByGroup.get(key.getShortName()).get(childPosition);
	}

	/**
	 * Ids are plain positions, unique only within one group and shifting when the data changes;
	 * hasStableIds() reports false to match.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent)
	{
		// Fetched before the try blocks, so a bad position or missing group key throws out of this
		// method instead of being caught below.
		TeamSummary item = (TeamSummary) getChild(groupPosition, childPosition);
		LeagueRowHolder rowHolder;
		// The instanceof test also rejects a recycled view whose tag holds another holder type,
		// which then gets a fresh inflation.
		if (convertView != null
				&& (convertView.getTag() instanceof LeagueRowHolder))
		{
			// Cached Added
			rowHolder = (LeagueRowHolder) convertView.getTag();
		} else
		{
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The holder caches every child view so findViewById runs only when a row is first
			// inflated, not on each rebind.
			convertView = inflater
					.inflate(R.layout.item_lv_table_league, null);

			rowHolder = new LeagueRowHolder();
			rowHolder.position = (TextView) convertView
					.findViewById(R.id.tvItemTable1);
			rowHolder.teamName = (TextView) convertView
					.findViewById(R.id.tvItemTable2);
			rowHolder.played = (TextView) convertView
					.findViewById(R.id.tvItemTable3);
			rowHolder.won = (TextView) convertView
					.findViewById(R.id.tvItemTable4);
			rowHolder.drawn = (TextView) convertView
					.findViewById(R.id.tvItemTable5);
			rowHolder.lost = (TextView) convertView
					.findViewById(R.id.tvItemTable6);
			rowHolder.goalDiff = (TextView) convertView
					.findViewById(R.id.tvItemTable7);
			rowHolder.points = (TextView) convertView
					.findViewById(R.id.tvItemTable8);
			rowHolder.flag = (ImageView) convertView
					.findViewById(R.id.imgItemLvTable);
			rowHolder.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.layoutItemLineup);
			convertView.setTag(rowHolder);
		}

		// Binding errors are caught and dropped here; views set before a failure keep their new
		// values, and the rest keep what the recycled row last showed.
		try
		{
			// Shown position is the child index plus one, so ranking comes from list order in
			// childrenByGroup, not from a field of the item.
			rowHolder.position.setText((childPosition + 1) + "");
			rowHolder.teamName.setText(item.getCity());
			rowHolder.played.setText(item.getWins() + "");
			rowHolder.won.setText(item.getDraws() + "");
			rowHolder.drawn.setText(item.getLosses() + "");
			rowHolder.lost.setText(item.getGoalsFor() + "");
			// Positive values get a leading plus sign: 5 becomes "+5", while 0 stays "0" and -3
			// stays "-3".
			rowHolder.goalDiff.setText(item.getPosition() > 0 ? "+"
					+ item.getPosition() : item.getPosition() + "");
			rowHolder.points.setText(item.getPoints() + "");

			// Show Flag
			String urlAvatar = "";
			// Hidden first, then made visible in both branches below, so once binding reaches here
			// a recycled row always ends with the icon shown.
			rowHolder.flag.setVisibility(View.GONE);
			// With icons enabled the team image is requested by a URL built from getName();
			// otherwise the local ic_fball_0_small drawable is shown and no request is made.
			if (AppUtils.isIconShown(context))
			{
				urlAvatar = "http://img-api.scoreapp.example/teams/32/" + item.getName()
						+ ".png";
				rowHolder.flag.setVisibility(View.VISIBLE);
				imageLoader.displayImage(urlAvatar, rowHolder.flag, displayOptions,
						imageListener);
			} else
			{
				rowHolder.flag.setVisibility(View.VISIBLE);
				rowHolder.flag.setImageResource(R.drawable.ic_fball_0_small);
			}

		} catch (Exception e)
		{
		}
		// Highlight the selected league's featured teams
		try
		{
			// Rows whose getCity() matches either of the selected league's two names get a grey
			// background at 0.7 alpha. All other rows are reset to white and fully opaque, which a
			// recycled row needs. A null selectedLeague or getCity() throws, is caught, and resets
			// the row to white and fully opaque.
			if (item.getCity().equalsIgnoreCase(
					AppUtils.currentUser.getVNLeagueMainTeam()))
			{

				rowHolder.rowLayout
						.setBackgroundColor(context.getResources().getColor(
								R.color.new_color_not_active_text));
				rowHolder.rowLayout.setAlpha(0.7f);
			}
			else
			{
				if (item.getCity().equalsIgnoreCase(
						AppUtils.currentUser.getVNLeagueMain()))
				{
					rowHolder.rowLayout.setBackgroundColor(context
							.getResources().getColor(
									R.color.new_color_not_active_text));
					rowHolder.rowLayout.setAlpha(0.7f);
				} else
				{
					rowHolder.rowLayout
							.setBackgroundResource(R.color.white);
					rowHolder.rowLayout.setAlpha(1.0f);
				}
			}
		} catch (Exception e)
		{
			rowHolder.rowLayout.setBackgroundResource(R.color.white);
			rowHolder.rowLayout.setAlpha(1.0f);
		}
		return convertView;
	}

	/**
	 * An empty list gives a group with no rows; a missing key throws NullPointerException.
	 */
	@Override
	public int getChildrenCount(int groupPosition)
	{
		TeamSummary key = groups.get((groupPosition));
		int size = childrenByGroup.get(key.getShortName()).size();
		return size;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return groups.size();
	}

	/**
	 * The position itself serves as the id.
	 */
	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		TeamSummary group = (TeamSummary) getGroup(groupPosition);
		LeagueGroupHolder2 headerHolder;
		if (convertView != null
				&& (convertView.getTag() instanceof LeagueGroupHolder2))
		{
			headerHolder = (LeagueGroupHolder2) convertView.getTag();
		} else
		{
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_header_lv_table, null);

			headerHolder = new LeagueGroupHolder2();
			headerHolder.title = (TextView) convertView
					.findViewById(R.id.tvHeaderTable);
			headerHolder.flag = (ImageView) convertView
					.findViewById(R.id.imgHeaderTable);

			convertView.setTag(headerHolder);
		}

		// Only the text before the first "//" is shown: "Premier League//ENG" becomes "Premier
		// League", and a name without "//" is shown whole.
		headerHolder.title.setText(group.getShortName().split("//")[0]);

		// Show Flag of country of league
		String urlCountry = "";

		// Every header gets the same country flag, built from
		// AppUtils.currentUser.getLeagueCountry() rather than from the group.
		urlCountry = "http://img-api.scoreapp.example/countries/32/"
				+ AppUtils.currentUser
						.getLeagueCountry() + ".png";

		// After the flag request the group is expanded on every draw, which requires parent to be
		// an ExpandableListView or the cast throws ClassCastException.
		imageLoader.displayImage(urlCountry, headerHolder.flag, displayOptions,
				imageListener);
		((ExpandableListView) parent).expandGroup(groupPosition);

		return convertView;
	}

	/**
	 * False because ids are positions that change with the data.
	 */
	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	/**
	 * Rows report selectable so the list delivers child clicks.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

}
