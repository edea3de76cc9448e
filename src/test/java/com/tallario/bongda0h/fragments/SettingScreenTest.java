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
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tallario.bongda0h.AppRunner;
import com.tallario.bongda0h.OtherActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.RingToneActivity;
import com.tallario.bongda0h.TabMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J41: the settings screen (drawer entry posmenu 7) and the ringtone test screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    /** The main screen's drawer, group 7 ("Cài đặt"). */
    private Activity openSettings(AppRunner app) throws Exception {
        prefs().edit().putInt("isfirstopenappv2", 1).commit();
        TabMainActivity main = app.start(TabMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class));
        ExpandableListView drawer = (ExpandableListView) main.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView();
        drawer.performItemClick(null, drawer.getFlatListPosition(
                ExpandableListView.getPackedPositionForGroup(7)), 0);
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
            assertEquals("12", prefs().getString("NOTIFYPRE", ""));

            settings.findViewById(R.id.layoutClearCache).performClick();
            assertEquals("Đã dọn dẹp bộ nhớ", ShadowToast.getTextOfLatestToast());

            // Remove ads: the billing stand-in answers unpaid, so no premium label shows.
            settings.findViewById(R.id.layoutSettingRemoveAds).performClick();
            app.runUntil(() -> false, 300);
            assertEquals(android.view.View.GONE, settings.findViewById(R.id.tvSettingAds).getVisibility());

            settings.findViewById(R.id.layoutLottery).performClick();
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(OtherActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(40, next.getIntExtra("posmenu", 0));
        } finally {
            app.stop();
        }
    }

    @Test
    public void choosingEnglishSwitchesTheLocaleOfTheSettingsScreen() throws Exception {
        AppRunner app = new AppRunner();
        try {
            Activity settings = app.start(OtherActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    OtherActivity.class).putExtra("posmenu", 7));
            settings.findViewById(R.id.layoutChangeLangue).performClick();
            ListView languages = (ListView) ShadowAlertDialog.getLatestAlertDialog()
                    .findViewById(R.id.lvDialogChangeLangue);
            shadowOf(languages).performItemClick(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("en", settings.getResources().getConfiguration().locale.getLanguage());
            assertTrue(SettingFragment.languageChanged);
        } finally {
            app.stop();
        }
    }

    @Test
    public void ringToneScreenSendsATestNotification() {
        RingToneActivity ring = Robolectric.buildActivity(RingToneActivity.class).setup().get();
        ring.findViewById(R.id.check_active).performClick();
        assertTrue(prefs().getBoolean("tone", false));
        ring.findViewById(R.id.btn_send).performClick();
        NotificationManager manager = (NotificationManager) ring.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(manager).getNotification(1);
        assertEquals("My notification", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}
