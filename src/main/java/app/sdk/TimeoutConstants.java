/*
 * Defines a default timeout of five seconds, held as 5000 milliseconds.
 */
package app.sdk;

import java.util.concurrent.TimeUnit;

public final class TimeoutConstants {
    public static final long DEFAULT_TIMEOUT_MILLIS;

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        DEFAULT_TIMEOUT_MILLIS = timeUnit.toMillis(5L);
    }
}
