package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.tallario.backend.BackendStandIn;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The match screen (J07, J08, J09, J11, J12), opened as the match list opens it. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {
    static final String MATCH = "{\"id\": \"70001\", \"lg\": \"910\", \"stg\": \"9101\", \"t1\": \"9101\", \"t1_name\": \"Arsenal\","
            + " \"t2\": \"9102\", \"t2_name\": \"Chelsea\", \"mt_time\": 1765897200, \"st_id\": \"%s\", \"st\": \"34'\","
            + " \"mt_score\": \"1-0\", \"t1_goals\": 1, \"t2_goals\": 0, \"round\": 34, \"referee\": \"Michael Oliver\","
            + " \"stadium\": \"Emirates\", \"t1_coach\": \"Arteta\", \"t2_coach\": \"Maresca\","
            + " \"prematch\": {\"t1_form\": [\"W\", \"D\"], \"t2_form\": [\"L\"], \"h2h\": []}}";

    AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        UserSession.currentMatch = null;
        UserSession.userId = null;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREIDSYSAPPV2", "1001").putString("PREIDSYSANAMEPPV2", "Khách 1001").commit();
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.initDatabase();
        db.openWritableDatabase();
        db.saveLeagueGroup("901", "Anh", "Anh", "0");
        db.saveLeague("910", "NHA", "Ngoại hạng Anh", "901", "100");
        db.close();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Opens the match as svc.MatchChildClickListener does and waits for the header. */
    MatchActivity open(String status) throws Exception {
        app.answer("api/data/v2/match/70001", String.format(MATCH, status));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class);
        i.putExtra("matchid", 70001L);
        final MatchActivity act = app.start(MatchActivity.class, i);
        app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return act.matchPagerAdapter != null;
            }
        }, 5000);
        return act;
    }

    void waitFor(final Activity act, final String text) throws Exception {
        app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return AppRunner.texts(act).contains(text);
            }
        }, 5000);
    }

    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<String>();
        if (d != null && d.isShowing()) {
            AppRunner.collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    @Test
    public void matchScreenShowsTeamsScoreAndTabs() throws Exception {
        MatchActivity act = open("2");
        List<String> texts = AppRunner.texts(act);
        System.out.println(texts);
        assertTrue(texts.contains("Arsenal"));
        assertTrue(texts.contains("Chelsea"));
        assertTrue(texts.contains("1 - 0"));
        assertTrue(texts.contains("34'"));
        assertEquals(5, act.matchPagerAdapter.getCount());
        assertEquals("Diễn biến", act.getViewPager().getAdapter().getPageTitle(act.getViewPager().getCurrentItem()));
    }
}
