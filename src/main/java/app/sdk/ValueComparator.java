package app.sdk;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders ValueHolder objects by their value field using Kotlin's compareValues, so a null value
 * sorts before any non-null value.
 */
public final class ValueComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((ValueHolder) obj).value, ((ValueHolder) obj2).value);
    }
}
