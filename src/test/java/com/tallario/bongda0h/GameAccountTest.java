/*
 * Robolectric tests of two screens opened from the account tab: the mega ball lottery and the
 * history screen. fromAccountTab signs in, answers user/info and any extra paths, starts the main
 * activity, opens the account tab, taps a labelled button, and returns the activity that replaced
 * the main one. Tests then drive the screens and their dialogs, calling settle between steps. They
 * compare what is shown and the fields of the requests the fake backend recorded. The After method
 * stops the runner that fromAccountTab stored in app.
 */
package com.tallario.bongda0h;

import static com.tallario.bongda0h.ScreenHelper.dialogView;
import static com.tallario.bongda0h.ScreenHelper.find;
import static com.tallario.bongda0h.ScreenHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.tallario.bongda0h.fragments.AccountHistoryFragment;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The mega ball lottery and the history screen, opened from the account tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1000dp")
public class GameAccountTest {
    /**
     * Set only by fromAccountTab and stopped after each test.
     */
    private AppRunner app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * A signed-in user (id 42, 20000 coins, tutorials seen) starts the app and taps the button
     * with the given label on the account tab; answers are path -> json pairs.
     */
    private Activity fromAccountTab(String button, String... answers) throws Exception {
        // signedIn gets a third key here besides the two used by the event tests.
        app = ScreenHelper.signedIn("lottery", "TYPE_PRE_V21", "TYPE_PRE_V22", "TYPE_PRE_V24");
        // This default profile is registered before the caller's answers.
        // megaLotteryNeedsThreeBallsAndEnoughCoins passes another user/info answer, with 5000
        // coins, which is registered after this one.
        app.answer("api/user/v2/user/info", "{\"user_id\":\"42\",\"user_name\":\"an\",\"user_name_display\":\"An\","
                + "\"user_coins\":20000,\"user_gems\":5,\"user_ball\":5}");
        // Answers alternate path and body. An odd count throws ArrayIndexOutOfBoundsException at
        // answers[i + 1].
        for (int i = 0; i < answers.length; i += 2) {
            app.answer(answers[i], answers[i + 1]);
        }
        final TabMainActivity main = ScreenHelper.startMain(app);
        // Tab indexes start at zero, so child 4 is the fifth tab. settle lets the tab's content
        // lay out before the search for the button.
        main.getTabHost().getTabWidget().getChildTabViewAt(4).performClick();
        settle();
        // The button is searched for across the whole main window, not a single fragment. A
        // missing label throws a NullPointerException.
        find(main.getWindow().getDecorView(), button).performClick();
        app.runUntil(() -> !(app.current() instanceof TabMainActivity), 5000);
        settle();
        return app.current();
    }

    /**
     * Runs the app for 500 ms and then advances the main looper's clock 500 ms, so that answers
     * and delayed UI work land before the next check.
     */
    private void settle() throws Exception {
        app.runUntil(() -> false, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void click(View root, String text) throws Exception {
        find(root, text).performClick();
        settle();
    }

    @Test
    public void megaLotteryBuysATicketWithCoins() throws Exception {
        Activity lottery = fromAccountTab("Xổ số",
                "api/game/v2/mega/prize", "{\"lucky_id\":12,\"lucky_name\":\"12\",\"lucky_time\":1900000000,"
                        + "\"mega_result\":\"01-02-03-04-05-06\",\"jack_ball\":1500,\"jack_coins\":2000000,\"history\":[]}",
                "api/game/v2/mega/his/winning", "[]",
                "api/game/v2/mega/his/ticket", "[{\"lucky_id\":11,\"lucky_name\":\"11\",\"ticket\":\"T1\",\"ticket_1\":\"07\","
                        + "\"ticket_2\":\"21\",\"ticket_3\":\"33\",\"time\":1700000000,\"status\":1}]",
                "api/game/v2/mega/buy/ticket", "{\"success\":true,\"message\":\"Mua vé thành công\"}");
        View root = lottery.getWindow().getDecorView();
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Vòng 12"));
        // jack_coins 2000000 is shown grouped with dots, as "2.000.000".
        assertTrue(shown.contains("2.000.000"));
        // "06" is the last of the six numbers in mega_result.
        assertTrue(shown.contains("06"));
        lottery.findViewById(R.id.tv_buy_coins).performClick();
        settle();
        android.widget.GridView grid = dialogView().findViewById(R.id.grid_number_prize);
        // Grid positions 3, 7 and 11 are the numbers 04, 08 and 12: position plus one, as two
        // digits. The result dialog and the request below both confirm this.
        for (int n : new int[] {3, 7, 11}) {
            grid.performItemClick(grid.getChildAt(n), n, n);
        }
        dialogView().findViewById(R.id.tv_ok).performClick();
        app.runUntil(() -> !app.backend.find("mega/buy").isEmpty(), 5000);
        settle();
        // The first three texts of the result dialog are the bought numbers, in the order picked.
        assertEquals("[04, 08, 12]", texts(dialogView()).subList(0, 3).toString());
        String sent = app.backend.find("mega/buy").get(0).fields.get("buyPrize");
        assertTrue(sent, sent.contains("\"lucky_id\":\"12\",\"ticket_1\":\"04\",\"ticket_2\":\"08\",\"ticket_3\":\"12\""));
        // The purchase started from the coins button is sent with type "2".
        assertTrue(sent, sent.contains("\"type\":\"2\""));
        ShadowDialog.getLatestDialog().dismiss();
        click(root, "Vé của tôi");
        shown = texts(root);
        // "Vé của tôi" shows the ticket history answer: round 11, with ticket_3 "33".
        assertTrue(shown.toString(), shown.contains("Vòng 11"));
        assertTrue(shown.contains("33"));
        // The ticket history request is compared exactly: user id "42", last_time "0" and type 1.
        assertEquals("{\"user_id\":\"42\",\"last_time\":\"0\",\"type\":1}",
                app.backend.find("mega/his/ticket").get(0).fields.get("ticketObj"));
    }

    @Test
    public void historyScreenShowsMyEventAndCoinHistory() throws Exception {
        // Both history answers carry their data under the field names birth_place, position,
        // nationality, club, red_cards, passes, assists and tackles. The checks below show
        // red_cards as the points or coins change.
        Activity history = fromAccountTab("Lịch sử",
                "api/user/v2/event/user/history", "[{\"birth_place\":\"Vòng 1\",\"position\":\"Arsenal\","
                        + "\"nationality\":\"Chelsea\",\"club\":\"2:1\",\"red_cards\":50,\"assists\":20,\"tackles\":1700000000}]",
                "api/user/v2/predict/coins/history", "[{\"birth_place\":\"Ngoại hạng Anh\",\"position\":\"Liverpool\","
                        + "\"nationality\":\"Man City\",\"club\":\"1:1\",\"captain\":true,\"red_cards\":-100,\"passes\":100,\"tackles\":1700000000}]");
        View root = history.getWindow().getDecorView();
        click(root, "Sự kiện");
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Vòng 1"));
        // red_cards 50 on the event history is shown as "+ 50 điểm sự kiện".
        assertTrue(shown.contains("+ 50 điểm sự kiện"));
        click(root, "Dự đoán");
        View coins = null;
        // The coin list is read from the AccountHistoryFragment among the activity's fragments. If
        // there are several, the last one found wins.
        for (android.support.v4.app.Fragment f : ((FactoryActivity) history).getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountHistoryFragment) coins = f.getView();
        }
        // red_cards -100 on the coins history is shown as "-100 xu".
        assertTrue(texts(coins).toString(), texts(coins).contains("-100 xu"));
        // The coins history request sends its user_id field as a JSON object holding the id.
        assertEquals("{\"user_id\":\"42\"}", app.backend.find("predict/coins/history").get(0).fields.get("user_id"));
        // The loading strip, with its two tabs, is gone once the history is in.
        assertTrue(find(coins, "Đặt ngọc") == null && find(coins, "Đặt xu") == null);
    }

    @Test
    public void megaLotteryNeedsThreeBallsAndEnoughCoins() throws Exception {
        Activity lottery = fromAccountTab("Xổ số",
                "api/user/v2/user/info", "{\"user_id\":\"42\",\"user_name\":\"an\",\"user_coins\":5000}",
                "api/game/v2/mega/prize", "{\"lucky_id\":12,\"lucky_name\":\"12\",\"lucky_time\":1900000000,"
                        + "\"mega_result\":\"\",\"jack_ball\":0,\"jack_coins\":0,\"history\":[]}");
        // user/info answers 5000 coins here, and mega_result is empty.
        lottery.findViewById(R.id.tv_buy_coins).performClick();
        settle();
        View picker = dialogView();
        android.widget.GridView grid = picker.findViewById(R.id.grid_number_prize);
        // Only two numbers, 01 and 02, are picked, so OK brings up "Bạn chưa chọn số" instead of a
        // purchase.
        for (int n : new int[] {0, 1}) {
            grid.performItemClick(grid.getChildAt(n), n, n);
        }
        picker.findViewById(R.id.tv_ok).performClick();
        settle();
        assertTrue(texts(dialogView()).contains("Bạn chưa chọn số"));
        // The picker dialog stays referenced through picker. A third pick completes the set, and
        // the coin check then fails with 5000 coins.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        picker.findViewById(R.id.tv_ok).performClick();
        settle();
        assertTrue(texts(dialogView()).contains("Bạn không đủ xu để mua vé"));
        // Neither failed attempt may reach the backend.
        assertTrue(app.backend.find("mega/buy").isEmpty());
    }
}
