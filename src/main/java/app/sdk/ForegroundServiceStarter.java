package app.sdk;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Holds the id, notification and type so the start can run later.
 */
public final class ForegroundServiceStarter implements Runnable {
    public final int $foregroundServiceType;
    public final Notification $notification;
    public final int $notificationId;
    public final SystemForegroundService this$0;

    public ForegroundServiceStarter(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        this.this$0 = systemForegroundService;
        this.$notificationId = i;
        this.$notification = notification;
        this.$foregroundServiceType = i2;
    }

    @Override
    public final void run() {
        int i2 = Build.VERSION.SDK_INT;
        int i3 = this.$notificationId;
        Notification notification = this.$notification;
        SystemForegroundService systemForegroundService = this.this$0;
        // startForeground with a service type exists only from API 29. Older versions use the
        // two-argument form and drop the type.
        if (i2 >= Build.VERSION_CODES.Q) {
            systemForegroundService.startForeground(i3, notification, this.$foregroundServiceType);
        } else {
            systemForegroundService.startForeground(i3, notification);
        }
    }
}
