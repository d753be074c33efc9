/*
 * Starts Tracker unless CrashGuard disables it; any Throwable goes to CrashGuard instead of
 * propagating.
 */
package app.sdk;

public final class SafeStartTask implements Runnable {
    @Override public final void run() {
        if (CrashGuard.isDisabled(Tracker.class)) return;

        try {
            Tracker.INSTANCE.start();
        } catch (Throwable tr) {
            CrashGuard.report(Tracker.class, tr);
        }
    }
}
