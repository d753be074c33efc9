/*
 * Runnable that runs a wrapped task for an ActivityFramesTracker owner and turns a throwable from
 * that task into a warning in the owner's logger.
 */
package app.sdk;

public final class SentryRunnableWrapper implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object runnable;
    public final String taskName;

    public SentryRunnableWrapper(io.sentry.android.core.ActivityFramesTracker owner, Runnable runnable, String taskName) {
        // This constructor sets kind to 1, so run takes the default branch.
        this.kind = 1;
        this.owner = owner;
        this.runnable = runnable;
        this.taskName = taskName;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                ((SentryOwner)owner).getClass();
                throw null;
            }
            default: {
                io.sentry.android.core.ActivityFramesTracker sentryOwner = (io.sentry.android.core.ActivityFramesTracker)owner;
                Runnable runnable = (Runnable)this.runnable;
                sentryOwner.getClass();
                try {
                    runnable.run();
                }
                catch (Throwable throwable) {
                    String taskName = this.taskName;
                    if (taskName != null) {
                        sentryOwner.b_3.getLogger().log(io.sentry.SentryLevel.WARNING, "Failed to execute ".concat(taskName));
                    }
                }
                return;
            }
        }
    }
}
