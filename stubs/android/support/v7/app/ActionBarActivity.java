package android.support.v7.app;

/**
 * Stand-in under the real name for {@code android.support.v7.app.ActionBarActivity}, which support
 * library 26 removed; it was AppCompatActivity under its old name.
 */
public class ActionBarActivity extends AppCompatActivity {
}
