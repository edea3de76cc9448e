/*
 * Toggles whether a team in ChooseTeamsActivity is followed when its row is clicked, keeping the
 * item's flag, the row's check icon and the my-team table in step. Each click opens its own
 * DatabaseHelper and closes it afterwards.
 */
package com.tallario.bongda0h;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.tallario.bongda0h.model.MatchResult;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AppUtils;

class TeamItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseTeamsActivity activity;

	TeamItemClickListener(ChooseTeamsActivity chooseTeamActivity) {
		this.activity = chooseTeamActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppUtils.defaultZero++;
		ImageView imgCheck = (ImageView) view.findViewById(R.id.imgCheckLvChooseTeams);
		MatchResult item = (MatchResult) parent.getItemAtPosition(position);
		// The icon's visibility, rather than the stored flag, decides the direction; isShown also
		// requires every ancestor to be visible.
		if (imgCheck.isShown()) {
			// The flag is cleared before the delete. The icon is hidden and the toast shown only
			// if the delete succeeds; otherwise the flag is set back to 1.
			item.setFollowed(0);

			DatabaseHelper db = new DatabaseHelper(
					activity.getApplicationContext());
			db.openWritableDatabase();
			try {
				db.deleteMyTeam(item);
				imgCheck.setVisibility(View.GONE);
				activity.showToast(activity.getResources().getString(R.string.bo_theo_doi_doi_bong) + " " + item.getTeamName());
			} catch (Exception e) {
				item.setFollowed(1);
			}
			db.close();
		} else {
			// Flagged before the insert. Shown only once the insert succeeds; a failed insert
			// restores the unfollowed flag.
			item.setFollowed(1);
			DatabaseHelper db = new DatabaseHelper(
					activity.getApplicationContext());
			db.openWritableDatabase();
			try {
				db.insertMyTeam(item);
				imgCheck.setVisibility(View.VISIBLE);
				activity.showToast(activity.getResources().getString(R.string.theo_doi_doi_bong) + " " + item.getTeamName());
			} catch (Exception e) {
				item.setFollowed(0);
			}
			db.close();

		}
	}
}
