/*
 * Growable list backed by an object array plus a live-element count. Every changing method calls
 * ensureMutable, from ImmutableFlag, first. Slots at and past size are spare capacity. get, set
 * and remove accept only indices below size, while add at an index also accepts size itself to
 * append. Each add, remove and set bumps modCount. EMPTY is one shared instance with its mutable
 * flag cleared.
 */
package app.sdk;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList<E> extends ImmutableFlag<E> implements RandomAccess {
    public static final ObjectArrayList<Object> EMPTY;
    public E[] elements;
    public int size;

    static {
        ObjectArrayList<Object> emptyList = new ObjectArrayList<Object>(new Object[0], 0);
        EMPTY = emptyList;
        // Cleared so that ensureMutable sees this shared instance as not mutable.
        emptyList.isMutable = false;
    }

    public ObjectArrayList(E[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final boolean add(E element) {
        ensureMutable();
        int currentSize = size;
        E[] currentElements = elements;
        // Growth example: a full array of length 4 becomes length 7 (4*3/2+1), and length 0
        // becomes 1, so adding to an empty array works.
        if (currentSize == currentElements.length) {
            E[] newElements = Arrays.copyOf(currentElements,
                    currentSize * 3 / 2 + 1);
            elements = newElements;
        }
        elements[size++] = element;
        modCount++;
        return true;
    }

    @Override
    public final void add(int index, E element) {
        ensureMutable();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }

        E[] array = elements;
        int currentSize = size;
        if (currentSize < array.length) {
            // With room left, the tail from index to size-1 shifts one slot right in place.
            System.arraycopy(array, index, array, index + 1, currentSize - index);
        } else {
            // Without room, the head and tail are copied into a larger array, leaving a one-slot
            // gap at index.
            E[] newArray = (E[]) new Object[ArrayGrowth.newCapacity(currentSize, 3, 2, 1)];
            System.arraycopy(array, 0, newArray, 0, index);
            System.arraycopy(elements, index, newArray, index + 1, size - index);
            elements = newArray;
        }

        elements[index] = element;
        size++;
        modCount++;
    }

    @Override
    public final ExtendedList sliceFrom(int fromIndex) {
        // Only a length of at least size is accepted. The result is a new list whose array is
        // copied or null-padded to that length and holds the same size elements; for example, size
        // 3 and 10 give a 10-slot array with 3 live.
        if (fromIndex < size) {
            throw new IllegalArgumentException();
        }

        E[] newElements = Arrays.copyOf(elements, fromIndex);
        return new ObjectArrayList<>(newElements, size);
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        return StringHelper.concat(35, "Index:", index, ", Size:", size);
    }

    @Override
    public final E get(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public final E remove(int index) {
        ensureMutable();
        checkIndex(index);
        E[] array = elements;
        E element = array[index];
        int currentSize = size;
        // Removing the last element needs no shift, only the size decrement.
        if (index < currentSize - 1) {
            System.arraycopy(array, index + 1, array, index, currentSize - index - 1);
        }
        size--;
        modCount++;
        return element;
    }

    @Override
    public final E set(int index, E value) {
        ensureMutable();
        checkIndex(index);
        E[] array = elements;
        E previousValue = array[index];
        array[index] = value;
        modCount++;
        return previousValue;
    }

    @Override
    public final int size() {
        return size;
    }
}
