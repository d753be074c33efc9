/*
 * Holds an AtomicReferenceArray that set replaces with a larger copy when an index past its end is
 * written, while get answers null for such indexes.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class AtomicArrayHolder<T> {
    /**
     * Volatile so readers see the new array reference once set publishes a grown copy.
     */
    private volatile AtomicReferenceArray<T> array;

    public AtomicArrayHolder(int n) {
        this.array = new AtomicReferenceArray(n);
    }

    public final int length() {
        return ((AtomicReferenceArray)this.array).length();
    }

    public final T get(int index) {
        final AtomicReferenceArray<T> array = this.array;
        // Indexes at or past the end give null instead of throwing.
        if (index < array.length()) {
            return array.get(index);
        }
        return null;
    }

    public final void set(int i, eq1.a value) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, (T) value);
            return;
        }
        // Grow to at least double the current length
        int i2 = length * 2;
        int i3 = i + 1;
        // New length is the larger of double the length and index plus one: length 4 with index 5
        // gives 8, with index 9 gives 10.
        AtomicReferenceArray atomicReferenceArray2 = new AtomicReferenceArray(i3 < i2 ? i2 : i3);
        for (int i4 = 0; i4 < length; i4++) {
            // Old slots are copied before the new value goes in, and only then is the field
            // switched to the copy.
            atomicReferenceArray2.set(i4, atomicReferenceArray.get(i4));
        }
        atomicReferenceArray2.set(i, (T) value);
        this.array = atomicReferenceArray2;
    }
}
