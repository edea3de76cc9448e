/*
 * Walks the settings page reached from the main screen's drawer, and the ringtone test screen,
 * checking what each tap writes to the default shared preferences, shows as a toast or starts.
 * openSettings and chooseLanguage both reach the page through the drawer and wait for an
 * OtherActivity to come to the front. openDrawer and backToMain let the language test move back
 * and forth between the settings page and the main screen, replaying the main activity's lifecycle
 * by hand through app.controllers. Each test owns its AppRunner and stops it in finally; the
 * ringtone test builds its activity directly, without one.
 */
package com.tallario.bongda0h.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tallario.bongda0h.AppRunner;
import com.tallario.bongda0h.OtherActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.RingToneActivity;
import com.tallario.bongda0h.ScreenHelper;
import com.tallario.bongda0h.TabMainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen (drawer entry posmenu 7) and the ringtone test screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    /** The main screen's drawer, group 7 ("Cài đặt"). */
    private Activity openSettings(AppRunner app) throws Exception {
        // commit writes synchronously, so the value is already stored when the activity below is
        // created.
        prefs().edit().putInt("isfirstopenappv2", 1).commit();
        TabMainActivity main = app.start(TabMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class));
        ExpandableListView drawer = (ExpandableListView) main.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView();
        // Group 7 of the drawer is the settings entry; clicking by flat position needs no item
        // view, hence the null.
        drawer.performItemClick(null, drawer.getFlatListPosition(
                ExpandableListView.getPackedPositionForGroup(7)), 0);
        // Fails the test if no OtherActivity reaches the front within 3000 ms.
        assertTrue(app.runUntil(() -> app.current() instanceof OtherActivity, 3000));
        return app.current();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void soundRefreshPeriodAndAlertTypesAreSaved() throws Exception {
        AppRunner app = new AppRunner();
        try {
            Activity settings = openSettings(app);

            settings.findViewById(R.id.layoutSoundNotify).performClick();
            // The default passed here is true, so false can only come from the tap having written
            // the key.
            assertFalse(prefs().getBoolean("keysettingsound", true));
            assertEquals("Đã tắt âm thanh thông báo", ShadowToast.getTextOfLatestToast());

            settings.findViewById(R.id.layoutTanSuat).performClick();
            AlertDialog period = ShadowAlertDialog.getLatestAlertDialog();
            ((SeekBar) period.findViewById(R.id.seekBarSettingTanSo)).setProgress(15);
            assertEquals(30, prefs().getInt("TANSUAT", 0));
            assertEquals("Tần suất cập nhật (30s/lần)",
                    ((TextView) settings.findViewById(R.id.tvSettingTansuat)).getText().toString());

            settings.findViewById(R.id.layoutNotifySetting).performClick();
            AlertDialog alerts = ShadowAlertDialog.getLatestAlertDialog();
            alerts.findViewById(R.id.vSettingNotifyGoals).performClick();
            alerts.findViewById(R.id.vSettingNotifyFullTime).performClick();
            // Tapping the goals and full-time alerts is expected to leave the alert setting stored
            // as the string "12".
            assertEquals("12", prefs().getString("NOTIFYPRE", ""));

            settings.findViewById(R.id.layoutClearCache).performClick();
            assertEquals("Đã dọn dẹp bộ nhớ", ShadowToast.getTextOfLatestToast());

            // Remove ads: the billing stand-in answers unpaid, so no premium label shows.
            settings.findViewById(R.id.layoutSettingRemoveAds).performClick();
            app.runUntil(() -> false, 300);
            assertEquals(android.view.View.GONE, settings.findViewById(R.id.tvSettingAds).getVisibility());

            settings.findViewById(R.id.layoutLottery).performClick();
            // getNextStartedActivity returns the intent Robolectric recorded for the lottery row
            // without launching it; posmenu 40 is the same entry XoSoLotteryTest opens from the
            // drawer.
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(OtherActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(40, next.getIntExtra("posmenu", 0));
        } finally {
            app.stop();
        }
    }

    /** From the launcher: drawer, settings, language, English; then Vietnamese again. */
    @Test
    public void choosingEnglishShowsTheMainScreenDrawerAndSettingsInEnglishAndBack() throws Exception {
        ScreenHelper.logIn(null);
        AppRunner app = new AppRunner();
        try {
            ScreenHelper.startMain(app);
            // The labels are Vietnamese because that is what the drawer shows before any switch;
            // the second call below uses English labels, which only resolve if this switch took
            // effect.
            Activity settings = chooseLanguage(app, "Cài đặt", "Ngôn ngữ", "English");
            List<String> shown = AppRunner.texts(settings);
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Language", "Favourite teams")));
            // Checking that a Vietnamese label is gone rules out English strings merely appearing
            // next to the old ones.
            assertFalse(shown.toString(), shown.contains("Ngôn ngữ"));
            TabMainActivity main = backToMain(app);
            shown = AppRunner.texts(main);
            // The drawer's labels are added to the main screen's own texts, since its entries sit
            // in a separate list view.
            shown.addAll(ScreenHelper.texts(openDrawer(app)));
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Matches", "Challenges", "Games", "Community",
                    "Account", "Sat", "Log in", "Favourite leagues", "TV", "Lottery", "Settings")));
            assertEquals("Share the app", ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu()
                    .findItem(R.id.action_share_app).getTitle().toString());

            // After backToMain the same path is taken by English labels, switching the language
            // back.
            settings = chooseLanguage(app, "Settings", "Language", "Tiếng Việt");
            assertTrue(AppRunner.texts(settings).containsAll(Arrays.asList("Ngôn ngữ", "Đội bóng yêu thích")));
            shown = AppRunner.texts(backToMain(app));
            shown.addAll(ScreenHelper.texts(openDrawer(app)));
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Trận đấu", "Thách đấu", "Cài đặt", "Đăng nhập")));
        } finally {
            app.stop();
        }
    }

    /** Opens the drawer entry, taps the settings row and the language item, all by their labels. */
    private static Activity chooseLanguage(AppRunner app, String drawerEntry, String row, String language)
            throws Exception {
        ExpandableListView drawer = openDrawer(app);
        View entry = ScreenHelper.find(drawer, drawerEntry);
        // The entry view's own position is passed, so the drawer's click handling runs as it would
        // for a tap.
        drawer.performItemClick(entry, drawer.getPositionForView(entry), 0);
        assertTrue(app.runUntil(() -> app.current() instanceof OtherActivity, 3000));
        View tapped = ScreenHelper.find(app.current().getWindow().getDecorView(), row);
        while (!tapped.hasOnClickListeners()) tapped = (View) tapped.getParent();
        tapped.performClick();
        ListView languages = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lvDialogChangeLangue);
        for (int i = 0; i < languages.getCount(); i++) {
            // Items are compared with equals, so the language must match the list item exactly.
            if (language.equals(languages.getItemAtPosition(i))) shadowOf(languages).performItemClick(i);
        }
        // Runs 300 ms so the language change, and any activity it starts, can settle before the
        // current activity is returned.
        app.runUntil(() -> false, 300);
        return app.current();
    }

    private static ExpandableListView openDrawer(AppRunner app) throws Exception {
        ((DrawerLayout) app.current().findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT, false);
        app.runUntil(() -> false, 100);
        return (ExpandableListView) app.current().findViewById(R.id.navigation_drawer);
    }

    /** Back from the settings page: it closes and the main screen comes to the front again. */
    private static TabMainActivity backToMain(AppRunner app) throws Exception {
        // onBackPressed finishes the settings activity, but its controller stays in
        // app.controllers until it is removed here.
        app.current().onBackPressed();
        app.controllers.remove(app.controllers.size() - 1);
        // Robolectric controllers change lifecycle state only when told, so the main activity is
        // walked through the pause, stop, restart, start and resume that a real return to the
        // front would bring.
        app.controllers.get(app.controllers.size() - 1).pause().stop().restart().start().resume();
        app.runUntil(() -> false, 300);
        return (TabMainActivity) app.current();
    }

    @Test
    public void ringToneScreenSendsATestNotification() {
        // setup takes the activity through create, start and resume, so its views are ready to
        // click.
        RingToneActivity ring = Robolectric.buildActivity(RingToneActivity.class).setup().get();
        ring.findViewById(R.id.check_active).performClick();
        // The default passed is false, so true shows that the check box tap was saved under
        // "tone".
        assertTrue(prefs().getBoolean("tone", false));
        ring.findViewById(R.id.btn_send).performClick();
        NotificationManager manager = (NotificationManager) ring.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 1; if nothing was posted with that id, this is null
        // and the next line throws.
        Notification n = shadowOf(manager).getNotification(1);
        assertEquals("My notification", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}
