/*
 * Handles child-row clicks in the league chooser list, reaching the activity through the
 * LeaguesLoadTask that attached it. When the activity's isLeague is 1, a click toggles following
 * of that league; otherwise it opens ChooseTeamsActivity for that league.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.util.AppUtils;

class LeagueChildClickListener implements ExpandableListView.OnChildClickListener {

	final LeaguesLoadTask leaguesTask;
	
	LeagueChildClickListener (LeaguesLoadTask leaguesTask) {
		this.leaguesTask = leaguesTask;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView exlv, View v, int groupPosition, int childPosition,
			long id) {
		AppUtils.defaultZero++;
		League item = (League) exlv.getExpandableListAdapter().getChild(
				groupPosition, childPosition);
		
		// In follow mode, the check icon's current visibility, not the item's stored flag, decides
		// which way the toggle goes.
		if (leaguesTask.activity.isLeague == 1) {
			ImageView imgCheck = (ImageView) v
					.findViewById(R.id.imgCheckItemLvChooseLeagues);
			if (imgCheck.isShown()) {
				imgCheck.setVisibility(View.GONE);
				item.setFollowed(0);
				leaguesTask.activity.showToast(leaguesTask.activity.getResources().getString(R.string.bo_theo_doi_giai_dau) + " " + item.getName());
				// Any exception from the activity's shared database is swallowed; by then the
				// icon, the flag and the toast have already changed.
				try {
					leaguesTask.activity.db.deleteMyLeague(item);
				} catch (Exception e) {
				}
			} else {
				imgCheck.setVisibility(View.VISIBLE);
				item.setFollowed(1);
				leaguesTask.activity.showToast(leaguesTask.activity.getResources().getString(R.string.theo_doi_giai_dau) + " " + item.getName());
				try {
					leaguesTask.activity.db.insertMyLeague(item);
				} catch (Exception e) {
				}
			}
		} else {
			Intent intent=new Intent(leaguesTask.activity.getApplicationContext(), ChooseTeamsActivity.class);
			intent.putExtra("IDCHOOSE", item.getId());
			intent.putExtra("NAMECHOOSE",item.getName());
			leaguesTask.activity.startActivity(intent);
		}
		// Returning false leaves the click unconsumed by this listener.
		return false;
	}

}
