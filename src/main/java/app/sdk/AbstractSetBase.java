/*
 * Supplies Set equality and hashing for its subclasses: two sets match when their sizes agree and
 * this one contains all of the other's elements, and the hash sums the element hashes.
 */
package app.sdk;

import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractSetBase<E> extends AbstractCollectionBase<E> implements Set<E> {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        Intrinsics.checkNotNullParameter(set, "other");
        return size() == set.size() ? containsAll(set) : false;
    }

    @Override
    public final int hashCode() {
        Iterator<E> iterator = iterator();
        int sum = 0;
        while (iterator.hasNext()) {
            E element = iterator.next();
            // Null elements add 0; summing ignores iteration order, so equal sets built in
            // different orders hash alike, and overflow simply wraps.
            sum += element != null ? element.hashCode() : 0;
        }
        return sum;
    }
}
