package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying coins and the SMS code, gift codes. */
@RunWith(RobolectricTestRunner.class)
public class CoinTest {

    /** The main screen; user u7 signed in when userId is given; an SMS payment pending when transId is. */
    private TabMainActivity main(AppRunner app, String userId, String transId) throws Exception {
        // The static user fields are cleared so that what the screen shows comes from the
        // preferences and answers written below.
        AppUtils.currentUserInfo = null;
        AppUtils.userId = null;
        DialogHelper.cancellable = true;
        // Writes the first-open flag, the user id (an empty string means signed out), the pending
        // transaction id with its prompt, and its time, set to now.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("isfirstopenappv2", 1).putString("PREIDSYSAPPV2", userId)
                .putString("transid", transId).putString("messagetransid", "Nhập mã xác nhận đã gửi qua SMS")
                .putLong("timetransid", System.currentTimeMillis()).commit();
        // Answered before the screen starts, since the account data is requested during start-up.
        app.answer("api/user/v2/user/info", AccountTest.USER);
        TabMainActivity main = app.start(TabMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class));
        // A condition that never holds makes runUntil run the looper for the whole 300 ms, so
        // start-up work settles.
        app.runUntil(() -> false, 300);
        return main;
    }

    @Test
    public void buyOpensThePaymentPageOfTheUserAndTheBalanceReloads() throws Exception {
        AppRunner app = new AppRunner();
        try {
            final TabMainActivity main = main(app, "u7", "");
            main.getTabHost().setCurrentTabByTag("account0h");
            // "Anh Ba" appearing means the account tab has shown the user/info answer.
            app.runUntil(() -> AppRunner.texts(main).contains("Anh Ba"), 5000);
            main.findViewById(R.id.fabAccountInfo).performClick();
            app.runUntil(() -> app.current() instanceof BuyActivity, 3000);
            WebView page = (WebView) app.current().findViewById(R.id.webView);
            // The payment page is loaded with the signed-in user's id, u7, in its URL.
            assertEquals("http://pay.example?user=u7", shadowOf(page).getLastLoadedUrl());
            // Back from the payment page, the account tab shows the new balance.
            app.answer("api/user/v2/user/info", AccountTest.USER.replace("1500", "2500"));
            app.current().onBackPressed();
            // Pausing and resuming the main screen, the first controller, makes it fetch the
            // balance again.
            app.controllers.get(0).pause().resume();
            // 2500 coins are shown in the short form "2,5K".
            assertTrue(app.runUntil(() -> AppRunner.texts(main).contains("2,5K"), 5000));
        } finally {
            app.stop();
        }
    }

    @Test
    public void smsCodeConfirmsThePendingPayment() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // The confirmation succeeds with its message.
            app.answer("v1/pay/sms/otp/confirm", "{\"result\":true,\"message\":\"Nạp xu thành công\"}");
            final TabMainActivity main = main(app, "u7", "tx42");
            // With transaction tx42 pending, the main screen opens the code dialog on start,
            // showing the stored prompt.
            Dialog otp = ShadowDialog.getLatestDialog();
            assertTrue(AccountTest.dialogTexts().contains("Nhập mã xác nhận đã gửi qua SMS"));
            ((EditText) otp.findViewById(R.id.edDialogBuyOtpConfirmCode)).setText("123456");
            otp.findViewById(R.id.btDialogBuyOtpConfirm).performClick();
            app.runUntil(() -> AccountTest.dialogTexts().contains("Nạp xu thành công"), 5000);
            assertTrue(AccountTest.dialogTexts().contains("Nạp xu thành công"));
            String sent = app.backend.find("pay/sms/otp/confirm").get(0).fields.get("post_otp_confirm");
            // The confirmation sends the user, the transaction and the typed code as one JSON
            // string, in this key order.
            assertEquals("{\"user_sys_id\":\"u7\",\"transid\":\"tx42\",\"otp_code\":\"123456\"}", sent);
            // A confirmed payment leaves the stored transaction id empty, not removed.
            assertEquals("", PreferenceManager.getDefaultSharedPreferences(main).getString("transid", null));
            // The balance is refreshed for this user.
            app.runUntil(() -> !app.backend.find("user/info").isEmpty(), 3000);
            // The refreshed balance is asked for with user u7's id.
            assertTrue(app.backend.find("user/info").get(0).fields.get("user_id").contains("\"user_id\":\"u7\""));
        } finally {
            app.stop();
        }
    }

    @Test
    public void smsCodeRefusedOrUnansweredKeepsThePayment() throws Exception {
        AppRunner app = new AppRunner();
        try {
            final TabMainActivity main = main(app, "u7", "tx42");
            Dialog otp = ShadowDialog.getLatestDialog();
            ((EditText) otp.findViewById(R.id.edDialogBuyOtpConfirmCode)).setText("1");
            otp.findViewById(R.id.btDialogBuyOtpConfirm).performClick();
            app.runUntil(() -> AccountTest.dialogTexts().contains(main.getString(R.string.loi_dat_keo)), 5000);
            assertTrue(AccountTest.dialogTexts().contains(main.getString(R.string.loi_dat_keo)));

            // The second attempt, on the same dialog, gets an explicit refusal.
            app.answer("v1/pay/sms/otp/confirm", "{\"result\":false,\"message\":\"Mã không đúng\"}");
            otp.findViewById(R.id.btDialogBuyOtpConfirm).performClick();
            app.runUntil(() -> AccountTest.dialogTexts().contains("Mã không đúng"), 5000);
            assertTrue(AccountTest.dialogTexts().contains("Mã không đúng"));
            // After both failures the pending transaction id is still stored.
            assertEquals("tx42", PreferenceManager.getDefaultSharedPreferences(main).getString("transid", null));
        } finally {
            app.stop();
        }
    }

    private Dialog openGiftCodeFromTheDrawer(TabMainActivity main) {
        // The drawer fragment's view is itself the ExpandableListView.
        ExpandableListView drawer = (ExpandableListView) main.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView();
        // Item 5 of the drawer, with id 5, opens the gift code dialog.
        drawer.performItemClick(null, 5, 5);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void giftCodeFromTheDrawer() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // Any message the server returns is shown as is.
            app.answer("api/user/v2/user/giftcode", "{\"message\":\"Bạn nhận được 500 xu\"}");
            TabMainActivity main = main(app, "u7", "");
            Dialog dialog = openGiftCodeFromTheDrawer(main);
            ((EditText) dialog.findViewById(R.id.edGiftCode)).setText("TET2027");
            dialog.findViewById(R.id.tvGiftCodeOkYN).performClick();
            app.runUntil(() -> AccountTest.dialogTexts().contains("Bạn nhận được 500 xu"), 5000);
            assertTrue(AccountTest.dialogTexts().contains("Bạn nhận được 500 xu"));
            // The drawer's dialog sends the code and the user as a JSON string in the
            // "user_giftcode" field, in this key order.
            assertEquals("{\"giftcode\":\"TET2027\",\"user_sys_id\":\"u7\"}",
                    app.backend.find("user/giftcode").get(0).fields.get("user_giftcode"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void giftCodeAsksToSignInFirstAndNeedsACode() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // An empty user id means signed out.
            TabMainActivity main = main(app, "", "");
            Dialog dialog = openGiftCodeFromTheDrawer(main);
            dialog.findViewById(R.id.tvGiftCodeOkYN).performClick();
            // Pressing OK while signed out asks the user to sign in first.
            assertTrue(AccountTest.dialogTexts().contains(main.getString(R.string.dang_nhap_gifcode)));
            ScreenHelper.press("Đồng ý");
            app.runUntil(() -> false, 300);
            // Agreeing switches to the account tab.
            assertEquals("account0h", main.getTabHost().getCurrentTabTag());

            // Now signed in but with the code still empty, OK sends nothing: a code is needed too.
            PreferenceManager.getDefaultSharedPreferences(main).edit().putString("PREIDSYSAPPV2", "u7").commit();
            dialog.findViewById(R.id.tvGiftCodeOkYN).performClick();
            app.runUntil(() -> false, 300);
            assertTrue(app.backend.find("user/giftcode").isEmpty());
        } finally {
            app.stop();
        }
    }

    @Test
    public void giftCodeFromTheDashboard() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // A refusal from the dashboard's gift code path, which differs from the drawer's.
            app.answer("api/user/v2/user/giftcode/use", "{\"success\":false,\"message\":\"Mã đã được dùng\"}");
            final TabMainActivity main = main(app, "u7", "");
            main.getTabHost().setCurrentTabByTag("account0h");
            app.runUntil(() -> AppRunner.texts(main).contains("Anh Ba"), 5000);
            ScreenHelper.find(main.getWindow().getDecorView(), "Nhập mã quà tặng").performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edGiftCode)).setText(" TET2027 ");
            dialog.findViewById(R.id.tvGiftCodeOkYN).performClick();
            app.runUntil(() -> AccountTest.dialogTexts().contains("Mã đã được dùng"), 5000);
            assertTrue(AccountTest.dialogTexts().contains("Mã đã được dùng"));
            // The dashboard trims the code and sends user_id and gift_code in the "gifcode" field,
            // unlike the drawer's request.
            assertEquals("{\"user_id\":\"u7\",\"gift_code\":\"TET2027\"}",
                    app.backend.find("user/giftcode/use").get(0).fields.get("gifcode"));
        } finally {
            app.stop();
        }
    }
}
