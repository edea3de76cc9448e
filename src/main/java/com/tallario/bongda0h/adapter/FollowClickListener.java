/*
 * Handles a tap on a league header's follow button. Without a stored user id it only shows the
 * login dialog. Otherwise it adds or removes the league in the local database and reloads
 * AppUtils.userList from it. It then flips the header's duration flag, updates the toast and icon,
 * refreshes the expandable lists and starts a TeamSyncTask. It also bumps AppUtils.defaultZero,
 * which MatchesAdapter.refreshFollowed checks to decide whether to recompute every header's follow
 * flag.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.services.TeamSyncTask;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;

/**
 * Toggles whether a league header is followed. getDuration() 1 means followed. When
 * no user id is stored, only the dialog is shown and nothing changes.
 */
class FollowClickListener implements View.OnClickListener{
	final MatchesAdapter parent;
    final MatchDetail country;
    final GroupViewHolder holder;
	
    FollowClickListener(MatchesAdapter parent, MatchDetail country, GroupViewHolder holder) {
		this.country = country;
		this.holder = holder;
		this.parent = parent;
	} 
	@Override
	public void onClick(View v) {
		if(!AppUtils.hasUserId(parent.context)){
			DialogHelper.showLoginRequired(parent.context);
		} else {
			// Counts follow changes; any value above zero makes refreshFollowed reload the
			// followed leagues from the database.
			AppUtils.defaultZero ++ ;
			if(country.getDuration() == 1){  // dang follow thi huy
				DatabaseHelper mDb = new DatabaseHelper(parent.context);
				mDb.openWritableDatabase();
				League userLeague = new League();
				// The league id is parsed from getTime(), so a header whose time is not numeric
				// throws NumberFormatException here before anything is deleted.
				userLeague.setId(Integer.parseInt(country.getTime()));
				mDb.deleteMyLeague(userLeague);
				// The cached list is reloaded before close so that getGroupView compares headers
				// against the database state just written.
				AppUtils.userList = mDb.getMyLeagues();
				mDb.close();
				country.setDuration( 0 );
				parent.showToast(parent.context.getResources().getString(R.string.bo_theo_doi_giai_dau) + " " + country.getStadium());
				holder.followIcon.setImageResource(R.drawable.icon_unfollow_48);
				AppUtils.refreshExpandableLists();
			}
			else
			{

				DatabaseHelper mDb = new DatabaseHelper(parent.context);
				mDb.openWritableDatabase();
				mDb.insertMyLeague(country);
				AppUtils.userList = mDb.getMyLeagues();
				mDb.close();
				// The flag is set after the insert, so if insertMyLeague throws, the header still
				// reads as unfollowed.
				country.setDuration( 1 );
				parent.showToast(parent.context.getResources().getString(R.string.theo_doi_giai_dau) + " " + country.getStadium());
				holder.followIcon.setImageResource(R.drawable.icon_follow_48);
				AppUtils.refreshExpandableLists();
			}

			// Runs in both branches after the local change, so a sync is started for every follow
			// or unfollow.
			TeamSyncTask saveData = new TeamSyncTask(parent.context, false, true);
			saveData.execute(new Void[0]);
		}
	}
}
