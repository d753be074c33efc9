/*
 * Holds an inclusive range between two non-null Comparable bounds and implements Kotlin's
 * ClosedRange over it. Membership and emptiness come from compareTo, and equality treats every
 * empty range as equal.
 */
package app.sdk;

import kotlin.ranges.ClosedRange;

import kotlin.jvm.internal.Intrinsics;

public final class ComparableRange<T extends Comparable<? super T>> implements ClosedRange<T> {
   public final T start;
   public final T endInclusive;

   public ComparableRange(T start, T endInclusive) {
      Intrinsics.checkNotNullParameter(start, "start");
      Intrinsics.checkNotNullParameter(endInclusive, "endInclusive");
      this.start = start;
      this.endInclusive = endInclusive;
   }

   @Override
   public final T getEndInclusive() {
      return this.endInclusive;
   }

   @Override
   public final T getStart() {
      return this.start;
   }

   @Override
   public final boolean contains(T item) {
      // Both bounds count as members: for start 1 and end 3, items 1 and 3 return true, while 0
      // and 4 return false.
      return item.compareTo(this.start) >= 0 && item.compareTo(this.endInclusive) <= 0;
   }

   @Override
   public final boolean isEmpty() {
      return this.getStart().compareTo(this.getEndInclusive()) > 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof ComparableRange)) {
         return false;
      } else {
         // Any two empty ranges are equal whatever their bounds, so 5..1 equals 9..2; otherwise
         // both bounds must match.
         return this.isEmpty() && ((ComparableRange)other).isEmpty() || Intrinsics.areEqual(this.start, ((ComparableRange)other).start) && Intrinsics.areEqual(this.endInclusive, ((ComparableRange)other).endInclusive);
      }
   }

   @Override
   public final int hashCode() {
      // Every empty range hashes to -1 so hashing agrees with equals; Integer bounds 1..3 give
      // 1*31+3 = 34.
      return this.isEmpty() ? -1 : this.start.hashCode() * 31 + this.endInclusive.hashCode();
   }

   @Override
   public final String toString() {
      return this.start + ".." + this.endInclusive;
   }
}
