/*
 * Runs one of three deferred jobs chosen by type. first and second hold that job's arguments as
 * plain Objects and are cast when used.
 */
package app.sdk;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable5 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable5(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((ServiceRequest) second).owner.handler.handle((ServicePayload) first);
                break;
            case 1:
                // The code holds the reference's monitor because notify requires it. The finally
                // block wakes a waiter even if getSetting throws, in which case the reference
                // stays unset.
                synchronized (second) {
                    try {
                        ((AtomicReference) second).set(((MeasurementScope) first).service.config.getSetting(((MeasurementScope) first).service.identity().appKey(), SettingsDefaults.lookupSetting));
                    } finally {
                        ((AtomicReference) second).notify();
                    }
                }
                break;
            default:
                PendingCallback pending = (PendingCallback) first;
                // Any other type: a canceled call reports failure with IOException("Canceled") in
                // place of delivering the response.
                if (((NetworkCall) pending.call).cancellation.isCanceled()) {
                    ((ResponseCallback) pending.callback).onFailure((NetworkCall) pending.call, new IOException("Canceled"));
                } else {
                    ((ResponseCallback) pending.callback).onResponse((NetworkCall) pending.call, (ApiResponse2) second);
                }
                break;
        }
    }

    public TaskRunnable5(ServiceRequest second, ServicePayload first) {
        type = 0;
        this.second = second;
        this.first = first;
    }
}
