/*
 * ScheduledTaskRunner built with a caller-supplied ThreadFactory; it adds no members of its own.
 */
package app.sdk;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryExecutor extends ScheduledTaskRunner {
    public ThreadFactoryExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
