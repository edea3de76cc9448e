/*
 * Tests of the launch path from FlashActivity. launch() first resets cached matches and writes the
 * first-run flag. It registers answers for device id, reference-data sync and today's match list,
 * then starts the launcher. It waits until a different screen is current and shows the away team's
 * name. One test reads the synced rows back through DatabaseHelper; the other leaves the sync
 * unanswered and checks that the first-run flag alone picks the next screen.
 */
package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.tallario.bongda0h.storage.DatabaseHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the launcher, through the reference-data sync, to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The ids tie together: league 920 in group 902, team 9201, stage 9202. The list answer below
     * uses them, and the database check reads team 9201 and league 920 back.
     */
    static final String SYNC = "{\"last_update\":1765843200,\"league_group_id\":2,"
            + "\"league_id\":920,\"team_id\":9204,\"stage_id\":9202,"
            + "\"league_groups\":[{\"id\":\"902\",\"sname\":\"VN\",\"name\":\"Việt Nam\",\"international\":\"0\"}],"
            + "\"leagues\":[{\"id\":\"920\",\"sname\":\"VL1\",\"name\":\"V.League 1\",\"league_group_id\":\"902\",\"priority\":\"90\"}],"
            + "\"teams\":[{\"id\":\"9201\",\"name\":\"Hà Nội FC\",\"league_group_id\":\"902\",\"priority\":\"5\"}],"
            + "\"stages\":[{\"id\":\"9202\",\"name\":\"Vòng 9\",\"league_id\":\"920\"}],\"users\":[]}";

    /** Runs the launcher with the given first-run flag until the app rests on a screen other than it. */
    private Activity launch(final AppRunner app, int firstRunDone, String sync) throws Exception {
        // Match data cached by earlier tests would otherwise show instead of this test's list.
        MainScreenTest.resetMatchCaches();
        // isfirstopenappv2 set to 1 leads to the main screen; 0 leads to FirstChooseTeamActivity,
        // as the second test shows.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("isfirstopenappv2", firstRunDone).putInt("TYPE_PRE_V21", 1).commit();
        // dev-42 is expected back in the push registration request.
        app.answer("api/user/v2/user/deviceid/get/android/_", "{\"device_id\":\"dev-42\"}");
        if (sync != null) {
            app.answer("api/data/v2/db/update", sync);
        }
        // The match is 70003, a 2-2 full-time result, and its away name "Hoàng Anh Gia Lai" is
        // what the wait below looks for.
        app.answer("api/data/v2/match/list/0/_/_", "{\"ltup\":1765880000,\"matches\":["
                + "{\"id\":\"70003\",\"lg\":\"920\",\"stg\":\"9202\",\"t1\":\"9201\",\"t1_name\":\"Hà Nội FC\","
                + "\"t2\":\"9202\",\"t2_name\":\"Hoàng Anh Gia Lai\",\"mt_time\":1765872000,\"st_id\":\"5\","
                + "\"st\":\"FT\",\"mt_score\":\"2-2\",\"t1_goals\":2,\"t2_goals\":2,\"round\":9}]}");
        app.start(FlashActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlashActivity.class));
        // The wait's outcome is not asserted here; callers check the returned screen's type.
        app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return !(app.current() instanceof FlashActivity)
                        && AppRunner.texts(app.current()).contains("Hoàng Anh Gia Lai");
            }
        }, 8000);
        return app.current();
    }

    @Test
    public void launcherSyncsReferenceDataAndShowsTodaysMatches() throws Exception {
        AppRunner app = new AppRunner();
        try {
            Activity screen = launch(app, 1, SYNC);
            assertTrue(screen instanceof TabMainActivity);
            List<String> texts = AppRunner.texts(screen);
            // The header joins the group's short name and the league name with " : ", VN and
            // V.League 1 from SYNC.
            assertTrue(texts.toString(), texts.contains("VN : V.League 1") && texts.contains("FT"));
            // A fresh install asks for changes since time 0.
            assertTrue(app.backend.find("db/update").toString().contains("\"last_update\":0"));
            // Push registration: the stand-in's registration id goes to the server with the fetched device id.
            String notify = app.backend.find("user/notify/app").toString();
            assertTrue(notify, notify.contains("dev-42") && notify.contains("gcm-stand-in-id"));
            // A separate helper reads the same database file after the sync: open it before
            // querying, close it after.
            DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
            db.openWritableDatabase();
            assertEquals("Hà Nội FC", db.getTeamName("9201"));
            assertEquals("V.League 1", db.getLeague("920").getName());
            db.close();
        } finally {
            app.stop();
        }
    }

    @Test
    public void firstRunGoesToTheLeagueChoiceAndAFailedSyncStillOpensTheApp() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // No db/update answer: the stand-in answers 404, the database file is there all the same.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putInt("isfirstopenappv2", 0).commit();
            app.start(FlashActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlashActivity.class));
            final AppRunner a = app;
            app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return a.current() instanceof FirstChooseTeamActivity;
                }
            }, 8000);
            // The wait's result is ignored, so the screen type is asserted here.
            assertTrue(app.current() instanceof FirstChooseTeamActivity);
        } finally {
            app.stop();
        }
    }
}
