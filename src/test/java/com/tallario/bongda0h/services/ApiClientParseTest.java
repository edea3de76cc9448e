/*
 * Feeds ApiClient's static parse methods with JSON answers that hold several items, some with a
 * missing or malformed field, and checks which items survive and which fields they carry. The
 * standings test then chains header building, header filtering and grouping, as the list test does
 * for matches. vLeague opens the app database with one league group and one league; it is shared
 * with ApiClientRequestTest so that parsing can look up league names.
 */
package com.tallario.bongda0h.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.tallario.bongda0h.model.CoinBalance;
import com.tallario.bongda0h.model.Match;
import com.tallario.bongda0h.model.TeamSummary;
import com.tallario.bongda0h.storage.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parse methods on answers with several items, and with a missing or malformed field. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientParseTest {

    @Test
    public void standingsSkipBrokenRowsAndGroupByTable() {
        // The %s slots are group, team id, team name, played and gd; won, drawn, lost and pts are
        // fixed.
        String row = "{\"group\":\"%s\",\"t_id\":\"%s\",\"t_name\":\"%s\",\"played\":%s,\"won\":5,"
                + "\"drawn\":2,\"lost\":1,\"gd\":%s,\"pts\":17}";
        // Row two has a non-numeric played value and row four lacks most numbers, so only rows one
        // and three are expected back.
        String json = "[" + String.format(row, "Bảng A", "9201", "Hà Nội", "8", "6") + ","
                + String.format(row, "Bảng A", "9202", "Hải Phòng", "\"tám\"", "1") + ","
                + String.format(row, "Bảng B", "9203", "Nam Định", "8", "-3") + ","
                + "{\"group\":\"Bảng B\",\"t_id\":\"9204\",\"t_name\":\"Huế\",\"played\":8}]";
        ArrayList<TeamSummary> rows = ApiClient.parseStandings(json);
        assertEquals(2, rows.size());
        TeamSummary first = rows.get(0);
        // The getters read t_id, t_name, played, won, drawn, lost, gd and pts in that order, which
        // gives "9201 Hà Nội 8 5 2 1 6 17" for the first row.
        assertEquals("9201 Hà Nội 8 5 2 1 6 17", first.getName() + " " + first.getCity() + " " + first.getWins()
                + " " + first.getDraws() + " " + first.getLosses() + " " + first.getGoalsFor() + " "
                + first.getPosition() + " " + first.getPoints());

        ArrayList<TeamSummary> headers = ApiClient.filterStandingHeaders(ApiClient.buildStandingHeaders(rows));
        // Two headers, one per group, even though each group kept a single row.
        assertEquals(2, headers.size());
        HashMap<String, List<TeamSummary>> groups = ApiClient.groupStandingsByHeader(headers, rows);
        assertEquals("Nam Định", groups.get("Bảng B").get(0).getCity());
        // An empty answer yields an empty list rather than an exception.
        assertEquals(0, ApiClient.parseStandings("").size());
    }

    @Test
    public void userInfoNeedsUserIdAndTakesTheRestAsOptional() throws Exception {
        // user_level and user_challenge_win are given as numbers and user_coins as a string; all
        // three are read.
        CoinBalance user = ApiClient.parseUserInfo("{\"user_id\":\"77\",\"user_name_display\":\"Minh\","
                + "\"user_coins\":\"1500\",\"user_level\":3,\"user_challenge_win\":4}");
        // The answer has no gems value, so getGems falls back to 0.
        assertEquals("77 Minh 1500 3 4 0", user.getUserId() + " " + user.getDisplayName() + " "
                + user.getCoins() + " " + user.getLevel() + " " + user.getWinCount() + " " + user.getGems());
        // a failed request ("") or an error answer must not replace the user the callers hold
        for (String bad : new String[] {"", "{\"success\":false}"}) {
            try {
                ApiClient.parseUser(bad);
                fail(bad);
            } catch (JSONException expected) {
            }
        }
    }

    /** The app's database, open, with league 920 (V.League 1) of group 902 (VN). */
    static DatabaseHelper vLeague(Context context) {
        // initDatabase comes before openWritableDatabase; the caller receives the open database
        // and must close it.
        DatabaseHelper db = new DatabaseHelper(context);
        db.initDatabase();
        db.openWritableDatabase();
        db.saveLeagueGroup("902", "VN", "Việt Nam", "0");
        // The last argument, "90", is what a parsed match of this league later reports through
        // getWeather in ApiClientRequestTest.
        db.saveLeague("920", "VL1", "V.League 1", "902", "90");
        return db;
    }

    @Test
    public void betMatchesTakeTheirLeagueFromTheDatabaseAndSkipBrokenOnes() {
        Context context = RuntimeEnvironment.getApplication();
        // The database is only needed as a lookup source for parseMatches, so it is closed right
        // away.
        vLeague(context).close();
        String json = "[{\"id\":\"7001\",\"lg\":\"920\",\"t1\":\"1\",\"t1_name\":\"Hà Nội\",\"t2\":\"2\","
                + "\"t2_name\":\"Huế\",\"mt_time\":1765872000,\"st_id\":\"1\",\"au_odds\":\"1.9\","
                + "\"a_odds\":\"0.5\",\"tx_odds\":\"2.5\"},"
                + "{\"id\":\"7002\",\"lg\":\"920\",\"t1\":\"3\",\"t1_name\":\"Nam Định\",\"mt_time\":1765872000,"
                + "\"st_id\":\"1\"},"
                + "{\"id\":\"7003\",\"lg\":\"999\",\"t1\":\"4\",\"t1_name\":\"A\",\"t2\":\"5\",\"t2_name\":\"B\","
                + "\"mt_time\":1765875600,\"st_id\":\"1\"}]";
        // Match 7002 has no second team and is dropped; 7003's league 999 is not in the database,
        // yet that match is kept.
        ArrayList<Match> bets = ApiClient.parseMatches(json, context);
        assertEquals(2, bets.size());
        Match bet = bets.get(0);
        // The league name joins the group's short name and the league name with " : ", and group
        // id 902 becomes the country id.
        assertEquals("Hà Nội Huế|VN : V.League 1|902|1.9 0.5 2.5", bet.getTeam1Name() + " " + bet.getTeam2Name() + "|" + bet.getLeagueName()
                + "|" + bet.getCountryId() + "|" + bet.getAuOdds() + " " + bet.getAOdds() + " " + bet.getTxOdds());
        // For the unknown league the league name stays empty.
        assertEquals("7003|", bets.get(1).getMatchId() + "|" + bets.get(1).getLeagueName());
        // An object instead of an array yields an empty list.
        assertEquals(0, ApiClient.parseMatches("{}", context).size());
    }
}
