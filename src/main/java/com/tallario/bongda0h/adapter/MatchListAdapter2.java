/*
 * Feeds an ExpandableListView with a match schedule. Each group is a MatchDetail whose
 * getAttendance() string both keys childrenByGroup and is shown as the header time, with a round
 * label from getMinute() when that is nonzero. Child rows parse getStatus() into a code that picks
 * status text and a colour scheme, show scores with the winner bolded, the time parsed from
 * getLeague(), optional team icons and up to five marker views per side. Views are recycled
 * through holder tags, each bind first resets what it may change, and getGroupView expands every
 * group as it draws it.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;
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
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchListAdapter2 extends BaseExpandableListAdapter
{
	// ImageLoader
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Shows ic_load_img while loading, for an empty URI and on failure, and caches RGB_565 bitmaps
	 * in memory and on disk for both team icons.
	 */
	DisplayImageOptions displayOptions;
	private ImageLoadingListener imageListener;

	private Context context;
	/**
	 * One MatchDetail per group; only getAttendance() and getMinute() are read from it.
	 */
	private List<MatchDetail> matches;
	/**
	 * Matches of each group keyed by the group's getAttendance() string.
	 */
	private HashMap<String, List<MatchDetail>> childrenByGroup;

	public MatchListAdapter2(Context context, List<MatchDetail> matches,
			HashMap<String, List<MatchDetail>> childrenByGroup)
	{
		super();
		this.context = context;
		this.matches = matches;
		this.childrenByGroup = childrenByGroup;
		// Imageloader
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_load_img)
				.showImageForEmptyUri(R.drawable.ic_load_img).showImageOnFail(R.drawable.ic_load_img)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		// Fades each URL's image in only on its first load; see MatchImageFadeListener.
		imageListener = new MatchImageFadeListener();
	}

	/**
	 * A group whose getAttendance() has no key in childrenByGroup makes the map return null and
	 * this throws NullPointerException.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		MatchDetail key = matches.get((groupPosition));
		return childrenByGroup.get(key.getAttendance()).get(childPosition);
	}

	/**
	 * Ids are positions, unique only within a group; hasStableIds() is false to match.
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
		MatchViewHolder4 holder;
		// The instanceof test also rejects a recycled view tagged with another holder type, which
		// is then inflated afresh.
		if (convertView != null
				&& (convertView.getTag() instanceof MatchViewHolder4))
		{
			// Cached Added
			holder = (MatchViewHolder4) convertView.getTag();
		} else
		{
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The holder caches every child view so findViewById runs only on inflation.
			convertView = inflater.inflate(R.layout.item_lv_matchs, null);

			holder = new MatchViewHolder4();
			holder.imgTeam1 = (ImageView) convertView
					.findViewById(R.id.imgMatchesTeam1);
			holder.imgTeam2 = (ImageView) convertView
					.findViewById(R.id.imgMatchesTeam2);
			holder.tvStatus = (TextView) convertView
					.findViewById(R.id.tvMachStatus);
			holder.tvScore1 = (TextView) convertView
					.findViewById(R.id.tvScoreTeam1);
			holder.tvScore2 = (TextView) convertView
					.findViewById(R.id.tvScoreTeam2);
			holder.tvTeamName1 = (TextView) convertView
					.findViewById(R.id.tvNameTeam1);
			holder.tvTeamName2 = (TextView) convertView
					.findViewById(R.id.tvNameTeam2);
			holder.tvYellow_red1_1 = (TextView) convertView
					.findViewById(R.id.tvCard1);
			holder.tvYellow_red1_2 = (TextView) convertView
					.findViewById(R.id.tvCard2);
			holder.tvYellow_red1_3 = (TextView) convertView
					.findViewById(R.id.tvCard3);
			holder.tvYellow_red1_4 = (TextView) convertView
					.findViewById(R.id.tvCard4);
			holder.tvYellow_red1_5 = (TextView) convertView
					.findViewById(R.id.tvCard5);
			holder.tvYellow_red2_1 = (TextView) convertView
					.findViewById(R.id.tvCard6);
			holder.tvYellow_red2_2 = (TextView) convertView
					.findViewById(R.id.tvCard7);
			holder.tvYellow_red2_3 = (TextView) convertView
					.findViewById(R.id.tvCard8);
			holder.tvYellow_red2_4 = (TextView) convertView
					.findViewById(R.id.tvCard9);
			holder.tvYellow_red2_5 = (TextView) convertView
					.findViewById(R.id.tvCard10);
			holder.tvMatchBet = (TextView) convertView
					.findViewById(R.id.tvBetMatchItem);
			holder.tvMatchMedia = (TextView) convertView
					.findViewById(R.id.tvMediaMatchItem);
			holder.tvMatchEvent = (TextView) convertView
					.findViewById(R.id.tvEventMatchItem);
			holder.btnInfoMatch = (RelativeLayout) convertView
					.findViewById(R.id.layoutItemMaches);

			holder.vItemFolow = convertView
					.findViewById(R.id.vItemLvMatchFolow);
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.tvMachTime);

			holder.tvNotifyMatch = (ImageView) convertView
					.findViewById(R.id.tvItemMatchesNotify);

			convertView.setTag(holder);
		}

		// Every exception below is caught and logged. A failed parse clears the row so that no
		// values are left over from a recycled view.
		try
		{
			// Fetched inside the try, so a bad position or missing group key ends in the catch
			// below, which clears the row.
			MatchDetail item = (MatchDetail) getChild(groupPosition,
					childPosition);

			// check Notify
			if(AppUtils.isFollowingMatch(context, item.getTitle()))
			{
				holder.tvNotifyMatch.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.tvNotifyMatch.setVisibility(View.GONE);
			}
			
			// getRound() supplies the default status text; some status codes below replace it.
			String status = item.getRound();
			String scoreHome = item.getHomeGoals() + "";
			String scoreAway = item.getAwayGoals() + "";
			int matchStillStatus = 0;

			// A non-numeric status throws NumberFormatException and sends the row to the catch,
			// which blanks it.
			matchStillStatus = Integer.parseInt(item.getStatus());
			int neutral_color = 0;
			// Set Bold if score home > score away and vice versa
			holder.tvScore1.setTypeface(null, Typeface.NORMAL);
			holder.tvScore2.setTypeface(null, Typeface.NORMAL);
			holder.tvTeamName1.setTypeface(null, Typeface.NORMAL);
			holder.tvTeamName2.setTypeface(null, Typeface.NORMAL);
			// Typefaces were reset to normal just above because rows are recycled. Home ahead
			// bolds the home score and name, away ahead bolds the away pair, and a draw leaves
			// both normal: 2-1 bolds home, 1-1 bolds neither.
			if (item.getHomeGoals() > item.getAwayGoals())
			{
				holder.tvScore1.setTypeface(null, Typeface.BOLD);
				holder.tvTeamName1.setTypeface(null, Typeface.BOLD);
			} else if (item.getHomeGoals() != item.getAwayGoals())
			{
				holder.tvScore2.setTypeface(null, Typeface.BOLD);
				holder.tvTeamName2.setTypeface(null, Typeface.BOLD);
			}
			// Codes map to three colour schemes: 1 and any unlisted code give 1, codes 2, 3, 4, 6,
			// 7 and 14 give 2, and 5, 8, 9, 12, 15 and 16 give 5. Code 1 also shows "-" for status
			// and both scores, and code 3 shows "HT" with the scores kept.
			switch (matchStillStatus)
			{
			case 1:
				Integer.parseInt(item.getLeague());
				neutral_color = 1;
				status = "-";
				scoreHome = "-";
				scoreAway = "-";
				break;
			case 2:
				neutral_color = 2;
				break;
			case 3:
				neutral_color = 2;
				status = "HT";
				break;
			case 4:
				neutral_color = 2;
				break;
			case 5:
				neutral_color = 5;
				break;
			case 6:
				neutral_color = 2;
				break;
			case 7:
				neutral_color = 2;
				break;
			case 8:
				neutral_color = 5;
				break;
			case 9:
				neutral_color = 5;
				break;
			case 12:
				neutral_color = 5;
				break;
			case 14:
				neutral_color = 2;
				break;
			case 15:
				neutral_color = 5;
				break;
			case 16:
				neutral_color = 5;
				break;
			default:
				neutral_color = 1;

			}

			// Applied before the texts are set; colour only, so the order relative to setText does
			// not change the result.
			applyTextColors(holder.tvScore1, holder.tvScore2, neutral_color,
					holder.tvStatus, childPosition, holder.tvTeamName1,
					holder.tvTeamName2, holder.tvTime);

			holder.tvStatus.setText(status);
			// getLeague() is parsed as a long and formatted by AppUtils.formatUnixTime as "HH:mm";
			// a non-numeric value throws into the catch.
			holder.tvTime.setText(AppUtils.formatUnixTime(
					Long.parseLong(item.getLeague()), "HH:mm"));
			holder.tvScore1.setText(scoreHome);
			holder.tvScore2.setText(scoreAway);
			holder.tvTeamName1.setText(item.getHomeLineup());
			holder.tvTeamName2.setText(item.getAwayLineup());

			// Set flag Image
			holder.imgTeam1.setVisibility(View.GONE);
			holder.imgTeam2.setVisibility(View.GONE);
			// With icons enabled both team images are requested by URLs built from getUrl() and
			// getDate(); otherwise local placeholder drawables are shown. When the IS_SAMPLE
			// preference is true, both icons stay hidden in either branch.
			String urlAvatar1 = "";
			String urlAvatar2 = "";
			// check show Icon

			if (AppUtils.isIconShown(context))
			{
				// IS_SAMPLE is read from default shared preferences and defaults to false when
				// absent.
				if (!PreferenceManager.getDefaultSharedPreferences(context)
						.getBoolean("IS_SAMPLE", false))
				{
					urlAvatar1 = "http://img-api.scoreapp.example/teams/32/"
							+ item.getUrl() + ".png";
					urlAvatar2 = "http://img-api.scoreapp.example/teams/32/"
							+ item.getDate() + ".png";
					holder.imgTeam1.setVisibility(View.VISIBLE);
					holder.imgTeam2.setVisibility(View.VISIBLE);
					imageLoader.displayImage(urlAvatar1, holder.imgTeam1, displayOptions,
							imageListener);
					imageLoader.displayImage(urlAvatar2, holder.imgTeam2, displayOptions,
							imageListener);
				}

			} else
			{
				if (!PreferenceManager.getDefaultSharedPreferences(context)
						.getBoolean("IS_SAMPLE", false))
				{
					holder.imgTeam1.setVisibility(View.VISIBLE);
					holder.imgTeam2.setVisibility(View.VISIBLE);
					holder.imgTeam1.setImageResource(R.drawable.ic_fball_1_small);
					holder.imgTeam2.setImageResource(R.drawable.ic_fball_2_small);
				}

			}
			// Five views per side in display order, so index i is the (i+1)th marker.
			ArrayList<TextView> listYellow_red1 = new ArrayList<TextView>();
			ArrayList<TextView> listYellow_red2 = new ArrayList<TextView>();
			listYellow_red1.add(holder.tvYellow_red1_1);
			listYellow_red1.add(holder.tvYellow_red1_2);
			listYellow_red1.add(holder.tvYellow_red1_3);
			listYellow_red1.add(holder.tvYellow_red1_4);
			listYellow_red1.add(holder.tvYellow_red1_5);
			listYellow_red2.add(holder.tvYellow_red2_1);
			listYellow_red2.add(holder.tvYellow_red2_2);
			listYellow_red2.add(holder.tvYellow_red2_3);
			listYellow_red2.add(holder.tvYellow_red2_4);
			listYellow_red2.add(holder.tvYellow_red2_5);
			// Every marker is hidden first so a recycled row shows none left over from its
			// previous match.
			for (int i = 0; i < listYellow_red1.size(); i++)
			{
				listYellow_red1.get(i).setVisibility(View.GONE);
				listYellow_red2.get(i).setVisibility(View.GONE);
			}
			// Each side's loop has its own try: a count above five shows all five and then throws
			// IndexOutOfBoundsException, which is dropped here. A count of 7 shows five markers,
			// and zero or a negative count shows none.
			try
			{
				for (int i = 0; i < item.getHomeCorners(); i++)
				{
					listYellow_red1.get(i).setVisibility(View.VISIBLE);
				}
			} catch (Exception e)
			{
			}
			try
			{
				for (int i = 0; i < item.getAwayCorners(); i++)
				{
					listYellow_red2.get(i).setVisibility(View.VISIBLE);
				}
			} catch (Exception e)
			{
			}

		} catch (Exception e)
		{
			Log.w("MatchListAdapter2", "Failed to bind match row", e);
			holder.tvNotifyMatch.setVisibility(View.GONE);
			holder.tvStatus.setText("");
			holder.tvTime.setText("");
			holder.tvScore1.setText("");
			holder.tvScore2.setText("");
			holder.tvTeamName1.setText("");
			holder.tvTeamName2.setText("");
			holder.imgTeam1.setVisibility(View.GONE);
			holder.imgTeam2.setVisibility(View.GONE);
			holder.tvYellow_red1_1.setVisibility(View.GONE);
			holder.tvYellow_red1_2.setVisibility(View.GONE);
			holder.tvYellow_red1_3.setVisibility(View.GONE);
			holder.tvYellow_red1_4.setVisibility(View.GONE);
			holder.tvYellow_red1_5.setVisibility(View.GONE);
			holder.tvYellow_red2_1.setVisibility(View.GONE);
			holder.tvYellow_red2_2.setVisibility(View.GONE);
			holder.tvYellow_red2_3.setVisibility(View.GONE);
			holder.tvYellow_red2_4.setVisibility(View.GONE);
			holder.tvYellow_red2_5.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * An empty list gives a group with no rows; a missing key throws NullPointerException.
	 */
	@Override
	public int getChildrenCount(int groupPosition)
	{
		MatchDetail key = matches.get((groupPosition));
		int size = childrenByGroup.get(key.getAttendance()).size();
		return size;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return matches.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return matches.size();
	}

	/**
	 * The position itself serves as the id.
	 */
	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	/**
	 * Headers are recycled through MatchHeaderHolder tags like the rows, and each group is
	 * expanded as it is drawn, which requires parent to be an ExpandableListView.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		MatchDetail group = (MatchDetail) getGroup(groupPosition);
		MatchHeaderHolder headerHolder;
		if (convertView != null
				&& (convertView.getTag() instanceof MatchHeaderHolder))
		{
			headerHolder = (MatchHeaderHolder) convertView.getTag();
		} else
		{
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_header_lv_schedule,
					null);

			headerHolder = new MatchHeaderHolder();
			headerHolder.timeText = (TextView) convertView
					.findViewById(R.id.tvHeaderTimeSchedule);
			headerHolder.roundText = (TextView) convertView
					.findViewById(R.id.tvHeaderRoundSchedule);

			convertView.setTag(headerHolder);
		}

		// The group key string is shown as is.
		headerHolder.timeText.setText(group.getAttendance());

		// A nonzero getMinute() is appended after the vong string with a space, so 12 gives the
		// vong text followed by " 12"; 0 clears the label so a recycled header shows nothing.
		if (group.getMinute() != 0)
		{
			headerHolder.roundText.setText(context.getResources().getString(
					R.string.vong)
					+ " " + group.getMinute());
		} else
		{
			headerHolder.roundText.setText("");
		}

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

	/**
	 * tv1 and tv2 are the scores, tv3 the status, tv4 and tv5 the team names. Scheme 1 sets all
	 * six views to new_main_text and scheme 5 sets all six to new_main_text_score_win. Scheme 2
	 * sets only status and scores to the running colour, so names and time keep whatever colour
	 * the view already had. Any other value changes nothing.
	 */
	private void applyTextColors(TextView tv1, TextView tv2, int score_status,
			TextView tv3, int pos, TextView tv4, TextView tv5, TextView tvTime)
	{
		if (score_status == 1)
		{
			tv3.setTextColor(context.getResources().getColor(
					R.color.new_main_text));
			tv1.setTextColor(context.getResources().getColor(
					R.color.new_main_text));
			tv2.setTextColor(context.getResources().getColor(
					R.color.new_main_text));
			tv4.setTextColor(context.getResources().getColor(
					R.color.new_main_text));
			tv5.setTextColor(context.getResources().getColor(
					R.color.new_main_text));
			tvTime.setTextColor(context.getResources().getColor(
					R.color.new_main_text));
		}

		if (score_status == 2)
		{
			tv3.setTextColor(context.getResources().getColor(
					R.color.new_main_text_status_running));
			tv1.setTextColor(context.getResources().getColor(
					R.color.new_main_text_status_running));
			tv2.setTextColor(context.getResources().getColor(
					R.color.new_main_text_status_running));
		}

		if (score_status == 5)
		{
			tv3.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
			tv1.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
			tv2.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
			tv4.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
			tv5.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
			tvTime.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
		}
	}

}
