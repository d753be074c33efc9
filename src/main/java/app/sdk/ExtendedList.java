/*
 * List contract with random access, plus freezing and slicing from an index.
 */
package app.sdk;

import java.util.List;
import java.util.RandomAccess;

public interface ExtendedList<E> extends List<E>, RandomAccess {
    boolean isFrozen();

    void freeze();

    ExtendedList<E> sliceFrom(int index);
}
