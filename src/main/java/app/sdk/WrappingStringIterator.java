/*
 * Iterator adapter that forwards hasNext and next to a delegate and wraps each String it returns
 * in a StringWrapper.
 */
package app.sdk;

import java.util.Iterator;

public final class WrappingStringIterator implements Iterator {
    public final Iterator delegate;

    public WrappingStringIterator(Iterator iterator) {
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        // A new wrapper is made on every call. Any element that is not a String throws
        // ClassCastException.
        return new StringWrapper((String) this.delegate.next());
    }
}
