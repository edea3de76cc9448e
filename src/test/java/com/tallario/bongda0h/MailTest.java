/*
 * Robolectric tests of private mail: opening a conversation from a mail push intent, sending a
 * reply, the periodic refresh of new messages, the empty state, and opening a conversation from
 * the inbox list. Each test first calls logIn, which signs user 42 in through
 * ScreenHelper.loggedIn and registers the inbox/get answer the conversation loads. The runner
 * lives in a field so tearDown stops it after every test, including one that fails part way.
 */
package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MailTest {
    /**
     * Set by logIn; stays null when a test fails before logging in, which tearDown checks for.
     */
    AppRunner app;

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    /** Logged-in user 42, with the inbox answers written for the stand-in. */
    void logIn(String inbox) throws Exception {
        app = ScreenHelper.loggedIn("42");
        // Registered before any screen starts, so the conversation's first load gets this answer.
        app.answer("api/user/v2/user/inbox/get", inbox);
    }

    @Test
    public void mailNotificationOpensTheConversationAndSends() throws Exception {
        logIn("[{\"msg_ct\":\"Chao mung ban\",\"time\":100}]");
        // The intent GcmIntentService builds for a mail notification (nform 5).
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class);
        // nform 5 with nid 1 is the extra pair the main screen forwards to the conversation
        // screen.
        push.putExtra("nform", 5);
        push.putExtra("nid", 1);
        app.start(TabMainActivity.class, push);
        // The wait covers both the hand-over to MailDtActivity and the load of its first message.
        assertTrue(app.runUntil(() -> app.current() instanceof MailDtActivity
                && AppRunner.texts(app.current()).contains("Chao mung ban"), 5000));
        MailDtActivity mail = (MailDtActivity) app.current();

        // The post answer returns the sent message with time 200, which becomes the newest time
        // known.
        app.answer("api/user/v2/user/msg/private/post", "[{\"msg_ct\":\"Xin ho tro\",\"time\":200}]");
        ((EditText) mail.findViewById(R.id.edActivityMailDetailCm)).setText("Xin ho tro");
        mail.findViewById(R.id.btActivityMailDetailSend).performClick();
        // After the reply is sent it is listed and the input box is emptied.
        assertTrue(app.runUntil(() -> AppRunner.texts(mail).contains("Xin ho tro")
                && ((EditText) mail.findViewById(R.id.edActivityMailDetailCm)).getText().length() == 0, 5000));
        // The request's whole text is searched: it holds the message, contact_user_id 0 for this
        // conversation, and last_time 100, the time of the newest message before sending.
        String sent = app.backend.find("user/msg/private/post").get(0).toString();
        assertTrue(sent, sent.contains("\"msg_ct\":\"Xin ho tro\"") && sent.contains("\"contact_user_id\":0")
                && sent.contains("\"last_time\":100"));

        // The conversation polls every 5 s for messages newer than the last one.
        app.answer("api/user/v2/user/inbox/get", "[{\"msg_ct\":\"Chung toi da nhan\",\"time\":300}]");
        // 8 s leaves room for a full 5 s poll after the answer changes.
        assertTrue(app.runUntil(() -> AppRunner.texts(mail).contains("Chung toi da nhan"), 8000));
        // The poll asks from 200, the reply's time, not from the first message's 100.
        assertTrue(app.backend.find("user/inbox/get").toString().contains("\"last_time\":200"));
    }

    @Test
    public void emptyConversationSaysSo() throws Exception {
        logIn("[]");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class);
        push.putExtra("nform", 5);
        push.putExtra("nid", 1);
        app.start(TabMainActivity.class, push);
        // An empty inbox array shows the empty-state view instead of a list.
        assertTrue(app.runUntil(() -> app.current() instanceof MailDtActivity
                && app.current().findViewById(R.id.tvActivityMailDetailEmpty).isShown(), 5000));
    }

    @Test
    public void inboxListOpensAConversation() throws Exception {
        logIn("[]");
        // One unread-inbox row for contact 77, whose name and id the click must pass on.
        app.answer("api/user/v2/user/inbox/unread", "[{\"user_id\":77,\"user_name_display\":\"Hung\",\"msg_ct\":\"Toi nay da bong\",\"total\":3,\"unread\":1,\"time\":300}]");
        MailActivity inbox = app.start(MailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MailActivity.class));
        assertTrue(app.runUntil(() -> AppRunner.texts(inbox).contains("Toi nay da bong"), 5000));
        ListView list = (ListView) inbox.findViewById(R.id.lvFragmentAccountMail);
        // Clicking the first row starts the conversation screen with the contact's id as a long
        // and its display name as extras.
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(inbox).getNextStartedActivity();
        assertEquals(MailDtActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(77L, open.getLongExtra("contactuserid", 0));
        assertEquals("Hung", open.getStringExtra("contactusername"));
    }
}
