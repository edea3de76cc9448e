/*
 * Drives the teams screens and the player profile through AppRunner under Robolectric. Each test
 * seeds the local database or registers canned backend answers by path, and starts an activity
 * from an intent. It then taps rows and checks started activities, toasts and the requests the
 * backend recorded. tapRow is the shared helper that finds a list row by its text and clicks it.
 * addTeamFromGroupAndSync also uses AppRunner's controller list to close screens in reverse start
 * order, so that leaving the teams screen sends the alert sync.
 */
package com.tallario.bongda0h;

import static com.tallario.bongda0h.ScreenHelper.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A favourite team opens nothing (the first commit's listener); a lineup player opens the player profile. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Test
    public void favouriteTeamTapOpensNothing() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            // Only the seeding done by LeagueTest.database(false) is wanted here; the helper it
            // returns is closed at once, before the activity opens.
            LeagueTest.database(false).close();
            // The posmenu extra 2 opens the screen whose list is lvFragmentMyTeams;
            // addTeamFromGroupAndSync uses the same extra.
            OtherActivity other = app.start(OtherActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class).putExtra("posmenu", 2));
            // Waiting until the team name shows means the list has laid out rows before tapRow
            // scans its children.
            assertTrue(shows(app, "Arsenal"));
            tapRow(app, (ListView) other.findViewById(R.id.lvFragmentMyTeams), "Arsenal");
            // getNextStartedActivity returns null when no intent was started, so null proves the
            // tap opened nothing.
            assertNull(org.robolectric.Shadows.shadowOf(other).getNextStartedActivity());
        } finally {
            app.stop();
        }
    }

    @Test
    public void playerProfileShowsDetail() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // The detail's statistics entry carries st_id 55, and the statistic answer is
            // registered under 55, not under the player id 321, so the statistics page is expected
            // to ask by that id.
            app.answer("api/data/v2/player/321/detail", "{\"id\":321,\"shirt_number\":7,\"height\":180,"
                    + "\"age\":25,\"dateOfbirth_time\":946684800,\"market_value\":1000,\"contract_time\":0,"
                    + "\"weight\":75,\"team_color\":\"#ff0000\",\"name\":\"Nguyễn Văn A\",\"team_name\":\"Hà Nội FC\","
                    + "\"position\":\"F\",\"preferred_foot\":\"right\",\"nationality\":\"Việt Nam\","
                    + "\"market_value_currency\":\"EUR\",\"hasTransferHistory\":false,"
                    + "\"statistics\":[{\"name\":\"V.League (2025)\",\"st_id\":\"55\"}]}");
            app.answer("api/data/v2/player/55/statistic", "{\"avg_rate\":\"7.5\"}");
            app.start(PlayerInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    PlayerInfoActivity.class).putExtra("playerid", "321").putExtra("playername", "Nguyễn Văn A"));
            // The nationality text appears only once the detail answer has been parsed and bound,
            // so this wait gates the checks after it.
            assertTrue(shows(app, "Việt Nam"));
            List<String> texts = AppRunner.texts(app.current());
            // A height of 180 in the answer is expected on screen as "180 cm"; the text list is
            // the failure message, so a failure prints what was shown.
            assertTrue(texts.toString(), texts.contains("180 cm"));

            // The statistics tab loads the competition chosen in its spinners.
            ((android.support.v4.view.ViewPager) app.current().findViewById(R.id.viewpager_player)).setCurrentItem(1);
            // 7.5 is the avg_rate from the statistic answer, so seeing it proves page 1 fetched
            // and showed the chosen competition.
            assertTrue(shows(app, "7.5"));
        } finally {
            app.stop();
        }
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(AppRunner app, android.widget.AbsListView list, String text) throws Exception {
        // shows waits until the text is on screen, so the rows exist before the loop runs; its
        // result is ignored because the error below gives a clearer message.
        shows(app, text);
        // Only the list's current children are scanned, so a row scrolled out of view is never
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new java.util.ArrayList<String>();
            AppRunner.collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                // The adapter position is the first visible position plus the child index; for
                // example, child 2 under first visible position 5 is position 7. The child index
                // is also passed as the id.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                return;
            }
        }
        // Reached when no laid-out row holds the exact text; the message lists every text on the
        // current screen.
        throw new AssertionError(text + " not in " + AppRunner.texts(app.current()));
    }

    /** Teams: "+" opens the groups, a group its teams; a tap follows one, and leaving syncs the alerts. */
    @Test
    public void addTeamFromGroupAndSync() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            // Team 9105 is saved under group 901 so that the group's team list has a Leeds row to
            // tap.
            com.tallario.bongda0h.storage.DatabaseHelper db = LeagueTest.database(true);
            db.saveTeam("9105", "Leeds", "901", "0");
            db.close();
            OtherActivity other = app.start(OtherActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class).putExtra("posmenu", 2));
            assertTrue(shows(app, "Arsenal"));
            // The add item opens the group chooser; each runUntil below polls up to its timeout in
            // milliseconds.
            org.robolectric.Shadows.shadowOf(other).clickMenuItem(R.id.action_add);
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof ChooseTeamsActivityNew;
                }
            }, 3000));
            tapRow(app, (android.widget.AbsListView) app.current().findViewById(R.id.lvActivityChooseLeagues), "Anh");
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof ChooseTeamsActivity;
                }
            }, 3000));
            tapRow(app, (android.widget.AbsListView) app.current().findViewById(R.id.lvActivityChooseTeams), "Leeds");
            // The toast is the only visible confirmation that the tap followed the team.
            assertEquals("Theo dõi đội bóng Leeds", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

            // Controllers are kept in start order: 0 is the teams screen, 1 the group chooser and
            // 2 the team chooser. Destroying 2 and then 1 before resuming 0 mimics backing out,
            // and the list must then include Leeds.
            app.controllers.get(2).pause().stop().destroy();
            app.controllers.get(1).pause().stop().destroy();
            app.controllers.get(0).pause().resume();
            assertTrue(shows(app, "Leeds"));
            // Destroying the teams screen is the leave that triggers the alert sync; the test
            // waits up to 5 s for a request on user/notify/teams.
            app.controllers.get(0).pause().stop().destroy();
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return !app.backend.find("user/notify/teams").isEmpty();
                }
            }, 5000));
            String sent = app.backend.find("user/notify/teams").get(0).toString();
            // The request must name both 9101, which the test never added, and the newly followed
            // 9105, so the sync sends the full followed set and not just the addition.
            assertTrue(sent, sent.contains("9101") && sent.contains("9105"));
        } finally {
            app.stop();
        }
    }
}
