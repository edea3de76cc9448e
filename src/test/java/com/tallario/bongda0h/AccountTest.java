/*
 * Robolectric tests for the account tab, the profile editor and the coin history, run against
 * canned backend answers. Each test builds an AppRunner and registers JSON for API paths with
 * answer. It then opens the signed-in screen through dashboard or editor, clicks views and waits
 * with runUntil. Finally it checks both the texts shown and the request fields read back through
 * backend.find. Static app state that a test depends on is reset first, and every test calls
 * app.stop in a finally block so a failed assertion still ends the run.
 */
package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tallario.bongda0h.fragments.AccountInfoFragment;
import com.tallario.bongda0h.fragments.LoginLiveScoreFrag;
import com.tallario.bongda0h.util.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account dashboard and logout, profile editing, the coin history. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * user/info answer for user u7. Tests derive variants with String.replace: USER holds one
     * closing brace, so replace("}", ",\"user_following\":7}") appends that field at the end, and
     * replace("1500", "2000000") changes only the coin count.
     */
    static final String USER = "{\"user_id\":\"u7\",\"user_name_display\":\"Anh Ba\",\"user_email\":\"ba@mail.vn\","
            + "\"user_phone\":\"0912345678\",\"user_gender\":\"male\",\"user_coins\":1500,\"user_gems\":12,"
            + "\"user_level\":\"3\"}";

    /** The main screen of the signed-in user u7, on the account tab. */
    private TabMainActivity dashboard(AppRunner app) throws Exception {
        // Uses the unmodified USER answer.
        return dashboard(app, USER);
    }

    /** The same, with user/info answering user. */
    private TabMainActivity dashboard(AppRunner app, String user) throws Exception {
        // These static fields outlive a single test; clearing them makes the dashboard start with
        // no cached user, so what it shows must come from this test's user/info answer.
        AppUtils.currentUserInfo = null;
        AppUtils.userId = null;
        ScreenHelper.logIn("u7");
        // Registered before the activity starts, so the first info request already finds its
        // answer.
        app.answer("api/user/v2/user/info", user);
        final TabMainActivity main = app.start(TabMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class));
        main.getTabHost().setCurrentTabByTag("account0h");
        // Waits up to 5000 ms for the display name from USER. The result is ignored here; a
        // timeout shows up as a failed assertion in the caller.
        app.runUntil(() -> AppRunner.texts(main).contains("Anh Ba"), 5000);
        return main;
    }

    /**
     * Returns texts from the latest dialog only while it is still showing. A dismissed or absent
     * dialog gives an empty list, so waits on a dialog's text keep polling until it is actually on
     * screen.
     */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<String>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            AppRunner.collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    @Test
    public void dashboardShowsTheUserAndLogsOut() throws Exception {
        AppRunner app = new AppRunner();
        try {
            app.answer("api/user/v2/user/logout", "{\"success\":true,\"message\":\"ok\"}");
            final TabMainActivity main = dashboard(app);
            List<String> texts = AppRunner.texts(main);
            // "12" is user_gems from USER, so this checks that the gem count is rendered and not
            // only the name and email.
            assertTrue(texts.toString(), texts.contains("Anh Ba") && texts.contains("ba@mail.vn") && texts.contains("12"));
            // The info request carries the id as a small JSON object under the form field user_id.
            assertEquals("{\"user_id\":\"u7\"}", app.backend.find("user/info").get(0).fields.get("user_id"));

            // the dashboard scrolls down to its last buttons
            View logout = ScreenHelper.find(main.getWindow().getDecorView(), "Đăng xuất");
            // The logout button starts below the visible area. requestRectangleOnScreen asks its
            // scrolling parents to bring it into view, and the wait confirms that it became
            // visible before it is clicked.
            assertTrue(!logout.getGlobalVisibleRect(new android.graphics.Rect()));
            logout.requestRectangleOnScreen(new android.graphics.Rect(0, 0, logout.getWidth(), logout.getHeight()), true);
            assertTrue(app.runUntil(() -> logout.getGlobalVisibleRect(new android.graphics.Rect()), 2000));
            logout.performClick();
            assertTrue(dialogTexts().contains(main.getString(R.string.ban_co_muon_dang_xuat)));
            ScreenHelper.press("Đồng ý");
            // Confirming logout swaps the fragment in fragmentTab4 for the login fragment; the
            // wait gives that swap time before the assertion.
            app.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab4)
                    instanceof LoginLiveScoreFrag, 5000);
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab4) instanceof LoginLiveScoreFrag);
            assertEquals("{\"user_id\":\"u7\"}", app.backend.find("user/logout").get(0).fields.get("user_log"));
            // After logout the stored user id must be gone.
            assertTrue(!AppUtils.hasUserId(main));
        } finally {
            app.stop();
        }
    }

    @Test
    public void followCountsOpenTheUsersFollowLists() throws Exception {
        AppRunner app = new AppRunner();
        try {
            app.answer("api/user/v2/social/feeds/follow/list", "{\"following\":[{\"user_id\":\"u9\",\"user_name_display\":\"Chi Mai\","
                    + "\"user_title\":\"\",\"user_rate\":1,\"user_level\":2}],\"follower\":[]}");
            final TabMainActivity main = dashboard(app);
            // A second user/info answer, registered after the dashboard loaded, now reports 7
            // followed users. Switching to another tab and back makes the account tab ask again,
            // and the wait shows the new count.
            app.answer("api/user/v2/user/info", USER.replace("}", ",\"user_following\":7}"));
            main.getTabHost().setCurrentTabByTag("match0h");
            main.getTabHost().setCurrentTabByTag("account0h");
            assertTrue(app.runUntil(() -> AppRunner.texts(main).contains("7"), 5000));
            View tapped = ScreenHelper.find(main.getWindow().getDecorView(), "7");
            while (!tapped.hasOnClickListeners()) tapped = (View) tapped.getParent();
            tapped.performClick();
            // The follow list opens in a dialog showing the single followed user from the
            // follow/list answer.
            assertTrue(app.runUntil(() -> ScreenHelper.texts(ScreenHelper.dialogView()).contains("Chi Mai"), 5000));
            assertEquals("{\"user_id\":\"u7\"}", app.backend.find("follow/list").get(0).fields.get("feed_follow_list"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void rewardedVideoReportsStartAndEnd() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // Cleared so that the wait below can only succeed through this run's video/ball
            // answer.
            AccountInfoFragment.accumulatedPoints = 0;
            app.answer("api/game/v2/video/ball", "{\"success\":\"true\",\"id\":\"55\",\"message\":\"Bạn nhận được 5 bóng\","
                    + "\"coins\":1600,\"ball\":17}");
            final TabMainActivity main = dashboard(app);
            // The button picks Supersonic or Fyber at random; the Supersonic stand-in has no video.
            for (int i = 0; i < 20 && app.backend.find("video/ball").isEmpty(); i++) {
                main.findViewById(R.id.tvAccountVideo).performClick();
                app.runUntil(() -> !app.backend.find("video/ball").isEmpty(), 200);
            }
            // The wait ends when accumulatedPoints holds 55, the id from the video/ball answer.
            app.runUntil(() -> AccountInfoFragment.accumulatedPoints == 55, 3000);
            // The first request reports the start of the video as status 1.
            assertTrue(app.backend.find("video/ball").get(0).fields.get("rewared_video").contains("\"status\":1"));
            // The Fyber stand-in shows no video; its screen's "watched" result is handed back as the SDK would.
            main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab4).onActivityResult(1501, Activity.RESULT_OK, null);
            app.runUntil(() -> dialogTexts().contains("Bạn nhận được 5 bóng"), 5000);
            assertTrue(dialogTexts().contains("Bạn nhận được 5 bóng"));
            // 17 is the ball value from the answer, so the account screen now shows the updated
            // ball count.
            assertTrue(AppRunner.texts(main).contains("17"));
            // The last request reports the end as status 2 and carries id 55 as a number, taken
            // from the start answer.
            String end = app.backend.find("video/ball").get(app.backend.find("video/ball").size() - 1).fields.get("rewared_video");
            assertTrue(end, end.contains("\"status\":2") && end.contains("\"id\":55"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void pointAndDonationPopups() throws Exception {
        AppRunner app = new AppRunner();
        try {
            app.answer("api/user/v2/user/point/history", "[{\"week\":50,\"year\":2026,\"point\":120},"
                    + "{\"week\":49,\"year\":2026,\"point\":80}]");
            TabMainActivity main = dashboard(app);
            main.findViewById(R.id.tvBallPointUser).performClick();
            final Dialog points = ShadowDialog.getLatestDialog();
            // The point history answer lists two weeks, so the list in the popup must hold exactly
            // two rows.
            app.runUntil(() -> ((ListView) points.findViewById(R.id.lv_accumulate_history)).getCount() == 2, 5000);
            assertEquals(2, ((ListView) points.findViewById(R.id.lv_accumulate_history)).getCount());
            assertEquals("{\"user_id\":\"u7\"}", app.backend.find("user/point/history").get(0).fields.get("pointHis"));

            // No donation history (404): the popup says there is none.
            main.findViewById(R.id.tvVipValueUser).performClick();
            final Dialog donate = ShadowDialog.getLatestDialog();
            // No answer is registered for user/vip/donate. The test waits for the request, then
            // for the no-data text to become visible.
            app.runUntil(() -> !app.backend.find("user/vip/donate").isEmpty(), 5000);
            app.runUntil(() -> donate.findViewById(R.id.tv_no_data_donate).getVisibility() == View.VISIBLE, 3000);
            assertEquals(View.VISIBLE, donate.findViewById(R.id.tv_no_data_donate).getVisibility());
        } finally {
            app.stop();
        }
    }

    @Test
    public void editProfileSavesTheFields() throws Exception {
        AppRunner app = new AppRunner();
        try {
            app.answer("api/user/v2/user/info/update", "{\"success\":true,\"message\":\"\"}");
            TabMainActivity main = dashboard(app);
            // The edit link on the dashboard opens EdActivity.
            ScreenHelper.find(main.getWindow().getDecorView(), "Sửa").performClick();
            app.runUntil(() -> app.current() instanceof EdActivity, 3000);
            final EdActivity ed = (EdActivity) app.current();
            // a user without a service package has none to cancel
            assertEquals(null, ScreenHelper.find(ed.getWindow().getDecorView(), "Hủy dịch vụ"));
            // The editor is prefilled from the user loaded on the dashboard.
            assertEquals("Anh Ba", ((EditText) ed.findViewById(R.id.edAcEdNameDisplay)).getText().toString());
            ((EditText) ed.findViewById(R.id.edAcEdEmail)).setText("moi@mail.vn");
            ed.findViewById(R.id.tvAcEdSave).performClick();
            // Saving asks for confirmation first; nothing is sent before it is accepted.
            ScreenHelper.press("Đồng ý");
            app.runUntil(() -> dialogTexts().contains(ed.getString(R.string.cap_nhat_thanh_cong)), 5000);
            assertTrue(dialogTexts().toString(), dialogTexts().contains(ed.getString(R.string.cap_nhat_thanh_cong)));
            String sent = app.backend.find("user/info/update").get(0).fields.get("user_update");
            // Only the email was edited, yet the request also carries the unchanged gender from
            // USER, so the update sends the whole profile.
            assertTrue(sent, sent.contains("\"user_email\":\"moi@mail.vn\"") && sent.contains("\"user_gender\":\"male\""));
            // A successful update also replaces the email in the cached static user.
            assertEquals("moi@mail.vn", AppUtils.currentUserInfo.getEmail());
        } finally {
            app.stop();
        }
    }

    @Test
    public void editProfileRefusesABadEmailAndShowsTheServerError() throws Exception {
        AppRunner app = new AppRunner();
        try {
            app.answer("api/user/v2/user/info/update", "{\"success\":false,\"message\":\"Email đã được dùng\"}");
            // Opens the editor directly, without loading the dashboard first.
            final EdActivity ed = app.start(EdActivity.class, new Intent(RuntimeEnvironment.getApplication(), EdActivity.class));
            ((EditText) ed.findViewById(R.id.edAcEdEmail)).setText("khong-phai-email");
            ed.findViewById(R.id.tvAcEdSave).performClick();
            ScreenHelper.press("Đồng ý");
            // A malformed email is rejected locally with the error_email text, and the second
            // assertion shows that no update request was sent.
            assertTrue(dialogTexts().contains(ed.getString(R.string.error_email)));
            assertTrue(app.backend.find("user/info/update").isEmpty());

            ((EditText) ed.findViewById(R.id.edAcEdEmail)).setText("ba@mail.vn");
            ed.findViewById(R.id.tvAcEdSave).performClick();
            ScreenHelper.press("Đồng ý");
            // A valid email reaches the server; the refusal message from its answer is shown in a
            // dialog.
            app.runUntil(() -> dialogTexts().contains("Email đã được dùng"), 5000);
            assertTrue(dialogTexts().toString(), dialogTexts().contains("Email đã được dùng"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void coinHistoryListsTheTransactionsByDay() throws Exception {
        AppRunner app = new AppRunner();
        try {
            app.answer("api/user/v2/user/trans/his", "[{\"count\":1,\"title\":\"Thắng thách đấu\",\"description\":\"15/12/2026\","
                    + "\"updated_at\":2000,\"expires_at\":1765800000},{\"count\":0,\"title\":\"Đặt cược\","
                    + "\"description\":\"14/12/2026\",\"updated_at\":500,\"expires_at\":1765700000}]");
            TabMainActivity main = dashboard(app);
            ScreenHelper.find(main.getWindow().getDecorView(), "Giao dịch").performClick();
            // Waits both for the history screen and for the second transaction's day, so both rows
            // have been bound before the texts are read.
            app.runUntil(() -> app.current() instanceof TransActivity
                    && AppRunner.texts(app.current()).contains("14/12/2026"), 5000);
            List<String> texts = AppRunner.texts(app.current());
            assertTrue(texts.toString(), texts.contains("15/12/2026") && texts.contains("14/12/2026"));
            // The history request carries the user id under the field user_info.
            assertEquals("{\"user_id\":\"u7\"}", app.backend.find("user/trans/his").get(0).fields.get("user_info"));
        } finally {
            app.stop();
        }
    }

    private EdActivity editor(AppRunner app) throws Exception {
        return editor(app, USER);
    }

    private EdActivity editor(AppRunner app, String user) throws Exception {
        TabMainActivity main = dashboard(app, user);
        // Tapping the profile picture on the dashboard opens the editor.
        main.findViewById(R.id.profilePicture).performClick();
        app.runUntil(() -> app.current() instanceof EdActivity, 3000);
        return (EdActivity) app.current();
    }

    @Test
    public void changePasswordAndNames() throws Exception {
        AppRunner app = new AppRunner();
        try {
            app.answer("api/user/v2/users/info/update/password", "{\"message\":\"Đổi mật khẩu thành công\"}");
            app.answer("api/user/v2/user/info/change/name", "{\"success\":true,\"message\":\"Đổi tên thành công\"}");
            final EdActivity ed = editor(app);
            ed.findViewById(R.id.tvAcEdChangePass).performClick();
            Dialog pass = ShadowDialog.getLatestDialog();
            ((EditText) pass.findViewById(R.id.edDialogChangePassOld)).setText("cu123456");
            ((EditText) pass.findViewById(R.id.edDialogChangePassNew)).setText("moi123456");
            ((EditText) pass.findViewById(R.id.edDialogChangePassNewAgain)).setText("moi12345");
            pass.findViewById(R.id.tvDialogChangePassOk).performClick();
            // The mismatch is reported in a dialog.
            assertTrue(dialogTexts().contains("Mật khẩu và Mật khẩu nhập lại không trùng nhau"));
            ((EditText) pass.findViewById(R.id.edDialogChangePassNewAgain)).setText("moi123456");
            pass.findViewById(R.id.tvDialogChangePassOk).performClick();
            app.runUntil(() -> dialogTexts().contains("Đổi mật khẩu thành công"), 5000);
            assertTrue(dialogTexts().contains("Đổi mật khẩu thành công"));
            String sent = app.backend.find("update/password").get(0).fields.get("users_update_password");
            // The new password is sent as AppUtils.md5Hex of the typed text, not as plain text,
            // together with the user id.
            assertTrue(sent, sent.contains("\"user_pass_new\":\"" + AppUtils.md5Hex("moi123456") + "\"")
                    && sent.contains("\"user_id\":\"u7\""));

            ed.findViewById(R.id.tvAcEdChangeName).performClick();
            Dialog name = ShadowDialog.getLatestDialog();
            ((EditText) name.findViewById(R.id.edDialogChangeUserName)).setText("anhba99");
            ScreenHelper.find(ScreenHelper.dialogView(), "Đổi tên").performClick();
            app.runUntil(() -> dialogTexts().contains("Đổi tên thành công"), 5000);
            // A successful user name change is stored in the default preferences under
            // PREIDSYSANAMEPPV2.
            assertEquals("anhba99", PreferenceManager.getDefaultSharedPreferences(ed).getString("PREIDSYSANAMEPPV2", ""));

            // The paid display-name change asks first, then needs 10 years' seniority.
            ed.findViewById(R.id.tvAcEdChangeNameDisplay).performClick();
            ScreenHelper.press("Đồng ý");
            // USER has no user_seniority, so the paid display-name change is refused after the
            // confirmation.
            assertTrue(dialogTexts().contains("Bạn không đủ số Năm THÂM NIÊN để đổi tên!"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void aSeniorAccountBuysANewDisplayName() throws Exception {
        AppRunner app = new AppRunner();
        try {
            app.answer("api/user/v2/user/name/display/update", "{\"result\":true,\"message\":\"Đã đổi tên hiển thị\"}");
            // The variant gives 2000000 coins and 12 years of seniority, enough to pass the check
            // that refused the plain USER.
            final EdActivity ed = editor(app, USER.replace("1500", "2000000").replace("}", ",\"user_seniority\":12}"));
            ScreenHelper.find(ed.getWindow().getDecorView(), "Đổi tên hiển thị").performClick();
            ScreenHelper.press("Đồng ý");
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edDialogChangeUserName)).setText("Anh Ba Mới");
            ScreenHelper.press("Đổi tên");
            app.runUntil(() -> dialogTexts().contains("Đã đổi tên hiển thị"), 5000);
            String sent = app.backend.find("user/name/display/update").get(0).fields.get("post_user_update_name");
            assertTrue(sent, sent.contains("\"user_name_display\":\"Anh Ba Mới\""));
            // The editor's display-name field shows the new name without reopening the screen.
            assertEquals("Anh Ba Mới", ((EditText) ed.findViewById(R.id.edAcEdNameDisplay)).getText().toString());
            // Coins fall from 2000000 to 1000000, so the paid display-name change costs 1000000
            // coins here.
            assertEquals(1000000L, AppUtils.currentUserInfo.getCoins());
        } finally {
            app.stop();
        }
    }

    @Test
    public void aServicePackageIsCancelledFromTheEditor() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // The unsubscribe path embeds user_msisdn from the user answer. The answer reports
            // failure.
            app.answer("api/user/v2/vasgw/unsubscribe/3g/84912345678/android", "{\"success\":false}");
            final EdActivity ed = editor(app, USER.replace("}", ",\"user_msisdn\":\"84912345678\",\"user_service_name\":\"MAX90\"}"));
            assertEquals("MAX90", ((android.widget.TextView) ed.findViewById(R.id.tvAcEdServiceName)).getText().toString());
            ScreenHelper.find(ed.getWindow().getDecorView(), "Hủy dịch vụ").performClick();
            ScreenHelper.press("Đồng ý");
            app.runUntil(() -> "Hủy gói dịch vụ MAX90 không thành công".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000);
            // On failure a toast names the service from user_service_name.
            assertEquals("Hủy gói dịch vụ MAX90 không thành công", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // Exactly one unsubscribe request is sent for a single confirmation.
            assertEquals(1, app.backend.find("vasgw/unsubscribe/3g/84912345678/android").size());
        } finally {
            app.stop();
        }
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        AppRunner app = new AppRunner();
        try {
            app.answer("UpLoadAvatar.aspx", "{\"url_img\":\"http://img-api.sportsapp.example/users/u7.jpg\"}");
            app.answer("api/user/v2/user/info/update/photo", "{}");
            final EdActivity ed = editor(app);
            ed.findViewById(R.id.imgAcEdAvatar).performClick();
            // Tapping the avatar starts a picker for a result with ACTION_PICK.
            Intent pick = shadowOf(ed).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            Uri picture = Uri.parse("content://media/external/images/media/7");
            Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            // A 600×600 PNG is registered as the content of the picked uri, so the app can read
            // real image bytes from it.
            shadowOf(ed.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
            // Hands the picked uri back to the editor as the picker's result, which opens the
            // AvatarActivity crop screen.
            shadowOf(ed).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
            app.runUntil(() -> app.current() instanceof AvatarActivity, 3000);
            AvatarActivity avatar = (AvatarActivity) app.current();
            avatar.findViewById(R.id.tvAcAvatarOk).performClick();
            // Accepting the crop first uploads the image, then sends update/photo; the wait ends
            // once that second request exists.
            app.runUntil(() -> !app.backend.find("update/photo").isEmpty(), 5000);
            assertEquals("u7", app.backend.find("UpLoadAvatar.aspx").get(0).fields.get("user_id"));
            // The upload carries the cropped image as a non-empty img64 field.
            assertTrue(app.backend.find("UpLoadAvatar.aspx").get(0).fields.get("img64").length() > 0);
            assertTrue(avatar.isFinishing());
            // The avatar screen is finishing and the latest dialog is no longer showing.
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        } finally {
            app.stop();
        }
    }
}
