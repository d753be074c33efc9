/*
 * Keeps a process-wide queue of pending timeouts as a singly linked list behind a sentinel head
 * node, sorted by time left and guarded by the class lock. enter computes this instance's expiry
 * and inserts it in order, starting a daemon thread the first time. exit removes the node again
 * and reports whether it had already been taken off the queue, which counts as a timeout. takeNext
 * hands out the next expired node, waiting on the class lock as needed. enter and exit must be
 * paired; a second enter before exit throws.
 */
package app.sdk;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class ScheduledTimeout extends TimeoutBase {
    @Nullable
    public static ScheduledTimeout head;
    /**
     * 60 seconds, that is 60,000 ms or 60,000,000,000 ns; this is how long takeNext waits on an
     * empty queue.
     */
    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60L);
    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(ScheduledTimeout.IDLE_TIMEOUT_MILLIS);
    /**
     * True between a queuing enter and the matching exit.
     */
    public boolean inQueue;
    @Nullable
    public ScheduledTimeout next;
    /**
     * Absolute System.nanoTime value at which this node expires.
     */
    public long timeoutAt;

    // Called with the class lock held; returns the head itself when the queue stayed idle.
    @Nullable
    public static ScheduledTimeout takeNext() throws InterruptedException {
        ScheduledTimeout node = ScheduledTimeout.head.next;
        ScheduledTimeout none = null;
        long startNanos = System.nanoTime();
        if(node == null) {
            ScheduledTimeout.class.wait(ScheduledTimeout.IDLE_TIMEOUT_MILLIS);
            // Returns head only if the queue is still empty and the full idle period has passed; a
            // notify or an early wake returns null so the caller can check again.
            return ScheduledTimeout.head.next == null && System.nanoTime() - startNanos >= ScheduledTimeout.IDLE_TIMEOUT_NANOS ? ScheduledTimeout.head : none;
        }
        // Example: 2,500,000 ns left means a wait of 2 ms plus 500,000 ns, then null rather than
        // the node, because another node may have been inserted ahead of it meanwhile.
        long waitNanos = node.timeoutAt - startNanos;
        if(waitNanos > 0L) {
            Class<ScheduledTimeout> lock = ScheduledTimeout.class;
            long waitMillis = waitNanos / 1000000L;
            lock.wait(waitMillis, ((int)(waitNanos - 1000000L * waitMillis)));
            return null;
        }
        // The node has expired and is unlinked here, which later makes cancelScheduled report a
        // timeout for it.
        ScheduledTimeout.head.next = node.next;
        node.next = null;
        return node;
    }

    public final void exit(boolean throwOnTimeout) {
        try {
            // A node counts as timed out only if it was queued and is no longer in the list; with
            // throwOnTimeout false, that result is ignored.
            if(this.cancelScheduled() && throwOnTimeout) {
                throw this.newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            // Rethrows the checked timeout IOException without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    public IOException newTimeoutException(@Nullable IOException cause) {
        InterruptedIOException exception = new InterruptedIOException("timeout");
        if(cause != null) {
            exception.initCause(cause);
        }
        return exception;
    }

    public final void enter() {
        if(this.inQueue) {
            throw new IllegalStateException("Unbalanced enter/exit");
        }
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        // With no timeout and no deadline, nothing is queued, and the later exit returns without
        // effect.
        if(timeoutNanos == 0L && !hasDeadline) {
            return;
        }
        this.inQueue = true;
        Class<ScheduledTimeout> lock = ScheduledTimeout.class;
        synchronized(lock) {
            if(ScheduledTimeout.head == null) {
                ScheduledTimeout.head = new ScheduledTimeout();
                Thread thread = new QueueWorkerThread("Okio Watchdog");
                thread.setDaemon(true);
                thread.start();
            }
            long now = System.nanoTime();
            if(timeoutNanos != 0L && hasDeadline) {
                // Example: a 5 s timeout with a deadline 3 s away gives an expiry 3 s from now.
                timeoutNanos = Math.min(timeoutNanos, this.deadlineNanoTime() - now);
                this.timeoutAt = timeoutNanos + now;
            }
            else if(timeoutNanos == 0L) {
                if(!hasDeadline) {
                    throw new AssertionError();
                }
                this.timeoutAt = this.deadlineNanoTime();
            }
            else {
                this.timeoutAt = timeoutNanos + now;
            }
            long remainingNanos = this.timeoutAt - now;
            ScheduledTimeout previous = ScheduledTimeout.head;
            ScheduledTimeout following;
            while(true) {
                following = previous.next;
                // The strict less-than places a new node after any others with the same time left.
                if(following == null || remainingNanos < following.timeoutAt - now) {
                    break;
                }
                previous = following;
            }
            this.next = following;
            previous.next = this;
            // Only a new front node moves the earliest wake-up forward, so only then is the
            // waiting thread notified.
            if(previous == ScheduledTimeout.head) {
                lock.notify();
            }
        }
    }

    public final boolean cancelScheduled() {
        boolean queued = this.inQueue;
        boolean timedOut = false;
        if(!queued) {
            return false;
        }
        // Cleared before the search, so a later enter is allowed whatever the outcome.
        this.inQueue = false;
        synchronized(ScheduledTimeout.class) {
            ScheduledTimeout node = ScheduledTimeout.head;
            while(node != null) {
                ScheduledTimeout following = node.next;
                if(following == this) {
                    node.next = this.next;
                    this.next = null;
                    return timedOut;
                }
                node = following;
            }
            // Not being in the list means takeNext already removed the node as expired.
            return true;
        }
    }

    /**
     * Hook with an empty body here, for subclasses to override.
     */
    public void timedOut() {
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
