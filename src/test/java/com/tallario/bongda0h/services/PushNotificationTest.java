/*
 * Drives GCM pushes through the manifest's receiver into GcmIntentService, then inspects what the
 * shadow NotificationManager holds. The push helper sends the broadcast, checks that the receiver
 * started the service, and runs onHandleIntent directly, so the notification exists when push
 * returns. setUp first empties the static pendingAlerts, where the stacked alert text lives
 * between calls. Tap intents are replayed through AppRunner, which each test stops in a finally
 * block.
 */
package com.tallario.bongda0h.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tallario.bongda0h.AppRunner;
import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.TransActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A GCM push becomes a notification whose tap opens the screen that nform names. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The list is static, so alerts stacked by an earlier test are dropped here and each test
        // starts with no stack.
        GcmIntentService.pendingAlerts.clear();
    }

    /** Delivers a push the way GCM does: to the manifest's receiver, which starts the service. */
    private void push(String form, String matchId, String title, String alert) {
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("form", form).putExtra("match_id", matchId)
                .putExtra("e_match", "1").putExtra("alert", alert);
        if (title != null) {
            gcm.putExtra("title", title);
        }
        // Cleared so that getNextStartedService returns the service this broadcast started, not
        // one left from an earlier push.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(gcm);
        // The broadcast reaches the receiver only when the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // Calling onHandleIntent on the test thread posts the notification before push returns.
        Robolectric.buildService(GcmIntentService.class, started).create().get().onHandleIntent(started);
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
    }

    @Test
    public void matchPushesStackAndTapOpensTheMatch() throws Exception {
        push("2", "77", "Arsenal - Chelsea", "1-0");
        push("2", "77", "Arsenal - Chelsea", "2-0");
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Two pushes for match 77 share one notification, and the newer alert sits above the older
        // one.
        assertEquals(1, shown.size());
        assertEquals("2-0\n1-0", text(shown.get(0)));
        assertEquals("Arsenal - Chelsea", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));

        final AppRunner runner = new AppRunner();
        try {
            Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
            runner.start(TabMainActivity.class, tap);
            assertTrue(runner.runUntil(() -> runner.current() instanceof MatchActivity, 8000));
            assertEquals(77L, runner.current().getIntent().getLongExtra("matchid", 0));
        } finally {
            runner.stop();
        }
    }

    @Test
    public void dismissingAMatchNotificationStartsANewStack() throws Exception {
        push("2", "77", "", "1-0");
        Notification first = shadowOf(manager).getAllNotifications().get(0);
        // Sending the delete intent and idling the looper ends the stack, so the next push for 77
        // shows only its own alert.
        first.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        push("2", "77", "", "2-0");
        // The notification is looked up by 77, the match id given in the push.
        assertEquals("2-0", text(shadowOf(manager).getNotification(77)));
    }

    @Test
    public void otherFormsShowOnlyTheirAlertAndBadPushesShowNothing() throws Exception {
        // A title of the text "null" is not shown; the assertion expects the app name as the title
        // instead.
        push("12", "0", "null", "Bạn vừa nhận 100 xu");
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bạn vừa nhận 100 xu", text(n));
        assertEquals("Bóng đá 0h", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        AppRunner runner = new AppRunner();
        try {
            TabMainActivity main = runner.start(TabMainActivity.class, shadowOf(n.contentIntent).getSavedIntent());
            shadowOf(Looper.getMainLooper()).idle();
            // The tap opens TabMainActivity, which starts TransActivity and selects the account0h
            // tab.
            assertEquals(TransActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals("account0h", main.getTabHost().getCurrentTabTag());
        } finally {
            runner.stop();
        }

        manager.cancelAll();
        // Neither form 2 without a match id nor form 1 posts anything; cancelAll makes the count
        // start from zero.
        push("2", "", "A", "1-0");
        push("1", "5", null, "Trận đấu bắt đầu");
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
