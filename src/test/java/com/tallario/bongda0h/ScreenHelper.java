package com.tallario.bongda0h;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Set-up and screen reading shared by the tests: a signed-in start, the texts and views shown. */
public class ScreenHelper {

    /** A user (id userId; null: logged out) past the first run, who has seen the tutorials named. */
    public static void logIn(String userId, String... seen) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("isfirstopenappv2", 1).putString("PREIDSYSAPPV2", userId);
        for (String key : seen) prefs.putInt(key, 1);
        prefs.commit();
    }

    /** logIn(userId) and a runner over an empty data folder. */
    public static AppRunner loggedIn(String userId) throws Exception {
        logIn(userId);
        return new AppRunner();
    }

    /**
     * User 42, who has seen the tutorials named, and a runner whose stand-in serves a fresh copy
     * of stubs/data (dir names the temp folder).
     */
    public static AppRunner signedIn(String dir, String... seen) throws Exception {
        logIn("42", seen);
        Path data = Files.createTempDirectory(dir);
        Path start = Paths.get("stubs/data");
        for (Path p : (Iterable<Path>) Files.walk(start)::iterator) {
            Path to = data.resolve(start.relativize(p).toString());
            if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
        }
        return new AppRunner(data.toFile());
    }

    /** Starts the app from the launcher screen and waits for the main screen. */
    public static TabMainActivity startMain(AppRunner app) throws Exception {
        app.start(FlashActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlashActivity.class));
        app.runUntil(() -> TabMainActivity.instance != null, 15000);
        return TabMainActivity.instance;
    }

    /** Waits (8 s at most) until the current screen shows text. */
    static boolean shows(final AppRunner app, final String text) throws Exception {
        return app.runUntil(() -> AppRunner.texts(app.current()).contains(text), 8000);
    }

    /** The visible view under v whose text is text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts shown under v, in view order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        AppRunner.collect(v, out);
        return out;
    }

    public static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the control labelled label in the latest dialog, as a user does. */
    public static void press(String label) {
        View button = find(dialogView(), label);
        if (button == null) throw new AssertionError("no " + label + " in " + texts(dialogView()));
        button.performClick();
    }
}
