package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.util.UserSession;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Bets (J10), the challenges tab (J28) and the head-to-head room (J29). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainRealTabHostShadow.class, MainRealTabHostShadow.Spec.class})
public class BetTest {
    static final String CHALLENGE_MATCHES = "[{\"id\": 70001, \"lg\": 910, \"stg\": 9101, \"lg_g\": 901, \"t1\": 9101,"
            + " \"t1_name\": \"Arsenal\", \"t2\": 9102, \"t2_name\": \"Chelsea\", \"mt_time\": 1765897200, \"st\": \"\","
            + " \"st_id\": 1, \"mt_score\": \"\", \"lg_sname\": \"NHA\", \"challenge_total\": 0, \"challenge_accept\": 0,"
            + " \"challenge_ready\": 0, \"challenge_cancel\": 0}]";

    AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        UserSession.currentMatch = null;
        UserSession.userId = null;
        com.tallario.bongda0h.model.CoinBalance me = new com.tallario.bongda0h.model.CoinBalance();
        me.setCoins(1000L);
        UserSession.currentUserInfo = me;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREIDSYSAPPV2", "1001").putString("PREIDSYSANAMEPPV2", "Khách 1001").commit();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The challenges tab (tab 1) of the main screen, once its match list is filled. */
    ExpandableListView challengeList() throws Exception {
        app.answer("api/user/v2/challenge/matches/0/0/_", CHALLENGE_MATCHES);
        final TabMainActivity main = MatchScreenTest.openMain(app, "1");
        main.getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
        final ExpandableListView[] list = new ExpandableListView[1];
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
        app.answer("api/user/v2/challenge/list", "[]");
        ExpandableListView list = challengeList();
        list.expandGroup(0);
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        List<String> texts = new java.util.ArrayList<String>();
        AppRunner.collect(row, texts);
        assertTrue(texts.toString(), texts.contains("Arsenal") && texts.contains("Chelsea"));
        row.performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return !app.backend.find("challenge/list").isEmpty();
            }
        }, 8000));
        assertTrue(app.current() instanceof AcHeadToHead);
        JSONObject sent = new JSONObject(app.backend.find("challenge/list").get(0).fields.get("challenge_info"));
        assertEquals("70001", sent.getString("match_id"));
    }

    static final String ODDS = "{\"wins\": 5501, \"draws\": 5502, \"losses\": 5503, \"average_points\": 1.9,"
            + " \"average_goals\": 3.4, \"possession\": 4.1, \"pass_accuracy\": 0.95, \"team_name\": \"0.5\","
            + " \"shots_per_game\": 0.9, \"tackles\": 0.85, \"team_logo\": \"2.5\", \"rating\": 1.05}";

    @Test
    public void oddsBetFromTheMatchScreenIsSentWithItsOddsId() throws Exception {
        app.answer("api/data/v2/match/odds/70001", ODDS);
        app.answer("api/user/v2/predict/odds/coins", "{\"success\": true, \"coins\": 900, \"message\": \"Đặt cược thành công\"}");
        final MatchActivity act = MatchScreenTest.openMatch(app, "1");
        act.getViewPager().setCurrentItem(2);
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return "1.9".equals(((android.widget.TextView) act.findViewById(R.id.btAu1)).getText().toString());
            }
        }, 8000));
        act.findViewById(R.id.btAu1).performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return app.current() instanceof BetDetailActivity
                        && app.current().findViewById(R.id.edGameBetDetail) != null;
            }
        }, 8000));
        final BetDetailActivity bet = (BetDetailActivity) app.current();
        ((android.widget.EditText) bet.findViewById(R.id.edGameBetDetail)).setText("100");
        bet.findViewById(R.id.tvGameBetDetailOk).performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return !app.backend.find("predict/odds/coins").isEmpty();
            }
        }, 8000));
        JSONObject sent = new JSONObject(app.backend.find("predict/odds/coins").get(0).fields.get("predict_odds"));
        assertEquals("70001", sent.getString("match_id"));
        assertEquals(5501, sent.getLong("odds_id"));
        assertEquals(1, sent.getInt("odds_type"));
        assertEquals(100, sent.getLong("predict_t1"));
    }

    /** The room of match 70001 as the challenge list's row opens it (MatchClickListener). */
    AcHeadToHead openRoom() throws Exception {
        MatchScreenTest.openMatch(app, "1").finish();
        UserSession.currentMatch = null;
        android.content.Intent i = new android.content.Intent(RuntimeEnvironment.getApplication(), AcHeadToHead.class);
        i.putExtra("ac_head_to_head_match_id", "70001");
        i.putExtra("ac_head_to_head_status_id", 1);
        i.putExtra("ac_head_to_head_challenge_ready", 0L);
        return app.start(AcHeadToHead.class, i);
    }

    @Test
    public void newChallengeFromTheRoomIsSentWithItsStake() throws Exception {
        app.answer("api/data/v2/match/odds/70001", ODDS);
        app.answer("api/user/v2/challenge/list", "[]");
        app.answer("api/user/v2/challenge/user/add", "{\"success\": true, \"message\": \"Tạo thách đấu thành công\"}");
        final AcHeadToHead room = openRoom();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                View page = room.scheduledFragment.getView();
                return page != null && page.findViewById(R.id.fab).isShown();
            }
        }, 8000));
        room.scheduledFragment.getView().findViewById(R.id.fab).performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.btA1) != null;
            }
        }, 8000));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btA1).performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return app.current() instanceof HeadToHeadDetailActivity
                        && app.current().findViewById(R.id.edGameBetDetail) != null;
            }
        }, 8000));
        Activity detail = app.current();
        ((android.widget.EditText) detail.findViewById(R.id.edGameBetDetail)).setText("100");
        detail.findViewById(R.id.tvGameBetDetailOk).performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return !app.backend.find("challenge/user/add").isEmpty();
            }
        }, 8000));
        JSONObject sent = new JSONObject(app.backend.find("challenge/user/add").get(0).fields.get("challenge_info"));
        System.out.println("SENT " + sent);
        assertEquals("70001", sent.getString("match_id"));
        assertEquals(5502, sent.getLong("odds_id"));
        assertEquals(2, sent.getInt("odds_type"));
        assertEquals(100, sent.getLong("predict_t1"));
    }

    @Test
    public void openChallengeOfAnotherUserIsAccepted() throws Exception {
        app.answer("api/user/v2/challenge/list", "[{\"mt_id\": 70001, \"mt_lg_id\": 910, \"mt_t1_id\": 9101, \"mt_t2_id\": 9102,"
                + " \"pd_id\": 8801, \"mt_status_id\": 1, \"mt_score\": \"\", \"mt_time\": 1765897200, \"pd_status\": 1,"
                + " \"pd_time\": 1765890000, \"expire_time\": 1765897200, \"pd_type\": 2, \"pd_t\": 1, \"pd_odds\": \"0.5\","
                + " \"home_id\": \"2002\", \"home_name\": \"Tuấn\", \"home_pd_t1\": 200, \"home_pd_t2\": 0,"
                + " \"guest_id\": \"\", \"guest_name\": \"\", \"guest_pd_t1\": 0, \"guest_pd_t2\": 0}]");
        app.answer("api/user/v2/challenge/user/accept", "{\"success\": true, \"message\": \"Nhận thách đấu thành công\", \"user_ball\": 800}");
        final AcHeadToHead room = openRoom();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                View page = room.scheduledFragment.getView();
                return page != null && ((android.widget.ListView) page.findViewById(R.id.lvFragHeadToHead)).getAdapter() != null;
            }
        }, 8000));
        android.widget.ListView list = (android.widget.ListView) room.scheduledFragment.getView().findViewById(R.id.lvFragHeadToHead);
        View row = list.getAdapter().getView(0, null, list);
        List<String> texts = new java.util.ArrayList<String>();
        AppRunner.collect(row, texts);
        assertTrue(texts.toString(), texts.contains("Tuấn"));
        row.findViewById(R.id.tvItemHistoryResult).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogAcceptHth).performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return MatchScreenTest.dialogTexts().contains("Nhận thách đấu thành công");
            }
        }, 8000));
        JSONObject sent = new JSONObject(app.backend.find("challenge/user/accept").get(0).fields.get("challenge_info"));
        assertEquals(8801, sent.getLong("challenge_id"));
        assertEquals(800, UserSession.currentUserInfo.getBalls());
    }
}
