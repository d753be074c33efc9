/*
 * Holds tuning numbers and marker objects for a semaphore. The spin limit and segment size come
 * from BundleBuilder.readIntProperty under the named keys, with defaults of 100 and 16.
 */
package app.sdk;

public final class SemaphoreConstants {
    public static final int maxSpinCycles = BundleBuilder.readIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final BracketedString permit = new BracketedString("PERMIT");
    public static final BracketedString taken = new BracketedString("TAKEN");
    public static final BracketedString broken = new BracketedString("BROKEN");
    public static final BracketedString cancelled = new BracketedString("CANCELLED");
    public static final int segmentSize = BundleBuilder.readIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
