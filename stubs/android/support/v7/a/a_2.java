package android.support.v7.a;

import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;

/**
 * Facade: the obfuscated name of support library 28.0.0 {@code android.support.v7.app.ActionBar}.
 * Hands each call on to the real action bar of the activity ({@code f.b()}).
 */
public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setTitle(title) */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** setDisplayHomeAsUpEnabled(showHomeAsUp) */
    public void b(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setNavigationMode(mode); the code passes 0, NAVIGATION_MODE_STANDARD */
    @SuppressWarnings("deprecation")
    public void a(int mode) {
        actionBar.setNavigationMode(mode);
    }

    /** setBackgroundDrawable(drawable) */
    public void a(Drawable drawable) {
        actionBar.setBackgroundDrawable(drawable);
    }

    /** show() */
    public void b() {
        actionBar.show();
    }
}
