/*
 * Two static pass-throughs, both needing API 26 or higher. One sets a notification builder's
 * shortcut id to null; the other queries a ContentResolver with a Bundle of query arguments and no
 * cancellation signal.
 */
package app.sdk;

import android.app.Notification;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class NotificationCursorHelper {
    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static Cursor queryWithBundle(ContentResolver contentResolver, Uri uri, String[] strArr, Bundle bundle) {
        return contentResolver.query(uri, strArr, bundle, null);
    }
}
