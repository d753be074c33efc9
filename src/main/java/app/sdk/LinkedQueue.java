/*
 * An unbounded linked queue where producers append by atomically swapping the head reference and
 * the consumer removes from the tail end, starting from an empty sentinel node. Each node is an
 * AtomicReference pointing to its successor, and the node just consumed becomes the new sentinel.
 * Null elements are rejected because poll uses null to signal emptiness.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class LinkedQueue<T> implements DataSource3<T> {
    /**
     * head is the newest node, set by offer; tail is the sentinel before the oldest element, moved
     * by poll.
     */
    public final AtomicReference<QueueNode<T>> head = new AtomicReference<>();
    public final AtomicReference<QueueNode<T>> tail = new AtomicReference<>();

    public LinkedQueue() {
        QueueNode<T> n = new QueueNode<>();
        this.tail.lazySet(n);
        this.head.getAndSet(n);
    }

    @Override
    public final void clear() {
        // Stops once poll finds nothing or the queue reads empty.
        while (this.poll() != null && !this.isEmpty()) {
            // no op
        }

    }

    @Override
    public final boolean isEmpty() {
        return this.tail.get() == this.head.get();
    }

    @Override
    public final boolean offer(T value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        } else {
            QueueNode<T> nextNode = new QueueNode<>(0);
            nextNode.value = value;
            // getAndSet gives each producer its own predecessor, so concurrent offers still form
            // one chain; the link is set just afterwards, leaving a brief gap.
            QueueNode<T> previousNode = this.head.getAndSet(nextNode);
            previousNode.lazySet(nextNode);
            return true;
        }
    }

    @Override
    public final T poll() {
        AtomicReference<QueueNode<T>> tail = this.tail;
        QueueNode<T> currentTail = tail.get();
        QueueNode<T> nextTail = currentTail.get();
        if (nextTail != null) {
            T result = nextTail.value;
            // Clearing the value lets the element be collected while this node stays on as
            // sentinel.
            nextTail.value = null;
            // tail moves without compare-and-set, so calls to poll must not overlap.
            tail.lazySet(nextTail);
            return result;
        } else if (currentTail != this.head.get()) {
            // a producer is linking the next node; wait for it
            do {
                nextTail = currentTail.get();
            } while (nextTail == null);
            T result = nextTail.value;
            nextTail.value = null;
            tail.lazySet(nextTail);
            return result;
        } else {
            return null;
        }
    }

    public static final class QueueNode<E> extends AtomicReference<QueueNode<E>> {
        private static final long serialVersionUID = 2404266111789071508L;
        public E value;

        public QueueNode() {
        }

        public QueueNode(int unused) {
        }
    }
}
