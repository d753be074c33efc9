/*
 * Sets the badge icon type to 0, the platform's BADGE_ICON_NONE, and returns the builder for
 * chaining.
 */
package app.sdk;

import android.app.Notification;

public final class NotificationBadgeHelper {
    public static Notification.Builder applyBadgeType(Notification.Builder builder) {
        return builder.setBadgeIconType(0);
    }
}
