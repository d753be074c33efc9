/*
 * A lazy sequence that yields the source elements whose predicate result equals matchValue, so a
 * matchValue of false filters matching elements out. Nothing is evaluated until an iterator is
 * advanced.
 */
package app.sdk;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredSequence<T> implements ValueSequence<T> {
    public final Function1<T, Boolean> predicate;
    public final boolean matchValue;
    public final ValueSequence<T> source;

    public FilteredSequence(ValueSequence<? extends T> sequence, boolean matchValue, Function1<? super T, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        this.source = (ValueSequence<T>) sequence;
        this.matchValue = matchValue;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    @Override
    public final Iterator<T> iterator() {
        // Each call gives a new iterator that opens a new iterator over the source.
        return new FilteringIterator(this);
    }
}
