/*
 * Runnable that brings the given SystemForegroundService to the foreground with the stored
 * notification id and notification, picking the startForeground overload by platform version.
 */
package app.sdk;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundServiceStarter implements Runnable {
    public final int foregroundServiceType;
    public final Notification notification;
    public final int notificationId;
    public final SystemForegroundService service;

    public ForegroundServiceStarter(SystemForegroundService service, int notificationId, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        int sdkInt = Build.VERSION.SDK_INT;
        int notificationId = this.notificationId;
        Notification notification = this.notification;
        SystemForegroundService systemForegroundService = this.service;
        // From API 29 (Q) on, the three-argument form also passes the foreground service type.
        // Older releases lack that form, so the type is dropped there.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            systemForegroundService.startForeground(notificationId, notification, this.foregroundServiceType);
        } else {
            systemForegroundService.startForeground(notificationId, notification);
        }
    }
}
