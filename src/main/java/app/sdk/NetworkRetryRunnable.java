/*
 * Runs one upload attempt for a plugin entry on behalf of UploadCoordinator. It first queues a
 * cleanup of the coordinator's pending event store. It then uploads right away if the device has a
 * connected network, or queues a retry-scheduling task otherwise.
 */
package app.sdk;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class NetworkRetryRunnable implements Runnable {
    public final UploadCoordinator handler;
    public final Runnable onComplete;
    public final Plugin request;
    public final int retryCount;

    public NetworkRetryRunnable(UploadCoordinator coordinator, PluginEntry entry, int i, Runnable runnable) {
        this.handler = coordinator;
        this.request = entry;
        this.retryCount = i;
        this.onComplete = runnable;
    }

    @Override
    public final void run() {
        Plugin plugin = this.request;
        int i = this.retryCount;
        Runnable runnable = this.onComplete;
        UploadCoordinator coordinator = this.handler;
        TaskRunner taskRunner = coordinator.taskRunner;
        try {
            PendingEventStore eventStore = coordinator.eventStore;
            Objects.requireNonNull(eventStore);
            taskRunner.run(new StoreCleanupTask(eventStore));
            // getActiveNetworkInfo returns null when there is no default network, which is why the
            // null check comes before isConnected.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) coordinator.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                coordinator.upload(plugin, i);
            } else {
                // No connection: schedule the upload for later instead.
                taskRunner.run(new RetryScheduleTask(coordinator, plugin, i));
            }
        } catch (ProcessingException unused) {
            // A ProcessingException reschedules the same plugin with the retry count raised by
            // one, so a count of 2 becomes 3.
            coordinator.retryScheduler.schedule(plugin, i + 1);
        } finally {
            // Runs once per run() call whether the upload went ahead, was deferred or failed.
            runnable.run();
        }
    }
}
