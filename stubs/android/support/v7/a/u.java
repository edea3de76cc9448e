package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Facade: the obfuscated name of support library 28.0.0 {@code android.support.v7.app.ActionBarDrawerToggle}.
 * The real drawer callbacks hand on to {@link #a(View)} and {@link #b(View)}, which subclasses override.
 */
public class u extends ActionBarDrawerToggle {
    public u(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    /** onDrawerOpened(drawerView) of the real toggle */
    public void a(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    /** onDrawerClosed(drawerView) of the real toggle */
    public void b(View drawerView) {
        super.onDrawerClosed(drawerView);
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        a(drawerView);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        b(drawerView);
    }
}
