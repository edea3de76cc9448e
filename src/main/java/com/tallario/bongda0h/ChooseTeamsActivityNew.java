/*
 * Shows teams grouped by league in an expandable list and fills it in the background through
 * LoadTeamsTask. It reuses the league picker layout with its search bar hidden. The database
 * helper stays open from onCreate until onDestroy. A white-tinted search action in the menu opens
 * ChooseTeamsActivity in its all-teams mode.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.model.BallResult;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

public class ChooseTeamsActivityNew extends android.support.v7.app.AppCompatActivity{

	ArrayList<BallResult> leagueGroups;
	private DatabaseHelper db;
	ExpandableListView leagueListView;
	
	private void setupTitle(){
		android.support.v7.app.ActionBar ab = getSupportActionBar();
		ab.setTitle(Html.fromHtml("<font color=#fffffff>" + getResources().getString(R.string.them_doi_bong) + "</font>"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooose_leagues);
		
		AppUtils.applyEnterTransition(this);
		
		// The search bar in the shared layout is hidden, and searching goes through the menu
		// action instead.
		findViewById(R.id.layoutSearch).setVisibility(View.GONE);
		
		db = new DatabaseHelper(getApplicationContext());
		// Kept open for the lifetime of the activity, so it is still open while LoadTeamsTask
		// runs.
		db.openWritableDatabase();
		leagueListView = (ExpandableListView) findViewById(R.id.lvActivityChooseLeagues);
		
		new LoadTeamsTask(this).execute();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_add_team_league, menu);
		MenuItem ac = menu.findItem(R.id.action_search_teams);
		ac.setIcon(AppUtils.getTintedDrawable(ChooseTeamsActivityNew.this, R.drawable.seach_btn_icon, R.color.white));
		setupTitle();
		return true;
	}
	
	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean out = true;
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			break;
		case R.id.action_search_teams:
			// IDCHOOSE 0 and an empty name put ChooseTeamsActivity into its all-teams mode, with
			// the search bar visible.
			Intent iS = new Intent(getApplicationContext(), ChooseTeamsActivity.class);
			iS.putExtra("IDCHOOSE", 0);
			iS.putExtra("NAMECHOOSE", "");
			startActivity(iS);
			break;
		default:
			out = super.onOptionsItemSelected(item);
		}
		return out;
	}
}
