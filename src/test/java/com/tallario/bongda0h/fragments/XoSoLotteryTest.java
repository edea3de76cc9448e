/*
 * Opens the drawer's live lottery page with app.answer serving the lottery path, checks the rows
 * it shows, then follows the page's button to one region's results and steps back a day. openLive
 * reaches the page. lastDate reads the type and date out of the recorded lottery requests, so the
 * test can compare the day requested before and after the back button. Each test builds and stops
 * its own AppRunner.
 */
package com.tallario.bongda0h.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ExpandableListView;

import com.tallario.backend.BackendStandIn;
import com.tallario.bongda0h.AppRunner;
import com.tallario.bongda0h.OtherActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.util.AppUtils;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Live lottery pages by region, and one region's results by day. */
@RunWith(RobolectricTestRunner.class)
public class XoSoLotteryTest {
    /**
     * One row for the northern region; the page is expected to join id and name as "Miền Bắc - Hà
     * Nội", show title on the live page and subtitle on the region page. The other values go
     * unchecked.
     */
    private static final String MB = "[{\"id\":\"Miền Bắc\",\"name\":\"Hà Nội\",\"title\":\"12345\","
            + "\"subtitle\":\"67890\",\"description\":\"11111-22222\",\"image_url\":\"3\",\"icon_url\":\"4\","
            + "\"category\":\"5\",\"link\":\"6\",\"color_code\":\"7\"}]";

    /** The drawer's lottery entry (posmenu 40) with the stand-in answering lottery. */
    private Activity openLive(AppRunner app, String json) throws Exception {
        AppUtils.overrideTimeMillis = 0;
        // With null, no lottery answer is registered, so the page gets the empty answer of an
        // unanswered request.
        if (json != null) {
            app.answer("api/data/v2/lottery", json);
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("isfirstopenappv2", 1).commit();
        final TabMainActivity main = app.start(TabMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class));
        // The drawer's lottery group, first child ("Xổ số trực tiếp").
        ExpandableListView drawer = (ExpandableListView) main.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView();
        // A child only has a flat list position while its group is expanded, so group 4 is opened
        // before its first child is clicked.
        drawer.expandGroup(4);
        drawer.performItemClick(null, drawer.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(4, 0)), 0);
        // The wait's result is not asserted here; callers check the returned activity themselves.
        app.runUntil(() -> app.current() instanceof OtherActivity, 3000);
        return app.current();
    }

    @Test
    public void livePageShowsResultsAndRegionPageStepsBackADay() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            final Activity live = openLive(app, MB);
            assertTrue(live instanceof OtherActivity);
            assertTrue(app.runUntil(() -> AppRunner.texts(live).contains("Miền Bắc - Hà Nội")
                    && AppRunner.texts(live).contains("12345"), 8000));
            // MB has no row for "Miền Trung", so this label is expected from the page itself
            // rather than from the answer.
            assertTrue(AppRunner.texts(live).contains("Miền Trung"));

            // The page's button opens the northern region's results of the day before.
            live.findViewById(R.id.fabLottery).performClick();
            assertTrue(app.runUntil(() -> app.current() != live
                    && AppRunner.texts(app.current()).contains("67890"), 8000));
            Activity region = app.current();
            assertTrue(AppRunner.texts(region).contains("Xổ số miền Bắc"));
            // The date last requested for type MB, which is the day the region page shows, read
            // before the back tap.
            long shown = lastDate(app, "MB");

            // Clearing the recorded requests leaves only those made after the tap for the wait and
            // for lastDate.
            app.backend.clearRequests();
            region.findViewById(R.id.btFragmentLotteryBack).performClick();
            assertTrue(app.runUntil(() -> !app.backend.find("lottery").isEmpty(), 8000));
            // 86400 seconds is one day, so a shown date d must lead to a request for d - 86400.
            assertEquals(shown - 86400, lastDate(app, "MB"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void emptyOrMissingAnswerShowsNoRows() throws Exception {
        // Runs twice, with a fresh AppRunner each time: first an empty array answer, then no
        // answer at all.
        for (String json : new String[] {"[]", null}) {
            final AppRunner app = new AppRunner();
            try {
                final Activity live = openLive(app, json);
                // At least three lottery requests must be recorded before the page is checked, and
                // 300 ms more lets their answers render.
                assertTrue(app.runUntil(() -> app.backend.find("lottery").size() >= 3, 8000));
                app.runUntil(() -> false, 300);
                assertTrue(!AppRunner.texts(live).contains("Miền Bắc - Hà Nội"));
            } finally {
                app.stop();
            }
        }
    }

    private static long lastDate(AppRunner app, String type) throws Exception {
        List<BackendStandIn.Request> found = app.backend.find("lottery");
        long date = -1;
        for (BackendStandIn.Request r : found) {
            // A request's JSON is its raw body when it has no form fields, otherwise the first
            // field's value; getString throws if that JSON has no "type".
            JSONObject body = new JSONObject(r.fields.isEmpty() ? r.body : r.fields.values().iterator().next());
            if (type.equals(body.getString("type"))) {
                // Later matching requests overwrite earlier ones, so the last request of that type
                // wins; -1 remains when none matches.
                date = body.getLong("date");
            }
        }
        return date;
    }
}
