/*
 * Fills a TimeSource2 slot in the type system yet answers no query; even isAvailable fails instead
 * of returning false.
 */
package app.sdk;

// Every method throws a NullPointerException.
public final class StubTimeSource implements TimeSource2 {
    @Override
    public final boolean isAvailable() { throw null; }

    @Override
    public final long getStartTime() { throw null; }

    @Override
    public final long getEndTime() { throw null; }

    @Override
    public final long mapTime(long unixMillis) { throw null; }

    @Override
    public final RangePair getRange(long unixMillis) { throw null; }
}
