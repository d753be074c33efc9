/*
 * Keeps connections for reuse and evicts idle ones. cleanup finds leaked calls, counts in-use and
 * idle connections, and then either closes the longest-idle connection or returns how many
 * nanoseconds to wait before trying again. The pool holds at most five idle connections, each for
 * up to five minutes.
 */
package app.sdk;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ConnectionPool {

    public static final ThreadPoolExecutor EXECUTOR;
    public final CleanupRunnable cleanupRunnable;

    public final int maxIdleConnections;

    public final long keepAliveDurationNs;
    public final RouteDatabase routeDatabase;
    public final ArrayDeque connections;
    public boolean cleanupRunning;

    static {
        byte[] emptyBytes = Patterns2.EMPTY_BYTE_ARRAY;
        // Core size 0, an unbounded maximum and a SynchronousQueue start a thread for each
        // submitted task when none is idle, and idle threads end after 60 seconds.
        EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory("OkHttp ConnectionPool", true));
    }

    public ConnectionPool() {
        this.cleanupRunnable = new CleanupRunnable(this, 3);
        this.connections = new ArrayDeque();
        this.routeDatabase = new RouteDatabase();
        this.maxIdleConnections = 5;
        this.keepAliveDurationNs = TimeUnit.MINUTES.toNanos(5L);
    }

    /**
     * Returns the number of live call references on the connection. References whose call was
     * collected without being closed are logged as leaks, removed, and make the connection refuse
     * new exchanges.
     */
    public final int pruneAndGetAllocationCount(RealConnection realConnection, long j) {
        ArrayList arrayList = realConnection.references;
        int i = 0;

        while (i < arrayList.size()) {
            Reference reference = (Reference) arrayList.get(i);

            if (reference.get() != null) {
                i++;
            } else {
                CallReference callReference = (CallReference) reference;
                String str = "A connection to " + realConnection.route.address.url + " was leaked. Did you forget to close a response body?";
                PlatformLogger.INSTANCE.warn(callReference.callName, str);

                arrayList.remove(i);
                realConnection.noNewExchanges = true;

                if (!arrayList.isEmpty()) {
                    continue;
                }

                // Backdating idleAtNs by keepAliveDurationNs makes cleanup see an idle time equal
                // to the keep-alive, which is not below it, so this connection is evicted at once.
                realConnection.idleAtNs = j - keepAliveDurationNs;
                return 0;
            }
        }

        return arrayList.size();
    }

    public final long cleanup(long j) {
        RealConnection realConnection = null;

        synchronized (this) {
            long j2 = Long.MIN_VALUE;
            int i = 0;

            int i2 = 0;
            
            for (Object next : connections) {
                RealConnection realConnection2 = (RealConnection) next;

                if (pruneAndGetAllocationCount(realConnection2, j) > 0) {
                    i2++;
                } else {
                    i++;
                    long j3 = j - ((RealConnection) next).idleAtNs;
                    if (j3 > j2) {
                        j2 = j3;
                        realConnection = realConnection2;
                    }
                }
            }

            long j4 = this.keepAliveDurationNs;


            // With a five-minute keep-alive, an idle connection at two minutes returns three
            // minutes. With only busy connections the full five minutes is returned, and with no
            // connections -1 ends the cleanup loop.
            if (j2 < j4 && i <= this.maxIdleConnections) {
                if (i > 0) {
                    return j4 - j2;
                }
                if (i2 > 0) {
                    return j4;
                }
                this.cleanupRunning = false;
                return -1L;
            }

             // The longest-idle connection is removed under the lock and its socket is closed
             // outside it. The return value 0 asks the caller to run cleanup again immediately.
             connections.remove(realConnection);
        }
        Patterns2.closeQuietly(realConnection.socket);
        return 0L;
    }
}
