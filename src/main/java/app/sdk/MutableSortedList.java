/*
 * Collection whose mutation methods each return a MutableSortedList instead of void, so changes
 * can be chained; sortWith takes a SortOrder and snapshot produces a SortedSnapshot.
 */
package app.sdk;

import java.util.Collection;

public interface MutableSortedList<E> extends SortedListBase<E>, Collection, Collection2 {
    MutableSortedList<E> append(E e);

    MutableSortedList<E> appendAll(Collection<? extends E> collection);

    MutableSortedList<E> insertAt(int i, E e);

    MutableSortedList<E> removeAllItems(Collection<? extends E> collection);

    MutableSortedList<E> removeAt(int i);

    MutableSortedList<E> removeItem(E e);

    MutableSortedList<E> setAt(int i, E e);

    MutableSortedList sortWith(SortOrder sortOrder);

    SortedSnapshot snapshot();
}
