package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.backend.BackendStandIn;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.UserSession;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bets, the challenges tab and the head-to-head room. */
@RunWith(RobolectricTestRunner.class)
public class BetTest {
    /**
     * One match, 70001, between teams 9101 (Arsenal) and 9102 (Chelsea), with every challenge
     * counter at zero. challengeList serves it as the challenges tab's match list.
     */
    static final String CHALLENGE_MATCHES = "[{\"id\": 70001, \"lg\": 910, \"stg\": 9101, \"lg_g\": 901, \"t1\": 9101,"
            + " \"t1_name\": \"Arsenal\", \"t2\": 9102, \"t2_name\": \"Chelsea\", \"mt_time\": 1765897200, \"st\": \"\","
            + " \"st_id\": 1, \"mt_score\": \"\", \"lg_sname\": \"NHA\", \"challenge_total\": 0, \"challenge_accept\": 0,"
            + " \"challenge_ready\": 0, \"challenge_cancel\": 0}]";

    AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        // UserSession's fields are static and the tests share one JVM, so values left by an
        // earlier test are cleared here.
        UserSession.currentMatch = null;
        UserSession.userId = null;
        // A balance of 1000 coins: the accepted odds bet expects it to become 900, and the refused
        // bet expects it unchanged.
        com.tallario.bongda0h.model.CoinBalance me = new com.tallario.bongda0h.model.CoinBalance();
        me.setCoins(1000L);
        UserSession.currentUserInfo = me;
        // Stores user id 1001 and its name. challengeRow("1001") therefore builds the user's own
        // challenge, and the history request is expected to carry user_id 1001.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREIDSYSAPPV2", "1001").putString("PREIDSYSANAMEPPV2", "Khách 1001").commit();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The challenges tab (tab 1) of the main screen, once its match list is filled. */
    ExpandableListView challengeList() throws Exception {
        // The answer must be written before the main screen opens, so the tab's first request
        // already finds it.
        app.answer("api/user/v2/challenge/matches/0/0/_", CHALLENGE_MATCHES);
        final TabMainActivity main = MatchScreenTest.openMain(app, "1");
        // Tab 1 is the challenges tab; clicking its tab view switches to it as a user's tap would.
        main.getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
        // A one-element array lets the anonymous Condition hand back the list it found, since a
        // captured local must stay final.
        final ExpandableListView[] list = new ExpandableListView[1];
        // Polls for up to 8 seconds until the list has an adapter with at least one group, which
        // means the match list answer was loaded. If time runs out, runUntil returns false and
        // assertTrue fails the test.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                list[0] = (ExpandableListView) main.findViewById(R.id.lvFragmentNewsNews);
                return list[0] != null && list[0].getExpandableListAdapter() != null
                        && list[0].getExpandableListAdapter().getGroupCount() > 0;
            }
        }, 8000));
        return list[0];
    }

    @Test
    public void challengeRowOpensTheHeadToHeadRoomOfItsMatch() throws Exception {
        // The room opened by the row asks for the challenge list, so it gets an empty one.
        app.answer("api/user/v2/challenge/list", "[]");
        ExpandableListView list = challengeList();
        list.expandGroup(0);
        // The child row is built straight from the adapter, so its texts can be read without
        // laying out the list.
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        List<String> texts = new java.util.ArrayList<String>();
        // collect keeps only visible TextViews with non-blank text, trimmed.
        AppRunner.collect(row, texts);
        assertTrue(texts.toString(), texts.contains("Arsenal") && texts.contains("Chelsea"));
        row.performClick();
        // runUntil builds any activity the row started on each round. Once the challenge/list
        // request has arrived, the room has been built and is running.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return !app.backend.find("challenge/list").isEmpty();
            }
        }, 8000));
        assertTrue(app.current() instanceof AcHeadToHead);
        // The request carries its data as a JSON string in the "challenge_info" field. The match
        // id is sent as the string "70001", although the list gave it as a number.
        JSONObject sent = new JSONObject(app.backend.find("challenge/list").get(0).fields.get("challenge_info"));
        assertEquals("70001", sent.getString("match_id"));
    }

    /**
     * Every field has a distinct value so the assertions can tell which one a request carried.
     * 5501 comes back as the odds_id of the home-win bet, 5502 as the odds_id of the room's
     * challenge, and 1.9 is the text shown on btAu1.
     */
    static final String ODDS = "{\"wins\": 5501, \"draws\": 5502, \"losses\": 5503, \"average_points\": 1.9,"
            + " \"average_goals\": 3.4, \"possession\": 4.1, \"pass_accuracy\": 0.95, \"team_name\": \"0.5\","
            + " \"shots_per_game\": 0.9, \"tackles\": 0.85, \"team_logo\": \"2.5\", \"rating\": 1.05}";

    /** The betting tab of match 70001 (match status given), once its odds are shown. */
    MatchActivity openBetTab(String status) throws Exception {
        // Registered before the match screen opens, so its odds request is answered.
        app.answer("api/data/v2/match/odds/70001", ODDS);
        final MatchActivity act = MatchScreenTest.openMatch(app, status);
        // Page 2 of the match screen's pager is the betting tab.
        act.getViewPager().setCurrentItem(2);
        // btAu1 showing "1.9", the average_points value of ODDS, means the odds answer has been
        // loaded into the tab.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return "1.9".equals(((android.widget.TextView) act.findViewById(R.id.btAu1)).getText().toString());
            }
        }, 8000));
        return act;
    }

    /** The bet screen of the home win (1X2) of match 70001, with the stake typed in and sent. */
    void betOnHomeWin(String stake) throws Exception {
        // With status "1", pressing btAu1 starts BetDetailActivity. runUntil builds that activity.
        openBetTab("1").findViewById(R.id.btAu1).performClick();
        // The stake field is looked up too, so the wait ends only once the bet screen's layout is
        // in place.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return app.current() instanceof BetDetailActivity
                        && app.current().findViewById(R.id.edGameBetDetail) != null;
            }
        }, 8000));
        Activity bet = app.current();
        ((android.widget.EditText) bet.findViewById(R.id.edGameBetDetail)).setText(stake);
        // Nothing is awaited after sending; each caller polls for the outcome it expects.
        bet.findViewById(R.id.tvGameBetDetailOk).performClick();
    }

    /**
     * Polls for up to 8 seconds for a dialog containing exactly this text, and returns false if
     * none appears. Callers wrap the result in assertTrue.
     */
    boolean dialogShows(final String text) throws Exception {
        return app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return MatchScreenTest.dialogTexts().contains(text);
            }
        }, 8000);
    }

    @Test
    public void oddsBetFromTheMatchScreenIsSentWithItsOddsId() throws Exception {
        // A success answer that sets user_coins to 900.
        app.answer("api/user/v2/predict/odds/coins", "{\"success\": true, \"user_coins\": 900, \"message\": \"Đặt cược thành công\"}");
        betOnHomeWin("100");
        // The balance moving from 1000 to 900 shows the app applied user_coins from the answer.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return UserSession.currentUserInfo.getCoins() == 900;
            }
        }, 8000));
        // The bet is sent as a JSON string in the "predict_odds" field.
        JSONObject sent = new JSONObject(app.backend.find("predict/odds/coins").get(0).fields.get("predict_odds"));
        assertEquals("70001", sent.getString("match_id"));
        // 5501 is the "wins" value of ODDS, and the stake of 100 is sent as predict_t1.
        assertEquals(5501, sent.getLong("odds_id"));
        assertEquals(1, sent.getInt("odds_type"));
        assertEquals(100, sent.getLong("predict_t1"));
    }

    @Test
    public void stakeUnderFiftyIsNotSentAndARefusedBetKeepsTheBalance() throws Exception {
        // A refusal, used only by the second attempt below.
        app.answer("api/user/v2/predict/odds/coins", "{\"success\": false, \"message\": \"Không đủ xu\"}");
        betOnHomeWin("30");
        // A stake of 30 is below the minimum of 50, so the app shows its own message, with two
        // spaces before "xu", and sends nothing.
        assertTrue(dialogShows("Mức đặt tối thiểu là 50  xu"));
        assertTrue(app.backend.find("predict/odds/coins").isEmpty());
        ((android.widget.EditText) app.current().findViewById(R.id.edGameBetDetail)).setText("100");
        app.current().findViewById(R.id.tvGameBetDetailOk).performClick();
        // The server's refusal message is shown as given in the answer.
        assertTrue(dialogShows("Không đủ xu"));
        // After the refusal the balance is still the 1000 set in setUp.
        assertEquals(1000, UserSession.currentUserInfo.getCoins());
    }

    @Test
    public void betsCloseOnceTheMatchIsOver() throws Exception {
        // With status "5", a finished match, pressing btAu1 shows the closing message instead of
        // starting the bet screen.
        openBetTab("5").findViewById(R.id.btAu1).performClick();
        assertTrue(dialogShows("Đã hết thời gian đặt kèo"));
        assertTrue(app.current() instanceof MatchActivity);
    }

    /** The room of match 70001 as the challenge list's row opens it (MatchClickListener). */
    AcHeadToHead openRoom() throws Exception {
        // The match screen of 70001 is opened and then finished. UserSession.currentMatch is then
        // cleared, so the room starts from its intent extras alone.
        MatchScreenTest.openMatch(app, "1").finish();
        UserSession.currentMatch = null;
        android.content.Intent i = new android.content.Intent(RuntimeEnvironment.getApplication(), AcHeadToHead.class);
        i.putExtra("ac_head_to_head_match_id", "70001");
        i.putExtra("ac_head_to_head_status_id", 1);
        // The ready count is put as a long (0L), not an int.
        i.putExtra("ac_head_to_head_challenge_ready", 0L);
        // Started through the runner, so it is added to the controllers and current() returns it.
        return app.start(AcHeadToHead.class, i);
    }

    @Test
    public void newChallengeFromTheRoomIsSentWithItsStake() throws Exception {
        // The room needs the odds, the challenge list and the answer to the new challenge, all
        // registered before it opens.
        app.answer("api/data/v2/match/odds/70001", ODDS);
        app.answer("api/user/v2/challenge/list", "[]");
        app.answer("api/user/v2/challenge/user/add", "{\"success\": true, \"message\": \"Tạo thách đấu thành công\"}");
        final AcHeadToHead room = openRoom();
        // The fab is tapped only after the scheduled page's view exists and shows it.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                View page = room.scheduledFragment.getView();
                return page != null && page.findViewById(R.id.fab).isShown();
            }
        }, 8000));
        room.scheduledFragment.getView().findViewById(R.id.fab).performClick();
        // The latest dialog must be showing and hold a view with the text "Chủ nhà" before it is
        // tapped.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && ScreenHelper.find(ScreenHelper.dialogView(), "Chủ nhà") != null;
            }
        }, 8000));
        ScreenHelper.find(ScreenHelper.dialogView(), "Chủ nhà").performClick();
        // Tapping the choice starts HeadToHeadDetailActivity, which runUntil builds; its stake
        // field marks it ready.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return app.current() instanceof HeadToHeadDetailActivity
                        && app.current().findViewById(R.id.edGameBetDetail) != null;
            }
        }, 8000));
        Activity detail = app.current();
        ((android.widget.EditText) detail.findViewById(R.id.edGameBetDetail)).setText("100");
        detail.findViewById(R.id.tvGameBetDetailOk).performClick();
        // Only the arrival of the add request is awaited; its answer is not checked.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return !app.backend.find("challenge/user/add").isEmpty();
            }
        }, 8000));
        JSONObject sent = new JSONObject(app.backend.find("challenge/user/add").get(0).fields.get("challenge_info"));
        assertEquals("70001", sent.getString("match_id"));
        // The challenge carries 5502, the "draws" value of ODDS, with odds_type 2, and the stake
        // of 100 as predict_t1.
        assertEquals(5502, sent.getLong("odds_id"));
        assertEquals(2, sent.getInt("odds_type"));
        assertEquals(100, sent.getLong("predict_t1"));
    }

    /** A challenge list holding challenge 8801 of match 70001, made by user homeId (name Tuấn). */
    static String challenges(String homeId) {
        // A single challenge, pd_id 8801, on match 70001, with home_pd_t1 200 and an empty guest.
        // The entry gives the teams only as ids 9101 and 9102. expire_time is in seconds and is
        // checked as the row's cancel time. pd_status 1 is replaced with 3 by the history test.
        return "[{\"mt_id\": 70001, \"mt_lg_id\": 910, \"mt_t1_id\": 9101, \"mt_t2_id\": 9102,"
                    + " \"pd_id\": 8801, \"mt_status_id\": 1, \"mt_score\": \"\", \"mt_time\": 1765897200, \"pd_status\": 1,"
                    + " \"pd_time\": 1765890000, \"expire_time\": 1765893600, \"pd_type\": 2, \"pd_t\": 1, \"pd_odds\": \"0.5\","
                    + " \"home_id\": \"" + homeId + "\", \"home_name\": \"Tuấn\", \"home_pd_t1\": 200, \"home_pd_t2\": 0,"
                    + " \"guest_id\": \"\", \"guest_name\": \"\", \"guest_pd_t1\": 0, \"guest_pd_t2\": 0}]";
    }

    /**
     * Set by challengeRow so tests can reach the room's window after the helper has returned only
     * the row.
     */
    AcHeadToHead room;

    /** The room's open challenges with one challenge (id 8801) made by user homeId; its row. */
    View challengeRow(String homeId) throws Exception {
        app.answer("api/user/v2/challenge/list", challenges(homeId));
        // The challenge entries hold only team ids, yet the row is expected to show Arsenal and
        // Chelsea. Both teams are therefore saved in the app's database first: the database is
        // initialised, opened for writing, filled and closed before the room opens.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.initDatabase();
        db.openWritableDatabase();
        db.saveTeam("9101", "Arsenal", "901", "1");
        db.saveTeam("9102", "Chelsea", "901", "1");
        db.close();
        // Assigned to the field for the test and to a final local for the Condition below.
        final AcHeadToHead room = this.room = openRoom();
        // Waits until the room's list has an adapter, which means the challenge list answer was
        // loaded.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                View page = room.scheduledFragment.getView();
                return page != null && ((android.widget.ListView) page.findViewById(R.id.lvFragHeadToHead)).getAdapter() != null;
            }
        }, 8000));
        android.widget.ListView list = (android.widget.ListView) room.scheduledFragment.getView().findViewById(R.id.lvFragHeadToHead);
        // Row 0 is built straight from the adapter. The caller uses its views both to read texts
        // and to press buttons.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void openChallengeOfAnotherUserIsAccepted() throws Exception {
        // Acceptance succeeds and the answer sets user_ball to 800.
        app.answer("api/user/v2/challenge/user/accept", "{\"success\": true, \"message\": \"Nhận thách đấu thành công\", \"user_ball\": 800}");
        // The challenge is made by 2002, not by the signed-in 1001, so the row offers to accept
        // it.
        View row = challengeRow("2002");
        // the room of a live match opens on its second page; the open challenges are on the first
        ScreenHelper.find(room.getWindow().getDecorView(), "Sắp diễn ra").performClick();
        List<String> texts = new java.util.ArrayList<String>();
        AppRunner.collect(row, texts);
        assertTrue(texts.toString(), texts.contains("Tuấn") && texts.contains("Arsenal") && texts.contains("Chelsea"));
        // The expected text is formatted from the same expire_time: 1765893600 seconds times 1000
        // gives milliseconds, in the JVM's default time zone.
        String expiry = new java.text.SimpleDateFormat("HH:mm  dd/MM").format(new java.util.Date(1765893600000L));
        assertTrue(texts.toString(), texts.contains("Thách đấu hủy lúc " + expiry));
        ScreenHelper.find(row, "Nhận thách đấu").performClick();
        // Pressing the row's button first opens a confirmation dialog naming both teams.
        assertTrue(ScreenHelper.texts(ScreenHelper.dialogView()).containsAll(java.util.Arrays.asList("Arsenal", "Chelsea")));
        ScreenHelper.find(ScreenHelper.dialogView(), "Nhận thách đấu").performClick();
        assertTrue(dialogShows("Nhận thách đấu thành công"));
        JSONObject sent = new JSONObject(app.backend.find("challenge/user/accept").get(0).fields.get("challenge_info"));
        // The challenge id sent is the pd_id of the list entry.
        assertEquals(8801, sent.getLong("challenge_id"));
        // The user's balls now hold the user_ball value of the answer.
        assertEquals(800, UserSession.currentUserInfo.getBalls());
        // the results page, the second of this room's two, loads again when tapped
        final int loads = app.backend.find("challenge/user/list").size();
        ScreenHelper.find(room.getWindow().getDecorView(), "Kết quả").performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return app.backend.find("challenge/user/list").size() > loads;
            }
        }, 8000));
    }

    @Test
    public void ownChallengeIsCancelledAndARefusalKeepsTheBalls() throws Exception {
        // A refusal, so the cancel does not go through.
        app.answer("api/user/v2/challenge/user/cancel", "{\"success\": false, \"message\": \"Thách đấu đã được nhận\"}");
        // Balls are set to 500 so the test can show that a refused cancel leaves them unchanged.
        UserSession.currentUserInfo.setUserBall(500);
        // The challenge is made by 1001, the signed-in user, so the row offers to cancel it. A
        // second tap, in the dialog, confirms.
        ScreenHelper.find(challengeRow("1001"), "Hủy thách đấu").performClick();
        ScreenHelper.find(ScreenHelper.dialogView(), "Hủy thách đấu").performClick();
        assertTrue(dialogShows("Thách đấu đã được nhận"));
        JSONObject sent = new JSONObject(app.backend.find("challenge/user/cancel").get(0).fields.get("challenge_info"));
        assertEquals(8801, sent.getLong("challenge_id"));
        assertEquals(500, UserSession.currentUserInfo.getBalls());
        // Cancelling never sends an accept request.
        assertTrue(app.backend.find("challenge/user/accept").isEmpty());
    }

    @Test
    public void myChallengesPageListsTheHistory() throws Exception {
        // a challenge the user made and won: no cancel button any more
        app.answer("api/user/v2/challenge/user/history", challenges("1001").replace("\"pd_status\": 1", "\"pd_status\": 3"));
        // Only opens the main screen on the challenges tab; the returned list is not needed here.
        challengeList();
        // Read through the static instance, which AppRunner cleared before this run.
        final TabMainActivity main = TabMainActivity.instance;
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager_news)).setCurrentItem(2);
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return !app.backend.find("challenge/user/history").isEmpty();
            }
        }, 8000));
        JSONObject sent = new JSONObject(app.backend.find("challenge/user/history").get(0).fields.get("challenge_info"));
        // The history is asked for by the signed-in user's id from preferences.
        assertEquals("1001", sent.getString("user_id"));
        final android.widget.ListView[] list = new android.widget.ListView[1];
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                // Searched again on each round, since the page's fragment and view may appear only
                // after the answer arrives.
                list[0] = findHistoryList(main.getSupportFragmentManager().getFragments());
                return list[0] != null && list[0].getAdapter() != null;
            }
        }, 8000));
        List<String> texts = new java.util.ArrayList<String>();
        AppRunner.collect(list[0].getAdapter().getView(0, null, list[0]), texts);
        // The row shows the maker's name but no cancel button once the challenge is settled.
        assertTrue(texts.toString(), texts.contains("Tuấn") && !texts.contains("Hủy thách đấu"));
    }

    /** The list of the "my challenges" page (HeadToHeadFragment) inside the challenges tab. */
    static android.widget.ListView findHistoryList(List<android.support.v4.app.Fragment> fragments) {
        // Searches depth-first through each fragment and then its child fragments. The first
        // HeadToHeadFragment that has a view wins.
        for (android.support.v4.app.Fragment f : fragments) {
            if (f instanceof com.tallario.bongda0h.fragments.HeadToHeadFragment && f.getView() != null) {
                return (android.widget.ListView) f.getView().findViewById(R.id.lvFragHeadToHead);
            }
            android.widget.ListView inner = findHistoryList(f.getChildFragmentManager().getFragments());
            if (inner != null) {
                return inner;
            }
        }
        // Null when no such fragment has a view yet; the caller's runUntil then tries again.
        return null;
    }

    @Test
    public void ballPredictionOnTheMatchEventIsSent() throws Exception {
        // The match info the event screen loads first, with total_ball 300 and no predictions yet.
        app.answer("api/user/v2/user/ball/predict/match_info", "{\"pd_draw\": 0, \"pd_1\": 0, \"pd_2\": 0, \"total_ball\": 300,"
                + " \"total_play\": 0, \"total_played\": 0, \"pd_mt_pd\": 0, \"pd_mt_ball\": 0}");
        app.answer("api/user/v2/user/ball/predict/match", "{\"predict_status\": true, \"message\": \"Dự đoán thành công\"}");
        // the server's feature flag (user/active "func_status") turns the ball prediction on
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_ON_FEATURE", true).commit();
        // On the betting tab of a live match, tvButtonEvent1 starts EventDetailActivity.
        openBetTab("1").findViewById(R.id.tvButtonEvent1).performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return app.current() instanceof EventDetailActivity
                        && app.current().findViewById(R.id.edGameBetDetail) != null;
            }
        }, 8000));
        Activity event = app.current();
        ((android.widget.EditText) event.findViewById(R.id.edGameBetDetail)).setText("60");
        event.findViewById(R.id.tvGameBetDetailOk).performClick();
        final JSONObject[] sent = new JSONObject[1];
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() throws Exception {
                // Only requests whose path ends in "/match" are read, so a match_info request that
                // the search may also return is skipped.
                for (BackendStandIn.Request r : app.backend.find("user/ball/predict/match")) {
                    if (r.path.endsWith("/match")) {
                        sent[0] = new JSONObject(r.fields.get("predict_match"));
                    }
                }
                return sent[0] != null;
            }
        }, 8000));
        assertEquals("70001", sent[0].getString("match_id"));
        // The match date is sent as a string of seconds, the same value as mt_time in
        // CHALLENGE_MATCHES.
        assertEquals("1765897200", sent[0].getString("match_date"));
        assertEquals(60, sent[0].getLong("pd_t1"));
    }

    @Test
    public void scoreGuessIsSentWithTheMinimumStake() throws Exception {
        // Success with total_scores 950, which the test expects to appear in a dialog.
        app.answer("api/user/v2/user/predict/match/score", "{\"predict_status\": true, \"total_scores\": 950, \"message\": \"\"}");
        openBetTab("1").findViewById(R.id.btGuess).performClick();
        // btGuess opens the guess dialog, which is the latest dialog at this point.
        android.app.Dialog guess = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) guess.findViewById(R.id.edNumberPic1)).setText("2");
        ((android.widget.EditText) guess.findViewById(R.id.edNumberPic2)).setText("1");
        guess.findViewById(R.id.tvBetOkGuess).performClick();
        assertTrue(dialogShows("950"));
        JSONObject sent = new JSONObject(app.backend.find("user/predict/match/score").get(0).fields.get("predict_match_score"));
        assertEquals(2, sent.getInt("predict_team1"));
        assertEquals(1, sent.getInt("predict_team2"));
        // No stake is typed in the guess dialog, yet 50 coins are sent, the minimum stake.
        assertEquals(50, sent.getLong("predict_coins"));
    }
}
