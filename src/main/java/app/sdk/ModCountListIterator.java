/*
 * A ListIterator over a ModCountList that fails fast. next, previous, add, remove and set each
 * compare the list's modification count with a snapshot and throw ConcurrentModificationException
 * if they differ. The snapshot is taken at construction and refreshed after this iterator's own
 * changes. index is the position just before the cursor, and lastIndex is the element most
 * recently returned by next or previous, which remove and set act on.
 */
package app.sdk;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

public final class ModCountListIterator<T> implements ListIterator<T>, Collection2 {
    public final ModCountList<T> list;
    public int index;
    public int modCount;
    public int lastIndex = -1;

    public ModCountListIterator(ModCountList<T> list, int i) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        // A start position of i is stored as i - 1. For example, i = 0 gives index -1, so
        // hasPrevious is false and next reads element 0.
        this.index = i - 1;
        this.modCount = list.getModCount();
    }

    public final void checkForComodification() {
        if (this.list.getModCount() != this.modCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final void add(T t) {
        checkForComodification();
        int i = this.index + 1;
        // Inserts at the cursor and steps past the new element. The count is then re-snapshotted
        // so this iterator's own insert does not trip the next check.
        this.list.add(i, t);
        this.index++;
        this.modCount = this.list.getModCount();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.list.size() - 1;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index >= 0;
    }

    @Override
    public final T next() {
        checkForComodification();
        int i = this.index + 1;
        ListChecks.checkElementIndex(i, this.list.size());
        T t = this.list.get(i);
        this.index = i;
        this.lastIndex = i;
        return t;
    }

    @Override
    public final int nextIndex() {
        return this.index + 1;
    }

    @Override
    public final T previous() {
        checkForComodification();
        // index names the element just before the cursor, so reading it and then decrementing
        // moves the cursor back one. For example, index 2 returns element 2 and leaves index 1.
        ListChecks.checkElementIndex(this.index, this.list.size());
        T t = this.list.get(this.index);
        this.lastIndex = this.index;
        this.index--;
        return t;
    }

    @Override
    public final int previousIndex() {
        return this.index;
    }

    @Override
    public final void remove() {
        checkForComodification();
        this.list.remove(this.lastIndex);
        // Puts the cursor just before the removed slot. For example, after next returned element
        // 3, index becomes 2, so the following next reads whatever shifted into slot 3.
        this.index = this.lastIndex - 1;
        this.lastIndex = -1;
        this.modCount = this.list.getModCount();
    }

    @Override
    public final void set(T t) {
        checkForComodification();
        this.list.set(this.lastIndex, t);
        // Refreshes the snapshot after writing, so this iterator's own set never trips a later
        // check.
        this.modCount = this.list.getModCount();
    }
}
