/*
 * Fetches lottery tickets for one type and date off the main thread and shows them in an
 * expandable list. doInBackground posts device id, type and date as JSON, parses the reply into
 * tickets, and derives one header per distinct name plus a map from each header to its tickets.
 * onPostExecute hides the progress bar and either fills the list, reusing an existing
 * LotteryAdapter, or shows the empty view.
 */
package com.tallario.bongda0h.services;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.adapter.LotteryAdapter;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.MatchDetail2;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class LotteryLoadTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Mode 1 hides the list and shows the progress bar before loading; mode 0, the default from
	 * the shorter constructor, leaves both views as they are.
	 */
	private int loadingMode = 0;
	private Context context;
	private ArrayList<MatchDetail2> uniqueTickets;
	private HashMap<String, ArrayList<MatchDetail2>> ticketsByLeague;
	private ArrayList<MatchDetail2> tickets;
	private PatchedExpandableListView listView;
	private ProgressBar progressBar;
	private ImageView emptyView;
	private long date;
	private String type;

	public LotteryLoadTask(Context context, String type,
			PatchedExpandableListView listView, ImageView emptyView,
			ProgressBar progressBar, long todayTime) {
		super();
		this.context = context;
		this.type = type;
		this.listView = listView;
		this.emptyView = emptyView;
		this.progressBar = progressBar;
		this.date = todayTime;

	}

	public LotteryLoadTask(Context context, String type,
			PatchedExpandableListView listView, ImageView emptyView,
			ProgressBar progressBar, long todayTime, int loadingMode) {
		super();
		this.context = context;
		this.type = type;
		this.listView = listView;
		this.emptyView = emptyView;
		this.progressBar = progressBar;
		this.date = todayTime;
		this.loadingMode = loadingMode;
	}

	/**
	 * Copies element references into a new list, so removing from the copy leaves the source list
	 * intact.
	 */
	public static ArrayList<MatchDetail2> copyList(
			ArrayList<MatchDetail2> source) {
		ArrayList<MatchDetail2> result = new ArrayList<MatchDetail2>();
		for (int i = 0; i < source.size(); i++) {
			result.add(source.get(i));
		}
		return result;
	}

	/**
	 * Each key is a header's exact name; its list holds every ticket whose name matches it
	 * ignoring case, in source order, and a header with no matches still gets an empty list.
	 */
	private HashMap<String, ArrayList<MatchDetail2>> groupByLeague(
			ArrayList<MatchDetail2> leagues, ArrayList<MatchDetail2> tickets2) {
		HashMap<String, ArrayList<MatchDetail2>> groupedMatches = new HashMap<String, ArrayList<MatchDetail2>>();
		for (int i = 0; i < leagues.size(); i++) {
			String leagueName = leagues.get(i).getName();

			ArrayList<MatchDetail2> singleLeagueTickets = new ArrayList<MatchDetail2>();

			for (int j = 0; j < tickets2.size(); j++) {
				if (tickets2.get(j).getName().equalsIgnoreCase(leagueName))
					singleLeagueTickets.add(tickets2.get(j));
			}

			groupedMatches.put(leagueName, singleLeagueTickets);
		}
		return groupedMatches;
	}

	private ArrayList<MatchDetail2> removeDuplicates(
			ArrayList<MatchDetail2> arrayList) {
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			for (int j = i + 1; j < size; j++) {

				// Keeps the first of each name, case ignored, and removes later ones in place; j
				// steps back because removal shifts the next item into slot j. For names A, a, B,
				// A the result is A, B.
				if (arrayList.get(i).getName().equalsIgnoreCase(arrayList.get(j).getName())) {
					arrayList.remove(j);

					size--;
					j--;
				}
			}
		}
		return arrayList;
	}

	protected Void loadLottery(Void... para) {

		try {

			String link = UserSession.dataApiUrl+"lottery";

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("device_id", UserSession.deviceId);
			jsonObj.put("type", this.type);
			jsonObj.put("date", this.date);
			String payload = jsonObj.toString();

			Logger.debugLong("pra_value_lottery", payload);

			String jsonStr = ApiClient.postRequest(link, "", payload);

			Logger.debugLong("json_lottery", jsonStr);
			// An empty reply leaves tickets null, which showResult treats as no data.
			if (!jsonStr.isEmpty()) {
				tickets = ApiClient.parseTickets(jsonStr);
				// The copy keeps tickets complete for grouping while the header list is pruned.
				uniqueTickets = copyList(tickets);
				uniqueTickets = removeDuplicates(uniqueTickets);
				Logger.debugLong("lottery_header", "" + uniqueTickets.size());
				ticketsByLeague = groupByLeague(uniqueTickets, tickets);

			}

		} catch (Exception ex) {

			ex.printStackTrace();
		}

		return null;
	}

	protected void showResult(Void result) {

		progressBar.setVisibility(View.GONE);

		try {

			if (tickets != null && tickets.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				// Only the first load creates the adapter; later runs push new data into it.
				if (listView.getAdapter() == null) {

					listView.setAdapter(new LotteryAdapter(context,
							uniqueTickets, ticketsByLeague, date, progressBar));

				} else
					((LotteryAdapter) listView
							.getExpandableListAdapter()).updateData(
							uniqueTickets, ticketsByLeague, date);

				super.onPostExecute(result);
			} else {
				// Reached when the request failed, returned nothing or parsed to no tickets; the
				// list is not made visible here.
				emptyView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPreExecute() {
		if (this.loadingMode == 1) {
			progressBar.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
		}

		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadLottery(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}
}
