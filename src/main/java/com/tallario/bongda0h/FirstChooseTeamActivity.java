package com.tallario.bongda0h;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.tallario.bongda0h.adapter.ChooseTeamsAdapter;
import com.tallario.bongda0h.adapter.TeamChooserAdapter;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.model.MatchResult;
import com.tallario.bongda0h.storage.DatabaseHelper;

import java.util.ArrayList;

/**
 * First-run choice. Step 0 lists the top leagues, step 1 the top teams; the continue button
 * (FinishChooseTeamClickListener) moves from one to the other, then saves both and opens the
 * main screen.
 */
public class FirstChooseTeamActivity extends android.support.v7.app.AppCompatActivity {

	private Toolbar toolbar;
	ListView listView;
	TextView footerText;
	TextView continueButton;
	MenuItem checkMenuItem;
	int stepIndex = 0;
	ArrayList<League> leagues = new ArrayList<League>();
	ArrayList<MatchResult> teams = new ArrayList<MatchResult>();
	private ChooseTeamsAdapter leagueAdapter;
	TeamChooserAdapter teamAdapter;

	Toolbar getToolbar() {
		return toolbar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_choose_team);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		// Set before setSupportActionBar, which otherwise puts the app name over it.
		toolbar.setTitle(Html.fromHtml("<font color=#dc1d46>"
				+ getResources().getString(R.string.theo_doi_giai_dau) + "</font>"));
		setSupportActionBar(toolbar);

		listView = (ListView) findViewById(R.id.lvFirstChooseTeam);
		footerText = (TextView) findViewById(R.id.tvFirstChooseTeamEmpty);
		continueButton = (TextView) findViewById(R.id.btFirstChooseTeamContinue);
		footerText.setText(R.string.ko_co_giai_dau);
		listView.setEmptyView(footerText);

		// Both lists are read now, so the second step needs no further database access.
		DatabaseHelper db = new DatabaseHelper(getApplicationContext());
		db.openWritableDatabase();
		leagues = db.getLeaguesByPriority(1);
		teams = db.getTeamsByPriority(1);
		db.close();

		leagueAdapter = new ChooseTeamsAdapter(getApplicationContext(),
				R.layout.item_lv_choose_teams, leagues);
		listView.setAdapter(leagueAdapter);
		listView.setOnItemClickListener(new TeamCheckItemClickListener(this));
		continueButton.setOnClickListener(new FinishChooseTeamClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_first_choose_team, menu);
		checkMenuItem = menu.findItem(R.id.action_check_all);
		return true;
	}

	/**
	 * The check item marks every row of the current step, or clears them all when they are
	 * already marked. Its icon shows whether all rows are marked.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.action_check_all) {
			return super.onOptionsItemSelected(item);
		}
		boolean allChecked = true;
		if (stepIndex == 0) {
			for (int i = 0; i < leagues.size(); i++) {
				allChecked = allChecked && leagues.get(i).getChecked() == 1;
			}
			for (int i = 0; i < leagues.size(); i++) {
				leagues.get(i).setChecked(allChecked ? 0 : 1);
			}
			leagueAdapter.notifyDataSetChanged();
		} else {
			for (int i = 0; i < teams.size(); i++) {
				allChecked = allChecked && teams.get(i).getAttendance() == 1;
			}
			for (int i = 0; i < teams.size(); i++) {
				teams.get(i).setAttendance(allChecked ? 0 : 1);
			}
			teamAdapter.notifyDataSetChanged();
		}
		checkMenuItem.setIcon(allChecked ? R.drawable.icon_uncheckall : R.drawable.icon_checkall);
		return true;
	}
}
