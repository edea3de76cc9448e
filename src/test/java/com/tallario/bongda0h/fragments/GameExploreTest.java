package com.tallario.bongda0h.fragments;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.tallario.bongda0h.AppRunner;
import com.tallario.bongda0h.FlashActivity;
import com.tallario.bongda0h.TabMainActivity;

import java.io.File;
import java.nio.file.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameExploreTest {
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { View f = find(g.getChildAt(i), text); if (f != null) return f; }
        }
        return null;
    }
    static void collect(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
    static void dump(AppRunner app, String tag) {
        Activity a = app.current();
        System.out.println("== " + tag + " Screen: " + a.getClass().getSimpleName());
        System.out.println("T: " + AppRunner.texts(a));
    }

    @Test
    public void explore() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("isfirstopenappv2", 1).putInt("TYPE_PRE_V21", 1).putInt("TYPE_PRE_V22", 1).putInt("TYPE_PRE_V23", 1).putInt("TYPE_PRE_V24", 1).putString("PREIDSYSAPPV2", "42").commit();
        Path tmp = Files.createTempDirectory("games");
        Path src = Paths.get("stubs/data");
        Files.walk(src).forEach(p -> { try { Path d = tmp.resolve(src.relativize(p).toString()); if (Files.isDirectory(p)) Files.createDirectories(d); else Files.copy(p, d); } catch (Exception e) { throw new RuntimeException(e); } });
        final AppRunner app = new AppRunner(tmp.toFile());
        try {
            app.answer("api/user/v2/event/list", "[{\"event_id\":5,\"type\":2,\"event_name\":\"Du doan vong 1\",\"start_time\":1700000000,\"end_time\":1700500000,\"bonuses\":[\"Giai nhat 100 xu\"]}]");
            app.answer("api/user/v2/event/user/history", "[{\"birth_place\":\"Vong 1\",\"position\":\"Arsenal\",\"nationality\":\"Chelsea\",\"club\":\"2:1\",\"red_cards\":50,\"assists\":20,\"tackles\":1700000000}]");
            app.answer("api/user/v2/event/history", "[{\"birth_place\":\"Vong 2\",\"position\":\"Liverpool\",\"nationality\":\"Man City\",\"club\":\"0:0\",\"red_cards\":0,\"yellow_cards\":10,\"tackles\":1700000000}]");
            app.answer("api/user/v2/event/matches", "[{\"id\":\"77\",\"lg\":\"910\",\"t1\":\"9101\",\"t1_name\":\"Arsenal\",\"t2\":\"9102\",\"t2_name\":\"Chelsea\",\"mt_time\":1900000000,\"st_id\":\"1\",\"a_odds\":\"0.5\",\"a_odd1\":\"0.9\",\"a_odd3\":\"0.95\",\"tx_odds\":\"2.5\",\"tx_odd1\":\"0.8\",\"tx_odd3\":\"1.0\",\"au_odd1\":\"2.1\",\"au_odd2\":\"3.2\",\"au_odd3\":\"3.5\"}]");
            app.answer("api/user/v2/event/top", "{\"user_top\":{\"user_id\":\"42\",\"user_name_display\":\"Toi\",\"order\":\"7\",\"mt_point_win\":\"12.7\",\"mt_point_lost\":\"3\",\"pd_win\":\"4\",\"pd_lost\":\"1\"},\"list\":[{\"user_id\":\"9\",\"user_name_display\":\"Cao thu\",\"order\":1,\"mt_point_win\":\"30\",\"mt_point_lost\":\"2\",\"pd_win\":\"9\",\"pd_lost\":\"0\"}]}");
            app.answer("api/user/v2/event/bonus", "[{\"bonus\":\"100 xu\",\"order\":1},{\"bonus\":\"\",\"order\":2}]");
            app.start(FlashActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlashActivity.class));
            app.runUntil(() -> app.current() instanceof TabMainActivity, 15000);
            dump(app, "start");
            TabMainActivity main = (TabMainActivity) app.current();
            TabHost host = main.findViewById(android.R.id.tabhost);
            for (Object c : app.controllers) System.out.println("== ctl " + ((org.robolectric.android.controller.ActivityController) c).get());
            System.out.println("== tabs " + host.getTabWidget().getChildCount() + " " + host.getTabWidget().getTabCount()+ " " + host.getTabWidget().getId()+" "+android.R.id.tabs+" "+host.getCurrentTabTag());
            View tl = find(main.getWindow().getDecorView(), "Trò chơi");
            for (View p = tl; p != null && p.getParent() instanceof View; p = (View) p.getParent()) System.out.println("== up " + p);
            host.setCurrentTabByTag("live0h");
            app.runUntil(() -> find(main.getWindow().getDecorView(), "Tham gia") != null, 5000);
            dump(app, "tab2");
            find(main.getWindow().getDecorView(), "Lịch sử").performClick();
            app.runUntil(() -> false, 3000);
            dump(app, "history");
            find(main.getWindow().getDecorView(), "Sự kiện").performClick();
            app.runUntil(() -> false, 1000);
            find(main.getWindow().getDecorView(), "Tham gia").performClick();
            app.runUntil(() -> app.current() != main, 5000);
            app.runUntil(() -> false, 3000);
            dump(app, "event");
            Activity ev = app.current();
            find(ev.getWindow().getDecorView(), "Bảng xếp hạng").performClick();
            app.runUntil(() -> false, 2000);
            dump(app, "top");
            View prize = ev.findViewById(com.tallario.bongda0h.R.id.wr_giai_thuong);
            System.out.println("== prize " + prize);
            if (prize != null) { prize.performClick(); app.runUntil(() -> false, 2000);
              android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
              System.out.println("== dialog " + d);
              if (d != null) { java.util.List<String> o = new java.util.ArrayList<>(); collect(d.getWindow().getDecorView(), o); System.out.println("T: " + o); d.dismiss(); } }
            find(ev.getWindow().getDecorView(), "Dự đoán").performClick();
            app.runUntil(() -> false, 1000);
            find(ev.getWindow().getDecorView(), "0.9").performClick();
            app.runUntil(() -> app.current() != ev, 3000);
            app.runUntil(() -> false, 2000);
            dump(app, "bet");
            for (Object r : app.backend.requests()) System.out.println("== Request: " + r);
        } finally {
            app.stop();
        }
    }
}
