/*
 * Holds the state for running queued tasks one at a time: a deque of pending tasks, the task now
 * running, and a single-thread pool.
 */
package app.sdk;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialTaskExecutor {
    public final ArrayDeque<QueueTask> pendingTasks = new ArrayDeque();
    /**
     * Core and maximum size are 1 with a one-second keep-alive, and the unbounded queue makes
     * extra tasks wait instead of being rejected.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
    public QueueTask currentTask = null;
}
