/*
 * Multicast observable that keeps the latest value and replays it to each new subscriber before
 * live values. accept stores the value and bumps a sequence under a write lock, then delivers to a
 * copy-on-write array of subscriptions. subscribeActual adds a subscription by compare-and-set and
 * reads value and sequence together under the read lock. Each subscription starts on a
 * synchronized slow path that queues values arriving during its replay, then switches to an
 * unsynchronized fast path. Disposing removes the subscription from the array.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PublishSubject<T> extends Observable<T> {
    public final Lock readLock;
    public final Lock writeLock;
    /**
     * Never modified in place: subscribe and removeObserver install a new array by
     * compare-and-set, so accept can iterate a snapshot without locking.
     */
    public final AtomicReference<SubjectSubscription<T>[]> observers = new AtomicReference<SubjectSubscription<T>[]>(EMPTY_OBSERVERS);
    /**
     * Null until the first accept; a new subscriber receives this value first.
     */
    public final AtomicReference<T> value = new AtomicReference<>();
    /**
     * Incremented on each accept; a subscription records it at subscribe time so accept can skip
     * the value that subscription already captured for replay.
     */
    public long sequence;
    public static final Object[] EMPTY_ARRAY = null;
    /**
     * Shared zero-length array, used initially and whenever the last subscription is removed.
     */
    public static final SubjectSubscription[] EMPTY_OBSERVERS = new SubjectSubscription[0];

    public static final class SubjectSubscription<T> implements Disposable, ValuePredicate {
        public final Observer2<? super T> observer;
        public final PublishSubject<T> subject;
        /**
         * Once set, accept calls test directly without taking the subscription's monitor.
         */
        public boolean fastPath;
        /**
         * True while the replayed value and its queue are being delivered; values accepted
         * meanwhile are queued so they arrive after the replay, in order.
         */
        public boolean emitting;
        /**
         * Set either when subscribe prepares the replay or when accept first delivers live;
         * subscribe skips the replay if it is already set.
         */
        public boolean ready;
        public ObjectQueue<T> queue;
        public volatile boolean disposed;
        public long startSequence;

        public SubjectSubscription(Observer2<? super T> observer, PublishSubject<T> subject) {
            this.observer = observer;
            this.subject = subject;
        }

        /**
         * Detaches the whole queue under the monitor and delivers it outside it, so accept can
         * keep queueing. emitting is cleared only under the monitor once the queue is empty, after
         * which accept delivers directly. Stops early once disposed.
         */
        public final void drainQueue() {
            while (!disposed) {
                ObjectQueue<T> qOld;
                synchronized (this) {
                    ObjectQueue<T> qNew = queue;
                    if (qNew == null) {
                        emitting = false;
                        return;
                    }

                    queue = null;
                    qOld = qNew;
                }
                // Blocks hold four values; slot 4 links to the next block.
                for (Object[] block = qOld.head; block != null; block = (Object[]) ((Object[]) block[4])) {
                    for (int i = 0; i < 4; ++i) {
                        Object val = block[i];
                        // A null slot marks the unfilled end of the last block.
                        if (val == null) {
                            break;
                        }

                        this.test((T) val);
                    }
                }
            }
        }

        @Override
        public final void dispose() {
            // After the first call, repeated dispose calls do nothing.
            if (!disposed) {
                disposed = true;
                subject.removeObserver(this);
            }
        }

        @Override
        public final boolean test(Object obj) {
            if (!disposed) {
                observer.onNext((T) obj);
            }
            // Delivers only while not disposed, and returns false in every case.
            return false;
        }
    }

    public PublishSubject() {
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        this.readLock = lock.readLock();
        this.writeLock = lock.writeLock();
    }

    @Override
    public final void accept(T t) {
        // Null values are rejected up front, since null in value means nothing has been accepted
        // yet.
        if (t == null) throw new NullPointerException("value == null");
        Lock writeLock = this.writeLock;
        writeLock.lock();
        // Sequence and value change together under the write lock, so a subscriber reading both
        // under the read lock gets a matching pair.
        this.sequence += 1L;
        this.value.lazySet(t);
        writeLock.unlock();
        // Iterates the snapshot taken here; a subscription added later gets this value through the
        // stored value instead.
        for (SubjectSubscription<T> subscription : this.observers.get()) {
            long seq = this.sequence;
            if (subscription.disposed) {
                continue;
            } else {
                if (!subscription.fastPath) {
                    synchronized (subscription) {
                        if (subscription.disposed) {
                            continue;
                        } else if (subscription.startSequence == seq) {
                            continue;
                        } else if (subscription.emitting) {
                            ObjectQueue<T> q = subscription.queue;
                            if (q == null) {
                                q = new ObjectQueue<>();
                                subscription.queue = q;
                            }

                            int ci = q.count;
                            // The tail block is full, so a new block is linked: a fifth queued
                            // value goes into slot 0 of a new five-slot block linked from slot 4.
                            if (ci == 4) {
                                Object[] tail = new Object[5];
                                q.buffer[4] = tail;
                                q.buffer = tail;
                                ci = 0;
                            }

                            q.buffer[ci] = t;
                            q.count = ci + 1;
                            continue;
                        } else {
                            // Nothing is pending, so the subscription moves to the fast path and
                            // later values skip the monitor.
                            subscription.ready = true;
                        }
                    }

                    subscription.fastPath = true;
                }

                subscription.test(t);
            }
        }

    }

    @Override
    public final void subscribeActual(Observer2<? super T> observer) {
        SubjectSubscription<T> subscription = new SubjectSubscription<>(observer, this);
        // onSubscribe runs before the subscription is added, so the observer may already have
        // disposed it; that case is handled right after the add.
        observer.onSubscribe(subscription);

        while (true) {
            AtomicReference<SubjectSubscription<T>[]> arrayRef = this.observers;
            SubjectSubscription<T>[] observers = arrayRef.get();
            int length = observers.length;
            // Builds a copy one element longer with the new subscription placed last.
            SubjectSubscription<T>[] newObservers = new SubjectSubscription[length + 1];
            System.arraycopy(observers, 0, newObservers, 0, length);
            newObservers[length] = subscription;
            // Retries the same copy while the array is unchanged; if another thread replaced it,
            // the outer loop copies again.
            do {
                if (arrayRef.compareAndSet(observers, newObservers)) {
                    if (subscription.disposed) {
                        this.removeObserver(subscription);
                    } else if (!subscription.disposed) {
                        Object val;

                        synchronized (subscription) {
                            SubjectSubscription<T> current = subscription;
                            // Stops if disposed, or if accept already delivered a live value and
                            // set ready, in which case the stored value would be stale.
                            if (current.disposed) return;
                            if (current.ready) return;

                            PublishSubject<T> subject = current.subject;
                            Lock readLock = subject.readLock;
                            readLock.lock();
                            current.startSequence = subject.sequence;
                            T v = subject.value.get();
                            readLock.unlock();
                            val = v;
                            // If nothing has been accepted yet, no replay happens and emitting
                            // stays false.
                            current.emitting = v != null;
                            current.ready = true;
                        }

                        if (val != null) {
                            subscription.test(val);
                            // Delivers the values accept queued while the replay ran, then clears
                            // emitting.
                            subscription.drainQueue();
                        }
                    }

                    return;
                }
            } while (arrayRef.get() == observers);
        }
    }

    public final void removeObserver(SubjectSubscription<T> observer) {
        while (true) {
            AtomicReference<SubjectSubscription<T>[]> arrayRef = this.observers;
            SubjectSubscription<T>[] observers = arrayRef.get();
            int length = observers.length;
            // When the array is empty or the subscription isn't found, there is nothing to remove.
            if (length != 0) {
                int index = -1;

                int length1;
                for (int i = 0; i < length; ++i) {
                    if (observers[i] == observer) {
                        index = i;
                        break;
                    }
                }

                if (index >= 0) {
                    SubjectSubscription<T>[] newObservers;
                    if (length == 1) {
                        newObservers = (SubjectSubscription<T>[]) (SubjectSubscription[]) EMPTY_OBSERVERS;
                    } else {
                        // Copies around the index: removing index 1 of three copies element 0,
                        // then element 2 into position 1.
                        length1 = length - 1;
                        newObservers = new SubjectSubscription[length1];
                        System.arraycopy(observers, 0, newObservers, 0, index);
                        System.arraycopy(observers, index + 1, newObservers, index, length - index - 1);
                    }

                    while (true) {
                        if (arrayRef.compareAndSet(observers, newObservers)) {
                            return;
                        }

                        // Retries while the array is unchanged; if it changed, the outer loop
                        // searches the new array.
                        if (arrayRef.get() != observers) break;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }
}
