/*
 * Returns network-corrected time from cached offsets, failing when no offsets are cached or when
 * the two clock sources disagree. cachedTimeData must be set elsewhere before getNtpTime() can
 * succeed.
 */
package app.sdk;

import android.os.SystemClock;

import java.util.LinkedHashSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NtpClock {
    public static final Object state = new Object() {
        public final LinkedHashSet entries = new LinkedHashSet<>();
        public TimeData timeData;
    };

    public static TimeData cachedTimeData;

    public static Function0<Unit> onInitialize;

    /**
     * Throws when cachedTimeData is null; otherwise returns the wall-clock estimate once both
     * estimates agree.
     */
    public static long getNtpTime() throws MissingTimeDataException {
        TimeData cached = cachedTimeData;
        TimeData timeData;
        if (cached != null) {
            timeData = cached;
        } else {
            timeData = null;
        }
        if (timeData == null) {
            throw new MissingTimeDataException("time data is missing or invalid. Please make an NTP network request by calling MuTime.initialize(ntpServerUrl:String) to refresh the true time");
        }
        if (cached == null) {
            cachedTimeData = timeData;
        }
        // Example: elapsedRealtime 5000 with uptimeOffset 1000000 gives 1005000, and
        // currentTimeMillis 900000 with clockOffset 105004 gives 1005004; they differ by 4, so
        // 1005004 is returned.
        long offsetFromUptime = SystemClock.elapsedRealtime() + timeData.uptimeOffset;
        long offsetFromClock = System.currentTimeMillis() + timeData.clockOffset;
        // Both offsets must agree within 10 ms.
        if (Math.abs(offsetFromClock - offsetFromUptime) > 10L) {
            throw new MissingTimeDataException("offsets for clocks did not agree on the time - offset from uptime makes it " + offsetFromUptime + ", but the offset from the clock makes it " + offsetFromClock);
        } else {
            return offsetFromClock;
        }
    }
}
