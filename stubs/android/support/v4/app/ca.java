package android.support.v4.app;

/**
 * Facade: the obfuscated name of support library 28.0.0 {@code NotificationCompat.BigTextStyle}.
 */
public class ca extends NotificationCompat.BigTextStyle {
    /** bigText(text) */
    public ca a(CharSequence text) {
        bigText(text);
        return this;
    }
}
