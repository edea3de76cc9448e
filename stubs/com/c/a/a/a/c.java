package com.c.a.a.a;

import android.view.View;

import com.c.a.a.u;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

/**
 * Facade: the obfuscated name of ShowcaseView 5.4.3 {@code targets.ViewTarget}.
 */
public class c extends ViewTarget {
    public c(View view) {
        super(view);
    }

    /** setShowcase(target, animate) on the showcase view built last */
    public static void a(Target target, boolean animate) {
        u.last.view.setShowcase(target, animate);
    }
}
