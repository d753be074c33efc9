/*
 * Iterator over primitive bytes: subclasses supply nextByte, next boxes its result, and remove
 * always throws.
 */
package app.sdk;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator {

    @Override
    public final Object next() {
        return Byte.valueOf(nextByte());
    }

    public abstract byte nextByte();

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
