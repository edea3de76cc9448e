/*
 * Tests of another user's profile screen, AccountDialogAc, viewed by user 42, for user u7.
 * openProfile registers canned answers for the feed info, the user info and the group feed, then
 * starts the screen and waits for the display name. Each test then registers the answer for one
 * action, taps, confirms through the latest dialog, and checks both the updated views and the
 * logged request body. The runner lives in a field so @After can stop it however a test ends.
 */
package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.tallario.bongda0h.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 2000dp screen height gives lower parts of the profile, such as the feed, room to lay out
 * where the text checks can read them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class SocialProfileTest {
    /**
     * user_follower "10" is the base count: a successful follow must show 11, an unfollow 9, and a
     * refusal keeps 10.
     */
    static final String OTHER_INFO = "{\"user_id\":\"u7\",\"user_following\":\"3\",\"user_follower\":\"10\",\"user_challenge_win\":\"5\",\"user_challenge_draw\":\"1\",\"user_challenge_lost\":\"2\",\"user_event_win\":\"0\",\"user_event_draw\":\"0\",\"user_event_lost\":\"0\",\"user_pd_win\":\"7\",\"user_pd_draw\":\"0\",\"user_pd_lost\":\"4\",\"user_vip\":2,\"user_coins\":50000}";
    AppRunner app;

    @After
    public void tearDown() {
        // app is null if a test failed before openProfile assigned it.
        if (app != null) app.stop();
    }

    /** User 42 opens user u7's profile as DialogHelper.openAccountScreen does. */
    AccountDialogAc openProfile(String feedInfo) throws Exception {
        app = ScreenHelper.loggedIn("42");
        app.answer("api/user/v2/social/feeds/user/info", feedInfo);
        app.answer("api/user/v2/user/info", OTHER_INFO);
        // The feed post "Bai cua Minh" is served from the start, but the first test expects to see
        // it only after following.
        app.answer("api/user/v2/social/feeds/group/get", "[{\"type\":3,\"feed_id\":\"g1\",\"user_id\":\"u7\",\"user_name_display\":\"Minh\",\"time\":500,\"post\":{\"title\":\"Bai cua Minh\",\"content\":\"Xin chao\"}}]");
        // The viewer's coin balance is set directly to 50000 before the gift flow runs.
        AppUtils.currentUserInfo = new com.tallario.bongda0h.model.CoinBalance();
        AppUtils.currentUserInfo.setCoins(50000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountDialogAc.class);
        intent.putExtra("keymodel", "u7");
        AccountDialogAc profile = app.start(AccountDialogAc.class, intent);
        // The wait's result is not asserted; callers check what they need.
        app.runUntil(() -> AppRunner.texts(profile).contains("Minh"), 5000);
        return profile;
    }

    static java.util.List<String> dialogTexts() {
        java.util.List<String> out = new java.util.ArrayList<String>();
        // Assumes a dialog has been shown: getLatestDialog() returning null would throw here.
        AppRunner.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    @Test
    public void followGiftHeadToHeadAndTheirFeed() throws Exception {
        AccountDialogAc profile = openProfile("{\"level\":3,\"rate\":1.5,\"title\":\"Cao thu\",\"user_name_display\":\"Minh\",\"follow\":false}");
        assertEquals("10", ((TextView) profile.findViewById(R.id.tv_user_follower)).getText().toString());

        app.answer("api/user/v2/social/feeds/follow/set", "{\"success\":true,\"message\":\"Da theo doi\"}");
        profile.findViewById(R.id.lnDialogInfoUsreFolow).performClick();
        // Tapping follow only opens a confirmation; nothing is sent until "Đồng ý" is pressed.
        ScreenHelper.press("Đồng ý");
        assertTrue(app.runUntil(() -> "11".equals(((TextView) profile.findViewById(R.id.tv_user_follower)).getText().toString()), 5000));
        assertTrue(app.backend.find("social/feeds/follow/set").get(0).toString().contains("\"follow\":true"));
        // Once followed, the user's own feed shows below the profile.
        assertTrue(app.runUntil(() -> AppRunner.texts(profile).contains("Bai cua Minh"), 5000));

        app.answer("api/user/v2/user/coins/share", "{\"success\":true,\"message\":\"Da tang 1000 xu\"}");
        profile.findViewById(R.id.lnDialogInfoUsreShare).performClick();
        // The gift is confirmed without changing the amount, and the request must carry 1000 coins
        // addressed to u7.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogShareOk).performClick();
        assertTrue(app.runUntil(() -> !app.backend.find("user/coins/share").isEmpty(), 5000));
        String gift = app.backend.find("user/coins/share").get(0).toString();
        assertTrue(gift, gift.contains("\"coins_share\":1000") && gift.contains("\"user_id_receive\":\"u7\""));
        assertTrue(app.runUntil(() -> dialogTexts().contains("Da tang 1000 xu"), 5000));

        app.answer("api/user/v2/challenge/user/h2h", "{\"list\":[]}");
        profile.findViewById(R.id.tv_history).performClick();
        // The history is done only when both the h2h request is logged and its dialog's list view
        // exists; an empty list is enough.
        assertTrue(app.runUntil(() -> !app.backend.find("challenge/user/h2h").isEmpty()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lvDialogHthHistory) != null, 5000));
        assertTrue(app.backend.find("challenge/user/h2h").get(0).toString().contains("\"user_home_id\":\"u7\""));
    }

    @Test
    public void refusedFollowKeepsTheCountAndTheButton() throws Exception {
        AccountDialogAc profile = openProfile("{\"level\":3,\"rate\":1.5,\"title\":\"Cao thu\",\"user_name_display\":\"Minh\",\"follow\":false}");
        app.answer("api/user/v2/social/feeds/follow/set", "{\"success\":false,\"message\":\"Khong the theo doi\"}");
        profile.findViewById(R.id.lnDialogInfoUsreFolow).performClick();
        ScreenHelper.press("Đồng ý");
        // A refused follow surfaces its message as a toast. The count and the button label keep
        // their pre-tap values.
        assertTrue(app.runUntil(() -> "Khong the theo doi".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("10", ((TextView) profile.findViewById(R.id.tv_user_follower)).getText().toString());
        assertEquals(profile.getString(R.string.theo_doi_user), ((TextView) profile.findViewById(R.id.btDialogInfoUsreFolow)).getText().toString());
    }

    /** A whole-number rating still reads the follow state; unfollowing lowers the count. */
    @Test
    public void unfollowLowersTheCount() throws Exception {
        AccountDialogAc profile = openProfile("{\"level\":3,\"rate\":4,\"title\":\"Cao thu\",\"user_name_display\":\"Minh\",\"follow\":true}");
        // follow:true must switch the button to the unfollow label before tapping means unfollow.
        assertTrue(app.runUntil(() -> profile.getString(R.string.bo_theo_doi_user).equals(
                ((TextView) profile.findViewById(R.id.btDialogInfoUsreFolow)).getText().toString()), 5000));
        app.answer("api/user/v2/social/feeds/follow/set", "{\"success\":true,\"message\":\"Da bo theo doi\"}");
        profile.findViewById(R.id.lnDialogInfoUsreFolow).performClick();
        ScreenHelper.press("Đồng ý");
        assertTrue(app.runUntil(() -> "9".equals(((TextView) profile.findViewById(R.id.tv_user_follower)).getText().toString()), 5000));
        assertTrue(app.backend.find("social/feeds/follow/set").get(0).toString().contains("\"follow\":false"));
    }
}
