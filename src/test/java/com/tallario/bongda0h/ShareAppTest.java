/*
 * Tests that every share path posts to user/share with its own share_type: the main-screen menu
 * items, the top-friends dialog, and the match screen menu. main() puts each test in a known
 * state: it clears static user fields, logs in u7, registers the answer, starts TabMainActivity,
 * and empties the request log. reported() then reads back only the share_type digits, in order,
 * from each logged user_share field. Dialog texts are read only from a dialog still showing, so a
 * dismissed one counts as no dialog.
 */
package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.tallario.bongda0h.model.ClubProfile;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Sharing the app, inviting friends and sharing pictures, each share reported to user/share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAppTest {

    /** The main screen of user u7, the stand-in answering user/share when answer is given. */
    private TabMainActivity main(AppRunner app, String answer) throws Exception {
        // These AppUtils fields are static and outlive a test, so a previous user must not carry
        // over.
        AppUtils.currentUserInfo = null;
        AppUtils.userId = null;
        ScreenHelper.logIn("u7");
        // A null answer leaves user/share without a canned reply; this is the failure case
        // aFailedReportShowsNoDialog uses.
        if (answer != null) {
            app.answer("api/user/v2/user/share", answer);
        }
        TabMainActivity main = app.start(TabMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class));
        // The condition never holds, so this runs the full 300 ms and lets start-up requests
        // finish before the log is cleared.
        app.runUntil(() -> false, 300);
        // Clearing here keeps start-up traffic out of reported(), so counts start at zero.
        app.backend.clearRequests();
        return main;
    }

    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<String>();
        Dialog d = ShadowDialog.getLatestDialog();
        // There is no dialog before the first one is shown; a dismissed dialog yields an empty
        // list rather than its stale texts.
        if (d != null && d.isShowing()) {
            AppRunner.collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The share types that reached user/share, in order. */
    private static List<String> reported(AppRunner app) {
        List<String> types = new ArrayList<String>();
        for (com.tallario.backend.BackendStandIn.Request r : app.backend.find("user/share")) {
            // The greedy .* keeps the digits of the last share_type in the field:
            // {"share_type":3,"user_id":"u7"} gives "3". A field without a match comes back whole.
            types.add(r.fields.get("user_share").replaceAll(".*\"share_type\":(\\d+).*", "$1"));
        }
        return types;
    }

    @Test
    public void sharingTheAppLinkIsReportedAndItsRewardShown() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            TabMainActivity main = main(app, "{\"message\":\"Bạn được cộng 50 xu\",\"user_coins\":150}");
            shadowOf(main).clickMenuItem(R.id.action_share_app);
            assertTrue(app.runUntil(() -> dialogTexts().contains("Bạn được cộng 50 xu"), 5000));
            // Sharing the app link reports type 3, and only once.
            assertEquals("[3]", reported(app).toString());
            assertTrue(app.backend.find("user/share").get(0).fields.get("user_share").contains("\"user_id\":\"u7\""));
        } finally {
            app.stop();
        }
    }

    @Test
    public void inviteAppIconAndTopFriendsPictureReportTheirKinds() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            TabMainActivity main = main(app, "{\"message\":\"ok\",\"user_coins\":0}");
            // Each wait asserts the count after one action, so the types below line up with the
            // actions in order.
            shadowOf(main).clickMenuItem(R.id.action_send_mes);
            assertTrue(app.runUntil(() -> reported(app).size() == 1, 5000));
            shadowOf(main).clickMenuItem(R.id.action_share_title);
            assertTrue(app.runUntil(() -> reported(app).size() == 2, 5000));

            ArrayList<ClubProfile> top = new ArrayList<ClubProfile>();
            ClubProfile friend = new ClubProfile();
            friend.setName("Anh Ba");
            top.add(friend);
            main.showShareTopDialog("Top bạn bè", top);
            app.runUntil(() -> false, 300);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogShareTopShare).performClick();
            assertTrue(app.runUntil(() -> reported(app).size() == 3, 5000));
            // Invite (action_send_mes) reports 2; the title share and the top-friends picture both
            // report 6.
            assertEquals("[2, 6, 6]", reported(app).toString());
        } finally {
            app.stop();
        }
    }

    @Test
    public void matchHeaderPictureIsShared() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            // main() is called only for its set-up: login, the user/share answer and a cleared
            // log.
            main(app, "{\"message\":\"ok\",\"user_coins\":0}");
            MatchActivity match = app.start(MatchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    MatchActivity.class).putExtra("matchid", 70001L));
            app.runUntil(() -> false, 300);
            shadowOf(match).clickMenuItem(R.id.share_matchdetail);
            assertTrue(app.runUntil(() -> reported(app).size() == 1, 5000));
            assertEquals("[6]", reported(app).toString());
        } finally {
            app.stop();
        }
    }

    @Test
    public void aFailedReportShowsNoDialog() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            TabMainActivity main = main(app, null);
            Dialog before = ShadowDialog.getLatestDialog();
            shadowOf(main).clickMenuItem(R.id.action_share_app);
            assertTrue(app.runUntil(() -> !app.backend.find("user/share").isEmpty(), 5000));
            app.runUntil(() -> false, 300);
            // This passes if no new dialog appeared, or if the latest dialog shows no texts or is
            // no longer showing.
            assertFalse(ShadowDialog.getLatestDialog() != before && dialogTexts().size() > 0);
        } finally {
            app.stop();
        }
    }
}
