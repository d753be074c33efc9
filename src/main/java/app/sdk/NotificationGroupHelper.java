/*
 * Configures a notification builder so that every notification in its group alerts.
 */
package app.sdk;

import android.app.Notification;

public final class NotificationGroupHelper {

    public static void setGroupAlertAll(final Notification.Builder builder) {
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }
}
