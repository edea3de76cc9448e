/*
 * Exercises ApiClient's static list helpers on hand-built MatchDetail rows. They cover grouping a
 * day's matches under one header per league, ordering by kick-off, the tab filters, and grouping
 * fixtures under one header per date. match fills each row so that league, kick-off, status and
 * the team ids in url and date can be set per test, and ids reduces a result list to comparable
 * strings. The tests chain the helpers as the screens do: headers are built, then sorted, then
 * used as keys to group the rows.
 */
package com.tallario.bongda0h.services;

import static org.junit.Assert.assertEquals;

import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.model.MatchResult;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.TeamStandingComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list helpers that build the match list's league groups, its order and its tabs' filters. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientListTest {

    /** A parsed match row: title the id, time the league, league the kick-off, url/date the teams. */
    private static MatchDetail match(String id, String league, String kickoff, String status) {
        MatchDetail m = new MatchDetail();
        m.setTitle(id);
        m.setTime(league);
        m.setLeague(kickoff);
        m.setStatus(status);
        m.setUrl("t" + id);
        m.setDate("u" + id);
        // The stadium label, summary "902" and weather value are what a league header is expected
        // to copy from its first match, as the first test checks.
        m.setStadium("Nhóm : Giải " + league);
        m.setSummary("902");
        // Only league 920 gets "90"; every other league gets "10".
        m.setWeather(league.equals("920") ? "90" : "10");
        return m;
    }

    private static List<String> ids(List<MatchDetail> list) {
        List<String> out = new ArrayList<String>();
        for (MatchDetail m : list) {
            // ids prefers the title and falls back to getTime, so a row without a title is listed
            // by its league field.
            out.add(m.getTitle() != null ? m.getTitle() : m.getTime());
        }
        return out;
    }

    @Test
    public void leagueHeadersAreOnePerLeagueSortedAndGroupTheirMatches() {
        ArrayList<MatchDetail> day = new ArrayList<MatchDetail>(Arrays.asList(
                match("1", "930", "100", "1"), match("2", "920", "200", "2"), match("3", "930", "300", "5")));
        // Match 2 becomes the only row with duration 1.
        day.get(1).setDuration(1);
        // LiveMatchesTask: headers, first of each league, then the group order
        ArrayList<MatchDetail> headers = ApiClient.withGroupHeaders(ApiClient.featuredOnly(day));
        // One header per league, in order of first appearance: 930 from match 1, then 920 from
        // match 2.
        assertEquals(Arrays.asList("930", "920"), ids(headers));
        assertEquals("Nhóm : Giải 930|902|10", headers.get(0).getStadium() + "|" + headers.get(0).getSummary()
                + "|" + headers.get(0).getWeather());
        Collections.sort(headers, new TeamStandingComparator());
        // The comparator is expected to put league 920 before 930, the reverse of their order of
        // appearance.
        assertEquals(Arrays.asList("920", "930"), ids(headers));
        // Grouping is keyed by each header's league and keeps the day's order, so league 930 holds
        // matches 1 and 3.
        HashMap<String, List<MatchDetail>> groups = ApiClient.groupMatchesByLeague(headers, day);
        assertEquals(Arrays.asList("1", "3"), ids(groups.get("930")));
        assertEquals(Arrays.asList("2"), ids(groups.get("920")));
        // rows that repeat a league keep the first only
        assertEquals(Arrays.asList("1", "2"), ids(ApiClient.removeDuplicates(day)));
    }

    @Test
    public void updatedMatchReplacesTheOldOneAndTheDayIsOrderedByKickoff() {
        ArrayList<MatchDetail> day = new ArrayList<MatchDetail>(Arrays.asList(
                match("1", "920", "300", "1"), match("2", "920", "100", "1"), match("3", "920", "200", "1")));
        MatchDetail update = match("1", "920", "300", "2");
        // The newer copy of match 1, now with status 2, is put at the front, ahead of the old one.
        day.add(0, update);
        List<MatchDetail> sorted = ApiClient.sortMatches(day);
        // Kick-offs 100, 200 and 300 give the order 2, 3, 1, and only three rows remain, so one
        // copy of match 1 was dropped; the next line shows that the kept one is the copy added at
        // the front.
        assertEquals(Arrays.asList("2", "3", "1"), ids(sorted));
        assertEquals(update, sorted.get(2));
    }

    @Test
    public void tabFiltersPickLiveUpcomingBetFollowedAndMyTeamsMatches() {
        ArrayList<MatchDetail> day = new ArrayList<MatchDetail>();
        // Ids 0 to 8 carry these statuses in order, so id 4 has status 5 and id 8 has the
        // non-numeric "x".
        String[] statuses = {"1", "2", "3", "4", "5", "6", "7", "14", "x"};
        for (int i = 0; i < statuses.length; i++) {
            day.add(match("" + i, "920", "" + i, statuses[i]));
        }
        day.get(0).setStarted(true);
        day.get(4).setDuration(1);
        // liveOnly keeps statuses 2, 3, 4, 6, 7 and 14, and drops status 1 (id 0), status 5 (id 4)
        // and "x" (id 8).
        assertEquals(Arrays.asList("1", "2", "3", "5", "6", "7"), ids(ApiClient.liveOnly(day)));
        // Only id 0 has status 1 and is marked started; the upcoming and live filters both pick it
        // and nothing else.
        assertEquals(Arrays.asList("0"), ids(ApiClient.getUpcomingMatches(day)));
        assertEquals(Arrays.asList("0"), ids(ApiClient.getLiveMatches(day)));
        // Id 4, the only row with duration 1, is the one followed match.
        assertEquals(Arrays.asList("4"), ids(ApiClient.getFollowedMatches(day)));

        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.initDatabase();
        db.openWritableDatabase();
        db.insertMyTeam(new MatchResult(92, 902, "Hà Nội", 1, 1));
        db.close();
        // Match 2 gets 92 in its first team field and match 5 in its second, and both are picked
        // as my team's matches after the row inserted with 92.
        day.get(2).setUrl("92");
        day.get(5).setDate("92");
        assertEquals(Arrays.asList("2", "5"),
                ids(ApiClient.getMyTeamMatches(day, RuntimeEnvironment.getApplication())));
    }

    @Test
    public void fixturesAreGroupedUnderOneHeaderPerDate() {
        ArrayList<MatchDetail> fixtures = new ArrayList<MatchDetail>();
        String[] dates = {"15/12/2026", "15/12/2026", "16/12/2026"};
        for (int i = 0; i < dates.length; i++) {
            MatchDetail f = match("" + i, "920", "" + i, "1");
            f.setAttendance(dates[i]);
            // Minutes 9, 10 and 11 show which fixture a header was built from.
            f.setMinute(9 + i);
            fixtures.add(f);
        }
        ArrayList<MatchDetail> headers = ApiClient.filterFixtureHeaders(ApiClient.buildFixtureHeaders(fixtures));
        // Three fixtures give two headers, because the first two share a date.
        assertEquals(2, headers.size());
        // The second date's only fixture has minute 11, so its header copies that fixture's date
        // and minute.
        assertEquals("16/12/2026 11", headers.get(1).getAttendance() + " " + headers.get(1).getMinute());
        HashMap<String, List<MatchDetail>> groups = ApiClient.groupFixturesByHeader(headers, fixtures);
        // Fixtures 0 and 1 fall under the first date, in input order.
        assertEquals(Arrays.asList("0", "1"), ids(groups.get("15/12/2026")));
        assertEquals(Arrays.asList("2"), ids(groups.get("16/12/2026")));
    }
}
