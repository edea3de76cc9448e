package com.tallario.bongda0h;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the app from its launcher to the main screen, with the backend stand-in
 * serving the folder given as -Dstart.data (default stubs/data). Prints the texts on screen and
 * saves target/start-screen.png. It starts as a returning user does, past the first-run choice of
 * leagues and the first tutorial (the preferences the app itself sets after them), unless
 * -Dstart.firstRun=true.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRunner app = new AppRunner(new File(System.getProperty("start.data", "stubs/data")));
        try {
            if (!Boolean.getBoolean("start.firstRun")) {
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                        .putInt("isfirstopenappv2", 1).putInt("TYPE_PRE_V21", 1).commit();
            }
            app.start(FlashActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlashActivity.class));
            app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return false;
                }
            }, Long.getLong("start.millis", 8000L));
            Activity screen = app.current();
            System.out.println("== Screen: " + screen.getClass().getSimpleName());
            for (String text : AppRunner.texts(screen)) {
                System.out.println(text);
            }
            File png = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
            AppRunner.screenshot(screen, png);
            System.out.println("== Screenshot: " + png.getAbsolutePath());
            for (Object r : app.backend.requests()) {
                System.out.println("== Request: " + r);
            }
        } finally {
            app.stop();
        }
    }
}
