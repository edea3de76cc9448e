package android.support.v7.a;

import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

/**
 * Facade: the obfuscated name of support library {@code AppCompatActivity} (ActionBarActivity in
 * 22.x). Extends the {@link ActionBarActivity} stand-in so that a cast to either name succeeds.
 */
public class f extends ActionBarActivity {
    /** getSupportActionBar(), wrapped */
    public a_2 b() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }

    /** setSupportActionBar(toolbar) */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
