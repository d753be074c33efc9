/*
 * Immutable pair of non-negative long offsets with value equality. The constructor rejects a
 * negative start or end through Assertions.checkArgument, and ZERO holds the shared (0, 0)
 * instance.
 */
package app.sdk;

public final class ByteRange {
  public final long startOffset;
  public final long endOffset;
  public static final ByteRange ZERO = new ByteRange(0, 0);

  static {
    new ByteRange(Long.MAX_VALUE, Long.MAX_VALUE);
    new ByteRange(Long.MAX_VALUE, 0);
    new ByteRange(0, Long.MAX_VALUE);
  }

  public ByteRange(long start, long end) {
    Assertions.checkArgument(start >= 0);
    Assertions.checkArgument(end >= 0);
    this.startOffset = start;
    this.endOffset = end;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (other == null || ByteRange.class != other.getClass()) return false;

    ByteRange otherRange = (ByteRange) other;
    return startOffset == otherRange.startOffset && endOffset == otherRange.endOffset;
  }

  @Override
  public final int hashCode() {
    // Each offset is cast to int first, keeping only its low 32 bits; for example (1, 2) hashes to
    // 1 * 31 + 2 = 33.
    int result = (int) startOffset * 31 + (int) endOffset;
    return result;
  }
}
