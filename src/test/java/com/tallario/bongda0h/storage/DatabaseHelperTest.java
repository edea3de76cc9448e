/*
 * Checks the local database helper against the real datav3.db asset under Robolectric. Each test
 * first runs synced, which copies the asset, opens it for writing, and saves one league group, two
 * leagues, two teams and a stage; the After method closes the helper. Leagues and teams are then
 * followed, unfollowed and looked up, and the checked flags on the full lists must match the
 * my-league and my-team tables.
 */
package com.tallario.bongda0h.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.model.MatchResult;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local database rules that the sync, the match list and the favourites rest on (real datav3.db asset). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private DatabaseHelper db;

    /** The asset copied as FlashActivity does, then one row of each table saved as the db/update sync does. */
    private void synced() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.initDatabase();
        db.openWritableDatabase();
        db.saveLeagueGroup("902", "VN", "Việt Nam", "0");
        db.saveLeague("920", "VL1", "V.League", "902", "80");
        db.saveLeague("921", "VL2", "V.League 2", "902", "70");
        db.saveTeam("9201", "Hà Nội", "902", "5");
        db.saveTeam("9202", "Hải Phòng", "902", "4");
        db.saveStage("9203", "Vòng 9", "920");
    }

    @After
    public void close() {
        if (db != null) {
            db.close();
        }
    }

    @Test
    public void missingDatabaseIsCopiedFromTheAssetOnlyOnce() {
        // A fresh application has no database file until initDatabase copies it.
        assertFalse(new DatabaseHelper(RuntimeEnvironment.getApplication()).databaseExists());
        synced();
        assertTrue(db.databaseExists());
        db.close();
        // A second initDatabase must keep the existing file: the team saved by synced is still
        // found.
        db.initDatabase();
        db.openWritableDatabase();
        assertEquals("Hà Nội", db.getTeamName("9201"));
    }

    @Test
    public void syncRowsAreUpsertedAndLeagueDetailsAlwaysGiveThreeValues() {
        synced();
        db.saveLeague("920", "VL1", "V.League 1", "902", "90");
        db.saveTeam("9201", "Hà Nội FC", "902", "6");
        // Saving id 920 again replaces its row. Details read as "group short name : league name",
        // the group id and the priority, so a lookup by priority 80 now finds nothing.
        assertEquals(Arrays.asList("VN : V.League 1", "902", "90"), db.getLeagueDetails("920"));
        assertEquals(1, db.getLeaguesByPriority(90).size());
        assertEquals(0, db.getLeaguesByPriority(80).size());
        assertEquals("Hà Nội FC", db.getTeamName("9201"));
        // An unknown or non-numeric id gives three empty strings, and an unknown team gives an
        // empty name, rather than an error.
        assertEquals(Arrays.asList("", "", ""), db.getLeagueDetails("999"));
        assertEquals(Arrays.asList("", "", ""), db.getLeagueDetails("abc"));
        assertEquals("", db.getTeamName("abc"));
    }

    @Test
    public void myLeaguesAreAddedOnceMarkedAndRemoved() {
        synced();
        League vl1 = db.getLeague("920");
        db.insertMyLeague(vl1);
        db.insertMyLeague(vl1);
        // the star of a match-list league header (FollowClickListener)
        MatchDetail header = new MatchDetail();
        // A league header carries the league id in time, its display name in stadium, the group id
        // in summary and the priority in weather.
        header.setTime("921");
        header.setStadium(db.getLeagueDetails("921").get(0));
        header.setSummary("902");
        header.setWeather("70");
        db.insertMyLeague(header);

        List<League> mine = db.getMyLeagues();
        // Inserting vl1 twice kept one row, so the list holds vl1 and the header's league.
        assertEquals(2, mine.size());
        assertEquals("V.League 2", mine.get(1).getName());
        assertEquals(902, mine.get(1).getGroupId());
        // Both synced leagues are followed, so every league in the full list is marked checked.
        for (League league : db.getAllLeagues()) {
            assertEquals(league.getName(), 1, league.getChecked());
        }

        db.deleteMyLeague(vl1);
        assertEquals(921, db.getMyLeagues().get(0).getId());
        for (League league : db.getAllLeagues()) {
            assertEquals(league.getName(), league.getId() == 921 ? 1 : 0, league.getChecked());
        }
    }

    @Test
    public void myTeamsAreAddedMarkedAndRemoved() {
        synced();
        // Teams come back as MatchResult: the team name in stage, the group id in homeScore, the
        // team id in round and the followed flag in attendance.
        MatchResult team = db.getTeam("9201");
        db.insertMyTeam(team);
        db.insertMyTeam(team);
        List<MatchResult> mine = db.getMyTeams();
        assertEquals(1, mine.size());
        assertEquals("Hà Nội", mine.get(0).getStage());
        assertEquals(902, mine.get(0).getHomeScore());
        List<MatchResult> all = db.getAllTeams();
        assertEquals(9201, all.get(0).getRound());
        assertEquals(1, all.get(0).getAttendance());
        assertEquals(0, all.get(1).getAttendance());

        db.deleteMyTeam(team);
        assertEquals(0, db.getMyTeams().size());
        // Removing the team also clears its mark in the per-group list.
        assertEquals(0, db.getTeamsByGroup(902).get(0).getAttendance());
    }
}
