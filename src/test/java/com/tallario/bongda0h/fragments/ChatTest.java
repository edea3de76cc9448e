/*
 * Tests the chat room, which is page 1 of viewpager_social in the cm0h tab, on a tall screen set
 * by the +h2000dp qualifier. openChat resets CommentsFragment.loaded and logs in through
 * ScreenHelper. It then registers the talk and user-info answers, opens the tab and page, and
 * waits for the first talk fetch. It also sets the app and main fields that every test reads;
 * tearDown stops app after each test, including one that fails.
 */
package com.tallario.bongda0h.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.tallario.bongda0h.AppRunner;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.ScreenHelper;
import com.tallario.bongda0h.TabMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class ChatTest {
    AppRunner app;
    TabMainActivity main;

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    /** Opens tab 3, page 1 (the chat room) for the given user id (null: logged out). */
    void openChat(String userId, String talkJson) throws Exception {
        // loaded is static and would otherwise carry over from an earlier test; it is reset so
        // each fragment fetches the talk again.
        CommentsFragment.loaded = false;
        app = ScreenHelper.loggedIn(userId);
        app.answer("api/user/v2/social/talk/get", talkJson);
        app.answer("api/user/v2/user/info", "{\"user_id\":\"42\",\"user_name_display\":\"Tuan\"}");
        main = app.start(TabMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class));
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("cm0h");
        ((ViewPager) main.findViewById(R.id.viewpager_social)).setCurrentItem(1);
        // The result is not asserted; this only waits up to 5 s for the talk request.
        app.runUntil(() -> !app.backend.find("social/talk/get").isEmpty(), 5000);
    }

    @Test
    public void readAndSendInTheChatRoom() throws Exception {
        openChat("42", "[{\"msg_id\":\"m1\",\"msg_ct\":\"Chao ca nha\",\"user_id\":\"u3\",\"user_name_display\":\"Binh\",\"time\":1700000000}]");
        assertTrue(app.runUntil(() -> AppRunner.texts(main).contains("Chao ca nha"), 5000));
        // The post answer is registered before the send, and its message is the one the test then
        // waits to see in the room.
        app.answer("api/user/v2/social/talk/post", "[{\"msg_id\":\"m2\",\"msg_ct\":\"Tran nay hay\",\"user_id\":\"42\",\"user_name_display\":\"Tuan\",\"time\":1700000100}]");
        ((EditText) main.findViewById(R.id.writeComment)).setText("Tran nay hay");
        main.findViewById(R.id.btCmSend).performClick();
        // An emptied input shows the send went through, and the posted message must appear in the
        // room.
        assertTrue(app.runUntil(() -> AppRunner.texts(main).contains("Tran nay hay")
                && ((EditText) main.findViewById(R.id.writeComment)).getText().length() == 0, 5000));
        String sent = app.backend.find("social/talk/post").get(0).toString();
        // The request carries the typed text and the display name Tuan taken from the user-info
        // answer.
        assertTrue(sent, sent.contains("\"msg_ct\":\"Tran nay hay\"") && sent.contains("\"user_name_display\":\"Tuan\""));
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        openChat("42", "[{\"msg_id\":\"m1\",\"msg_ct\":\"Chao ca nha\",\"user_id\":\"u3\",\"time\":1700000000}]");
        app.runUntil(() -> AppRunner.texts(main).contains("Chao ca nha"), 5000);
        ((EditText) main.findViewById(R.id.writeComment)).setText("  \n ");
        main.findViewById(R.id.btCmSend).performClick();
        // The condition never holds, so this just runs the app for 500 ms, enough for a request to
        // have shown up if one were sent.
        app.runUntil(() -> false, 500);
        assertEquals("Bình luận rỗng", ShadowToast.getTextOfLatestToast());
        assertTrue(app.backend.find("social/talk/post").isEmpty());
    }

    @Test
    public void loggedOutUserGetsLoginButton() throws Exception {
        // An empty id logs the user out, so the login button is expected in place of the input.
        openChat("", "[{\"msg_id\":\"m1\",\"msg_ct\":\"Chao ca nha\",\"user_id\":\"u3\",\"time\":1700000000}]");
        app.runUntil(() -> AppRunner.texts(main).contains("Chao ca nha"), 5000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btCmLogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.writeComment).getVisibility());
    }
}
