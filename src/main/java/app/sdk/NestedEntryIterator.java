/*
 * Flattens the value collections of a multimap into a single read-only iterator. It moves on to
 * the next collection only after the current one is exhausted.
 */
package app.sdk;

public final class NestedEntryIterator extends ReadOnlyIterator {
    public ReadOnlyIterator currentIterator;
    public final EmptyTrackSelectionResult mapIterator;

    public NestedEntryIterator(MultiValueMap multimap) {
        this.mapIterator = ((Empty) multimap.map.values()).listIterator(0);
        // Starting from an empty iterator makes the first next call pull the first collection from
        // the map iterator.
        this.currentIterator = ArrayBackedList.empty;
    }

    @Override
    public final boolean hasNext() {
        return this.currentIterator.hasNext() || this.mapIterator.hasNext();
    }

    @Override
    public final Object next() {
        if (!this.currentIterator.hasNext()) {
            // The iterator moves on only once the current collection reports no more elements.
            this.currentIterator = ((ReadOnlyCollection) this.mapIterator.next()).readOnlyIterator();
        }
        return this.currentIterator.next();
    }
}
