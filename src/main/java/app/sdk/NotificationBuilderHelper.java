/*
 * Static helper passing the flag unchanged to
 * Notification.Builder.setAllowSystemGeneratedContextualActions on the given builder.
 */
package app.sdk;

import android.app.Notification;

public final class NotificationBuilderHelper
{
    public static void setContextualActionsAllowed(final Notification.Builder builder, final boolean allowSystemGeneratedContextualActions) {
        builder.setAllowSystemGeneratedContextualActions(allowSystemGeneratedContextualActions);
    }
}
