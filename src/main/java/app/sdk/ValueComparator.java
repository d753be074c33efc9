package app.sdk;

import java.util.Comparator;

public final class ValueComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return SessionUtils.compareValues(((ValueHolder) obj).value, ((ValueHolder) obj2).value);
    }
}
