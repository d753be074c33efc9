/*
 * Shared comparator over ComparableEntry values; a null result from the nullable comparison counts
 * as equal, returning zero.
 */
package app.sdk;

import java.util.Comparator;

public final class EntryComparator<T> implements Comparator {
    public static final EntryComparator INSTANCE = new EntryComparator<>();

    @Override
    public final int compare(Object a, Object b) {
        Integer result = EntryComparisons.compareNullable((ComparableEntry) a, (ComparableEntry) b);
        return result != null ? result.intValue() : 0;
    }
}
