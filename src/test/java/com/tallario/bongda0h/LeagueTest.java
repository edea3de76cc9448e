/*
 * Robolectric tests of favourite leagues and the league page. The database helper writes a
 * first-run state straight into the app's database and preferences, so tests can start
 * OtherActivity or LeagueActivity without going through the launcher. The tests cover opening a
 * favourite, a match-list header and the league chooser, plus the empty and logged-out cases. They
 * check the screens' texts, toasts, dialogs, recorded backend requests and the my-leagues rows
 * left in the database. Each test stops its AppRunner in a finally block.
 */
package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.model.MatchResult;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Favourite leagues, and the league page reached from them. */
@RunWith(RobolectricTestRunner.class)
public class LeagueTest {

    /**
     * One fixture in league 910, served as the fixtures answer by two tests.
     */
    static final String FIXTURES = "[{\"id\":\"5001\",\"lg\":\"910\",\"t1\":\"9101\",\"t2\":\"9102\","
            + "\"t1_name\":\"Arsenal\",\"t2_name\":\"Chelsea\",\"mt_time\":\"1765900000\",\"st_id\":\"1\"}]";

    /** The database after a first run that followed league 910 and team 9101, and a logged-in user. */
    static DatabaseHelper database(boolean loggedIn) {
        // UserSession's fields are static and outlive a test, so they are cleared before the new
        // state is written.
        UserSession.userId = null;
        UserSession.defaultZero = 0;
        // commit writes synchronously, so the stored id ("77", or an empty string when logged out)
        // is in place before any activity reads it.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("PREIDSYSAPPV2", loggedIn ? "77" : "").commit();
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // initDatabase and openWritableDatabase come before the save calls, which write through
        // the open database.
        db.initDatabase();
        db.openWritableDatabase();
        db.saveLeagueGroup("901", "Anh", "Anh", "0");
        db.saveLeague("910", "NHA", "Ngoại hạng Anh", "901", "1");
        db.saveTeam("9101", "Arsenal", "901", "1");
        // getLeaguesByPriority(1) finds league 910, saved above with priority "1". get(0) would
        // throw if no league had that priority.
        League league = db.getLeaguesByPriority(1).get(0);
        db.insertMyLeague(league);
        MatchResult team = db.getTeamsByPriority(1).get(0);
        db.insertMyTeam(team);
        // Returned still open. Callers add rows or close it before starting an activity.
        return db;
    }

    @Test
    public void favouriteLeagueOpensTableAndUnfollows() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            app.answer("api/data/v2/league/fixtures/910", FIXTURES);
            app.answer("api/data/v2/league/standing/910", "[{\"group\":\"Bảng xếp hạng\",\"t_id\":\"9106\","
                    + "\"t_name\":\"Tottenham\",\"played\":3,\"won\":3,\"drawn\":0,\"lost\":0,\"gd\":5,\"pts\":9}]");
            // Closed at once, so the activity works on its own DatabaseHelper.
            database(true).close();
            // The posmenu extra 1 opens the favourite leagues list, the same screen the drawer's
            // group 1 opens in FirstRunTest.
            OtherActivity other = app.start(OtherActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class).putExtra("posmenu", 1));
            app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return false;
                }
            }, 200);
            assertTrue(AppRunner.texts(other).toString(), AppRunner.texts(other).contains("Ngoại hạng Anh"));
            ExpandableListView list = (ExpandableListView) other.findViewById(R.id.lvFragmentLeagues);
            list.performItemClick(list.getChildAt(1), 1, 1);

            // Waits until the league page's fixtures list, from FIXTURES, is on screen.
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof LeagueActivity
                            && AppRunner.texts(app.current()).contains("Chelsea");
                }
            }, 8000));
            LeagueActivity league = (LeagueActivity) app.current();
            assertTrue(AppRunner.texts(league).toString(), AppRunner.texts(league).contains("Arsenal"));
            ScreenHelper.find(league.findViewById(R.id.sliding_tabs_league), "Bảng xếp hạng").performClick();
            // LeaguePagerAdapter: page 0 the fixtures, page 1 the table.
            assertEquals(1, ((android.support.v4.view.ViewPager) league.findViewById(R.id.viewpager_league)).getCurrentItem());
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return AppRunner.texts(app.current()).contains("Tottenham");
                }
            }, 5000));

            // League 910 is a favourite, so the menu action unfollows it and the toast says so.
            shadowOf(league).clickMenuItem(R.id.action_folow_league);
            assertEquals("Bỏ theo dõi giải đấu Ngoại hạng Anh", ShadowToast.getTextOfLatestToast());
            league.finish();
            // The newest controller is driven through pause, stop and destroy so that the league
            // screen's teardown runs. The test then waits for the notify/teams request.
            app.controllers.get(app.controllers.size() - 1).pause().stop().destroy();
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return !app.backend.find("user/notify/teams").isEmpty();
                }
            }, 5000));
            DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
            db.openWritableDatabase();
            // The unfollow must also have removed the row from the my-leagues table.
            assertEquals(0, db.getMyLeagues().size());
            db.close();
        } finally {
            app.stop();
        }
    }

    /** From the match list: a league header (flag by its group) opens and follows its own league. */
    @Test
    public void matchListHeaderOpensAndFollowsItsLeague() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            // The static match caches of MainScreenTest are reset first, so the match list is
            // fetched again from the answer below.
            MainScreenTest.resetMatchCaches();
            ScreenHelper.logIn("77", "TYPE_PRE_V21");
            // Puts league 910 at the front of StartTest.SYNC's leagues, in group 902 with priority
            // 100.
            app.answer("api/data/v2/db/update", StartTest.SYNC.replace("\"leagues\":[",
                    "\"leagues\":[{\"id\":\"910\",\"sname\":\"NHA\",\"name\":\"Ngoại hạng Anh\",\"league_group_id\":\"902\",\"priority\":\"100\"},"));
            app.answer("api/data/v2/match/list/0/_/_", MainScreenTest.MATCHES);
            app.answer("api/data/v2/league/fixtures/910", FIXTURES);
            final TabMainActivity main = ScreenHelper.startMain(app);
            app.runUntil(() -> MainScreenTest.today(main).contains("Chelsea"), 8000);
            ExpandableListView list = ((MatchesFragment) main.getSupportFragmentManager()
                    .findFragmentById(R.id.fragmentTab1)).expandableList;
            // The header row is the parent of the view showing the league's title.
            android.view.View header = (android.view.View) ScreenHelper.find(list, "VN : Ngoại hạng Anh").getParent();
            assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().getLoadingUriForView(
                    (android.widget.ImageView) header.findViewById(R.id.imgHeaderMatch)).contains("/countries/32/902.png"));
            tapRow(app, list, "VN : Ngoại hạng Anh");
            assertTrue(app.runUntil(() -> app.current() instanceof LeagueActivity
                    && AppRunner.texts(app.current()).contains("Chelsea"), 5000));
            // Follows the league from its own page. The favourites screen started next must then
            // list it.
            shadowOf(app.current()).clickMenuItem(R.id.action_folow_league);
            app.start(OtherActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class).putExtra("posmenu", 1));
            assertTrue(ScreenHelper.shows(app, "VN : Ngoại hạng Anh"));
        } finally {
            app.stop();
        }
    }

    /** Taps the list row that shows the text. */
    static void tapRow(AppRunner app, ExpandableListView list, String text) throws Exception {
        // Runs for 100 ms so that the rows are laid out before their texts are searched.
        app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return false;
            }
        }, 100);
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.List<String> texts = new java.util.ArrayList<String>();
            AppRunner.collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                // The child index plus getFirstVisiblePosition gives the adapter's flat position.
                // For example, child 2 with position 5 first is position 7. The child index is
                // passed as the id.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                return;
            }
        }
        // Only laid-out rows are searched, so text in a row scrolled out of view also ends here.
        throw new AssertionError(text + " not in the list");
    }

    @Test
    public void chooserAddsLeagueToFavourites() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            DatabaseHelper db = database(false);
            // League 911 is saved with priority 0 and is not a favourite yet, so the chooser is
            // the only way it can be added.
            db.saveLeague("911", "HNA", "Hạng nhất Anh", "901", "0");
            db.close();
            OtherActivity other = app.start(OtherActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class).putExtra("posmenu", 1));
            // The add action opens ChooseLeaguesActivity, which lists leagues under their group,
            // here "Anh".
            shadowOf(other).clickMenuItem(R.id.action_add);
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof ChooseLeaguesActivity
                            && AppRunner.texts(app.current()).contains("Anh");
                }
            }, 8000));
            ExpandableListView list = (ExpandableListView) app.current().findViewById(R.id.lvActivityChooseLeagues);
            // The group row is tapped before the league row, whose text is not in the laid-out
            // rows until then.
            tapRow(app, list, "Anh");
            tapRow(app, list, "Hạng nhất Anh");
            assertEquals("Theo dõi giải đấu Hạng nhất Anh", ShadowToast.getTextOfLatestToast());
            app.current().finish();
            // Controller 0 is the favourites screen started above. It is paused and resumed once
            // the chooser finishes, and the test then waits for the new league to appear on it.
            app.controllers.get(0).pause().resume();
            final OtherActivity favourites = other;
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return AppRunner.texts(favourites).contains("Hạng nhất Anh");
                }
            }, 2000));
        } finally {
            app.stop();
        }
    }

    /** Texts of the dialog on top. */
    static java.util.List<String> dialogTexts() {
        // Collects the texts under the latest dialog's decor view.
        java.util.List<String> out = new java.util.ArrayList<String>();
        AppRunner.collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    /** A league without fixtures (404) shows "no data"; following it asks a logged-out user to log in. */
    @Test
    public void noFixturesShowsEmptyAndFollowNeedsLogin() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            DatabaseHelper db = database(false);
            League league = db.getMyLeagues().get(0);
            // The only favourite is removed, so the page starts with league 910 not followed.
            db.deleteMyLeague(league);
            db.close();
            // The intent below carries no extras. The page's league state comes from these static
            // fields, with currentMatch's time set to the league id 910.
            UserSession.currentUser = league;
            UserSession.currentMatch = new com.tallario.bongda0h.model.MatchDetail();
            UserSession.currentMatch.setTime("910");
            final LeagueActivity screen = app.start(LeagueActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), LeagueActivity.class));
            // No fixtures answer is registered for 910, so the request fails and the page must
            // show "Chưa có dữ liệu".
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return AppRunner.texts(screen).contains("Chưa có dữ liệu");
                }
            }, 5000));
            shadowOf(screen).clickMenuItem(R.id.action_folow_league);
            // database(false) stored an empty user id, so following asks the user to log in.
            assertTrue(dialogTexts().contains("Bạn cần đăng nhập để dùng chức năng này"));
            DatabaseHelper after = new DatabaseHelper(RuntimeEnvironment.getApplication());
            after.openWritableDatabase();
            // The refused follow must not have added the league to my leagues.
            assertEquals(0, after.getMyLeagues().size());
            after.close();
        } finally {
            app.stop();
        }
    }
}
