/*
 * Array-backed builder that starts at capacity four by default; build sets the built flag and
 * makes an immutable sequence from the element array and the current size.
 */
package app.sdk;

public final class ListBuilder<E> extends ArrayBackedBuilder<E> {
    public ListBuilder() {
        super(4);
    }

    public final ImmutableSequence build() {
        built = true;
        return ImmutableSequences.fromArray(size, this.elements);
    }

    public ListBuilder(int capacity) {
        super(capacity);
    }
}
