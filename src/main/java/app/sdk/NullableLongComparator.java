/*
 * Orders TimestampedEntry objects by their nullable Long timestamp. Null timestamps come first,
 * and non-null ones follow in descending order.
 */
package app.sdk;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class NullableLongComparator implements Comparator {
    // Entries without a timestamp are placed first.
    @Override
    public final int compare(Object o, Object o2) {
        TimestampedEntry first = (TimestampedEntry) o;
        TimestampedEntry second = (TimestampedEntry) o2;
        Intrinsics.checkNotNull(second, "o2");
        Long value = first.timestamp;
        int result;
        if (value == null) {
            result = second.timestamp == null ? 0 : -1;
        } else {
            long longValue = value;
            Long otherValue = second.timestamp;
            // The arguments are swapped, so larger timestamps sort earlier. For example, first=5
            // and second=3 gives compare(3, 5) = -1.
            result = otherValue == null ? 1 : Intrinsics.compare(otherValue.longValue(), longValue);
        }
        return result;
    }
}
