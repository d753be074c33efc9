/*
 * Immutable list over a plain object array in which only the first count slots are elements, and
 * indexing starts at offset zero. get checks the index against count, not against the array
 * length. copyIntoArray copies those count elements into a target and returns the next free
 * position.
 */
package app.sdk;

public final class ArrayImmutableList<E> extends Empty<E> {
    public static final ArrayImmutableList EMPTY;
    public final transient Object[] elements;
    public final transient int count;

    static {
        // Shared empty list backed by a zero-length array with count 0.
        EMPTY = new ArrayImmutableList(new Object[0], 0);
    }

    public ArrayImmutableList(Object[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int arrayOffset() {
        return 0;
    }

    @Override
    public final E get(int index) {
        Log2.checkElementIndex(index, this.count);
        return (E) this.elements[index];
    }

    @Override
    public final int length() {
        return this.count;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] target) {
        Object[] elements = this.elements;
        int count = this.count;
        // The target needs room for offset + count slots or arraycopy throws; for example, offset
        // 3 with count 4 fills slots 3 to 6 and returns 7.
        System.arraycopy(elements, 0, target, offset, count);
        return offset + count;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
