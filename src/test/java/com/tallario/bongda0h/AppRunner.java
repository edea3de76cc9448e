package com.tallario.bongda0h;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallario.backend.BackendStandIn;
import com.tallario.bongda0h.services.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as its host does: the backend stand-in serves a data folder, ApiClient's setting
 * points every request at it, and each activity that the app starts is built and resumed in turn.
 */
public class AppRunner {
    public final BackendStandIn backend;
    public final List<ActivityController<? extends Activity>> controllers =
            new ArrayList<ActivityController<? extends Activity>>();

    /** A runner over a new empty data folder, which the test fills with answer(). */
    public AppRunner() throws Exception {
        this(java.nio.file.Files.createTempDirectory("backend").toFile());
    }

    /** Writes the stand-in's answer for a request path (e.g. "api/data/v2/db/update"). */
    public AppRunner answer(String path, String json) throws Exception {
        File file = new File(backend.dataDir(), path + ".json");
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), json.getBytes("UTF-8"));
        return this;
    }

    public AppRunner(File dataDir) throws Exception {
        // A new process starts with these unset; tests share one JVM.
        TabMainActivity.instance = null;
        com.tallario.bongda0h.util.AppUtils.userId = null;
        backend = new BackendStandIn(dataDir);
        ApiClient.hostOverride = backend.url();
    }

    /** Ends the run as the process would end: the screens close, so their timers stop too. */
    public void stop() {
        for (ActivityController<? extends Activity> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (Exception e) {
                // a screen that has already gone
            }
        }
        ApiClient.hostOverride = null;
        backend.stop();
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    public Activity current() {
        return controllers.get(controllers.size() - 1).get();
    }

    /** Runs the main looper and the background tasks until cond holds or the time is up. */
    public boolean runUntil(Condition cond, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            followStartedActivities();
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.holds()) {
                return true;
            }
            Thread.sleep(30);
        } while (System.currentTimeMillis() < end);
        return cond.holds();
    }

    /** Builds each activity that the current one started, so the app moves on as it would. */
    @SuppressWarnings("unchecked")
    void followStartedActivities() throws Exception {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Intent next = shadowOf(controllers.get(i).get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                        next.getComponent().getClassName());
                start(type, next);
                return;
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        }
    }

    /** The texts that are shown on the current screen, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Saves what the current screen draws as a PNG (needs NATIVE graphics). */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }
}
