/*
 * Robolectric tests of the event screens reached from the main screen's game tab. Each test calls
 * openEvent, which signs in, registers canned backend answers on the AppRunner held in app, starts
 * the main activity, taps the labelled button of the single listed event, and returns whichever
 * activity replaced the main one. The test then clicks views found by their text, calling settle
 * after each step. It checks the texts on screen and the request fields that the fake backend
 * recorded. The After method stops the runner that openEvent created, so every test calls
 * openEvent first.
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
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The event screens that the game tab's rows open (prediction, quiz, lottery codes). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1000dp")
public class EventTest {
    /**
     * Assigned only by openEvent, so it holds one runner per test; stop uses it after each test.
     */
    private AppRunner app;

    @After
    public void stop() {
        // Runs after every test, passed or failed, so that no runner stays open into the next
        // test.
        app.stop();
    }

    /**
     * A signed-in user (id 42, tutorials seen) starts the app, goes to the game tab and taps the
     * button (Tham gia, or Kết quả on the second page) of the one event that event/list answers;
     * answers are path -> json pairs.
     */
    private Activity openEvent(int type, String button, String... answers) throws Exception {
        // The event list answer is registered before startMain, so the game tab's first fetch
        // finds it. Its type value decides which screen the row opens: here type 2 gives AcEvent
        // and type 8 gives AcEventLottery.
        app = ScreenHelper.signedIn("events", "TYPE_PRE_V21", "TYPE_PRE_V22");
        app.answer("api/user/v2/event/list", "[{\"event_id\":5,\"type\":" + type + ",\"event_name\":\"Sự kiện tuần\","
                + "\"start_time\":1700000000,\"end_time\":1700500000,\"bonuses\":[]}]");
        // Answers alternate path and body. For example, four strings give i = 0 and 2, so two
        // answers are registered. An odd count would make answers[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < answers.length; i += 2) {
            app.answer(answers[i], answers[i + 1]);
        }
        final TabMainActivity main = ScreenHelper.startMain(app);
        // Tab indexes start at zero, so child 2 is the third tab, the one whose content sits in
        // fragmentTab2.
        main.getTabHost().getTabWidget().getChildTabViewAt(2).performClick();
        // The view is read once into a final local so that the lambdas below can capture it.
        final View tab = main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab2).getView();
        // Waits up to 5000 ms for the event row's button to appear. The result is not checked, so
        // a button that never appears shows up as a NullPointerException on the next line.
        app.runUntil(() -> find(tab, button) != null, 5000);
        find(tab, button).performClick();
        // The tap is done once the top activity is anything other than TabMainActivity, meaning
        // the event screen has started.
        app.runUntil(() -> !(app.current() instanceof TabMainActivity), 5000);
        // Lets the event screen's own requests get their answers and its views lay out before the
        // caller reads them.
        settle();
        return app.current();
    }

    /**
     * Runs the app for 500 ms and then advances the paused main looper by another 500 ms. Callers
     * use it after every action whose effects arrive later.
     */
    private void settle() throws Exception {
        // The condition never holds, so only the 500 ms limit ends this wait.
        app.runUntil(() -> false, 500);
        // idleFor moves the main looper's clock forward, running any posted or delayed tasks that
        // fall due within 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * find returns the view showing the text, and the click is followed by settle. If nothing
     * shows the text, performClick throws a NullPointerException.
     */
    private void click(View root, String text) throws Exception {
        find(root, text).performClick();
        settle();
    }

    @Test
    public void predictionEventShowsMatchesLeaderboardAndPrizes() throws Exception {
        // Before match 77, one with 1x2 odds; after it, four with over/under odds only.
        String more = "";
        // For i = 1 to 4, this builds ids 81 to 84, names Đội 1 to Đội 4 and mt_time 1900000001 to
        // 1900000004. Each piece starts with a comma so that it can be appended after the last
        // object of the array below.
        for (int i = 1; i <= 4; i++) {
            more += ",{\"id\":\"8" + i + "\",\"lg\":\"910\",\"t1\":\"9103\",\"t1_name\":\"Đội " + i + "\",\"t2\":\"9104\","
                    + "\"t2_name\":\"Khách\",\"mt_time\":" + (1900000000 + i) + ",\"st_id\":\"1\",\"tx_odds\":\"2.5\",\"tx_odd1\":\"0.8\"}";
        }
        // Match 80 carries only au_* odds, including au_odd1 "2.10". Match 77 carries a_* and tx_*
        // odds, including a_odd1 "0.9" and a_id 301. Later checks on "0.9", "2.10" and 301 trace
        // back to these fields.
        Activity event = openEvent(2, "Tham gia",
                "api/user/v2/event/matches", "[{\"id\":\"80\",\"lg\":\"910\",\"t1\":\"9103\",\"t1_name\":\"Đội 0\",\"t2\":\"9104\","
                        + "\"t2_name\":\"Khách\",\"mt_time\":1899999999,\"st_id\":\"1\",\"au_odds\":\"1\",\"au_odd1\":\"2.10\","
                        + "\"au_odd2\":\"3.20\",\"au_odd3\":\"3.40\",\"au_id\":\"401\"},{\"id\":\"77\",\"lg\":\"910\",\"t1\":\"9101\",\"t1_name\":\"Arsenal\","
                        + "\"t2\":\"9102\",\"t2_name\":\"Chelsea\",\"mt_time\":1900000000,\"st_id\":\"1\",\"a_odds\":\"0.5\",\"a_id\":\"301\","
                        + "\"a_odd1\":\"0.9\",\"a_odd3\":\"0.95\",\"tx_odds\":\"2.5\",\"tx_odd1\":\"0.8\",\"tx_odd3\":\"1.0\"}" + more + "]",
                "api/user/v2/event/history", "[]",
                "api/user/v2/event/top", "{\"user_top\":{\"user_id\":\"42\",\"user_name_display\":\"Tôi\",\"order\":\"7\","
                        + "\"mt_point_win\":\"12.7\",\"mt_point_lost\":\"3\",\"pd_win\":\"4\",\"pd_lost\":\"1\"},"
                        + "\"list\":[{\"user_id\":\"9\",\"user_name_display\":\"Cao thủ\",\"order\":\"5\",\"mt_point_win\":\"30\","
                        + "\"mt_point_lost\":\"2\",\"pd_win\":\"9\",\"pd_lost\":\"0\"}]}",
                "api/user/v2/predict/odds/coins", "{\"success\":true,\"message\":\"Đặt thành công\",\"user_coins\":900}",
                "api/user/v2/event/bonus", "[{\"bonus\":\"Giải nhất 100 xu\",\"order\":1},{\"bonus\":\"\",\"order\":2}]");
        assertTrue(event instanceof AcEvent);
        View root = event.getWindow().getDecorView();
        List<String> shown = texts(root);
        // The title is expected in capitals, while event_name in the list answer is in mixed case.
        assertTrue(shown.toString(), shown.contains("SỰ KIỆN TUẦN"));
        assertTrue(shown.contains("Arsenal"));
        assertTrue(shown.contains("0.9"));
        // Scrolled down, the rows that scroll in reuse those that scrolled out, and show only their own odds.
        ExpandableListView matches = event.findViewById(R.id.lvFragmentGameBet);
        // Ten scrolls of 200 px bring the last rows into view. "2.10" belongs only to match 80's
        // row, so its absence shows that a reused row dropped the odds of the row it showed
        // before.
        for (int i = 0; i < 10; i++) matches.scrollListBy(200);
        shown = texts(matches);
        assertTrue(shown.toString(), shown.contains("Đội 4") && !shown.contains("2.10"));
        // Scrolls back the same distance, to the top, before the tab clicks below.
        for (int i = 0; i < 10; i++) matches.scrollListBy(-200);
        // Compared as an exact string, so the field order, the user id "42" and the gmt value of 0
        // must all match the request sent.
        assertEquals("{\"event_id\":5,\"user_id\":\"42\",\"gmt\":0}",
                app.backend.find("event/matches").get(0).fields.get("event_info"));

        click(root, "Bảng xếp hạng");
        shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Cao thủ"));
        // "5" is the listed player's order field.
        assertTrue(shown.contains("5"));
        assertTrue(shown.contains("Tôi"));
        // The user's mt_point_win is "12.7", and the row shows "12", without the fraction.
        assertTrue(shown.contains("12"));

        event.findViewById(R.id.wr_giai_thuong).performClick();
        settle();
        // The second bonus has an empty text and does not appear, so the dialog holds only order 1
        // and its text.
        assertEquals("[1, Giải nhất 100 xu]", texts(dialogView()).toString());
        // Dismissed so that the prize dialog does not cover the rules button clicked next.
        ShadowDialog.getLatestDialog().dismiss();
        event.findViewById(R.id.wr_cach_tinh_diem).performClick();
        // The rules button starts an activity with a link as its data. getNextStartedActivity
        // reads that intent from the shadow activity.
        assertEquals("http://link.app.example/app/choisukien.html", shadowOf(event).getNextStartedActivity().getDataString());
        click(root, "Dự đoán");
        // "0.9" is match 77's a_odd1, and tapping it opens BetDetailActivity for that match.
        click(root, "0.9");
        app.runUntil(() -> app.current() instanceof BetDetailActivity, 3000);
        settle();
        final Activity bet = app.current();
        assertTrue(texts(bet.getWindow().getDecorView()).contains("Chelsea"));
        ((TextView) bet.findViewById(R.id.edGameBetDetail)).setText("100");
        click(bet.getWindow().getDecorView(), "Đồng ý");
        // Waits until the backend has recorded a request under "predict/odds", then reads the one
        // under "predict/odds/coins".
        app.runUntil(() -> !app.backend.find("predict/odds").isEmpty(), 4000);
        settle();
        String sent = app.backend.find("predict/odds/coins").get(0).fields.get("predict_odds");
        // odds_type 2 and odds_id 301 come from match 77's a_* odds, which is a_id 301.
        assertTrue(sent, sent.contains("\"match_id\":\"77\",\"odds_type\":2,\"odds_id\":301,\"predict_t1\":100"));
    }

    @Test
    public void quizEventTakesAnAnswerAndShowsTheResult() throws Exception {
        // Type 6 opens the quiz screen. q_list_answer is JSON held inside a JSON string, so its
        // quotes are escaped twice.
        Activity event = openEvent(6, "Tham gia",
                "api/user/v2/quizzes/list", "[{\"event_id\":5,\"q_id\":31,\"q_coins\":100,\"q_content\":\"Ai ghi bàn trước?\","
                        + "\"q_status\":false,\"answer_status\":false,\"user_answer\":\"\",\"q_list_answer\":"
                        + "\"[{\\\"a_name\\\":\\\"A\\\",\\\"a_content\\\":\\\"Arsenal\\\"},{\\\"a_name\\\":\\\"B\\\",\\\"a_content\\\":\\\"Chelsea\\\"}]\"}]",
                "api/user/v2/quizzes/history", "[{\"q_list_answer\":\"[]\",\"answer_time\":1700000000,\"q_content\":\"Ai vô địch?\","
                        + "\"q_right_answer\":\"A\",\"result_points\":20,\"user_answer\":\"A\",\"q_time\":1700000000},"
                        + "{\"q_list_answer\":\"[]\",\"answer_time\":1700000100,\"q_content\":\"Ai về nhì?\","
                        + "\"q_right_answer\":\"B\",\"result_points\":0,\"user_answer\":\"A\",\"q_time\":1700000100}]",
                "api/user/v2/event/top", "{\"list\":[]}",
                "api/user/v2/quizzes/answer", "{\"status\":true,\"message\":\"Chính xác!\",\"result_point\":10,\"user_coins\":50}");
        View root = event.getWindow().getDecorView();
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Câu hỏi"));
        assertTrue(shown.contains("Ai ghi bàn trước?"));
        View answer = find(root, "Chelsea");
        // Walks up from the answer's text view to the frame that takes the click.
        while (answer.getId() != R.id.item_fr_event_quizz_view_frame) {
            answer = (View) answer.getParent();
        }
        answer.performClick();
        settle();
        // The confirmation names B, the a_name of the answer whose a_content was tapped.
        assertTrue(texts(dialogView()).contains("Bạn chắc chắn chọn đáp án B là phương án cuối cùng."));
        ScreenHelper.press("Đồng ý");
        app.runUntil(() -> !app.backend.find("quizzes/answer").isEmpty(), 5000);
        settle();
        // Index 1 of the result dialog's texts holds the answer's message followed by
        // result_point, which is 10 here.
        assertTrue(texts(dialogView()).toString(), texts(dialogView()).get(1).startsWith("Chính xác! Bạn được cộng 10 điểm"));
        String sent = app.backend.find("quizzes/answer").get(0).fields.get("user_answer");
        // quiz_id is the question's q_id of 31, and the answer sent is the a_name B.
        assertTrue(sent, sent.contains("\"quiz_id\":31,\"answer\":\"B\""));
        ShadowDialog.getLatestDialog().dismiss();
        click(root, "Lịch sử");
        shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Ai vô địch?") && shown.contains("Ai về nhì?"));
        // One day header above the day's two questions.
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "có 2 trả lời"));
        // The day header comes before the first of the day's questions in the list.
        assertTrue(shown.indexOf("có 2 trả lời") < shown.indexOf("Ai vô địch?"));
    }

    @Test
    public void lotteryCodeEventBuysACodeAndShowsTheRankings() throws Exception {
        // Type 8 opens AcEventLottery. The buy/info path ends with the event id, 5.
        Activity event = openEvent(8, "Tham gia",
                "api/user/v2/lotteries/codes", "{\"banner_url\":\"\",\"buy_coins\":true,\"price_code\":\"1000\",\"guide_url\":\"http://guide.example/\","
                        + "\"list_code\":[{\"id\":1,\"lt_code\":\"123456\",\"lt_code_win\":false,\"lt_note\":\"Kỳ 1\",\"lt_time\":1700000000}]}",
                "api/user/v2/lotteries/tops", "{\"event_reward\":\"Giải đặc biệt: 1 triệu xu\",\"event_url\":\"http://event.example/ma\","
                        + "\"list_top\":[{\"user_id\":\"9\",\"user_name_display\":\"Bình\",\"note\":\"Kỳ 1\",\"code\":\"654321\",\"order\":1}],"
                        + "\"list_total_code\":[]}",
                "api/user/v2/lotteries/buy/info/5", "[{\"id\":1,\"code\":5,\"coins\":5000}]",
                "api/user/v2/lotteries/buy/code", "{\"success\":true,\"message\":\"Mua mã thành công\",\"user_coins\":95000}");
        assertTrue(event instanceof AcEventLottery);
        View root = event.getWindow().getDecorView();
        assertTrue(texts(root).contains("123456"));
        // The header's play button asks buy/info for the purchase options and shows them in a
        // dialog.
        event.findViewById(R.id.tvHeaderLotteryCodePlay).performClick();
        app.runUntil(() -> !app.backend.find("lotteries/buy/info").isEmpty(), 5000);
        settle();
        assertTrue(texts(dialogView()).contains("5000 Xu"));
        // The option with code 5 and coins 5000 is shown as "5 mã" and "5000 Xu". Tapping it sends
        // the buy/code request.
        find(dialogView(), "5 mã").performClick();
        app.runUntil(() -> !app.backend.find("lotteries/buy/code").isEmpty(), 5000);
        settle();
        assertTrue(texts(dialogView()).contains("Mua mã thành công"));
        String sent = app.backend.find("lotteries/buy/code").get(0).fields.get("event_info");
        // event_info echoes the chosen option's code and coins together with the event id.
        assertTrue(sent, sent.contains("\"code\":5,\"coins\":5000,\"event_id\":5"));

        // The rankings page shows list_top's codes and the event_reward text.
        click(root, "Top trúng thưởng");
        assertTrue(texts(root).contains("654321"));
        assertTrue(texts(root).contains("Giải đặc biệt: 1 triệu xu"));
        event.findViewById(R.id.tvHeaderLotteryTopLink).performClick();
        assertEquals("http://event.example/ma", shadowOf(event).getNextStartedActivity().getDataString());
    }

    @Test
    public void finishedEventHasNoGameTabAndOffersTheRewardToARankedUser() throws Exception {
        // "Kết quả" is the button of a finished event. No event/matches answer is registered, and
        // the screen is expected to show no prediction tab.
        Activity event = openEvent(2, "Kết quả",
                "api/user/v2/event/history", "[]",
                "api/user/v2/event/top", "{\"user_top\":{\"user_id\":\"42\",\"user_name_display\":\"Tôi\",\"order\":\"null\","
                        + "\"mt_point_win\":\"1\",\"mt_point_lost\":\"0\",\"pd_win\":\"1\",\"pd_lost\":\"0\"},"
                        + "\"list\":[{\"user_id\":\"42\",\"user_name_display\":\"Tôi\",\"order\":\"1\"}]}");
        View root = event.getWindow().getDecorView();
        assertTrue(find(root, "Dự đoán") == null);
        click(root, "Bảng xếp hạng");
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Nhận thưởng"));
        assertTrue(shown.contains("-"));
    }
}
