/*
 * Immutable pair of an uptime in milliseconds and a packed position; toString renders the position
 * through Offset.describe rather than as a raw long.
 */
package app.sdk;

public final class HistoricalChange {
    public final long uptimeMillis;
    public final long position;

    public HistoricalChange(long uptimeMillis, long position) {
        this.uptimeMillis = uptimeMillis;
        this.position = position;
    }

    @Override
    public final String toString() {
        return "HistoricalChange(uptimeMillis=" + this.uptimeMillis + ", position=" + Offset.describe(this.position) + ')';
    }
}
