package com.c.a.a;

import android.app.Activity;
import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;

/**
 * Facade: the obfuscated name of ShowcaseView 5.4.3 {@code ShowcaseView.Builder}. Hands each call on
 * to a real builder.
 */
public class z {
    private final ShowcaseView.Builder builder;

    public z(Activity activity) {
        builder = new ShowcaseView.Builder(activity);
    }

    /** setTarget(target) */
    public z a(Target target) {
        builder.setTarget(target);
        return this;
    }

    /** setContentTitle(title) */
    public z a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setContentText(text) */
    public z b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** setStyle(theme) */
    public z a(int theme) {
        builder.setStyle(theme);
        return this;
    }

    /** A scale setter of the app's own build of the library; 5.4.3 has no public one, so it does nothing. */
    public z a(float scaleMultiplier) {
        return this;
    }

    /** setOnClickListener(listener) */
    public z a(View.OnClickListener listener) {
        builder.setOnClickListener(listener);
        return this;
    }

    /** build(); the built view is also kept as {@link u#last} */
    public u a() {
        u.last = new u(builder.build());
        return u.last;
    }
}
