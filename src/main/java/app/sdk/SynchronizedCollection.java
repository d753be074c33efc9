/*
 * Collection wrapper that runs each operation on the wrapped queue while holding a lock on the
 * wrapper itself, since mutex is set to this. Every method reaches the delegate by casting this to
 * SynchronizedQueue, so these methods work only when the runtime object is a SynchronizedQueue;
 * any other instance fails the cast. Each call locks separately, so a check followed by an action,
 * such as contains then add, is not atomic unless the caller holds the mutex around both.
 */
package app.sdk;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;

public class SynchronizedCollection<E> implements Collection<E>, Serializable {
    private static final long serialVersionUID = 2412805092710877986L;
    public final Collection<E> delegate;
    /**
     * Always this wrapper, so outside code can synchronize on the collection object to group
     * several calls under the same lock.
     */
    public final SynchronizedCollection mutex;

    /**
     * The queue becomes the delegate directly, so changes made through another reference to it
     * bypass the lock.
     */
    public SynchronizedCollection(BackingQueue queue) {
        this.delegate = queue;
        this.mutex = this;
    }

    @Override // java.util.Collection
    public final boolean add(E e) {
        boolean added;
        synchronized (this.mutex) {
            added = ((Queue) ((SynchronizedQueue) this).delegate).add(e);
        }
        return added;
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection<? extends E> collection) {
        boolean changed;
        synchronized (this.mutex) {
            changed = ((Queue) ((SynchronizedQueue) this).delegate).addAll(collection);
        }
        return changed;
    }

    @Override // java.util.Collection
    public final void clear() {
        synchronized (this.mutex) {
            ((Queue) ((SynchronizedQueue) this).delegate).clear();
        }
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        boolean contained;
        synchronized (this.mutex) {
            contained = ((Queue) ((SynchronizedQueue) this).delegate).contains(obj);
        }
        return contained;
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection<?> collection) {
        boolean containedAll;
        synchronized (this.mutex) {
            containedAll = ((Queue) ((SynchronizedQueue) this).delegate).containsAll(collection);
        }
        return containedAll;
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        boolean empty;
        synchronized (this.mutex) {
            empty = ((Queue) ((SynchronizedQueue) this).delegate).isEmpty();
        }
        return empty;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator<E> iterator() {
        return ((Queue) ((SynchronizedQueue) this).delegate).iterator();
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        boolean removed;
        synchronized (this.mutex) {
            removed = ((Queue) ((SynchronizedQueue) this).delegate).remove(obj);
        }
        return removed;
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection<?> collection) {
        boolean changed;
        synchronized (this.mutex) {
            changed = ((Queue) ((SynchronizedQueue) this).delegate).removeAll(collection);
        }
        return changed;
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection<?> collection) {
        boolean changed;
        synchronized (this.mutex) {
            changed = ((Queue) ((SynchronizedQueue) this).delegate).retainAll(collection);
        }
        return changed;
    }

    @Override // java.util.Collection
    public final int size() {
        int size;
        synchronized (this.mutex) {
            size = ((Queue) ((SynchronizedQueue) this).delegate).size();
        }
        return size;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        Object[] array;
        synchronized (this.mutex) {
            array = ((Queue) ((SynchronizedQueue) this).delegate).toArray();
        }
        return array;
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] target) {
        Object[] array;
        synchronized (this.mutex) {
            array = ((Queue) ((SynchronizedQueue) this).delegate).toArray(target);
        }
        return array;
    }

    @Override
    public final String toString() {
        String string;
        synchronized (this.mutex) {
            string = ((Queue) ((SynchronizedQueue) this).delegate).toString();
        }
        return string;
    }
}
