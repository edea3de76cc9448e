package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.tallario.bongda0h.fragments.LoginLiveScoreFrag;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J24 the account dashboard and logout, J25 profile editing, J26 the coin history. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static final String USER = "{\"user_id\":\"u7\",\"user_name_display\":\"Anh Ba\",\"user_email\":\"ba@mail.vn\","
            + "\"user_phone\":\"0912345678\",\"user_gender\":\"male\",\"user_coins\":1500,\"user_gems\":12,"
            + "\"user_level\":\"3\"}";

    /** The main screen of the signed-in user u7, on the account tab. */
    private TabMainActivity dashboard(AppRunner app) throws Exception {
        AppUtils.currentUserInfo = null;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("isfirstopenappv2", 1).putString("PREIDSYSAPPV2", "u7").commit();
        app.answer("api/user/v2/user/info", USER);
        final TabMainActivity main = app.start(TabMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class));
        main.getTabHost().setCurrentTabByTag("account0h");
        app.runUntil(() -> AppRunner.texts(main).contains("Anh Ba"), 5000);
        return main;
    }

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
            assertTrue(texts.toString(), texts.contains("Anh Ba") && texts.contains("ba@mail.vn") && texts.contains("12"));
            assertEquals("{\"user_id\":\"u7\"}", app.backend.find("user/info").get(0).fields.get("user_id"));

            main.findViewById(R.id.btAccountLogout).performClick();
            assertTrue(dialogTexts().contains(main.getString(R.string.ban_co_muon_dang_xuat)));
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cf_id_txt_right).performClick();
            app.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab4)
                    instanceof LoginLiveScoreFrag, 5000);
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab4) instanceof LoginLiveScoreFrag);
            assertEquals("{\"user_id\":\"u7\"}", app.backend.find("user/logout").get(0).fields.get("user_log"));
            assertTrue(!AppUtils.hasUserId(main));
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
            main.findViewById(R.id.btAccountEdit).performClick();
            app.runUntil(() -> app.current() instanceof EdActivity, 3000);
            final EdActivity ed = (EdActivity) app.current();
            assertEquals("Anh Ba", ((EditText) ed.findViewById(R.id.edAcEdNameDisplay)).getText().toString());
            ((EditText) ed.findViewById(R.id.edAcEdEmail)).setText("moi@mail.vn");
            ed.findViewById(R.id.tvAcEdSave).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cf_id_txt_right).performClick();
            app.runUntil(() -> dialogTexts().contains(ed.getString(R.string.cap_nhat_thanh_cong)), 5000);
            assertTrue(dialogTexts().toString(), dialogTexts().contains(ed.getString(R.string.cap_nhat_thanh_cong)));
            String sent = app.backend.find("user/info/update").get(0).fields.get("user_update");
            assertTrue(sent, sent.contains("\"user_email\":\"moi@mail.vn\"") && sent.contains("\"user_gender\":\"male\""));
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
            final EdActivity ed = app.start(EdActivity.class, new Intent(RuntimeEnvironment.getApplication(), EdActivity.class));
            ((EditText) ed.findViewById(R.id.edAcEdEmail)).setText("khong-phai-email");
            ed.findViewById(R.id.tvAcEdSave).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cf_id_txt_right).performClick();
            assertTrue(dialogTexts().contains(ed.getString(R.string.error_email)));
            assertTrue(app.backend.find("user/info/update").isEmpty());

            ((EditText) ed.findViewById(R.id.edAcEdEmail)).setText("ba@mail.vn");
            ed.findViewById(R.id.tvAcEdSave).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cf_id_txt_right).performClick();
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
            main.findViewById(R.id.btAccountTrans).performClick();
            app.runUntil(() -> app.current() instanceof TransActivity
                    && AppRunner.texts(app.current()).contains("14/12/2026"), 5000);
            List<String> texts = AppRunner.texts(app.current());
            assertTrue(texts.toString(), texts.contains("15/12/2026") && texts.contains("14/12/2026"));
            assertEquals("{\"user_id\":\"u7\"}", app.backend.find("user/trans/his").get(0).fields.get("user_info"));
        } finally {
            app.stop();
        }
    }
}
