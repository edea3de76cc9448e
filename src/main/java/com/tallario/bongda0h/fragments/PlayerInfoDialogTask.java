/*
 * Shows a dialog with one player's match statistics and heatmap. onPreExecute builds and shows the
 * dialog at once with its content invisible, and fills in the name, rating and photo.
 * doInBackground fetches the player's JSON through fetchPlayerInfo. onPostExecute hides the
 * progress bar, schedules HeatViewUpdater, inflates the stat sections in an order chosen by the
 * player's position and fills them. The helper listeners and HeatViewUpdater read and write this
 * task's package-level fields, such as player, heatmap, dialogView and the heatmap scales.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.HeatView;
import com.tallario.bongda0h.model.TeamStanding;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerInfoDialogTask extends AsyncTask<Void, Void, Void> {

	public PlayerInfoDialogTask(LineupFragment fragment, TeamStanding player) {
		super();
		this.fragment = fragment;
		this.player = player;
	}

	final LineupFragment fragment;
	TeamStanding player;
	JSONArray heatmap;
	/**
	 * Inflated in onPreExecute, so it exists before the other methods and listeners use it.
	 */
	View dialogView;

	/**
	 * Null if the request or parse fails; each section below is then null too.
	 */
	private JSONObject playerInfo;

	private JSONObject attackStats;
	private JSONObject defenceStats;
	private JSONObject passingStats;
	private JSONObject otherStats;
	private JSONObject goalkeeperStats;

	protected Void fetchPlayerInfo(Void... params) {
		String url;

		try {

			url = AppUtils.dataApiUrl + "match/player/" + AppUtils.currentMatch.getId() + "/"
					+ player.getId();

			String json = ApiClient.fetch(url);

			Logger.debugLong("player_info", json);
			playerInfo = new JSONObject(json);
			// getJSONArray throws when heatmap is missing, which leaves every later section unset
			// as well.
			heatmap = playerInfo.getJSONArray("heatmap");

			// opt returns null only for an absent key; a present non-object value makes
			// getJSONObject throw.
			if (playerInfo.opt("attack") != null)
			{
				attackStats = playerInfo.getJSONObject("attack");

			}

			if (playerInfo.opt("defence") != null)
			{
				defenceStats = playerInfo.getJSONObject("defence");

			}

			if (playerInfo.opt("passing") != null)
			{
				passingStats = playerInfo.getJSONObject("passing");

			}

			if (playerInfo.opt("other") != null)
			{
				otherStats = playerInfo.getJSONObject("other");

			}
			// positionNames[0] is treated as the goalkeeper position; such a player needs a
			// goalkeeper object or this call throws.
			if(player.getPosition().equalsIgnoreCase(fragment.positionNames[0]))
			{
				goalkeeperStats = playerInfo.getJSONObject("goalkeeper");

			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Pixel coordinates of the heatmap, filled by HeatViewUpdater.
	 */
	float[][] points;
	/**
	 * Pixels per percent of the HeatView, also set by HeatViewUpdater before it builds points.
	 */
	float heightScale;
	float widthScale;

	protected void showPlayerInfo(Void result) {
		super.onPostExecute(result);

		final HeatView heatView = (HeatView) dialogView.findViewById(R.id.heatview);

		dialogView.findViewById(R.id.progressBarDialogPlayerInfo).setVisibility(
				View.GONE);
		dialogView.findViewById(R.id.layoutDialogPlayerInfo).setVisibility(
				View.VISIBLE);

		// the heat view is drawn shortly after layout so that its size is known
		final Handler h = new Handler();
		// The no-argument Handler posts to this UI thread's looper.
		h.postDelayed(new HeatViewUpdater(this, heatView), 10L);

		ViewStub stub1 = (ViewStub) dialogView.findViewById(R.id.stub1);
		ViewStub stub2 = (ViewStub) dialogView.findViewById(R.id.stub2);
		ViewStub stub3 = (ViewStub) dialogView.findViewById(R.id.stub3);
		ViewStub stub4 = (ViewStub) dialogView.findViewById(R.id.stub4);
		// The other-stats block is hidden by default and shown only in the goalkeeper branch
		// below.
		dialogView.findViewById(R.id.vDialogPlayerInfoOther).setVisibility(View.GONE);

		// Each branch sets stub layouts before inflating them; inflation creates the stat
		// TextViews that the try block below looks up. Goalkeepers get four sections, goalkeeper
		// first; every other position gets three, with its main section first and stub4 left
		// uninflated.
		if(player.getPosition().equalsIgnoreCase(fragment.positionNames[0]))//goalkeeper
		{
			dialogView.findViewById(R.id.vDialogPlayerInfoOther).setVisibility(View.VISIBLE);

			stub1.setLayoutResource(R.layout.info_goalkeeper);
			stub2.setLayoutResource(R.layout.info_passing);
			stub3.setLayoutResource(R.layout.info_defence);
			stub4.setLayoutResource(R.layout.info_attack);

			stub1.inflate();
			stub2.inflate();
			stub3.inflate();
			stub4.inflate();
		}
		else if(player.getPosition().equalsIgnoreCase(fragment.positionNames[1]))//defender
		{
			stub1.setLayoutResource(R.layout.info_defence);
			stub2.setLayoutResource(R.layout.info_passing);
			stub3.setLayoutResource(R.layout.info_attack);


			stub1.inflate();
			stub2.inflate();
			stub3.inflate();
		}

		else if(player.getPosition().equalsIgnoreCase(fragment.positionNames[2]))//midfield
		{
			stub1.setLayoutResource(R.layout.info_passing);
			stub2.setLayoutResource(R.layout.info_attack);
			stub3.setLayoutResource(R.layout.info_defence);


			stub1.inflate();
			stub2.inflate();
			stub3.inflate();
		}

		else if(player.getPosition().equalsIgnoreCase(fragment.positionNames[3]))//striker
		{
			stub1.setLayoutResource(R.layout.info_attack);
			stub2.setLayoutResource(R.layout.info_passing);
			stub3.setLayoutResource(R.layout.info_defence);


			stub1.inflate();
			stub2.inflate();
			stub3.inflate();
		}
		else
		{
			// Positions matching none of the four names get the midfield order.
			stub1.setLayoutResource(R.layout.info_passing);
			stub2.setLayoutResource(R.layout.info_attack);
			stub3.setLayoutResource(R.layout.info_defence);


			stub1.inflate();
			stub2.inflate();
			stub3.inflate();
		}


		// Each getString throws when a key is missing, and each section object is null when absent
		// from the feed, so any gap stops filling at that point, leaving later fields and the
		// share listener unset.
		try {
			((TextView) dialogView.findViewById(R.id.tvMinutesPlayed)).setText(playerInfo.getString("minutesPlayed"));
			((TextView) dialogView.findViewById(R.id.tvTotalScoringAttempts)).setText(attackStats.getString("totalScoringAttempts"));
			((TextView) dialogView.findViewById(R.id.tvTotalContest)).setText(attackStats.getString("totalContest"));
			((TextView) dialogView.findViewById(R.id.tvGoals)).setText(attackStats.getString("goals"));
			((TextView) dialogView.findViewById(R.id.tvGoalAssist)).setText(attackStats.getString("goalAssist"));
			((TextView) dialogView.findViewById(R.id.tvPenaltyWon)).setText(attackStats.getString("penaltyWon"));
			((TextView) dialogView.findViewById(R.id.tvPenaltyMiss)).setText(attackStats.getString("penaltyMiss"));
			((TextView) dialogView.findViewById(R.id.tvBigChanceMissed)).setText(attackStats.getString("bigChanceMissed"));

			((TextView) dialogView.findViewById(R.id.tvTotalClearance)).setText(defenceStats.getString("totalClearance"));
			((TextView) dialogView.findViewById(R.id.tvBlockedScoringAttempt)).setText(defenceStats.getString("blockedScoringAttempt"));
			((TextView) dialogView.findViewById(R.id.tvInterceptionWon)).setText(defenceStats.getString("interceptionWon"));
			((TextView) dialogView.findViewById(R.id.tvTotalTackle)).setText(defenceStats.getString("totalTackle"));
			((TextView) dialogView.findViewById(R.id.tvOwnGoals)).setText(defenceStats.getString("ownGoals"));
			((TextView) dialogView.findViewById(R.id.tvPenaltyConcededDefence)).setText(defenceStats.getString("penaltyConceded"));

			// Only goalkeepers inflate these views and fetch goalkeeperStats; a JSON null
			// goodOneOnOne is read as the text "null" and shown as 0.
			if(player.getPosition().equalsIgnoreCase(fragment.positionNames[0]))//goalkeeper
			{
				((TextView) dialogView.findViewById(R.id.tvSaves)).setText(goalkeeperStats.getString("saves"));
				((TextView) dialogView.findViewById(R.id.tvPenaltySave)).setText(goalkeeperStats.getString("penaltySave"));
				((TextView) dialogView.findViewById(R.id.tvGoodOneOnOne)).setText(goalkeeperStats.getString("goodOneOnOne").equalsIgnoreCase("null")?"0":goalkeeperStats.getString("goodOneOnOne"));
				((TextView) dialogView.findViewById(R.id.tvRunsOut)).setText(goalkeeperStats.getString("runsOut"));
				((TextView) dialogView.findViewById(R.id.tvGoodHighClaim)).setText(goalkeeperStats.getString("goodHighClaim"));
				((TextView) dialogView.findViewById(R.id.tvPenaltyConcededGoalKeeper)).setText(goalkeeperStats.getString("penaltyConceded"));
			}



			((TextView) dialogView.findViewById(R.id.tvTotalPass)).setText(passingStats.getString("totalPass"));
			((TextView) dialogView.findViewById(R.id.tvKeyPass)).setText(passingStats.getString("keyPass"));
			((TextView) dialogView.findViewById(R.id.tvtotalCross)).setText(passingStats.getString("totalCross"));
			((TextView) dialogView.findViewById(R.id.tvTotalLongBalls)).setText(passingStats.getString("totalLongBalls"));


			((TextView) dialogView.findViewById(R.id.tvTotalDuels)).setText(otherStats.getString("totalDuels"));
			((TextView) dialogView.findViewById(R.id.tvDispossessed)).setText(otherStats.getString("dispossessed"));
			((TextView) dialogView.findViewById(R.id.tvWasFouled)).setText(otherStats.getString("wasFouled"));
			((TextView) dialogView.findViewById(R.id.tvFouls)).setText(otherStats.getString("fouls"));

			((TextView) dialogView.findViewById(R.id.tvDialogPlayerInfoShare)).setOnClickListener(new ScreenshotClickListener(this));

		} catch (Exception e) {
			// Errors are only printed; the dialog stays open with whatever was filled.
			e.printStackTrace();
		}



	}

	@Override
	protected Void doInBackground(Void... params) {
		// Runs on a worker thread and touches no views.
		return fetchPlayerInfo(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread, after onPreExecute has created dialogView.
		showPlayerInfo(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		dialogView = inflater.inflate(R.layout.dialog_player_info, null);

		builder.setView(dialogView);

		final Dialog dialog = builder.create();
		// Tapping outside the dialog cancels it, as does the quit button via
		// DialogCancelListener2.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		// INVISIBLE keeps the content laid out while hidden, until onPostExecute swaps the
		// progress bar for it.
		dialogView.findViewById(R.id.layoutDialogPlayerInfo).setVisibility(View.INVISIBLE);

		dialogView.findViewById(R.id.tvDialogPlayerInfoQuit).setOnClickListener(
				new DialogCancelListener2(this, dialog));
		dialogView.findViewById(R.id.tvDialogPlayerInfoDetail).setOnClickListener(
				new PlayerDetailClickListener(this));

		// Away players get the right-pointing arrow background; home players keep the layout's
		// default.
		if (!player.getSide().equalsIgnoreCase("home"))
			dialogView.findViewById(R.id.vDialogPlayerInfoArrow).setBackgroundResource(
					R.drawable.mui_ten_right);

		((TextView) dialogView.findViewById(R.id.tvDialogPlayerInfoName)).setText(player.getName());
		TextView tvRate = ((TextView) dialogView.findViewById(R.id.tvDialogPlayerInfoRate));
		tvRate.setText(player.getRating());

		// The rating is hidden when empty or the text "null"; otherwise it picks a color band,
		// e.g. 6.8 falls in [6.5, 7) and gets rate_6_7_2, while 8.0 and above get rate_8_10.
		if (!player.getRating().isEmpty() && !player.getRating().equalsIgnoreCase("null") && player.getRating() != null) {
			double rate = Double.parseDouble(player.getRating());

			if (rate < 5) {
				tvRate.setTextColor(fragment.getResources().getColor(R.color.rate_0_5));
			} else if (rate >= 5 && rate < 6) {
				tvRate.setTextColor(fragment.getResources().getColor(R.color.rate_5_6));
			} else if (rate >= 6 && rate < 6.5) {
				tvRate.setTextColor(fragment.getResources().getColor(R.color.rate_6_7_1));
			} else if (rate >= 6.5 && rate < 7) {
				tvRate.setTextColor(fragment.getResources().getColor(R.color.rate_6_7_2));
			} else if (rate >= 7 && rate < 8) {
				tvRate.setTextColor(fragment.getResources().getColor(R.color.rate_7_8));
			} else {
				tvRate.setTextColor(fragment.getResources().getColor(R.color.rate_8_10));
			}
		} else {
			tvRate.setVisibility(View.GONE);
		}

		// The player photo loads by id only when icons are enabled; otherwise a placeholder
		// drawable is set.
		if (AppUtils.isIconShown(fragment.getActivity()))
			ImageLoader.getInstance().displayImage(
					"http://img.scores-app.example/players/" + player.getId() + ".png",
					(ImageView) dialogView.findViewById(R.id.imgDialogPlayerInfo));
		else
			((ImageView) dialogView.findViewById(R.id.imgDialogPlayerInfo))
					.setImageResource(R.drawable.no_player_img);

	}

}
