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

/** J01: from the launcher, through the reference-data sync, to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSyncsAndOpensMainScreen() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().putInt("isfirstopenappv2", 1).commit();
            app.answer("api/data/v2/db/update", "{\"last_update\":1765843200,\"league_group_id\":2,"
                    + "\"league_id\":920,\"team_id\":9204,\"stage_id\":9202,"
                    + "\"league_groups\":[{\"id\":\"902\",\"sname\":\"VN\",\"name\":\"Việt Nam\",\"international\":\"0\"}],"
                    + "\"leagues\":[{\"id\":\"920\",\"sname\":\"VL1\",\"name\":\"V.League 1\",\"league_group_id\":\"902\",\"priority\":\"90\"}],"
                    + "\"teams\":[{\"id\":\"9201\",\"name\":\"Hà Nội FC\",\"league_group_id\":\"902\",\"priority\":\"5\"}],"
                    + "\"stages\":[{\"id\":\"9202\",\"name\":\"Vòng 9\",\"league_id\":\"920\"}],\"users\":[]}");
            app.answer("api/data/v2/match/list/0/_/_", "{\"ltup\":1765880000,\"matches\":["
                    + "{\"id\":\"70003\",\"lg\":\"920\",\"stg\":\"9202\",\"t1\":\"9201\",\"t1_name\":\"Hà Nội FC\","
                    + "\"t2\":\"9202\",\"t2_name\":\"Hoàng Anh Gia Lai\",\"mt_time\":1765872000,\"st_id\":\"5\","
                    + "\"st\":\"FT\",\"mt_score\":\"2-2\",\"t1_goals\":2,\"t2_goals\":2,\"round\":9}]}");
            app.start(FlashActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlashActivity.class));
            app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof TabMainActivity
                            && AppRunner.texts(app.current()).contains("Hoàng Anh Gia Lai");
                }
            }, 8000);
            Activity screen = app.current();
            List<String> texts = AppRunner.texts(screen);
            System.out.println(screen + " " + texts);
            assertTrue(screen instanceof TabMainActivity);
            assertTrue(texts.toString(), texts.contains("Hà Nội FC"));
        } finally {
            app.stop();
        }
    }
}
