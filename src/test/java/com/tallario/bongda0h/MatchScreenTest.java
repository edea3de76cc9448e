/*
 * Robolectric tests that drive the match screen the way a user reaches it: through the launcher
 * and a tap on today's list, or straight from an intent carrying a match id. An AppRunner serves
 * canned JSON per API path, records the requests the app sends (app.backend.find) and polls
 * conditions with runUntil while the main looper runs. Each test sets its answers before the
 * screen fetches them, or swaps an answer and waits for the screen's next fetch. Static state in
 * AppUtils, TabMainActivity.instance and UserSession, plus the default shared preferences,
 * outlives a single test, so it is reset before each one.
 */
package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.UserSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The match screen, opened as the match list opens it. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {
    /**
     * Match JSON template whose one %s is filled with st_id by String.format. Tests rewrite it
     * with String.replace on exact substrings such as "\"st\": \"34'\"" or "1765897200", so the
     * spacing here must stay as written or those replacements silently do nothing.
     */
    static final String MATCH = "{\"id\": \"70001\", \"lg\": \"910\", \"stg\": \"9101\", \"t1\": \"9101\", \"t1_name\": \"Arsenal\","
            + " \"t2\": \"9102\", \"t2_name\": \"Chelsea\", \"mt_time\": 1765897200, \"st_id\": \"%s\", \"st\": \"34'\","
            + " \"mt_score\": \"1-0\", \"t1_goals\": 1, \"t2_goals\": 0, \"round\": 34, \"referee\": \"Michael Oliver\","
            + " \"stadium\": \"Emirates\", \"t1_coach\": \"Arteta\", \"t2_coach\": \"Maresca\","
            + " \"prematch\": {\"t1_form\": [\"W\", \"D\"], \"t2_form\": [\"L\"], \"h2h\": []}}";

    /**
     * A fresh runner per test, built in setUp and stopped in tearDown, so answers and recorded
     * requests never carry over between tests.
     */
    AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        // UserSession fields are static and survive from one test to the next in the same JVM, so
        // they are cleared here.
        UserSession.currentMatch = null;
        UserSession.userId = null;
        // commit() writes synchronously, so the stored user id and display name are in place
        // before any activity reads them; the same display name appears later as the poster of a
        // sent comment.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREIDSYSAPPV2", "1001").putString("PREIDSYSANAMEPPV2", "Khách 1001").commit();
    }

    @After
    public void tearDown() {
        // @After runs whether the test passed or failed, so the runner is always stopped.
        app.stop();
    }

    /** From the launcher to the main screen, with the match of MATCH in today's list (tab 0). */
    static TabMainActivity openMain(AppRunner app, String status) throws Exception {
        // Cached lists, views and keys would otherwise let today's list be rebuilt from an earlier
        // test's data instead of this test's answers.
        AppUtils.cachedLists.clear();
        AppUtils.cachedViews.clear();
        AppUtils.cachedKeys.clear();
        AppUtils.expandableLists.clear();
        AppUtils.overrideTimeMillis = 0;
        AppUtils.lastLoadTime = 0;
        // Cleared so the wait below can only succeed once a new main screen has set it again.
        TabMainActivity.instance = null;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("isfirstopenappv2", 1).putInt("TYPE_PRE_V21", 1).commit();
        // Database update answer whose league 910 and group 901 are the ones MATCH's lg refers to,
        // giving the listed match a league to be grouped under.
        app.answer("api/data/v2/db/update", "{\"last_update\":1765843200,\"league_group_id\":2,\"league_id\":910,"
                + "\"team_id\":9101,\"stage_id\":9101,\"league_groups\":[{\"id\":\"901\",\"sname\":\"Anh\",\"name\":\"Anh\","
                + "\"international\":\"0\"}],\"leagues\":[{\"id\":\"910\",\"sname\":\"NHA\",\"name\":\"Ngoại hạng Anh\","
                + "\"league_group_id\":\"901\",\"priority\":\"100\"}],\"teams\":[],\"stages\":[],\"users\":[]}");
        // The list and the detail answer get the same status, so the row and the match screen
        // agree.
        app.answer("api/data/v2/match/list/0/_/_", "{\"ltup\":1765880000,\"matches\":[" + String.format(MATCH, status) + "]}");
        app.answer("api/data/v2/match/70001", String.format(MATCH, status));
        app.start(FlashActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlashActivity.class));
        // Polls for up to 10 s until the main screen exists and today's list has at least one
        // group; today() returns null until the fragment is attached, so it is checked before use.
        app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return TabMainActivity.instance != null && today() != null && today().getExpandableListAdapter() != null
                        && today().getExpandableListAdapter().getGroupCount() > 0;
            }
        }, 10000);
        return TabMainActivity.instance;
    }

    /** Today's match list of the matches tab. */
    static android.widget.ExpandableListView today() {
        // The fragment is looked up by its container id and may not be attached yet, hence the
        // null check.
        MatchesFragment f = (MatchesFragment) TabMainActivity.instance.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentTab1);
        return f == null ? null : f.expandableList;
    }

    @Test
    public void matchRowOfTheMainScreenOpensTheMatchScreen() throws Exception {
        openMain(app, "2");
        MatchActivity act = fromTheList();
        List<String> texts = AppRunner.texts(act);
        // The collected texts are the failure message, so a failing run shows what the screen
        // actually held.
        assertTrue(texts.toString(), texts.contains("Arsenal") && texts.contains("Chelsea"));
        assertTrue(texts.contains("1 - 0"));
        assertTrue(texts.contains("34'"));
        // The match screen's pager has five pages, and it opens on the page whose title is checked
        // next.
        assertEquals(5, act.matchPagerAdapter.getCount());
        assertEquals("Diễn biến", act.getViewPager().getAdapter().getPageTitle(act.getViewPager().getCurrentItem()));
        // the header's own refresh (every 20 s) fetches the match again: score and minute text
        app.answer("api/data/v2/match/70001", String.format(MATCH, "2").replace("\"st\": \"34'\"", "\"st\": \"74'\"")
                .replace("\"t1_goals\": 1", "\"t1_goals\": 3").replace("\"t2_goals\": 0", "\"t2_goals\": 1")
                .replace("\"round\": 34", "\"round\": 16"));
        // The answer is swapped before waiting, so the header's next fetch returns 3-1 and 74'; 25
        // s leaves room for one 20 s refresh cycle plus slack.
        waitFor(act, "3 - 1", 25000);
        assertEquals("74'", ((android.widget.TextView) act.findViewById(R.id.tvAcMatchDetailStatus)).getText().toString());
    }

    @Test
    public void countdownBeforeKickOffShowsTheTimeLeft() throws Exception {
        // The list keeps the template's kick-off time; only the detail answer set next moves
        // kick-off to three hours from now, in epoch seconds.
        openMain(app, "1");
        app.answer("api/data/v2/match/70001", String.format(MATCH, "1")
                .replace("1765897200", "" + (System.currentTimeMillis() / 1000 + 3 * 3600)));
        final MatchActivity act = fromTheList();
        final android.widget.TextView header = (android.widget.TextView) act.findViewById(R.id.tvAcMatchDetailScore);
        // Three hours is 10800 s; the window (10790, 10800] allows up to 10 s spent opening the
        // screen before the header is read.
        int left = secondsOf(header.getText().toString());
        assertTrue(header.getText().toString(), left > 3 * 3600 - 10 && left <= 3 * 3600);
        // a second later the countdown has gone on, the match not started
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return secondsOf(header.getText().toString()) < 3 * 3600 - 1;
            }
        }, 5000));
        // secondsOf gives -1 for non-countdown text, which would also satisfy the wait above, so
        // this lower bound also proves the header still shows a countdown.
        assertTrue(secondsOf(header.getText().toString()) > 3 * 3600 - 15);
        assertEquals("Chưa bắt đầu", ((android.widget.TextView) act.findViewById(R.id.tvAcMatchDetailStatus)).getText().toString());
        // A match with status 1 keeps that status while the countdown runs.
        assertEquals(1, act.matchStatus);
    }

    /** "hh:mm:ss" in seconds (-1 when it is no such text). */
    static int secondsOf(String text) {
        // Only exactly two digits per part match: "02:59:58" gives 2*3600 + 59*60 + 58 = 10798,
        // while "1 - 0" or "2:59:58" give -1.
        if (!text.matches("\\d\\d:\\d\\d:\\d\\d")) return -1;
        String[] p = text.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }

    /** Taps the match row of today's list and waits for the match screen. */
    MatchActivity fromTheList() throws Exception {
        // The match is taken as child 0 of the last group; that group is expanded first so its
        // child has a position in the flattened list.
        android.widget.ExpandableListView list = today();
        int group = list.getExpandableListAdapter().getGroupCount() - 1;
        list.expandGroup(group);
        long packed = android.widget.ExpandableListView.getPackedPositionForChild(group, 0);
        int flat = list.getFlatListPosition(packed);
        // A null view is enough: performItemClick dispatches through the list's click listener
        // using the flat position and the item id.
        list.performItemClick(null, flat, list.getItemIdAtPosition(flat));
        // The screen counts as ready only once its pager adapter is set, not just when it is the
        // current activity.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return app.current() instanceof MatchActivity && ((MatchActivity) app.current()).matchPagerAdapter != null;
            }
        }, 8000));
        return (MatchActivity) app.current();
    }

    /** Opens the match as svc.MatchChildClickListener does and waits for the header. */
    MatchActivity open(String status) throws Exception {
        // Instance shorthand over the static openMatch, bound to this test's runner.
        return openMatch(app, status);
    }

    static MatchActivity openMatch(AppRunner app, String status) throws Exception {
        // This path skips the launcher, so the league group and league the match refers to are
        // written to the database directly, which is opened before saving and closed after.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.initDatabase();
        db.openWritableDatabase();
        db.saveLeagueGroup("901", "Anh", "Anh", "0");
        db.saveLeague("910", "NHA", "Ngoại hạng Anh", "901", "100");
        db.close();
        app.answer("api/data/v2/match/70001", String.format(MATCH, status));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class);
        // The id goes in as a long extra under "matchid".
        i.putExtra("matchid", 70001L);
        final MatchActivity act = app.start(MatchActivity.class, i);
        // Waits up to 5 s for the pager adapter without asserting, so callers check the screen
        // themselves.
        app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return act.matchPagerAdapter != null;
            }
        }, 5000);
        return act;
    }

    /**
     * Overload with a default 10 s limit.
     */
    void waitFor(final Activity act, final String text) throws Exception {
        waitFor(act, text, 10000);
    }

    void waitFor(final Activity act, final String text, long millis) throws Exception {
        // The failure message lists every text on screen, which shows what was there instead.
        assertTrue(text + " not in " + AppRunner.texts(act), app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                // lets the lists lay out the rows their adapters gained
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return AppRunner.texts(act).contains(text);
            }
        }, millis));
    }

    static List<String> dialogTexts() {
        // Only a dialog that is still showing counts, so text from a dismissed dialog cannot
        // satisfy a wait.
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<String>();
        if (d != null && d.isShowing()) {
            AppRunner.collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    @Test
    public void overviewShowsInfoEventsAndVoteShares() throws Exception {
        // One event with a player name; the test waits for that name, which shows the events were
        // fetched and drawn.
        app.answer("api/data/v2/match/actions/70001", "{\"st_id\": \"2\", \"summary\": \"\", \"events\": ["
                + "{\"event_type\": 1, \"minute_text\": \"12'\", \"player_name\": \"Saka\", \"team_id\": \"9101\"}]}");
        // Votes 3, 1 and 0 sum to 4: 3/4 is 75% and 1/4 is 25%, the shares checked below.
        app.answer("api/data/v2/match/vote/get", "{\"v_1\": 3, \"v_x\": 1, \"v_2\": 0, \"vote\": \"1\"}");
        MatchActivity act = open("2");
        waitFor(act, "Saka");
        List<String> texts = AppRunner.texts(act);
        // Stadium and referee come from the match JSON itself.
        assertTrue(texts.contains("Emirates"));
        assertTrue(texts.contains("Michael Oliver"));
        assertTrue(texts.contains("75%"));
        assertTrue(texts.contains("25%"));
    }

    @Test
    public void fanVoteBeforeKickOffIsSentAndCounted() throws Exception {
        // One vote each for home and away and an empty own vote, so the screen offers voting.
        app.answer("api/data/v2/match/vote/get", "{\"v_1\": 1, \"v_x\": 0, \"v_2\": 1, \"vote\": \"\"}");
        app.answer("api/data/v2/match/vote/set", "{}");
        final MatchActivity act = open("1");
        // Click listeners are attached only after the vote answer arrives; clicking earlier would
        // do nothing.
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return act.findViewById(R.id.btwin).hasOnClickListeners();
            }
        }, 5000));
        act.findViewById(R.id.btwin).performClick();
        // After the home vote the counts are 2, 0 and 1 out of 3: 2/3 shows as 66% (not 67) and
        // 1/3 as 33%.
        waitFor(act, "66%");
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return !app.backend.find("match/vote/set").isEmpty();
            }
        }, 5000));
        // The vote is sent as a JSON request body holding the choice and the match id.
        JSONObject sent = new JSONObject(app.backend.find("match/vote/set").get(0).body);
        assertEquals("1", sent.getString("vote"));
        assertEquals("70001", sent.getString("match_id"));
        assertTrue(AppRunner.texts(act).contains("33%"));
    }

    @Test
    public void bellFollowsThenUnfollowsTheMatch() throws Exception {
        // Answers for both follow and unfollow are set up front, since the bell toggles between
        // them.
        app.answer("api/user/v2/user/notify/matches", "{\"success\": true, \"message\": \"Đã đăng ký nhận thông báo\"}");
        app.answer("api/user/v2/user/notify/matches/unfollow", "{\"success\": true}");
        MatchActivity act = open("2");
        shadowOf(act).clickMenuItem(R.id.matchdetail_notify);
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return dialogTexts().contains("Đã đăng ký nhận thông báo");
            }
        }, 5000));
        assertTrue(UserSession.isFollowingMatch(act, "70001"));
        // The follow request sends a form field user_matches whose JSON names the match.
        assertEquals("70001", new JSONObject(app.backend.find("user/notify/matches").get(0).fields.get("user_matches")).getString("match_id"));
        // A second tap on the bell, with the match now followed, sends the unfollow request.
        shadowOf(act).clickMenuItem(R.id.matchdetail_notify);
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return dialogTexts().contains("Bạn đã bỏ nhận thông báo!");
            }
        }, 5000));
        assertTrue(!UserSession.isFollowingMatch(act, "70001"));
        // Exactly one unfollow request is sent for the second tap.
        assertEquals(1, app.backend.find("user/notify/matches/unfollow").size());
    }

    @Test
    public void followRefusedKeepsTheMatchUnfollowed() throws Exception {
        // No answer is set for the follow endpoint, so the screen shows its failure text and the
        // stored follow flag stays off.
        MatchActivity act = open("2");
        shadowOf(act).clickMenuItem(R.id.matchdetail_notify);
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return dialogTexts().contains("Đăng ký không thành công");
            }
        }, 5000));
        assertTrue(!UserSession.isFollowingMatch(act, "70001"));
    }

    @Test
    public void commentTabListsAndPostsComments() throws Exception {
        // One anonymous comment; its avatar and name are checked below to open no profile.
        app.answer("api/user/v2/social/match/comment", "{\"like_count\": 2, \"comment_count\": 1, \"comments\": ["
                + "{\"cm_id\": \"1\", \"user_id\": \"7\", \"user_name_display\": \"Minh\", \"anonymous\": true, \"comment\": \"Trận hay quá\", \"time\": 1765897300}]}");
        app.answer("api/user/v2/social/match/comment/add", "{\"like_count\": 2, \"comment_count\": 2, \"comments\": ["
                + "{\"cm_id\": \"2\", \"user_id\": \"1001\", \"user_name_display\": \"Khách 1001\", \"comment\": \"Arsenal thắng\", \"time\": 1765897400}]}");
        com.tallario.bongda0h.model.CoinBalance me = new com.tallario.bongda0h.model.CoinBalance();
        me.setDisplayName("Khách 1001");
        // The session's user info is set before the screen opens, with the same display name as
        // the stored preferences.
        UserSession.currentUserInfo = me;
        MatchActivity act = open("2");
        // Page 0 holds the discussion with its comment list.
        act.getViewPager().setCurrentItem(0);
        waitFor(act, "Trận hay quá");
        final android.widget.ListView list = (android.widget.ListView) act.findViewById(R.id.commentsListView);
        // An anonymous comment's avatar and name open no profile.
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.imgItemLvFeedCmAvatar).performClick();
        row.findViewById(R.id.tvItemLvFeedCmUserName).performClick();
        // runUntil must time out after 1 s with the match screen still current, meaning neither
        // tap started another screen.
        assertFalse(app.runUntil(() -> app.current() != act, 1000));
        android.widget.EditText input = (android.widget.EditText) act.findViewById(R.id.writeCommentMatch);
        input.setText("Arsenal thắng");
        act.findViewById(R.id.btCmSendMatch).performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                // The list is scanned by item rather than by text, so a header row or a duplicate
                // text on screen cannot satisfy the wait.
                for (int k = 0; k < list.getAdapter().getCount(); k++) {
                    Object c = list.getAdapter().getItem(k);
                    if (c instanceof Comment && "Arsenal thắng".equals(((Comment) c).getContent())) {
                        return true;
                    }
                }
                return false;
            }
        }, 10000));
        // A successful post clears the input.
        assertEquals("", input.getText().toString());
        // The comment is sent as a form field post_match_comment_add whose JSON carries the text
        // and the match id.
        JSONObject sent = new JSONObject(app.backend.find("social/match/comment/add").get(0).fields.get("post_match_comment_add"));
        assertEquals("Arsenal thắng", sent.getString("comment"));
        assertEquals("70001", sent.getString("mt_id"));
    }

    @Test
    public void unknownMatchLeavesAnEmptyHeader() throws Exception {
        // No answer is set for this id, so the match fetch brings nothing back.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class);
        i.putExtra("matchid", 79999L);
        final MatchActivity act = app.start(MatchActivity.class, i);
        // Waits until the progress bar is no longer visible, which marks the end of loading
        // whether or not it succeeded.
        app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return act.findViewById(R.id.progressBarAcMatchDetail).getVisibility() != android.view.View.VISIBLE;
            }
        }, 5000);
        // Without a match the pager is never built, and no team name appears.
        assertEquals(null, act.matchPagerAdapter);
        assertTrue(!AppRunner.texts(act).contains("Arsenal"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // rows measured with the real font
    public void statsLineupsAndThePlayerPopup() throws Exception {
        // One stat line where the home side has 6 and the away side 3.
        app.answer("api/data/v2/match/stats/70001", "[{\"points\": 6, \"rank\": 3, \"name\": \"Sút trúng đích\", \"code\": \"Shots on target\"}]");
        app.answer("api/data/v2/match/lineups/70001", "{\"t1_f\": \"\", \"t2_f\": \"\", \"has_image\": false, \"players\": ["
                + "{\"id\": \"501\", \"name\": \"Bukayo Saka\", \"title\": \"Saka\", \"side\": \"home\", \"starting\": 1, \"position\": \"F\", \"rate\": \"7.5\"},"
                + "{\"id\": \"601\", \"name\": \"Cole Palmer\", \"title\": \"Palmer\", \"side\": \"away\", \"starting\": 1, \"position\": \"M\", \"rate\": \"6.8\"}]}");
        // Player 501's stats report 88 minutes, the text the popup is recognised by.
        app.answer("api/data/v2/match/player/70001/501", playerStats("88"));
        MatchActivity act = open("2");
        act.getViewPager().setCurrentItem(3);
        waitFor(act, "Sút trúng đích");
        // 6 against 3: the bars fill two thirds and one third once their animation has run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 6 of 9 is 66.7%, shown as 66; 3 of 9 is 33.3%, shown as 33.
        assertEquals(66, ((android.widget.ProgressBar) act.findViewById(R.id.progressBarStatTeam1)).getProgress());
        assertEquals(33, ((android.widget.ProgressBar) act.findViewById(R.id.progressBarStatTeam2)).getProgress());
        act.getViewPager().setCurrentItem(4);
        // oddsFragment holds the lineup page shown at index 4.
        final View page = act.oddsFragment.getView();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return ((android.widget.ListView) page.findViewById(R.id.lvMatchLineupTeam2)).getAdapter() != null;
            }
        }, 8000));
        android.widget.ListView away = (android.widget.ListView) page.findViewById(R.id.lvMatchLineupTeam2);
        List<String> texts = new ArrayList<String>();
        // The away list's first row is built straight from its adapter and its texts collected.
        AppRunner.collect(away.getAdapter().getView(0, null, away), texts);
        assertTrue(texts.toString(), texts.contains("Palmer"));
        android.widget.ListView home = (android.widget.ListView) page.findViewById(R.id.lvMatchLineupTeam1);
        // the list is sized to one row per player: the row fits it
        assertTrue(home.getChildAt(0).getBottom() <= home.getHeight());
        View row = home.getAdapter().getView(0, null, home);
        // Tapping a home lineup row opens the popup for player 501.
        row.performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return dialogTexts().contains("88");
            }
        }, 8000));
        // the popup's content is shared as a picture, which reports the share
        ScreenHelper.find(ScreenHelper.dialogView(), "Chia sẻ").performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                // Sharing is only confirmed by the share request that reaches the backend.
                return !app.backend.find("user/share").isEmpty();
            }
        }, 8000));
    }

    /** match/player: a player's match stats, every stat 1. */
    static String playerStats(String minutes) {
        // Builds one JSON object of 21 stat keys, each set to 1; the first key opens the brace and
        // the rest are prefixed with commas.
        String stats = "";
        for (String key : ("totalScoringAttempts totalContest goals goalAssist penaltyWon penaltyMiss bigChanceMissed totalClearance"
                + " blockedScoringAttempt interceptionWon totalTackle ownGoals penaltyConceded totalPass keyPass totalCross"
                + " totalLongBalls totalDuels dispossessed wasFouled fouls").split(" ")) {
            stats += (stats.isEmpty() ? "{" : ",") + "\"" + key + "\": 1";
        }
        stats += "}";
        // The same stat object is reused for all four groups, and the minutes go in as a string.
        return "{\"minutesPlayed\": \"" + minutes + "\", \"heatmap\": [], \"attack\": " + stats
                + ", \"defence\": " + stats + ", \"passing\": " + stats + ", \"other\": " + stats + "}";
    }

    @Test
    public void formationPutsThePlayersOnThePitch() throws Exception {
        // 4-4-2 against 4-2-3-1: four rows (item_recyclerview_lineup) and five rows
        // (item_recyclerview_lineup_one), 11 starters each, and one bench player (status 0) per side
        // that stays off the pitch
        String players = "";
        // Players 0 to 11 are home and 12 to 23 away; i % 12 == 11 puts P11 and P23 on the bench
        // with status 0, and ids 500 + i make P1 player 501.
        for (int i = 0; i < 24; i++) {
            String side = i < 12 ? "home" : "away";
            players += (i == 0 ? "" : ",") + "{\"id\": \"" + (500 + i) + "\", \"title\": \"P" + i + "\", \"side\": \"" + side
                    + "\", \"starting\": 1, \"status\": " + (i % 12 == 11 ? 0 : 1) + ", \"position\": \"M\", \"rate\": \"7.5\"}";
        }
        app.answer("api/data/v2/match/lineups/70001", "{\"t1_f\": \"4-4-2\", \"t2_f\": \"4-2-3-1\", \"has_image\": true, \"players\": ["
                + players + "]}");
        app.answer("api/data/v2/match/player/70001/501", playerStats("90"));
        MatchActivity act = open("2");
        act.getViewPager().setCurrentItem(4);
        waitFor(act, "P0");
        android.support.v7.widget.RecyclerView pitch = (android.support.v7.widget.RecyclerView) act.oddsFragment.getView()
                .findViewById(R.id.recycler_view_line_up);
        // 22 is 11 starters per side; the two bench players get no cell on the pitch.
        assertEquals(22, pitch.getAdapter().getItemCount());
        List<String> texts = AppRunner.texts(act);
        // the away side runs from its last starter (P22) to its goalkeeper (P12), the grid's last row
        assertTrue(texts.toString(), texts.contains("P10") && texts.contains("P12") && !texts.contains("P11"));
        // a starter's picture opens the player popup
        ((View) ScreenHelper.find(pitch, "P1").getParent()).findViewById(R.id.imgItemRviewLineupAvatar).performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return dialogTexts().contains("90");
            }
        }, 8000));
    }

    @Test
    public void expertReviewOpensAsAPageAndAMissingOneIsToldSo() throws Exception {
        // An empty review makes the screen show a toast instead of opening a page.
        app.answer("api/data/v2/match/review/70001", "{\"review_detail\": \"\"}");
        MatchActivity act = open("1");
        shadowOf(act).clickMenuItem(R.id.cmtary_experts);
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return "Chưa có nhận định nào".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        }, 5000));
        // The answer is swapped before the second tap, so the next fetch returns HTML.
        app.answer("api/data/v2/match/review/70001", "{\"review_detail\": \"<p>Arsenal nhỉnh hơn</p>\"}");
        shadowOf(act).clickMenuItem(R.id.cmtary_experts);
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return app.current() instanceof WebActivity;
            }
        }, 5000));
        // The review HTML is passed to the web page unchanged, as the STRING_HTML extra.
        assertEquals("<p>Arsenal nhỉnh hơn</p>", app.current().getIntent().getStringExtra("STRING_HTML"));
    }

    @Test
    public void likeOfTheDiscussionStaysOnlyWhenTheServerConfirms() throws Exception {
        // The discussion starts with 2 likes and no comments.
        app.answer("api/user/v2/social/match/comment", "{\"like_count\": 2, \"comment_count\": 0, \"comments\": []}");
        com.tallario.bongda0h.model.CoinBalance me = new com.tallario.bongda0h.model.CoinBalance();
        me.setDisplayName("Khách 1001");
        UserSession.currentUserInfo = me;
        final MatchActivity act = open("2");
        act.getViewPager().setCurrentItem(0);
        final android.widget.TextView likes = (android.widget.TextView) act.findViewById(R.id.tvFragmentCmMatchFolowCount);
        waitFor(act, "Chưa có bình luận");
        // No like answer is set yet, so the first like is refused and the count stays 2; the
        // button becoming clickable again marks the end of that request.
        act.findViewById(R.id.vLayoutFragmentCmMatchLike).performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return !app.backend.find("social/match/like").isEmpty()
                        && act.findViewById(R.id.vLayoutFragmentCmMatchLike).isClickable();
            }
        }, 5000));
        String refused = likes.getText().toString();
        // Now the like succeeds, taking the count from 2 to 3.
        app.answer("api/user/v2/social/match/like", "{\"success\": true}");
        act.findViewById(R.id.vLayoutFragmentCmMatchLike).performClick();
        assertTrue(app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return app.backend.find("social/match/like").size() == 2
                        && act.findViewById(R.id.vLayoutFragmentCmMatchLike).isClickable();
            }
        }, 5000));
        assertEquals("2", refused);
        assertEquals("3", likes.getText().toString());
        // The second like request (index 1) sends a form field post_match_like whose JSON names
        // the match.
        assertEquals("70001", new JSONObject(app.backend.find("social/match/like").get(1).fields.get("post_match_like")).getString("mt_id"));
    }
}
