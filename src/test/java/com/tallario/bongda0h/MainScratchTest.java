package com.tallario.bongda0h;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the app from its launcher to the main screen, with the backend stand-in
 * serving the folder given as -Dstart.data (default stubs/data). Prints the texts on screen and
 * saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = {MainRealTabHostShadow.class, MainRealTabHostShadow.Spec.class})
public class MainScratchTest {

    @Test
    public void start() throws Exception {
        AppRunner app = new AppRunner(new File(System.getProperty("start.data", "stubs/data")));
        try {
            android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("isfirstopenappv2", 1).putInt("TYPE_PRE_V21", 1).commit();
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
            dump(screen.getWindow().getDecorView(), "");
            android.widget.TabHost th = (android.widget.TabHost) screen.findViewById(android.R.id.tabhost);
            System.out.println("DBG tabhost children " + th.getChildCount() + " widget=" + th.getTabWidget() + " widgetChildren=" + th.getTabWidget().getChildCount() + " parentOfWidget=" + th.getTabWidget().getParent() + " tabcontent=" + th.getTabContentView() + " cur=" + th.getCurrentTab() + " tab2vis=" + screen.findViewById(R.id.fragmentTab2).getVisibility()+ " " + th.getTabWidget().getChildTabViewAt(0).getParent());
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

    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup && ind.length() < 40) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }
}
