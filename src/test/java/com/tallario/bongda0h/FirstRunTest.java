/*
 * Robolectric tests of the first run, from FlashActivity through FirstChooseTeamActivity to
 * TabMainActivity. FirstChooseTeamActivity shows two steps on the same activity, leagues and then
 * teams, through one listView and one continueButton. Each test builds its own AppRunner and stops
 * it in a finally block. The data sync is answered with SYNC where needed, and the test without
 * that answer covers a failed sync. Waits go through runUntil with Condition objects, and most
 * waits are asserted so that a timeout fails the test.
 */
package com.tallario.bongda0h;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ExpandableListView;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The first run, from the launcher, through the league and team choice to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * Holds one league group, 901. It has leagues 910 (priority 1) and 911 (priority 0), and teams
     * 9101 (priority 1) and 9105 (priority 0). The first-run lists are expected to show only the
     * priority 1 entries, which is why "Hạng nhất Anh" must be absent.
     */
    static final String SYNC = "{\"last_update\":1,\"league_group_id\":1,\"league_id\":1,\"team_id\":1,"
            + "\"stage_id\":1,\"league_groups\":[{\"id\":\"901\",\"sname\":\"Anh\",\"name\":\"Anh\","
            + "\"international\":\"0\"}],\"leagues\":["
            + "{\"id\":\"910\",\"sname\":\"NHA\",\"name\":\"Ngoại hạng Anh\",\"league_group_id\":\"901\",\"priority\":\"1\"},"
            + "{\"id\":\"911\",\"sname\":\"HNA\",\"name\":\"Hạng nhất Anh\",\"league_group_id\":\"901\",\"priority\":\"0\"}],"
            + "\"teams\":[{\"id\":\"9101\",\"name\":\"Arsenal\",\"league_group_id\":\"901\",\"priority\":\"1\"},"
            + "{\"id\":\"9105\",\"name\":\"Leeds\",\"league_group_id\":\"901\",\"priority\":\"0\"}],"
            + "\"stages\":[],\"users\":[]}";

    /** Starts the app at the launcher and runs it to the first-run screen. */
    private FirstChooseTeamActivity startFirstRun(final AppRunner app) throws Exception {
        // Registered before the launcher starts, so its sync request gets this answer.
        app.answer("api/data/v2/db/update", SYNC);
        app.start(FlashActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlashActivity.class));
        // runUntil's result is asserted, so reaching the choice screen within 8000 ms is part of
        // the test.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return app.current() instanceof FirstChooseTeamActivity;
            }
        }, 8000));
        return (FirstChooseTeamActivity) app.current();
    }

    private static void tapRow(ListView list, int position) {
        // getChildAt uses a laid-out child index, which equals the adapter position only while the
        // list is unscrolled. The position is also passed as the id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void chooseLeagueAndTeamThenMainScreen() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            FirstChooseTeamActivity screen = startFirstRun(app);
            List<String> texts = AppRunner.texts(screen);
            assertTrue(texts.toString(), texts.contains("Theo dõi giải đấu") && texts.contains("Ngoại hạng Anh"));
            assertFalse(texts.contains("Hạng nhất Anh"));

            // Row 0 is the one priority 1 league. Continue then switches the same activity to the
            // team step.
            tapRow(screen.listView, 0);
            screen.continueButton.performClick();
            // Runs for 100 ms only so that the team step can render before its texts are read.
            app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return false;
                }
            }, 100);
            assertTrue(AppRunner.texts(screen).contains("Theo dõi đội bóng") && AppRunner.texts(screen).contains("Arsenal"));
            tapRow(screen.listView, 0);
            screen.continueButton.performClick();

            // Waits for both the main screen and the notify/teams request, which may arrive after
            // the screen changes.
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof TabMainActivity
                            && !app.backend.find("user/notify/teams").isEmpty();
                }
            }, 8000));
            // The recorded request must carry 9101, the team chosen in the second step.
            assertTrue(app.backend.find("user/notify/teams").toString().contains("9101"));

            // The drawer's "favourite leagues" group (1) shows the league chosen here.
            TabMainActivity main = (TabMainActivity) app.current();
            ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT);
            ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.navigation_drawer);
            drawer.performItemClick(drawer.getChildAt(1), 1, drawer.getItemIdAtPosition(1));
            // Opening the group starts OtherActivity, which must list the league chosen in the
            // first step.
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof OtherActivity
                            && AppRunner.texts(app.current()).contains("Ngoại hạng Anh");
                }
            }, 5000));
        } finally {
            app.stop();
        }
    }

    /** The sync fails (404): both steps show their empty text, and "Xong" still opens the main screen. */
    @Test
    public void failedSyncShowsEmptyChoiceAndStillFinishes() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            // No db/update answer is registered, so the sync fails and both lists are empty.
            app.start(FlashActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlashActivity.class));
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof FirstChooseTeamActivity;
                }
            }, 8000));
            FirstChooseTeamActivity screen = (FirstChooseTeamActivity) app.current();
            assertTrue(AppRunner.texts(screen).contains("Không có giải đấu nào"));
            // Continue still advances on an empty step. The second click finishes the first run
            // with nothing chosen.
            screen.continueButton.performClick();
            assertTrue(AppRunner.texts(screen).contains("Không có đội bóng nào"));
            screen.continueButton.performClick();
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof TabMainActivity;
                }
            }, 8000));
        } finally {
            app.stop();
        }
    }
}
