/*
 * Robolectric tests of the main screen reached from the launcher: tab and toolbar switching, the
 * right-hand drawer, leaving with two back presses, the check-in notice and the favourites it
 * restores, the first-run tutorial, matches by day with the live refresh and goal sound, the live,
 * search and bet filters, and the offline fallback to cached matches. openMain resets the static
 * match caches, writes the start preferences, registers the sync and today's match answers, starts
 * FlashActivity and waits until TabMainActivity.instance lists a team from MATCHES. MATCHES and
 * match build the match-list JSON, and today flattens the first tab's list into texts for the
 * asserts.
 */
package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.model.MatchResult;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/** The main screen, the check-in, the matches by day and their filters. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Three matches for today: 70001 live at 1-0, the only one with st_id 2; 70002 not started;
     * 70003 finished and in league 920 with has_bet false. ltup 1765880000 is the stamp the next
     * refresh request carries in its path.
     */
    static final String MATCHES = "{\"ltup\":1765880000,\"matches\":["
            + match("70001", "910", "9101", "Arsenal", "9102", "Chelsea", "2", "34'", "1-0", true) + ","
            + match("70002", "910", "9103", "Liverpool", "9104", "Man City", "1", "", "", true) + ","
            + match("70003", "920", "9201", "Hà Nội FC", "9202", "Hoàng Anh Gia Lai", "5", "FT", "2-2", false) + "]}";

    /**
     * Builds one match object; every match shares mt_time, stg 1 and round 1, and has_bet is
     * written as a bare JSON boolean.
     */
    static String match(String id, String lg, String t1, String n1, String t2, String n2, String stId,
            String st, String score, boolean bet) {
        // The score gives the goal fields: "2-2" splits into 2 and 2, while an empty score gives 0
        // and 0 instead of failing on the split.
        String[] goals = score.isEmpty() ? new String[] {"0", "0"} : score.split("-");
        return "{\"id\":\"" + id + "\",\"lg\":\"" + lg + "\",\"stg\":\"1\",\"t1\":\"" + t1 + "\",\"t1_name\":\"" + n1
                + "\",\"t2\":\"" + t2 + "\",\"t2_name\":\"" + n2 + "\",\"mt_time\":1765872000,\"st_id\":\"" + stId
                + "\",\"st\":\"" + st + "\",\"mt_score\":\"" + score + "\",\"t1_goals\":" + goals[0]
                + ",\"t2_goals\":" + goals[1] + ",\"has_bet\":" + bet + ",\"round\":1}";
    }

    /** From the launcher to the main screen with today's matches shown; tutorialSeen 0 lets the first tutorial run. */
    private TabMainActivity openMain(final AppRunner app, int tutorialSeen) throws Exception {
        // Must run before the screen starts: the caches and TabMainActivity.instance are static
        // and would otherwise still hold the previous test's lists and activity.
        resetMatchCaches();
        // TYPE_PRE_V21 is the tutorial-seen value: 0 lets the first-start test get the matches
        // tutorial, 1 keeps it from appearing.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("isfirstopenappv2", 1).putInt("TYPE_PRE_V21", tutorialSeen).commit();
        // StartTest's sync answer with league 910 put first in its leagues array, so the two
        // league-910 matches have a league entry.
        app.answer("api/data/v2/db/update", StartTest.SYNC.replace("\"leagues\":[",
                "\"leagues\":[{\"id\":\"910\",\"sname\":\"NHA\",\"name\":\"Ngoại hạng Anh\",\"league_group_id\":\"902\",\"priority\":\"100\"},"));
        // The path's first segment is the day and the second the last stamp, "_" for none, as on
        // today's first load.
        app.answer("api/data/v2/match/list/0/_/_", MATCHES);
        app.start(FlashActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlashActivity.class));
        // The wait needs both the hand-over from the launcher and a MATCHES team in today's list.
        app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return TabMainActivity.instance != null && today(TabMainActivity.instance).contains("Chelsea");
            }
        }, 10000);
        // Null if the wait timed out, so a test then fails on its first use of the screen.
        return TabMainActivity.instance;
    }

    /** The static match caches and filter modes that an earlier test's main screen leaves behind. */
    static void resetMatchCaches() {
        AppUtils.cachedLists.clear();
        AppUtils.cachedViews.clear();
        AppUtils.cachedKeys.clear();
        AppUtils.expandableLists.clear();
        // All four ints and both time fields go back to 0, so no filter or time override from an
        // earlier test carries over.
        AppUtils.tempIntA = AppUtils.tempIntB = AppUtils.tempIntC = AppUtils.tempIntD = 0;
        AppUtils.overrideTimeMillis = 0;
        AppUtils.lastLoadTime = 0;
        // openMain waits for this to become non-null again, so without clearing it the wait would
        // see the previous activity.
        TabMainActivity.instance = null;
    }

    /** The texts of today's match list. */
    static List<String> today(TabMainActivity main) {
        List<String> out = new ArrayList<String>();
        // fragmentTab1 holds the matches tab; while openMain is still waiting the fragment or its
        // list may be missing, giving an empty result.
        MatchesFragment f = (MatchesFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab1);
        if (f != null && f.expandableList != null) {
            // Texts are appended in view order, which is why tests read a team's goals as the
            // entry right after its name.
            AppRunner.collect(f.expandableList, out);
        }
        return out;
    }

    @Test
    public void mainScreenTabsDrawerAndBackTwiceToLeave() throws Exception {
        AppRunner app = new AppRunner();
        try {
            TabMainActivity main = openMain(app, 1);
            // The challenge tab hides the bar; the matches tab brings it back with its title.
            main.getTabHost().setCurrentTabByTag("news0h");
            // The news0h tab hides the toolbar.
            assertFalse(main.findViewById(R.id.tool_bar).isShown());
            main.getTabHost().setCurrentTabByTag("match0h");
            assertTrue(main.findViewById(R.id.tool_bar).isShown());
            // The restored title is the first entry of tab_array_title.
            assertEquals(main.getResources().getStringArray(R.array.tab_array_title)[0],
                    main.getSupportActionBar().getTitle().toString());

            // The drawer (swiped open from the right edge): its "Cài đặt" group opens the settings page.
            DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
            drawer.openDrawer(Gravity.RIGHT);
            ExpandableListView list = (ExpandableListView) main.findViewById(R.id.navigation_drawer);
            // Clicks the row at position 7; the started intent carries that position as posmenu.
            list.performItemClick(list.getChildAt(7), 7, list.getItemIdAtPosition(7));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(OtherActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(7, next.getIntExtra("posmenu", 0));
            // Starting an activity from a row also closes the drawer.
            assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
            // "Truyền hình" opens the TV and video hub; "Xổ số" unfolds the lottery regions.
            drawer.openDrawer(Gravity.RIGHT, false);
            LeagueTest.tapRow(app, list, "Truyền hình");
            assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("posmenu", 0));
            drawer.openDrawer(Gravity.RIGHT, false);
            LeagueTest.tapRow(app, list, "Xổ số");
            // This row starts nothing; it expands its group, and the child row appears once the
            // list has rebuilt.
            assertTrue(app.runUntil(() -> ScreenHelper.texts(list).contains("Xổ số trực tiếp"), 2000));

            // The first back press only shows a toast and keeps the activity.
            main.onBackPressed();
            assertEquals(main.getString(R.string.nhan_back_de_thoat), ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            main.onBackPressed();
            assertTrue(main.isFinishing());
            // The match list's notification receiver goes with the screen.
            app.stop();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                    new Intent(com.tallario.bongda0h.services.GcmIntentService.NOTIFY_DELETED)).isEmpty());
        } finally {
            app.stop();
        }
    }

    @Test
    public void firstStartShowsTheMatchesTutorialOnceAndAFailedCheckInShowsNoNotice() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            // tutorialSeen 0, so the matches tutorial is due.
            openMain(app, 0);
            app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof TransparentActivity;
                }
            }, 3000);
            assertTrue(app.current() instanceof TransparentActivity);
            // KEY_TYPE_TUT 1 names the matches tutorial.
            assertEquals(1, app.current().getIntent().getIntExtra("KEY_TYPE_TUT", 0));
            // The tutorial writes 1 back, so it runs only once.
            assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app.current()).getInt("TYPE_PRE_V21", 0));
            // No user/active answer (404): no notice, and the server flags are stored off.
            assertNull(ShadowDialog.getLatestDialog());
            // The default here is true, so passing shows false was actually written.
            assertFalse(PreferenceManager.getDefaultSharedPreferences(app.current()).getBoolean("IS_ON_FEATURE", true));
        } finally {
            app.stop();
        }
    }

    @Test
    public void checkInShowsTheServerNoticeAndRestoresFavourites() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // A notice without a link, both server flags on, and one followed league and team to
            // restore.
            app.answer("api/user/v2/user/active", "{\"message\":\"Chào mừng bạn trở lại\",\"link\":\"\","
                    + "\"load_img_android\":true,\"func_status\":true,\"follow_leagues\":[\"920\"],\"follow_teams\":[\"9201\"]}");
            TabMainActivity main = openMain(app, 1);
            Dialog notice = ShadowDialog.getLatestDialog();
            List<String> texts = new ArrayList<String>();
            AppRunner.collect(notice.getWindow().getDecorView(), texts);
            assertTrue(texts.toString(), notice.isShowing() && texts.contains("Chào mừng bạn trở lại"));
            // The check-in request identifies the device type as android.
            assertTrue(app.backend.find("user/active").toString().contains("\"device_type\":\"android\""));
            // Followed league 920 is written to the local database; the name checked is the one
            // the sync data gives that league.
            DatabaseHelper db = new DatabaseHelper(main);
            db.openWritableDatabase();
            assertEquals("V.League 1", db.getMyLeagues().get(0).getName());
            assertEquals(1, db.getMyTeams().size());
            db.close();
            // Unlike after the failed check-in, the flag is now stored on.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("IS_ON_FEATURE", false));
        } finally {
            app.stop();
        }
    }

    @Test
    public void matchesByDayAndTodaysLiveRefresh() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            // Written before the screen starts; with this value the automatic refresh below comes
            // within the 5 s waits.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putInt("TANSUAT", 1).commit();
            // The refresh answer for stamp 1765880000: the same matches, cut after MATCHES' '[' so
            // its closing "]}" is reused, with clear true, a new stamp, and Arsenal's 1-0
            // rewritten to 2-0 in both the score and t1_goals.
            app.answer("api/data/v2/match/list/0/1765880000/_", "{\"ltup\":1765880060,\"clear\":true,\"matches\":["
                    + MATCHES.substring(MATCHES.indexOf('[') + 1).replace("\"1-0\",\"t1_goals\":1", "\"2-0\",\"t1_goals\":2"));
            // Day 2's answer: one match with Arsenal but no Chelsea.
            app.answer("api/data/v2/match/list/2/_/_", "{\"ltup\":1765880000,\"matches\":["
                    + match("70009", "910", "9104", "Man City", "9101", "Arsenal", "1", "", "", false) + "]}");
            // Arsenal is a followed team.
            DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
            // The database is set up before the app starts so the followed team already exists
            // when matches load.
            db.initDatabase();
            db.openWritableDatabase();
            // Team 9101 in league 910, Arsenal's ids in MATCHES.
            db.insertMyTeam(new MatchResult(9101, 910, "Arsenal", 1, 1));
            db.close();
            // Registers the goal sound resource with the media player shadow as 1000 ms long, so a
            // player for it can be created.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.goal),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
            // A one-element array lets the listener lambda store the shadow of a created player.
            final ShadowMediaPlayer[] goalSound = new ShadowMediaPlayer[1];
            ShadowMediaPlayer.setCreateListener((player, shadow) -> goalSound[0] = shadow);
            final TabMainActivity main = openMain(app, 1);
            // Today's page refreshes by itself: the score changes and the answer is cached for offline use.
            app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    List<String> t = today(main);
                    // The entry after the team name is its goals, so a "2" there shows the
                    // refreshed score.
                    return t.indexOf("Arsenal") >= 0 && "2".equals(t.get(t.indexOf("Arsenal") + 1));
                }
            }, 5000);
            List<String> t = today(main);
            assertEquals(t.toString(), "2", t.get(t.indexOf("Arsenal") + 1));
            assertFalse(t.toString(), t.contains("Video") || t.contains("Sự kiện"));
            // The cached answer under AppUtils.cachedKeys.get(5) holds the refresh's new stamp,
            // 1765880060.
            assertTrue(main.getSharedPreferences("MATCHESPRE", 0).getString(AppUtils.cachedKeys.get(5), "").contains("1765880060"));
            // A later refresh with another goal for followed Arsenal plays the goal sound.
            app.answer("api/data/v2/match/list/0/1765880060/_", "{\"ltup\":1765880120,\"clear\":true,\"matches\":["
                    + MATCHES.substring(MATCHES.indexOf('[') + 1).replace("\"1-0\",\"t1_goals\":1", "\"3-0\",\"t1_goals\":3"));
            // A new goal for followed Arsenal creates a player for R.raw.goal.
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return goalSound[0] != null && goalSound[0].getSourceResId() == R.raw.goal;
                }
            }, 5000));

            // Two days on, through the date strip.
            android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager);
            // Moving the pager makes it load that page, whose request uses day 2 in its path.
            pager.setCurrentItem(7);
            app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    // Waits until that day's list request is recorded.
                    return !app.backend.find("match/list/2/0/").isEmpty();
                }
            }, 3000);
            final List<String> day = new ArrayList<String>();
            app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    day.clear();
                    // The page's list is found by its TAGLV7 tag, and the texts are collected
                    // again on each check.
                    AppRunner.collect(main.findViewById(R.id.viewpager).findViewWithTag("TAGLV7"), day);
                    return day.contains("Man City");
                }
            }, 3000);
            // Only day 2's match is listed; today's Chelsea is absent.
            assertTrue(day.toString(), day.contains("Man City") && !day.contains("Chelsea"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void liveSearchAndBetFilters() throws Exception {
        AppRunner app = new AppRunner();
        try {
            TabMainActivity main = openMain(app, 1);
            // The live filter keeps only the match with st_id 2.
            main.findViewById(R.id.action_live).performClick();
            // Runs posted main-looper work so the toast and list are updated before the asserts.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(main.getString(R.string.loc_dang_da), ShadowToast.getTextOfLatestToast());
            List<String> t = today(main);
            assertTrue(t.toString(), t.contains("Chelsea") && !t.contains("Liverpool") && !t.contains("Hà Nội FC"));

            main.findViewById(R.id.action_search).performClick();
            MatchesFragment f = (MatchesFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab1);
            assertTrue(f.searchEdit.isShown());
            // The search is case-insensitive: the lower-case text still finds Hà Nội FC.
            f.searchEdit.setText("hà nội");
            shadowOf(android.os.Looper.getMainLooper()).idle();
            t = today(main);
            assertTrue(t.toString(), t.contains("Hà Nội FC") && !t.contains("Chelsea"));

            // The bet filter keeps both has_bet matches and drops the third; Liverpool's presence
            // shows the search text no longer restricts the list.
            main.findViewById(R.id.action_bet).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(main.getString(R.string.loc_du_doan), ShadowToast.getTextOfLatestToast());
            t = today(main);
            assertTrue(t.toString(), t.contains("Liverpool") && t.contains("Chelsea") && !t.contains("Hà Nội FC"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void drawerGuideAsksThenReplaysTheTutorial() throws Exception {
        AppRunner app = new AppRunner();
        try {
            TabMainActivity main = openMain(app, 1);
            ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT);
            ExpandableListView list = (ExpandableListView) main.findViewById(R.id.navigation_drawer);
            // This row starts nothing at first; it asks for confirmation.
            list.performItemClick(list.getChildAt(6), 6, list.getItemIdAtPosition(6));
            assertNull(shadowOf(main).getNextStartedActivity());
            // Pressing the dialog's button by its label starts the tutorial.
            ScreenHelper.press("Đồng ý");
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(TransparentActivity.class.getName(), next.getComponent().getClassName());
            // The replayed tutorial is the matches one, KEY_TYPE_TUT 1.
            assertEquals(1, next.getIntExtra("KEY_TYPE_TUT", 0));
        } finally {
            app.stop();
        }
    }

    @Test
    public void checkInNoticeWithALinkOpensItOnConfirm() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // A notice with a link and both server flags off.
            app.answer("api/user/v2/user/active", "{\"message\":\"Phiên bản mới\",\"link\":\"https://app.example/moi\","
                    + "\"load_img_android\":false,\"func_status\":false,\"follow_leagues\":[],\"follow_teams\":[]}");
            TabMainActivity main = openMain(app, 1);
            // Confirming the notice opens its link as an ACTION_VIEW intent.
            ScreenHelper.press("Đồng ý");
            Intent browser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://app.example/moi", browser.getDataString());
        } finally {
            app.stop();
        }
    }

    @Test
    public void offlineTheMatchesOfTheLastRefreshAreShown() throws Exception {
        final AppRunner app = new AppRunner();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("TANSUAT", 1).commit();
        // MATCHES with clear true added, answering the first refresh of today's page.
        app.answer("api/data/v2/match/list/0/1765880000/_", MATCHES.replace("{\"ltup\":1765880000,", "{\"ltup\":1765880000,\"clear\":true,"));
        final TabMainActivity first = openMain(app, 1);
        // The connectivity that NetworkUtil holds (static, so it is put back at the end).
        java.lang.reflect.Field field = com.tallario.bongda0h.util.NetworkUtil.class.getDeclaredField("connectivityManager");
        field.setAccessible(true);
        // The field is static, so it is read with a null instance.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) field.get(null);
        // Both network infos are saved before being removed, so finally can restore them for later
        // tests in the same JVM.
        android.net.NetworkInfo mobile = cm.getNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE);
        android.net.NetworkInfo wifi = cm.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI);
        try {
            // Waits until at least one entry is cached in MATCHESPRE.
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return first.getSharedPreferences("MATCHESPRE", 0).getAll().size() > 0;
                }
            }, 5000));
            // The app is opened again with no network: today's page comes from MATCHESPRE.
            shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, null);
            shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, null);
            // Drops the recorded requests so the final check sees only those of the second start.
            app.backend.clearRequests();
            // openMain clears the in-memory caches first, so today's list can only come from the
            // stored preferences.
            TabMainActivity again = openMain(app, 1);
            assertTrue(today(again).toString(), today(again).contains("Chelsea"));
            // The no-network notice of the matches page is shown.
            assertTrue(again.findViewById(R.id.tvNetWorkMatches).isShown());
            // No match list request was made while offline.
            assertTrue(app.backend.find("match/list").isEmpty());
        } finally {
            // Puts the saved infos back even when an assert failed.
            shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, mobile);
            shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
            app.stop();
        }
    }
}
