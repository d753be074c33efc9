/*
 * Shared five-second timeout expressed in milliseconds, that is 5000.
 */
package app.sdk;

import java.util.concurrent.TimeUnit;

public final class Timeouts {
    public final static long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5);
}
