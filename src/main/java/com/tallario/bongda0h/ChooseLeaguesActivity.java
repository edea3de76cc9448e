/*
 * Shows a picker screen whose expandable list is filled in the background by LeaguesLoadTask,
 * using a database helper opened in onCreate and closed in onDestroy. The ISLEAGUE intent extra
 * picks which of two titles the action bar gets, and the search box is looked up for later use.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.tallario.bongda0h.model.BallResult;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseLeaguesActivity extends android.support.v7.app.AppCompatActivity{

	ArrayList<BallResult> leagues;
	DatabaseHelper db;
	ExpandableListView leaguesList;
	HashMap<String, ArrayList<League>> teamsByLeague;
	ArrayList<League> teams;
	private Toast toast;
	EditText searchInput;
	/**
	 * Read from the ISLEAGUE extra. 1, the default, selects the them_giai_dau title and any other
	 * value selects the them_doi_bong one.
	 */
	int isLeague;
	
	private void setupTitle(){
		android.support.v7.app.ActionBar ab = getSupportActionBar();
		if(isLeague == 1){
			ab.setTitle(Html.fromHtml("<font color=#ffffff>" + getResources().getString(R.string.them_giai_dau) + "</font>"));
		}
		else{
			ab.setTitle(Html.fromHtml("<font color=#ffffff>" + getResources().getString(R.string.them_doi_bong) + "</font>"));
		}
	}
	
	/**
	 * Cancels the previous toast first, so quick repeated messages replace each other instead of
	 * queuing.
	 */
	void showToast(String message){
		if(toast != null){
			toast.cancel();
		}
		toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooose_leagues);
		
		AppUtils.applyEnterTransition(this);
		
		//set view
		searchInput = (EditText) findViewById(R.id.edSearchLeague);
		
		teamsByLeague = new HashMap<String, ArrayList<League>>();
		isLeague = getIntent().getIntExtra("ISLEAGUE", 1);
		if(isLeague == 0){
		}
		
		// The helper stays open after onCreate returns, so it is still open while the load task
		// runs. onDestroy closes it.
		db = new DatabaseHelper(getApplicationContext());
		db.openWritableDatabase();
		leaguesList = (ExpandableListView) findViewById(R.id.lvActivityChooseLeagues);

		new LeaguesLoadTask(this).execute();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The title is set here rather than in onCreate. Returning true without inflating adds no
		// menu items.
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
		default:
			out = super.onOptionsItemSelected(item);
		}
		return out;
	}
}
