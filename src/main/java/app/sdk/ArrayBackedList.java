/*
 * Immutable list that reads straight from the array passed in, which is kept as given and not
 * copied; EMPTY wraps a zero-length array.
 */
package app.sdk;

public final class ArrayBackedList<T> extends ImmutableList<T> {
    public static final ArrayBackedList EMPTY = new ArrayBackedList<>(new Object[0]);
    public final T[] elements;

    public ArrayBackedList(Object[] elements) {
        super(0, 0);
        this.elements = (T[]) elements;
    }

    @Override
    public final T get(int i) {
        return this.elements[i];
    }
}
