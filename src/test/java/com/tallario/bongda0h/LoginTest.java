/*
 * Robolectric tests that drive the account tab of the main screen through sign-in, failed and
 * cancelled sign-in, and phone-number sign-up, checking both the screens and the requests the
 * recorded backend receives. Each test builds its own AppRunner, registers canned JSON answers for
 * API paths before acting, and stops the runner in a finally block. The accountTab helper must run
 * before any click: it clears the static user fields, sets the facebook.user.* system properties
 * the sign-in reads, starts the main screen and switches it to the account tab. Assertions then
 * read the fragment in fragmentTab4, the dialog texts, stored preferences and the form fields of
 * recorded requests.
 */
package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.tallario.bongda0h.fragments.AccountInfoFragment;
import com.tallario.bongda0h.fragments.LoginLiveScoreFrag;
import com.tallario.bongda0h.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing in with the sign-in stand-in from tab 4, and signing up with a phone number. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The main screen of a new, signed-out user, on the account tab. */
    private TabMainActivity accountTab(AppRunner app) throws Exception {
        // The user fields are static, so a user signed in by an earlier test in the same JVM would
        // otherwise make the tab open signed in instead of showing the login fragment.
        AppUtils.currentUserInfo = null;
        AppUtils.userId = null;
        // commit() writes synchronously, so the value is in place before the activity below starts
        // and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("isfirstopenappv2", 1).commit();
        // The sign-in takes its profile from these properties: signInShowsTheDashboard finds them
        // in the user_profile field, and clearing the id makes a sign-in end without a request.
        System.setProperty("facebook.user.id", "fb1");
        System.setProperty("facebook.user.name", "Nguyễn Văn A");
        TabMainActivity main = app.start(TabMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class));
        // account0h is the tab whose frame is fragmentTab4, the frame the tests inspect.
        main.getTabHost().setCurrentTabByTag("account0h");
        // The condition never holds, so this lets queued work run for the full 300 ms, giving the
        // tab's fragment time to attach.
        app.runUntil(() -> false, 300);
        return main;
    }

    @Test
    public void signInShowsTheDashboard() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // The answer carries user id u7, the message the test then waits for in a dialog, and
            // one followed match id, 9001.
            app.answer("api/user/v2/user/login", "{\"user_id\":\"u7\",\"message\":\"Đăng nhập thành công\","
                    + "\"success\":true,\"token\":\"t9\",\"matches\":[\"9001\"],\"teams\":[],\"leagues\":[]}");
            final TabMainActivity main = accountTab(app);
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab4) instanceof LoginLiveScoreFrag);
            main.findViewById(R.id.login_button).performClick();
            app.runUntil(() -> AccountTest.dialogTexts().contains("Đăng nhập thành công"), 5000);
            assertTrue(AccountTest.dialogTexts().contains("Đăng nhập thành công"));
            // On success the same frame switches from the login fragment to the account fragment.
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab4) instanceof AccountInfoFragment);
            assertEquals("u7", AppUtils.getUserId(main));
            // Followed match ids are stored in FOLOWMATCHID with a slash before each id, so 9001
            // appears as /9001.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getString("FOLOWMATCHID", "").contains("/9001"));
            // user_profile is JSON text, so the checks look for the quoted id and name pairs.
            String sent = app.backend.find("user/login").get(0).fields.get("user_profile");
            assertTrue(sent, sent.contains("\"id\":\"fb1\"") && sent.contains("\"name\":\"Nguyễn Văn A\""));
            // The notify/app request comes after the success dialog, hence its own wait before
            // reading its user_notify field.
            app.runUntil(() -> !app.backend.find("user/notify/app").isEmpty(), 3000);
            assertTrue(app.backend.find("user/notify/app").get(0).fields.get("user_notify").contains("\"user_id\":\"u7\""));
        } finally {
            app.stop();
        }
    }

    @Test
    public void signInFromALoginPromptOpensTheAccountScreen() throws Exception {
        AppRunner app = new AppRunner();
        try {
            app.answer("api/user/v2/user/login", "{\"user_id\":\"u7\",\"message\":\"\",\"success\":true,"
                    + "\"token\":\"t9\",\"matches\":[],\"teams\":[],\"leagues\":[]}");
            // The account screen opened after sign-in loads this user info; the name checked below
            // comes from AccountTest.USER.
            app.answer("api/user/v2/user/info", AccountTest.USER);
            // The main screen is started first so the login screen sits above it.
            accountTab(app);
            // As LoginOrAccountCallback opens it from a screen over the main one.
            NewLoginActivity login = app.start(NewLoginActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
            login.findViewById(R.id.login_button).performClick();
            // The wait needs both the screen switch and the loaded user info, since the info
            // arrives by a second request.
            app.runUntil(() -> app.current() instanceof AccountActivity
                    && AppRunner.texts(app.current()).contains("Anh Ba"), 5000);
            assertTrue(app.current() instanceof AccountActivity);
            assertTrue(AppRunner.texts(app.current()).contains("Anh Ba"));
            // The login screen finishes itself instead of staying below the account screen.
            assertTrue(login.isFinishing());
        } finally {
            app.stop();
        }
    }

    @Test
    public void signInFailuresKeepTheLoginScreen() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // No login answer is registered yet, so the first request fails.
            final TabMainActivity main = accountTab(app);
            // No answer (404): the error dialog.
            main.findViewById(R.id.login_button).performClick();
            // loi_dat_keo is the text the failure dialog shows.
            app.runUntil(() -> AccountTest.dialogTexts().contains(main.getString(R.string.loi_dat_keo)), 5000);
            assertTrue(AccountTest.dialogTexts().contains(main.getString(R.string.loi_dat_keo)));
            // Refused by the server: nothing stored, the login screen stays.
            app.answer("api/user/v2/user/login", "{\"user_id\":\"\",\"message\":\"Tài khoản bị khoá\",\"success\":false}");
            main.findViewById(R.id.login_button).performClick();
            // Waiting for the second recorded request, then 300 ms more, lets the refusal be
            // handled before the checks.
            app.runUntil(() -> app.backend.find("user/login").size() == 2, 5000);
            app.runUntil(() -> false, 300);
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab4) instanceof LoginLiveScoreFrag);
            // A refused sign-in (success false) stores no user id.
            assertTrue(!AppUtils.hasUserId(main));
            // Cancelled sign-in: no request.
            System.clearProperty("facebook.user.id");
            main.findViewById(R.id.login_button).performClick();
            app.runUntil(() -> false, 300);
            // Still two: the cancelled attempt added none.
            assertEquals(2, app.backend.find("user/login").size());
        } finally {
            app.stop();
        }
    }

    @Test
    public void signUpWithAPhoneNumber() throws Exception {
        AppRunner app = new AppRunner();
        try {
            app.answer("api/user/v2/users/info/register", "{\"message\":\"Đăng kí thành công\"}");
            TabMainActivity main = accountTab(app);
            // The sign-up button is found by its visible label rather than an id.
            ScreenHelper.find(main.getWindow().getDecorView(), "Đăng ký").performClick();
            app.runUntil(() -> app.current() instanceof SignUpAc, 3000);
            final SignUpAc form = (SignUpAc) app.current();
            ((EditText) form.findViewById(R.id.edFragSignUpSdt)).setText("091234");
            ((EditText) form.findViewById(R.id.edFragSignUpPass)).setText("matkhau1");
            ((EditText) form.findViewById(R.id.edFragSignUpPassAgain)).setText("matkhau1");
            // A six-digit number fails the local check; the dialog shows at once, with no wait.
            form.findViewById(R.id.tvFragSignUpOk).performClick();
            assertTrue(AccountTest.dialogTexts().contains("Số điện thoại không hợp lệ"));
            ((EditText) form.findViewById(R.id.edFragSignUpSdt)).setText("0912345678");
            ((EditText) form.findViewById(R.id.edFragSignUpPassAgain)).setText("matkhau2");
            form.findViewById(R.id.tvFragSignUpOk).performClick();
            // The number is now valid, so the mismatched repeat password is what is refused.
            assertTrue(AccountTest.dialogTexts().contains("Mật khẩu và Mật khẩu nhập lại không trùng nhau"));
            // Neither refused form reached the server.
            assertTrue(app.backend.find("users/info/register").isEmpty());

            ((EditText) form.findViewById(R.id.edFragSignUpPassAgain)).setText("matkhau1");
            form.findViewById(R.id.tvFragSignUpOk).performClick();
            app.runUntil(() -> AccountTest.dialogTexts().contains("Đăng kí thành công"), 5000);
            assertTrue(AccountTest.dialogTexts().contains("Đăng kí thành công"));
            // user_register is JSON text carrying the phone and password exactly as typed.
            String sent = app.backend.find("users/info/register").get(0).fields.get("user_register");
            assertTrue(sent, sent.contains("\"user_phone\":\"0912345678\"") && sent.contains("\"user_pass\":\"matkhau1\""));
        } finally {
            app.stop();
        }
    }
}
