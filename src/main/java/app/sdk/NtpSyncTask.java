/*
 * Refreshes a shared NTP clock from one host. It starts four parallel queries, keeps the
 * successful reading with the smallest round-trip delay, adds it to a shared set of readings and
 * takes the median of that set. When the median changes, it runs the initialize callback and
 * publishes the median as the cached time data, all while holding the state lock.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import android.util.Log;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NtpSyncTask implements Runnable {
    public final InetAddress ntpHost;

    public NtpSyncTask(InetAddress ntpHost) {
        this.ntpHost = ntpHost;
    }

    @Override
    public final void run() {
        NtpTimeData oldData = NtpClock.cachedTimeData;
        String hostAddress = ntpHost.getHostAddress();
        Intrinsics.checkNotNullExpressionValue(hostAddress, "ntpHost.hostAddress");
        // Query the host from four threads at once.
        ParallelRunner runner = new ParallelRunner<>(NtpRequester.instance);
        int i = 1;
        while (true) {
            Thread thread = new ParallelRunner.Worker(hostAddress, runner.action);
            runner.threads.add(thread);
            thread.start();
            if (i == 4) {
                break;
            }
            i++;
        }
        // Failed queries give null results and are dropped, so results may hold zero to four
        // readings.
        ArrayList results = (ArrayList) CollectionsKt.filterNotNull((Iterable) runner.awaitResults());
        NtpTimeData newData = null;
        if (!results.isEmpty()) {
            // Keep the reading with the smallest round-trip delay.
            long minDelay = Long.MAX_VALUE;
            for (NtpTimeData candidate : (ArrayList<NtpTimeData>) results) {
                long delay = candidate.roundTripDelay;
                if (delay < minDelay) {
                    newData = candidate;
                    minDelay = delay;
                }
            }
        }
        Log.v("MuTime", "got time data \"" + newData + "\" from " + ntpHost.getHostAddress());
        // When every query failed, nothing in the shared state changes.
        if (newData != null) {
            NtpState state = NtpClock.state;
            synchronized (state) {
            Set readings = state.readings;
            readings.add(newData);
            // Index size / 2 is the middle item for an odd count (5 readings give index 2) and the
            // upper of the two middle items for an even count (4 readings also give index 2).
            NtpTimeData median = (NtpTimeData)CollectionsKt.sortedWith(readings, new ReadingComparator<>()).get(readings.size() / 2);
            if (!Intrinsics.areEqual(median, state.median)) {
                state.median = median;
                Log.d("MuTime", "new median time: " + median);
                Log.d("MuTime", "based on " + readings.size() + " valid readings");
                // The callback runs before the cached value is replaced and while the lock is
                // still held.
                Function0 callback = NtpClock.onInitialize;
                if (callback != null) {
                    Unit ret = (Unit)callback.invoke();
                }
                NtpClock.cachedTimeData = median;
            }
            }
        }

    }
}
