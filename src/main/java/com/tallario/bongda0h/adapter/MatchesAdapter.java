/*
 * Feeds an ExpandableListView with league headers as groups and matches as children. The caller's
 * groups list and childrenByGroup map are kept by reference, and every rebuild clears and refills
 * them in place. The constructor and setMatchSource precompute filtered match lists; switchTab
 * picks one, groups it by league and may insert a followed-teams group under the key "000143".
 * getGroupView derives each header's follow flag from AppUtils.userList. FollowClickListener
 * changes that list, and refreshFollowed later re-applies it to all headers.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.MatchesFragment;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.TeamStandingComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MatchesAdapter extends BaseExpandableListAdapter {

	/**
	 * Selects the child key: 2 looks children up by the header's getUrl(), any other value by
	 * getTime(). Nothing shown assigns it, so it stays 0.
	 */
	int groupMode;
	Context context;
	private boolean favoriteTab;
	/**
	 * groups holds the header items; each one's key must be present in childrenByGroup or
	 * getChildrenCount throws.
	 */
	private List<MatchDetail> groups,allMatches;
	private Toast toast;
	private ArrayList<MatchDetail> finishedMatches;
	private ArrayList<MatchDetail> upcomingMatches;
	private ArrayList<MatchDetail> liveMatches;
	private ArrayList<MatchDetail> followedMatches;
	/**
	 * The list the current tab was built from; refreshFollowed rebuilds the followed-teams group
	 * from it.
	 */
	private List<MatchDetail> shownMatches;
	/**
	 * A single Animation instance shared by every live row, so all blinking status views run the
	 * same animation.
	 */
	Animation blinkAnimation;
	DisplayImageOptions homeLogoOptions;
	private DisplayImageOptions awayLogoOptions;
	private DisplayImageOptions groupLogoOptions;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayListener;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private HashMap<String, List<MatchDetail>> childrenByGroup;

	public MatchesAdapter(final Context context,
			final List<MatchDetail> groups,
			final HashMap<String, List<MatchDetail>> childrenByGroup,
			final List<MatchDetail> allMates) {

		// The lists and map are stored, not copied, so later clear/addAll calls change the
		// caller's collections too.
		this.context = context;
		this.groups = groups;
		this.childrenByGroup = childrenByGroup;
		this.allMatches = allMates;
		this.shownMatches = allMates;
		// The casts require allMates to be an ArrayList; any other List type throws
		// ClassCastException here.
		finishedMatches = ApiClient.getFinishedMatches((ArrayList<MatchDetail>) allMatches);
		upcomingMatches = ApiClient.getUpcomingMatches((ArrayList<MatchDetail>) allMatches);
		liveMatches = ApiClient.getLiveMatches((ArrayList<MatchDetail>) allMatches);
		followedMatches = ApiClient.getFollowedMatches((ArrayList<MatchDetail>) allMatches);
		blinkAnimation = AnimationUtils.loadAnimation(context,
				R.anim.lead_alpha_anim);

		// One listener for all rows, so its fade-once memory covers team and league logos alike.
		displayListener = new FadeInImageListener4();

		// Every option set below shows the same drawable while loading, for an empty URI and on
		// failure, so a row never shows a blank logo slot.
		homeLogoOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_fball_1_small)
				.showImageForEmptyUri(R.drawable.ic_fball_1_small)
				.bitmapConfig(Bitmap.Config.RGB_565)  // Bitmap.Config.RGB_565  : dinh dang bitmap 
				.showImageOnFail(R.drawable.ic_fball_1_small)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();

		awayLogoOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_fball_2_small)
		.showImageForEmptyUri(R.drawable.ic_fball_2_small)
		.bitmapConfig(Bitmap.Config.RGB_565)  // Bitmap.Config.RGB_565  : dinh dang bitmap 
		.showImageOnFail(R.drawable.ic_fball_2_small)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();

		groupLogoOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_load_img)
		.showImageForEmptyUri(R.drawable.ic_load_img) 
		.showImageOnFail(R.drawable.ic_load_img)
		.bitmapConfig(Bitmap.Config.RGB_565)  // Bitmap.Config.RGB_565  : dinh dang bitmap 
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
	}



	// method to change text color and  background color
	private void styleMatchRow(TextView tvScoreTeam1, TextView tvScoreTeam2,
			int matchStatus, TextView tvMachStatus, int groupPos,
			TextView tvNameTeam1, TextView tvNameTeam2, TextView tvMatchTime) {
		// The three checks are separate ifs; a value other than 1, 2 or 5 changes no colors.
		if (matchStatus == 1) {
			// the tran not running
			tvMachStatus.setTextColor(context.getResources().getColor(
					R.color.new_main_text));
			tvScoreTeam1.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			tvScoreTeam2.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			tvScoreTeam1.setTextColor(context.getResources().getColor(
					R.color.new_main_text));
			tvScoreTeam2.setTextColor(context.getResources().getColor(
					R.color.new_main_text));

			tvNameTeam1.setTextColor(context.getResources().getColor(
					R.color.new_main_text));
			tvNameTeam2.setTextColor(context.getResources().getColor(
					R.color.new_main_text));
			tvMatchTime.setTextColor(context.getResources().getColor(
					R.color.new_main_text));
		}

		// Unlike the other two cases, this one leaves tvMatchTime's color as it is.
		if (matchStatus == 2) {
			tvMachStatus.setTextColor(context.getResources().getColor(
					R.color.new_main_text_status_running));
			tvScoreTeam1.setBackgroundColor(context.getResources().getColor(
					R.color.new_main_text_status_running));
			tvScoreTeam2.setBackgroundColor(context.getResources().getColor(
					R.color.new_main_text_status_running));
			tvScoreTeam1.setTextColor(context.getResources()
					.getColor(R.color.white));
			tvScoreTeam2.setTextColor(context.getResources()
					.getColor(R.color.white));
			tvNameTeam1.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
			tvNameTeam2.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
		}
		if (matchStatus == 5) {
			tvMachStatus.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
			tvScoreTeam1.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			tvScoreTeam2.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			tvScoreTeam1.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
			tvScoreTeam2.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
			tvNameTeam1.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
			tvNameTeam2.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));
			tvMatchTime.setTextColor(context.getResources().getColor(
					R.color.new_main_text_score_win));

		}
	}

	/**
	 * Re-derives the followed-teams group and header follow flags after follows change, then
	 * always redraws. Any exception, including IndexOutOfBoundsException when groups is empty,
	 * skips the remaining steps silently.
	 */
	public void refreshFollowed() {

          try {
        	// Removing an existing followed-teams header first keeps a second one from being
        	// inserted at index 0 on each call.
        	if(groups.get(0).getTime().equalsIgnoreCase("000143")) {
        		groups.remove(0);
        	
        	}
              // The header is only re-added when shownMatches still holds followed-team matches;
              // otherwise the group stays removed. Its children entry is replaced by a fresh list.
              if (ApiClient.getMyTeamMatches((ArrayList<MatchDetail>) shownMatches,context).size() > 0) {
  				MatchDetail groupFotitem = new MatchDetail();
  				groupFotitem
  						.setGroupName(context.getResources().getString(
  								R.string.doi_theo_doi));
  				groupFotitem.setTime("000143");
  				groupFotitem.setDuration(1);
  				groups.add(0, groupFotitem);

  				childrenByGroup.put("000143",
  						ApiClient.getMyTeamMatches((ArrayList<MatchDetail>) shownMatches,context));
  			}

  			Logger.debugLong("Utils.isChangeMyTeamLeague", "" + AppUtils.defaultZero);
  			// Reloading happens only after FollowClickListener has recorded at least one change;
  			// the counter is not reset here.
  			if(AppUtils.defaultZero > 0){
  				DatabaseHelper mDb = new DatabaseHelper(context.getApplicationContext());
  				mDb.openWritableDatabase();
  				AppUtils.userList =  mDb.getMyLeagues();
  				mDb.close();

  				Logger.debugLong("Utils.arrMyLeague", "" + AppUtils.userList.size());
  				// Each header is cleared to 0, then set to 1 if its parsed getTime() equals a
  				// followed league id. For example, time "12" with a followed id 12 gives 1. A
  				// non-numeric time throws and is swallowed, stopping the loop.
  				for (int i=0;i<groups.size();i++){
  					MatchDetail league = groups.get(i);
  					league.setDuration(0);
  					for(int j=0; j< AppUtils.userList.size(); j++){
  						if(AppUtils.userList.get(j).getId() == Integer.parseInt(league.getTime())){
  							league.setDuration(1);
  							break;
  						}
  					}
  				}
  			}
          }catch (Exception e) {
		}
		notifyDataSetChanged();	
	}

	/**
	 * Rebuilds groups and children from one precomputed list. Indexes 0 and 5 both use all
	 * matches; 5 also sets favoriteTab, which shows the follow marker on every row. Other indexes
	 * leave the list null.
	 */
	public void switchTab(int pageIndex) {

		List<MatchDetail> tournIn = null;
		switch (pageIndex) {
		case 0:
			tournIn = allMatches;
			break;
		case 1:
			tournIn = finishedMatches;
			break;
		case 2:
			tournIn = liveMatches;
			break;
		case 3:
			tournIn = upcomingMatches;
			break;
		case 4:
			tournIn = followedMatches;
			break;
		case 5:
			tournIn = allMatches;
			break;
		default:
			break;
		}

		shownMatches = tournIn;
		if (pageIndex == 5) {
			favoriteTab = true;
		} else {
			favoriteTab = false;
		}

		// Cleared in place, which is why the caller's collections must not be replaced elsewhere.
		this.groups.clear();
		this.childrenByGroup.clear();

		List<MatchDetail> countries = ApiClient.distinctLeagues(ApiClient.extractLeagues((ArrayList<MatchDetail>) tournIn));
		// A comparator failure is only logged, and the leagues keep the order returned by
		// distinctLeagues.
		try {
			Collections.sort(countries, new TeamStandingComparator());
		} catch (Exception e) {
			Logger.debugLong("ERRORS_TAG", getClass().getName() + " " + e.getMessage()); 
		} 
		HashMap<String, List<MatchDetail>> stadiums = ApiClient.groupByLeague(
				(ArrayList<MatchDetail>) countries, (ArrayList<MatchDetail>) tournIn);
		// The followed-teams header goes to index 0 of the sorted list, so it is always the first
		// group when present.
		if (ApiClient.getMyTeamMatches((ArrayList<MatchDetail>) tournIn,context).size() > 0) {
			MatchDetail groupFotitem = new MatchDetail();
			groupFotitem.setGroupName(context.getResources().getString(
					R.string.doi_theo_doi));
			groupFotitem.setTime("000143");
			groupFotitem.setDuration(1);
			countries.add(0, groupFotitem);

			stadiums.put("000143",
					ApiClient.getMyTeamMatches((ArrayList<MatchDetail>) tournIn,context));
		}

		this.groups.addAll(countries);
		this.childrenByGroup.putAll(stadiums);
 
		// Only tab 1 leaves MatchesFragment's static empty view as it was; every other tab hides
		// it.
		if (pageIndex != 1) {
			MatchesFragment.emptyView.setVisibility(View.GONE);
		}

		notifyDataSetChanged();

	}

	/**
	 * Cancelling the previous toast makes quick repeated taps replace the message instead of
	 * queueing several.
	 */
	void showToast(String mess) {
		if (toast != null) {
			toast.cancel();
		}

		toast = Toast.makeText(context, mess, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Only the filtered lists are recomputed. groups, childrenByGroup and shownMatches are
	 * untouched, and nothing is redrawn until switchTab or setMatches runs.
	 */
	public void setMatchSource(List<MatchDetail> matchList) {
		this.allMatches = matchList;
		finishedMatches = ApiClient.getFinishedMatches((ArrayList<MatchDetail>) allMatches);
		upcomingMatches = ApiClient.getUpcomingMatches((ArrayList<MatchDetail>) allMatches);
		liveMatches = ApiClient.getLiveMatches((ArrayList<MatchDetail>) allMatches);
		followedMatches = ApiClient.getFollowedMatches((ArrayList<MatchDetail>) allMatches);
	}

	/**
	 * Replaces headers and children wholesale; the map must hold a list for every header's key, or
	 * getChildrenCount throws.
	 */
	public void setMatches(List<MatchDetail> countries,
			HashMap<String, List<MatchDetail>> stadiums) {
		this.groups.clear();
		this.childrenByGroup.clear();
		this.groups.addAll(countries);
		this.childrenByGroup.putAll(stadiums);
		this.notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (groupMode == 2)
			return childrenByGroup.get(groups.get(groupPosition).getUrl()).get(
					childPosition);
		else
			return childrenByGroup.get(groups.get(groupPosition).getTime())
					.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids repeat across groups; with hasStableIds false the list does not rely on them.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		MatchViewHolder3 holder;
		// Views are inflated and looked up once per row and kept in the tag; recycled rows reuse
		// the holder.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_lv_matchs, null);
			holder = new MatchViewHolder3();
			holder.imgTeam1 = (ImageView) convertView
					.findViewById(R.id.imgMatchesTeam1);
			holder.imgTeam2 = (ImageView) convertView
					.findViewById(R.id.imgMatchesTeam2);
			holder.status = (TextView) convertView
					.findViewById(R.id.tvMachStatus);
			holder.score1 = (TextView) convertView
					.findViewById(R.id.tvScoreTeam1);
			holder.score2 = (TextView) convertView
					.findViewById(R.id.tvScoreTeam2);
			holder.matchesNameTeam1 = (TextView) convertView
					.findViewById(R.id.tvNameTeam1);
			holder.matchesNameTeam2 = (TextView) convertView
					.findViewById(R.id.tvNameTeam2);
			holder.tvCard1 = (TextView) convertView.findViewById(R.id.tvCard1);
			holder.tvCard2 = (TextView) convertView.findViewById(R.id.tvCard2);
			holder.tvCard3 = (TextView) convertView.findViewById(R.id.tvCard3);
			holder.tvCard4 = (TextView) convertView.findViewById(R.id.tvCard4);
			holder.tvCard5 = (TextView) convertView.findViewById(R.id.tvCard5);
			holder.tvCard6 = (TextView) convertView.findViewById(R.id.tvCard6);
			holder.tvCard7 = (TextView) convertView.findViewById(R.id.tvCard7);
			holder.tvCard8 = (TextView) convertView.findViewById(R.id.tvCard8);
			holder.tvCard9 = (TextView) convertView.findViewById(R.id.tvCard9);
			holder.tvCard10 = (TextView) convertView
					.findViewById(R.id.tvCard10);
			holder.tvBetMatchItem = (TextView) convertView
					.findViewById(R.id.tvBetMatchItem);
			holder.tvMediaMatchItem = (TextView) convertView
					.findViewById(R.id.tvMediaMatchItem);
			holder.tvEventMatchItem = (TextView) convertView
					.findViewById(R.id.tvEventMatchItem);
			holder.layoutItemMaches = (RelativeLayout) convertView
					.findViewById(R.id.layoutItemMaches);
			holder.tvItemMatchesFolow = convertView
					.findViewById(R.id.vItemLvMatchFolow);
			holder.tvMachTime = (TextView) convertView
					.findViewById(R.id.tvMachTime);
			holder.tvItemMatchesNotify = convertView
					.findViewById(R.id.tvItemMatchesNotify);
			holder.tvItemMatchesHth = (TextView) convertView.findViewById(R.id.tvItemMatchesHth);

			convertView.setTag(holder);
		} else
			holder = (MatchViewHolder3) convertView.getTag();
		// Any exception while binding is swallowed, so the row keeps whatever was set before the
		// failure and is still returned.
		try {
			MatchDetail match = (MatchDetail) getChild(groupPosition,
					childPosition);


			// A status that is not numeric throws here. Example: a started match with status 2
			// shows the item, status 5 hides it.
			if (match.isStarted() && Integer.parseInt(match.getStatus()) < 4) {
				holder.tvBetMatchItem.setVisibility(View.VISIBLE);			
			} else {
				holder.tvBetMatchItem.setVisibility(View.GONE);
			}
			if (AppUtils.isFollowingMatch(context,match.getTitle())) {
				holder.tvItemMatchesNotify.setVisibility(View.VISIBLE);
			} else {
				holder.tvItemMatchesNotify.setVisibility(View.GONE);
			}
			String MatchesStatus = match.getRound();
			String hScore = "" + match.getHomeGoals();
			String vScore = "" + match.getAwayGoals();
			int matchStatus = Integer.parseInt(match.getStatus());

			// Resets to normal first because recycled rows may carry bold from another match. For
			// example, 2-1 bolds the home score and name, and a draw leaves both normal.
			holder.score1.setTypeface(null, Typeface.NORMAL);
			holder.score2.setTypeface(null, Typeface.NORMAL);
			holder.matchesNameTeam1.setTypeface(null, Typeface.NORMAL);
			holder.matchesNameTeam2.setTypeface(null, Typeface.NORMAL);

			// bold the leading side
			if (match.getHomeGoals() > match.getAwayGoals()) {
				holder.score1.setTypeface(null, Typeface.BOLD);
				holder.matchesNameTeam1.setTypeface(null, Typeface.BOLD);

			} else if (match.getHomeGoals() == match.getAwayGoals()) {

			} else {
				holder.score2.setTypeface(null, Typeface.BOLD);
				holder.matchesNameTeam2.setTypeface(null, Typeface.BOLD);
			}
			
			// Replaces any blink left on a recycled status view; only statuses 2 and 4 restart
			// blinkAnimation below.
			holder.status.startAnimation(AnimationUtils.loadAnimation(context, R.anim.no_animation));
			
			// update status each match and change match status layout
			switch (matchStatus) {
			case 1:
				int leagueIds = Integer.parseInt(match.getLeague());
				styleMatchRow(holder.score1, holder.score2, 1, holder.status,childPosition, 
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				MatchesStatus = "-";
				vScore = "-";
				hScore = "-";
				
				break;

			case 2: 
				holder.status.startAnimation(blinkAnimation);

				styleMatchRow(holder.score1, holder.score2, 2, holder.status,childPosition, 
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				break;
			case 3:
				styleMatchRow(holder.score1, holder.score2, 2, holder.status,childPosition, 
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				MatchesStatus = "HT";
				break;
			case 4: 
				holder.status.startAnimation(blinkAnimation);

				styleMatchRow(holder.score1, holder.score2, 2, holder.status,childPosition, 
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);	
				break;

			case 5: 
				styleMatchRow(holder.score1, holder.score2, 5, holder.status,childPosition,
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				break;
			case 6: 
				styleMatchRow(holder.score1, holder.score2, 2, holder.status, childPosition,
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				break;
			case 7: 
				styleMatchRow(holder.score1, holder.score2, 2, holder.status,childPosition,
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				break;
			case 8: 
				styleMatchRow(holder.score1, holder.score2, 5, holder.status,childPosition,
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				break;
			case 9: 
				styleMatchRow(holder.score1, holder.score2, 5, holder.status,childPosition,
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				break;
			case 12: 
				styleMatchRow(holder.score1, holder.score2, 5, holder.status,childPosition,
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				break;
			case 14: 
				styleMatchRow(holder.score1, holder.score2, 2, holder.status,childPosition,
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				break;
			case 15: 
				styleMatchRow(holder.score1, holder.score2, 5, holder.status,childPosition,
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				break;
			case 16: 
				styleMatchRow(holder.score1, holder.score2, 5, holder.status,childPosition,
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				break;
			default:
				styleMatchRow(holder.score1, holder.score2, 1, holder.status,childPosition, 
						holder.matchesNameTeam1, holder.matchesNameTeam2,
						holder.tvMachTime);
				break;
			}

			holder.status.setText(MatchesStatus);
			// getLeague() is read as a Unix time here, formatted as "HH:mm"; a non-numeric value
			// throws and ends binding for this row.
			holder.tvMachTime.setText(AppUtils.formatUnixTime( Long.parseLong(match.getLeague()),"HH:mm"));
			holder.score1.setText(hScore);
			holder.score2.setText(vScore);
			holder.matchesNameTeam1.setText(match.getHomeLineup());
			holder.matchesNameTeam2.setText(match.getAwayLineup());
			// Both logos start hidden. With the IS_SAMPLE preference true they stay hidden in
			// either branch.
			holder.imgTeam1.setVisibility(View.GONE);
			holder.imgTeam2.setVisibility(View.GONE);

			if (AppUtils.isIconShown(this.context)) {
				if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IS_SAMPLE",false)) {
					// Team logo addresses are built from getUrl() for home and getDate() for away,
					// each followed by ".png".
					String home = "http://img-api.livescore.example/teams/32/" + match.getUrl() + ".png";
					String away = "http://img-api.livescore.example/teams/32/" + match.getDate()+ ".png";
					holder.imgTeam1.setVisibility(View.VISIBLE);
					holder.imgTeam2.setVisibility(View.VISIBLE);
					imageLoader.displayImage(home, holder.imgTeam1,homeLogoOptions, displayListener);
					imageLoader.displayImage(away, holder.imgTeam2,awayLogoOptions,displayListener);
				}
			} else {
				if (!PreferenceManager.getDefaultSharedPreferences(context)
						.getBoolean("IS_SAMPLE", false)) {
					holder.imgTeam1.setVisibility(View.VISIBLE);
					holder.imgTeam2.setVisibility(View.VISIBLE);
					holder.imgTeam1.setImageResource(R.drawable.ic_fball_1_small);
					holder.imgTeam2.setImageResource(R.drawable.ic_fball_2_small);
				}
			}

			// Five views per side: tvCard1-5 for home and tvCard6-10 for away, all hidden first,
			// then as many shown as the corner count.
			ArrayList<TextView> homeCards = new ArrayList<TextView>();
			ArrayList<TextView> awayCards = new ArrayList<TextView>();
			homeCards.add(holder.tvCard1);
			homeCards.add(holder.tvCard2);
			homeCards.add(holder.tvCard3);
			homeCards.add(holder.tvCard4);
			homeCards.add(holder.tvCard5);

			awayCards.add(holder.tvCard6);
			awayCards.add(holder.tvCard7);
			awayCards.add(holder.tvCard8);
			awayCards.add(holder.tvCard9);
			awayCards.add(holder.tvCard10);

			for (int i = 0; i < homeCards.size(); i++) {
				homeCards.get(i).setVisibility(View.GONE);
				awayCards.get(i).setVisibility(View.GONE);
			}

			try {
				// Example: 3 home corners shows tvCard1 to tvCard3. With 7, the first five are
				// shown, then get(5) throws and the catch stops the loop.
				for (int i = 0; i < match.getHomeCorners(); i++) {
					homeCards.get(i).setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {

			}

			try {
				for (int i = 0; i < match.getAwayCorners(); i++) {
					awayCards.get(i).setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {

			}
			if (favoriteTab) {
				holder.tvItemMatchesFolow.setVisibility(View.VISIBLE);
			} else {
				holder.tvItemMatchesFolow.setVisibility(View.GONE);
			}
			
			holder.tvItemMatchesHth.setVisibility(View.GONE);
			// The listener is attached on each bind even though the view was just hidden, so it
			// takes effect only if the view is shown again.
			holder.tvItemMatchesHth.setOnClickListener(new HeadToHeadClickListener(this,match));

		} catch (Exception e) {
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws NullPointerException when the header's key has no entry in childrenByGroup.
		if (groupMode == 2)
			return childrenByGroup.get(groups.get(groupPosition).getUrl())
					.size();
		else
			return childrenByGroup.get(groups.get(groupPosition).getTime())
					.size();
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
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_header_lv_matches,
					null);
			holder = new GroupViewHolder();

			holder.title = (TextView) convertView.findViewById(R.id.tvHeaderNameLeague);
			holder.logo = (ImageView) convertView.findViewById(R.id.imgHeaderMatch);
			holder.followButton = convertView.findViewById(R.id.linImgHeaderMatchFolow);
			holder.followIcon = (ImageView) convertView.findViewById(R.id.imgHeaderMatchFolow);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		try {	
			final MatchDetail country = (MatchDetail) getGroup(groupPosition);
			
			// Builds the league logo address from getSummary(); it is used only in the last branch
			// below.
			String urlImage = "http://img-api.livescore.example/countries/32/"+country.getSummary()+".png";
			// Defaults to the unfollow icon so a recycled header never keeps another league's
			// follow state.
			holder.followIcon.setImageResource(R.drawable.icon_unfollow_48);
			try{
				// Each pass resets duration to 0 before comparing, and a match stops the loop with
				// duration 1. With an empty userList the loop never runs and the existing duration
				// is kept. A non-numeric time throws and is ignored.
				for(int j=0; j< AppUtils.userList.size(); j++){
					country.setDuration(0);
					if(AppUtils.userList.get(j).getId() == Integer.parseInt(country.getTime())){
						country.setDuration(1);
						holder.followIcon.setImageResource(R.drawable.icon_follow_48);
						break;
					}
				}
			} catch (Exception e) {
			}


			// The two special keys get fixed titles and the app favorite icon, with the follow
			// icon hidden and no click listener attached.
			if (country.getTime().equalsIgnoreCase("000143")) {
				holder.title.setText(context.getString(R.string.doi_yeu_thich));
				holder.followIcon.setVisibility(View.GONE);
				holder.logo.setImageResource(R.drawable.ic_app_favorite);
			} else if (country.getTime().equalsIgnoreCase("000142")) {
				holder.title.setText(context.getString(R.string.duoc_quan_tam));
				holder.followIcon.setVisibility(View.GONE);
				holder.logo.setImageResource(R.drawable.ic_app_favorite);
			} else {
				holder.followIcon.setVisibility(View.VISIBLE);
				holder.title.setText(country.getStadium());
				imageLoader.displayImage(urlImage, holder.logo,groupLogoOptions,displayListener);
				// A new listener is attached on each bind, so it always refers to the header
				// currently shown in this recycled view.
				holder.followButton.setOnClickListener(new FollowClickListener(this,country,holder));
			}

			ExpandableListView mExpandableList = (ExpandableListView) parent;
			// Each group is expanded whenever its header is bound, so every visible group stays
			// open. This assumes the parent is an ExpandableListView; otherwise the cast throws
			// and is ignored.
			mExpandableList.expandGroup(groupPosition);
		} catch (Exception e) {
		}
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

	private int lastPosition = -1;

}
