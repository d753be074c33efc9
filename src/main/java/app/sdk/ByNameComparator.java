/*
 * Orders PreferenceRequest items by their name field, and compareValues puts a null name before
 * any non-null name.
 */
package app.sdk;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ByNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((PreferenceRequest) obj).name, ((PreferenceRequest) obj2).name);
    }
}
