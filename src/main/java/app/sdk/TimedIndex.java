/*
 * An immutable value pairing a Timeline with an index and a long timestamp, with no checks on
 * either.
 */
package app.sdk;

public final class TimedIndex {

    public final Timeline anchor;

    public final int index;

    public final long timestamp;

    public TimedIndex(final Timeline anchor, final int index, final long timestamp) {
        this.anchor = anchor;
        this.index = index;
        this.timestamp = timestamp;
    }
}
