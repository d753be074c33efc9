/*
 * Wraps an iterator of map entries so that each step yields the entry's value instead of the entry
 * itself.
 */
package app.sdk;

import java.util.Iterator;
import java.util.Map;

public final class ValueIterator extends IteratorWrapper {
    @Override
    public final Object transform(Object obj) {
        return ((Map.Entry) obj).getValue();
    }

    public ValueIterator(Iterator it) {
        super(it);
    }
}
