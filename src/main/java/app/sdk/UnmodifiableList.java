/*
 * Read-only view over an ElementList. Reads and size are passed to the wrapped list, and
 * addElement always throws UnsupportedOperationException. AbstractList's add, set and remove also
 * throw, since only get and size are overridden here.
 */
package app.sdk;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableList extends AbstractList implements RandomAccess, ElementList {
    public final ElementList list;

    public UnmodifiableList(ElementList elementList) {
        this.list = elementList;
    }

    @Override
    public final void addElement(ByteString byteString) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object getElement(int i) {
        return this.list.getElement(i);
    }

    @Override
    public final ElementList snapshot() {
        // The view itself is returned, since no change can be made through it.
        return this;
    }

    @Override
    public final Object get(int i) {
        // get casts the wrapped list to DecodingStringList, so wrapping any other ElementList
        // makes get throw ClassCastException.
        return ((DecodingStringList) this.list).get(i);
    }

    @Override
    public final Iterator<String> iterator() {
        return new ElementIterator(this);
    }

    @Override
    public final ListIterator<String> listIterator(int i) {
        return new ElementListIterator(this, i);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final List<?> asList() {
        return this.list.asList();
    }
}
