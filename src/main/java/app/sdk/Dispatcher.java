/*
 * Runs asynchronous calls on a lazily built thread pool only while fewer than 64 run in total and
 * fewer than 5 run for the same host, and parks the rest in readyAsyncCalls. Synchronous calls are
 * only recorded. finished removes an ended call and can promote waiting ones, and every deque
 * change happens under this object's monitor.
 */
package app.sdk;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public final class Dispatcher {
    @Nullable
    public ThreadPoolExecutor executorService;
    public final ArrayDeque<AsyncCall> readyAsyncCalls = new ArrayDeque<>();
    public final ArrayDeque<AsyncCall> runningAsyncCalls = new ArrayDeque<>();
    public final ArrayDeque<SyncCall> runningSyncCalls = new ArrayDeque<>();

    /**
     * The pool has zero core threads, no thread cap, a 60-second idle timeout and a
     * SynchronousQueue, so each task goes straight to a thread and waiting happens in
     * readyAsyncCalls, not in the pool.
     */
    public synchronized ExecutorService getExecutorService() {
        if (this.executorService == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
            byte[] emptyBytes = HttpUtil.EMPTY_BYTE_ARRAY;
            NamedThreadFactory threadFactory = new NamedThreadFactory("OkHttp Dispatcher", false);
            this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, unit, queue, threadFactory);
        }
        return this.executorService;
    }

    /**
     * A call that is not in the given deque, such as one finished twice, raises AssertionError.
     * Promotion runs here, inside the lock, because promoteCalls takes no lock itself.
     */
    public final void finished(ArrayDeque arrayDeque, Object call, boolean promote) {
        synchronized (this) {
            if (arrayDeque.remove(call)) {
                if (promote) {
                    promoteCalls();
                }
                checkSizes();
            } else {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
    }

    public final synchronized void enqueue(AsyncCall asyncCall) {
        if (this.runningAsyncCalls.size() >= 64 || runningCallsForHost(asyncCall) >= 5) {
            this.readyAsyncCalls.add(asyncCall);
        } else {
            this.runningAsyncCalls.add(asyncCall);
            ((ThreadPoolExecutor) getExecutorService()).execute(asyncCall);
        }
    }

    public final synchronized void executed(SyncCall syncCall) {
        this.runningSyncCalls.add(syncCall);
    }

    /**
     * Walks waiting calls oldest first, starts each one whose host has fewer than 5 running, and
     * stops at 64. Example: with 62 running and three calls waiting for idle hosts, two start and
     * the third stays queued.
     */
    public final void promoteCalls() {
        if (this.runningAsyncCalls.size() < 64) {
            if (!this.readyAsyncCalls.isEmpty()) {
                Iterator<AsyncCall> it = this.readyAsyncCalls.iterator();
                while (it.hasNext()) {
                    AsyncCall next = it.next();
                    if (runningCallsForHost(next) < 5) {
                        it.remove();
                        this.runningAsyncCalls.add(next);
                        ((ThreadPoolExecutor) getExecutorService()).execute(next);
                    }
                    if (this.runningAsyncCalls.size() >= 64) {
                        return;
                    }
                }
            }
        }
    }

    public final int runningCallsForHost(AsyncCall asyncCall) {
        Iterator<AsyncCall> it = this.runningAsyncCalls.iterator();
        int i = 0;
        while (it.hasNext()) {
            // Matches by host string equality, and synchronous calls are not counted.
            if (it.next().call.request.url.host.equals(asyncCall.call.request.url.host)) {
                i++;
            }
        }
        return i;
    }

    public final synchronized void checkSizes() {
        this.runningAsyncCalls.size();
        this.runningSyncCalls.size();
    }
}
