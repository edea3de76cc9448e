package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Facade: the obfuscated name of support library 28.0.0 {@code NotificationCompat.Builder}, with the
 * obfuscated setters the code calls.
 */
public class cb extends NotificationCompat.Builder {
    public cb(Context context) {
        super(context);
    }

    /** setSmallIcon(icon) */
    public cb a(int icon) {
        setSmallIcon(icon);
        return this;
    }

    /** setContentTitle(title) */
    public cb a(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    /** setContentText(text) */
    public cb b(CharSequence text) {
        setContentText(text);
        return this;
    }

    /** setAutoCancel(autoCancel) */
    public cb a(boolean autoCancel) {
        setAutoCancel(autoCancel);
        return this;
    }

    /** setStyle(style) */
    public cb a(NotificationCompat.Style style) {
        setStyle(style);
        return this;
    }

    /** setContentIntent(intent) */
    public cb a(PendingIntent intent) {
        setContentIntent(intent);
        return this;
    }

    /** build() */
    public Notification a() {
        return build();
    }
}
