/*
 * Holds its own copy of a collection and returns filtered copies of it.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilterableList<T> implements Holder<T>, Iterable {
    public final ArrayList items;

    public FilterableList(Collection<T> collection) {
        this.items = new ArrayList(collection);
    }

    @Override
    public final Collection<T> getMatches(Matchable<T> matchable) {
        ArrayList source = this.items;
        // A null matcher returns a copy of every item; otherwise a new list holds only the
        // accepted items, in their original order.
        if (matchable == null) {
            return new ArrayList(source);
        }
        ArrayList matches = new ArrayList();
        Iterator it = source.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (matchable.accepts((T) next)) {
                matches.add(next);
            }
        }
        return matches;
    }

    @Override
    public final Iterator<T> iterator() {
        // Iteration walks a fresh copy, so changing items in the meantime does not disturb it.
        return ((ArrayList) getMatches(null)).iterator();
    }
}
