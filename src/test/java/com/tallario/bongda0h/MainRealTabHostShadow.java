package com.tallario.bongda0h;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test support: Robolectric's own TabHost shadow keeps the tabs in a list, adds the indicators to
 * the TabHost itself and never hides a tab's content. This shadow intercepts nothing, so the real
 * TabHost runs: the indicators sit in the TabWidget and only the current tab's frame is shown.
 * Meant for every test at once (robolectric.properties "shadows="): test classes that name it in
 * their own @Config, run in one JVM with classes that don't, leave a TabHost with this shadow and
 * a TabSpec with Robolectric's, which fails with a ClassCastException.
 */
@Implements(TabHost.class)
public class MainRealTabHostShadow extends ShadowViewGroup {

    /** Likewise for the tab specs, whose indicator and content the real TabHost reads. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
