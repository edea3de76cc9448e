/*
 * Lists teams to pick from in one of two modes, chosen by the IDCHOOSE extra. A positive id shows
 * a league header with name and logo and loads that group's teams, while zero or a missing extra
 * shows a search bar and loads every team. Teams are read synchronously from a database helper
 * that is opened and closed within onCreate, so the lists hold all the data afterward. Item taps
 * and search text changes go to listener classes built with this activity.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.adapter.TeamChooserAdapter;
import com.tallario.bongda0h.model.MatchResult;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

public class ChooseTeamsActivity extends android.support.v7.app.AppCompatActivity{

	private TextView emptyView;
	ListView teamsList;
	private EditText searchInput;
	private Toast toast;
	/**
	 * Backing list for the all-teams mode. leagueTeams plays the same role in league mode, and
	 * only one of the two is filled.
	 */
	ArrayList<MatchResult> teams = new ArrayList<MatchResult>();
	TeamChooserAdapter teamAdapter;
	private int leagueId;
	private String leagueName = "";
	private TextView leagueNameView;
	private ImageView leagueLogo;
	private ArrayList<MatchResult> leagueTeams = new ArrayList<MatchResult>();
	
	private void setupTitle(){
		android.support.v7.app.ActionBar ab = getSupportActionBar();
		ab.setTitle(Html.fromHtml("<font color=#ffffff>" + getResources().getString(R.string.them_doi_bong) + "</font>"));
	}
	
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
		setContentView(R.layout.activity_choose_teams);
		
		AppUtils.applyEnterTransition(this);
		
		// Any value above zero switches to league mode. The default 0 keeps the all-teams mode.
		leagueId = getIntent().getIntExtra("IDCHOOSE", 0);
		leagueName = getIntent().getStringExtra("NAMECHOOSE");
		
		teamsList = (ListView) findViewById(R.id.lvActivityChooseTeams);
		emptyView = (TextView) findViewById(R.id.tvActivityChooseTeams);
		searchInput = (EditText) findViewById(R.id.edSearchTeam);
		
		if(leagueId > 0){
			leagueNameView = (TextView) findViewById(R.id.tvlayoutSearchTeamLeague);
			leagueLogo = (ImageView) findViewById(R.id.imglayoutSearchTeamLeague);
			findViewById(R.id.layoutSearchTeam).setVisibility(View.GONE);
			findViewById(R.id.layoutSearchTeamLeague).setVisibility(View.VISIBLE);	
			leagueNameView.setText(leagueName);
			// ImageLoader fetches the logo from a path ending in the league id and .png, e.g. id 7
			// gives 7.png.
			ImageLoader.getInstance().displayImage("http://img-api.sportsdata.example/countries/32/" + leagueId +".png", leagueLogo); 
		}
		else{
			findViewById(R.id.layoutSearchTeam).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutSearchTeamLeague).setVisibility(View.GONE);
		}
		
		DatabaseHelper db = new DatabaseHelper(getApplicationContext());
		db.openWritableDatabase();
		if(leagueId > 0){
			leagueTeams = db.getTeamsByGroup(leagueId);
		}
		else{
			teams = db.getAllTeams();
		}
		// Closed right away because both lists are already loaded. Nothing later in this class
		// reads the database.
		db.close();
		if(leagueId > 0){
			// In league mode an empty group sets no adapter and shows the empty view instead. The
			// all-teams branch sets an adapter in every case, even for an empty list.
			if(leagueTeams.size() > 0)
				teamsList.setAdapter(new TeamChooserAdapter(getApplicationContext(), R.layout.item_lv_choose_teams, leagueTeams));
			else
				emptyView.setVisibility(View.VISIBLE);
		}
		else{
			teamsList.setAdapter(new TeamChooserAdapter(getApplicationContext(), R.layout.item_lv_choose_teams, teams));
		}
		teamsList.setOnItemClickListener(new TeamItemClickListener(this));
		searchInput.addTextChangedListener(new ChooseTeamsSearchWatcher(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setupTitle();
		return true;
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
