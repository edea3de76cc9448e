/*
 * Loads a match's lineup in the background and fills the lineup fragment's views with it on the UI
 * thread. doInBackground runs fetchLineup, which only stores the parsed players, formations and
 * span list in fields. onPostExecute runs showLineup, which reads those fields. When the feed
 * reports images and both formations are valid, starters are laid out as a formation grid whose
 * column widths come from spanSizes via LineupSpanSizeLookup, with substitutes listed below.
 * Otherwise every player of each side goes into the two plain lists.
 */
package com.tallario.bongda0h.fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.TeamStanding;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

class LineupLoadTask extends AsyncTask<Void, Void, Void> {

	LineupLoadTask(LineupFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final LineupFragment fragment;

	/**
	 * Kept for showLineup, which reads coaches, shirt colors and average ratings from it; null
	 * when the response could not be parsed.
	 */
	JSONObject lineupJson;
	String homeFormation;
	String awayFormation;

	ArrayList<TeamStanding> players;
	private String[] homeFormationParts;
	private String[] awayFormationParts;
	/**
	 * One value per formation-grid item, read by LineupSpanSizeLookup; null when parsing failed.
	 */
	ArrayList<Integer> spanSizes;

	/**
	 * Chooses the formation layout in showLineup; stays false whenever parsing throws.
	 */
	private boolean hasImages;

	protected Void fetchLineup(Void... params) {
		String url, json = "";

		try {
			url = AppUtils.dataApiUrl + "match/lineups/"
					+ ((MatchActivity) fragment.getActivity()).getMatchId();
			// A failed request is only printed, leaving json empty, so the later JSONObject parse
			// throws and the grid fields stay unset.
			json = ApiClient.fetch(url);
			Logger.debugLong("mach/lineup", json);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		players = ApiClient.parseLineup(json);
		Logger.debugLong("match/lineup", "" + players.size());

		try {
			lineupJson = new JSONObject(json);

			spanSizes = new ArrayList<>();
			homeFormation = ((new JSONObject(json)).getString("t1_f"));
			awayFormation = ((new JSONObject(json)).getString("t2_f"));

			hasImages = lineupJson.getBoolean("has_image") && AppUtils.isValidText(homeFormation)
					&& AppUtils.isValidText(awayFormation);

			homeFormationParts = homeFormation.split("-");
			awayFormationParts = awayFormation.split("-");

			// one entry per grid item: the number of players in its row, goalkeepers alone
			spanSizes.add(1);
			// Worked example: home 4-4-2 adds 4 four times, 4 four times and 2 twice after the
			// leading 1, so each outfield item records its row's size.
			for (int i = 0; i < homeFormationParts.length; i++) {

				int totalSpan = Integer.parseInt(homeFormationParts[i]);

				for (int j = 0; j < Integer.parseInt(homeFormationParts[i]); j++) {
					spanSizes.add(totalSpan);
				}
			}

			// Away rows are added from last to first, so a 4-3-3 adds 3, 3, 3, 3, 3, 3 then 4, 4,
			// 4, 4, and the closing 1 is the away goalkeeper at the bottom.
			for (int i = awayFormationParts.length - 1; i >= 0; i--) {

				int totalSpan = Integer.parseInt(awayFormationParts[i]);

				for (int j = 0; j < Integer.parseInt(awayFormationParts[i]); j++) {
					spanSizes.add(totalSpan);
				}
			}

			spanSizes.add(1);
		} catch (final Exception e1) {
		}

		return null;
	}

	protected void showLineup(Void result) {
		super.onPostExecute(result);

		// Hidden first so the spinner goes away even when there is no data or filling the views
		// throws.
		fragment.progressBar.setVisibility(View.GONE);

		try {

			if (players == null || players.size() == 0) {
				fragment.noDataText.setVisibility(View.VISIBLE);
			}

			else {
				if (hasImages) {

					fragment.showFormation();
					fragment.showSubViews();

					fragment.layoutManager.setSpanSizeLookup(new LineupSpanSizeLookup(this)
							);

					fragment.lineupRecycler.setLayoutManager(fragment.layoutManager);
					// The adapter gets each side's row count, formation parts plus one for the
					// goalkeeper, e.g. 4 for 4-4-2.
					fragment.lineupRecycler.setAdapter(new LineupAdapter(fragment, players,
							homeFormationParts.length + 1, awayFormationParts.length + 1));

					// The fragment's position and tabIndex fields are reused here to hold two row
					// heights in pixels.
					fragment.position = (int) fragment.getResources().getDimension(
							R.dimen.height_item_recyclerview_4);

					fragment.tabIndex = (int) fragment.getResources().getDimension(
							R.dimen.height_item_recyclerview_5);

					int homeHeight = 0;
					int awayHeight = 0;

					// A side with four rows uses the height_item_recyclerview_4 row height, any
					// other count the _5 one; e.g. 4-4-2 plus 4-2-3-1 gives 4 * position + 5 *
					// tabIndex.
					if ((homeFormationParts.length + 1) == 4)
						homeHeight = (homeFormationParts.length + 1) * fragment.position;

					else
						homeHeight = (homeFormationParts.length + 1) * fragment.tabIndex;

					if ((awayFormationParts.length + 1) == 4)
						awayHeight = (awayFormationParts.length + 1) * fragment.position;

					else
						awayHeight = (awayFormationParts.length + 1) * fragment.tabIndex;

					// The grid gets a fixed height equal to the sum of both sides' rows, then
					// requestLayout applies it.
					fragment.lineupRecycler.getLayoutParams().height = awayHeight + homeHeight;
					fragment.lineupRecycler.requestLayout();
					fragment.lineupRecycler.setItemAnimator(new DefaultItemAnimator());

					fragment.team1NameText.setText(AppUtils.currentMatch.getHomeName());
					fragment.team2NameText.setText(AppUtils.currentMatch.getAwayName());

					fragment.team1FormationText.setText(homeFormation);
					fragment.team2FormationText.setText(awayFormation);

					ArrayList<TeamStanding> team1Subs = new ArrayList<TeamStanding>();
					ArrayList<TeamStanding> team2Subs = new ArrayList<TeamStanding>();

					// Only non-starters (getStarting() == 0) go to the substitute lists; starters
					// appear in the grid instead.
					for (int i = 0; i < players.size(); ++i) {
						if (players.get(i).getStarting() == 0 && players.get(i).getSide().equalsIgnoreCase("home")) {
							team1Subs.add(players.get(i));
						}

						if (players.get(i).getStarting() == 0 && players.get(i).getSide().equalsIgnoreCase("away")) {
							team2Subs.add(players.get(i));
						}
					}

					fragment.team1Lineup.setAdapter(new SubstituteAdapter(fragment, fragment
							.getActivity(), R.layout.item_lv_match_lineup_sub, team1Subs));

					fragment.team2Lineup.setAdapter(new SubstituteAdapter(fragment, fragment
							.getActivity(), R.layout.item_lv_match_lineup_sub, team2Subs));

					int itemHeight = (int) fragment.getResources().getDimension(
							R.dimen.hight_item_lv_match_lineup_sub);
					// Each list is sized to show every entry at the fixed item height, e.g. 7
					// substitutes at an itemHeight of 48 px give 336 px.
					fragment.team1Lineup.getLayoutParams().height = team1Subs.size() * itemHeight;
					fragment.team1Lineup.requestLayout();
					fragment.team2Lineup.getLayoutParams().height = itemHeight * team2Subs.size();
					fragment.team2Lineup.requestLayout();

					fragment.team1SubName.setText(AppUtils.currentMatch.getHomeName());
					fragment.team2SubName.setText(AppUtils.currentMatch.getAwayName());

					fragment.team1Coach.setText(lineupJson.getJSONObject("t1_m").getString("name"));
					fragment.team2Coach.setText(lineupJson.getJSONObject("t2_m").getString("name"));

					// Team crests load by team id when icons are enabled; otherwise built-in
					// drawables are shown.
					if (AppUtils.isIconShown(fragment.getActivity())) {
						ImageLoader.getInstance().displayImage(
								"http://img.scores-app.example/teams/64/" + AppUtils.currentMatch.getHomeId()
										+ ".png", fragment.team1Image);
						ImageLoader.getInstance().displayImage(
								"http://img.scores-app.example/teams/64/" + AppUtils.currentMatch.getAwayId()
										+ ".png", fragment.team2Image);
					} else {
						fragment.team1Image.setImageResource(R.drawable.ic_fball_1_big);
						fragment.team2Image.setImageResource(R.drawable.ic_fball_2_big);
					}

					// The side stripe color is the feed's outline hex prefixed with '#'; a
					// malformed value makes parseColor throw, and the catch below skips every
					// later step.
					fragment.rootView.findViewById(R.id.vMatchLineupTeam1).setBackgroundColor(
							Color.parseColor("#"
									+ lineupJson.getJSONObject("t1_c").getJSONObject("player")
											.getString("outline")));

					fragment.rootView.findViewById(R.id.vMatchLineupTeam2).setBackgroundColor(
							Color.parseColor("#"
									+ lineupJson.getJSONObject("t2_c").getJSONObject("player")
											.getString("outline")));

					fragment.setRateBackground(lineupJson.getJSONObject("avg_rating").getString(
							"t1"), fragment.team1SubRate);
					fragment.setRateBackground(lineupJson.getJSONObject("avg_rating").getString(
							"t2"), fragment.team2SubRate);

				} else {

					// Without formation data only the lists are shown, each holding a side's whole
					// squad, starters and substitutes alike.
					fragment.showSubViews();

					ArrayList<TeamStanding> team1Lineup = new ArrayList<TeamStanding>();
					ArrayList<TeamStanding> team2Lineup = new ArrayList<TeamStanding>();

					for (int i = 0; i < players.size(); ++i) {
						if (players.get(i).getSide().equalsIgnoreCase("home")) {
							team1Lineup.add(players.get(i));
						}

						if (players.get(i).getSide().equalsIgnoreCase("away")) {
							team2Lineup.add(players.get(i));
						}
					}

					fragment.team1Lineup.setAdapter(new SubstituteAdapter(fragment, fragment
							.getActivity(), R.layout.item_lv_match_lineup_sub, team1Lineup));

					fragment.team2Lineup.setAdapter(new SubstituteAdapter(fragment, fragment
							.getActivity(), R.layout.item_lv_match_lineup_sub, team2Lineup));

					int itemHeight = (int) fragment.getResources().getDimension(
							R.dimen.hight_item_lv_match_lineup_sub);
					fragment.team1Lineup.getLayoutParams().height = team1Lineup.size() * itemHeight;
					fragment.team1Lineup.requestLayout();
					fragment.team2Lineup.getLayoutParams().height = itemHeight * team2Lineup.size();
					fragment.team2Lineup.requestLayout();

					fragment.team1SubName.setText(AppUtils.currentMatch.getHomeName());
					fragment.team2SubName.setText(AppUtils.currentMatch.getAwayName());

					fragment.team1Coach.setText(lineupJson.getJSONObject("t1_m").getString("name"));
					fragment.team2Coach.setText(lineupJson.getJSONObject("t2_m").getString("name"));

					ImageLoader.getInstance().displayImage(
							"http://img.scores-app.example/teams/64/" + AppUtils.currentMatch.getHomeId()
									+ ".png", fragment.team1Image);
					ImageLoader.getInstance().displayImage(
							"http://img.scores-app.example/teams/64/" + AppUtils.currentMatch.getAwayId()
									+ ".png", fragment.team2Image);

					fragment.rootView.findViewById(R.id.vMatchLineupTeam1).setBackgroundColor(
							Color.parseColor("#"
									+ lineupJson.getJSONObject("t1_c").getJSONObject("player")
											.getString("outline")));

					fragment.rootView.findViewById(R.id.vMatchLineupTeam2).setBackgroundColor(
							Color.parseColor("#"
									+ lineupJson.getJSONObject("t2_c").getJSONObject("player")
											.getString("outline")));

					fragment.setRateBackground(lineupJson.getJSONObject("avg_rating").getString(
							"t1"), fragment.team1SubRate);
					fragment.setRateBackground(lineupJson.getJSONObject("avg_rating").getString(
							"t2"), fragment.team2SubRate);

				}
			}
		} catch (final Exception e) {
			// Any missing JSON key or view failure stops the filling at that step; views set
			// before it keep their values.
			e.printStackTrace();

		}

	}

	@Override
	protected Void doInBackground(Void... params) {
		// Runs on a worker thread, so fetchLineup must not touch views.
		return fetchLineup(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread after doInBackground returns, so the fields written there are
		// visible here.
		showLineup(result);
	}

}
