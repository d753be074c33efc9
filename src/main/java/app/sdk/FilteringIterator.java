/*
 * Pulls elements from the source sequence one at a time and keeps only those whose predicate
 * result equals the sequence's matchValue. hasNext and next both run computeNext only when no
 * element is pending. next then clears the pending slot, so each element is returned once and
 * repeated hasNext calls do not advance.
 */
package app.sdk;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;

public final class FilteringIterator implements Iterator, Collection2 {
    public Object nextValue;
    public final FilteredSequence filteredSequence;
    public final Iterator sourceIterator;
    // -1: next element not computed yet, 0: no more elements, 1: nextValue is ready
    public int state;

    public FilteringIterator(FilteredSequence filteredSequence) {
        this.filteredSequence = filteredSequence;
        this.sourceIterator = filteredSequence.source.iterator();
        this.state = -1;
    }

    /**
     * Skips rejected elements in a loop, running the predicate once per source element; with
     * source [1, 2, 3], an is-even predicate and matchValue true, the first call consumes 1 and 2
     * and leaves 2 ready.
     */
    public final void computeNext() {
        while (true) {
            Iterator it = this.sourceIterator;
            if (!it.hasNext()) {
                this.state = 0;
                return;
            }
            Object value = it.next();
            FilteredSequence filteredSequence = this.filteredSequence;
            if (((Boolean) ((Function1) filteredSequence.predicate).invoke(value)).booleanValue() == filteredSequence.matchValue) {
                this.nextValue = value;
                this.state = 1;
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            computeNext();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object obj = this.nextValue;
        // Clearing the slot drops the reference and forces the next hasNext or next to search
        // again.
        this.nextValue = null;
        this.state = -1;
        return obj;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
