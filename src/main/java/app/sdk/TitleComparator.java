/*
 * Orders jars by name with compareValues, which puts a null name before any non-null one.
 */
package app.sdk;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TitleComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Jar) obj).getName(), ((Jar) obj2).getName());
    }
}
