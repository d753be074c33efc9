/*
 * Immutable pair of a millisecond timestamp and an int count.
 */
package app.sdk;

public final class TimestampedCount {
  public final long timeMillis;
  public final int count;

  public TimestampedCount(long timeMillis, int count) {
    this.timeMillis = timeMillis;
    this.count = count;
  }
}
