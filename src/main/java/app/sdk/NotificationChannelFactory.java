/*
 * Creates an Android notification channel with a fixed ID, the given display name and low
 * importance.
 */
package app.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(String string) {
        return new NotificationChannel("playcore-assetpacks-service-notification-channel", string, NotificationManager.IMPORTANCE_LOW);
    }
}
