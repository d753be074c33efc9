/*
 * A lock-free, decide-once operation: the first result stored in _consensus wins, and every later
 * call sees that same result. resolve computes a candidate only while still undecided, and decide
 * installs it by compare-and-set. onDecided then runs with the winning value, which may come from
 * another thread. Subclasses supply compute and onDecided.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class Consensus<T> extends OperationDescriptor {
    /**
     * Starts at the UNDECIDED marker. decide only ever swaps it away from UNDECIDED, never back.
     */
    private volatile Object _consensus = ConsensusSentinel.UNDECIDED;
    public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(Consensus.class, Object.class, "_consensus");

    @Override
    public final Consensus<?> self() {
        return this;
    }

    @Override
    public final Object resolve(Object obj) {
        Object obj2 = this._consensus;
        MarkerSymbol consensusSentinel = ConsensusSentinel.UNDECIDED;
        if (obj2 == consensusSentinel) {
            // compute can run on several racing threads, but decide keeps only one of their
            // results. The value passed to onDecided may not be this thread's own.
            obj2 = decide(compute((T) obj));
        }
        onDecided((T) obj, obj2);
        return obj2;
    }

    public final Object decide(Object obj) {
        Object obj2 = this._consensus;
        MarkerSymbol consensusSentinel = ConsensusSentinel.UNDECIDED;
        if (obj2 != consensusSentinel) {
            return obj2;
        }
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = consensusUpdater;
        // Only the first caller installs its decision; everyone else reads the winner.
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(this, consensusSentinel, obj)) {
                return obj;
            }
        } while (atomicReferenceFieldUpdater.get(this) == consensusSentinel);
        return this._consensus;
    }

    /**
     * Returns the UNDECIDED marker itself while nothing has been decided.
     */
    public final Object peekValue() {
        return this._consensus;
    }

    /**
     * Defaults to no delay; subclasses may override it.
     */
    public long getDelayMillis() {
        return 0L;
    }

    public final boolean isDecided() {
        return this._consensus != ConsensusSentinel.UNDECIDED;
    }

    public abstract Object compute(T obj);

    public abstract void onDecided(T obj, Object obj2);
}
