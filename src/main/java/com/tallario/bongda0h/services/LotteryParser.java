/*
 * Static helpers for the lucky-ticket game: fetchPrize reads the prize as a LuckyResult, and
 * fetchTicketHistory turns the user's ticket history into TeamProfile records. uniqueLeagues and
 * groupTicketsByLeague turn such a list into sorted header names and a map from each name to its
 * tickets; groupTicketsByLeague accepts a name list like the one uniqueLeagues returns.
 */
package com.tallario.bongda0h.services;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.tallario.bongda0h.model.LuckyResult;
import com.tallario.bongda0h.model.TeamProfile;
import com.tallario.bongda0h.util.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryParser {

	private static String logTag = "Myparser";

	public static LuckyResult fetchPrize() {

		// Stays null if the fetch or Gson parsing throws, so callers must handle null.
		LuckyResult result = null;
		try {

			Gson gson = new Gson();

			String jsonTxt = ApiClient.fetchJson("https://scores.example/api/game/v2/mega/prize");

			Log.d("json_lucky", jsonTxt);

			result = gson.fromJson(jsonTxt, LuckyResult.class);

		} catch (Exception e) {

			e.printStackTrace();
		}

		return result;
	}

	public static ArrayList<TeamProfile> fetchTicketHistory(Context c,
			int isLucky) {

		ArrayList<TeamProfile> tickets = new ArrayList<TeamProfile>();
		try {

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("user_id", UserSession.getUserId(c));
			// last_time is always sent as "0"; type carries isLucky as given.
			jsonObj.put("last_time", "0");
			jsonObj.put("type", isLucky);

			String jsonStr = ApiClient.postRequest("https://scores.example/api/game/v2/mega/his/ticket",
					"ticketObj", jsonObj.toString());
			
			Log.d(logTag, jsonStr);

			// Only JSONException is caught here: a bad element stops parsing, and the records
			// built before it are still returned.
			JSONArray jsonArr = new JSONArray(jsonStr);
			for (int i = 0; i < jsonArr.length(); i++) {

				JSONObject outerObject = jsonArr.getJSONObject(i);

				// select element
				int luckyId = outerObject.getInt("lucky_id");
				String luckyName = outerObject.getString("lucky_name");
				String ticket = outerObject.getString("ticket");
				String ticketStatus1 = outerObject.getString("ticket_1");
				String ticketStatus2 = outerObject.getString("ticket_2");
				String ticketStatus3 = outerObject.getString("ticket_3");
				long time = outerObject.getLong("time");

				int status = outerObject.getInt("status");

				// TeamProfile is reused as a ticket record: name holds the lucky name, code the
				// ticket, country, city and stadium the three ticket_n values, rank the status and
				// founded time the time.
				TeamProfile team = new TeamProfile();

				team.setTeamId(luckyId);
				team.setName(luckyName);
				team.setCode(ticket);
				team.setCountry(ticketStatus1);
				team.setCity(ticketStatus2);
				team.setStadium(ticketStatus3);
				team.setRank(status);
				team.setFoundedTime(time);

				tickets.add(team);

			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return tickets;
	}

	public static HashMap<String, ArrayList<TeamProfile>> groupTicketsByLeague(
			List<String> leagues, ArrayList<TeamProfile> tickets) {

		HashMap<String, ArrayList<TeamProfile>> groupedMatches = new HashMap<String, ArrayList<TeamProfile>>();

		// On an exception the map built so far is returned.
		try {
			for (int i = 0; i < leagues.size(); i++) {
				String leagueName = leagues.get(i);

				ArrayList<TeamProfile> singleLeagueTickets = new ArrayList<TeamProfile>();

				for (int j = 0; j < tickets.size(); j++) {

					if (tickets.get(j).getName().equalsIgnoreCase(leagueName))
						singleLeagueTickets.add(tickets.get(j));
				}

				groupedMatches.put(leagueName, singleLeagueTickets);

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return groupedMatches;

	}

	public static List<String> uniqueLeagues(ArrayList<TeamProfile> tickets) {
		List<String> leagues = new ArrayList<String>();
		try {
			for (int i = 0; i < tickets.size(); i++) {

				String leagueName = tickets.get(i).getName();

				if (leagues.size() <= 0)
					leagues.add(leagueName);
				else
					for (int j = 0; j < leagues.size(); j++) {

						// The loop can add a name more than once; the HashSet pass below keeps one
						// copy of each exact string, so names differing only in case stay
						// separate.
						if (!tickets.get(i).getName()
								.equalsIgnoreCase(leagues.get(j))) {
							leagues.add(leagueName);
							break;
						}
					}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		Set<String> hs = new HashSet<String>();

		hs.addAll(leagues);
		leagues.clear();
		leagues.addAll(hs);

		// Names are sorted in reverse natural order, so B, A, B becomes B, A.
		Collections.sort(leagues, Collections.reverseOrder());

		return leagues;
	}

}
