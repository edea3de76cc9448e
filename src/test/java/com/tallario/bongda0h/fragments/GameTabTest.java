/*
 * Drives the main screen's game tab under Robolectric against the backend that AppRunner serves,
 * then checks what the tab shows and what it requested. gameTab resets the tab's static load
 * flags, registers answers, signs in, starts the main activity, taps the third tab and waits for
 * the event list request before returning the tab's view. settle gives queued work time to finish.
 * stop ends the AppRunner after each test, so every test must call gameTab first or app is still
 * null.
 */
package com.tallario.bongda0h.fragments;

import static com.tallario.bongda0h.ScreenHelper.find;
import static com.tallario.bongda0h.ScreenHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tallario.bongda0h.AppRunner;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.ScreenHelper;
import com.tallario.bongda0h.TabMainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game tab (live0h) of the main screen: events, ongoing events, my event history. */
@RunWith(RobolectricTestRunner.class)
public class GameTabTest {
    private AppRunner app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * A signed-in user who has seen the tutorials, on the game tab; events answers event/list,
     * answers are more path -> json pairs.
     */
    private View gameTab(String events, String... answers) throws Exception {
        // These three flags are static and outlive a single test, so they are cleared here and
        // each test starts from the same not-loaded values.
        EventListFragment.loading = false;
        OngoingGameFragment.loaded = false;
        AccountHistoryFragment2.isLoaded = false;
        app = ScreenHelper.signedIn("games", "TYPE_PRE_V21", "TYPE_PRE_V22");
        if (events != null) {
            app.answer("api/user/v2/event/list", events);
        }
        // answers is read in path/json pairs; an odd count makes answers[i + 1] run past the end
        // and throw.
        for (int i = 0; i < answers.length; i += 2) {
            app.answer(answers[i], answers[i + 1]);
        }
        // The history answer is registered for every test; only its birth_place, club and
        // red_cards values are checked, and only on the history page.
        app.answer("api/user/v2/event/user/history", "[{\"birth_place\":\"Vòng 1\",\"position\":\"Arsenal\","
                + "\"nationality\":\"Chelsea\",\"club\":\"2:1\",\"red_cards\":50,\"assists\":20,\"tackles\":1700000000}]");
        final TabMainActivity main = ScreenHelper.startMain(app);
        // Child 2 of the tab widget is the third tab, the game tab whose fragment sits in
        // R.id.fragmentTab2.
        main.getTabHost().getTabWidget().getChildTabViewAt(2).performClick();
        // Waits up to 5000 ms for the event/list request to be recorded; the result is not
        // asserted, so a missing request only shows up in later assertions.
        app.runUntil(() -> !app.backend.find("event/list").isEmpty(), 5000);
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab2).getView();
    }

    private void settle() throws Exception {
        // The condition never holds, so this just runs for 300 ms; idling the main looper for 500
        // ms then runs the UI posts that the answers queued.
        app.runUntil(() -> false, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void gameTabShowsEventsAndMyHistory() throws Exception {
        View tab = gameTab("[{\"event_id\":5,\"type\":2,\"event_name\":\"Dự đoán vòng 1\",\"start_time\":1700000000,"
                + "\"end_time\":1700500000,\"bonuses\":[\"Giải nhất 100 xu\",\"Giải nhì 50 xu\"]}]",
                "api/user/v2/user/active", "{\"message\":\"\",\"link\":\"\",\"load_img_android\":true,"
                        + "\"func_status\":false,\"follow_leagues\":[],\"follow_teams\":[]}");
        List<String> shown = texts(tab);
        assertTrue(shown.toString(), shown.contains("Dự đoán vòng 1"));
        assertTrue(shown.contains("Giải nhất 100 xu") && shown.contains("Giải nhì 50 xu"));
        assertTrue(shown.contains("Tham gia"));
        assertTrue(shown.contains("Kết quả"));
        // The event/list request carries the user's id and event_status 1 as its user_events form
        // field.
        assertEquals("{\"user_id\":\"42\",\"event_status\":1}", app.backend.find("event/list").get(0).fields.get("user_events"));

        find(tab, "Lịch sử").performClick();
        app.runUntil(() -> !app.backend.find("event/user/history").isEmpty(), 5000);
        settle();
        shown = texts(tab);
        // The history row shows birth_place and club as given, and red_cards 50 as "+ 50 điểm sự
        // kiện".
        assertTrue(shown.toString(), shown.contains("Vòng 1"));
        assertTrue(shown.contains("2:1"));
        assertTrue(shown.contains("+ 50 điểm sự kiện"));
        assertTrue(find(tab, "Đặt ngọc") == null);
    }

    @Test
    public void eventListErrorShowsNoRows() throws Exception {
        // With null, no event/list answer is registered, so the request comes back empty, as
        // failedRequestsAnswerEmpty shows for unanswered paths; the progress bar must still end up
        // hidden.
        View tab = gameTab(null);
        assertTrue(find(tab, "Tham gia") == null);
        assertEquals(View.GONE, tab.findViewById(R.id.progressBarFragmentGameVnpIng).getVisibility());
    }
}
