/*
 * Orders Resource2 items by the position of their type in a given list, so items follow that
 * list's sequence.
 */
package app.sdk;
import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class IndexComparator<T> implements Comparator {
    public IndexComparator(ArrayList arrayList) {
        this.order = arrayList;
    }

    public final List order;

    @Override
    public final int compare(Object obj, Object obj2) {
        FeatureSource type = ((Resource2) obj).getType();
        List list = this.order;
        // A type missing from order gets index -1 and sorts before every listed type. For example,
        // with order [B, A], a B item sorts before an A item.
        return ComparisonsKt.compareValues(list.indexOf(type), list.indexOf(((Resource2) obj2).getType()));
    }
}
