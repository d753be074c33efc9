/*
 * Growable list of primitive floats that boxes values only at the List interface. Elements sit in
 * array positions 0 to count-1, with spare capacity after them. Every mutator calls
 * ensureIsMutable first, so the empty instance built in the static block rejects changes.
 * Insert-at-index, remove, removeRange and addAll bump modCount.
 */
package app.sdk;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends MutableListBase implements RandomAccess, FloatValueList {
    /**
     * Backing storage whose length is the capacity; slots at index count and above hold no list
     * elements.
     */
    public float[] array;
    public int count;

    static {
        // Builds an empty list and marks it immutable.
        FloatArrayList floatArrayList = new FloatArrayList(new float[0], 0);
        floatArrayList.isMutable = false;
    }

    /**
     * Starts with room for ten floats and no elements.
     */
    public FloatArrayList() {
        this(new float[10], 0);
    }

    public final String outOfBoundsMessage(int i) {
        return StringHelper.concat(35, "Index:", i, ", Size:", this.count);
    }

    @Override
    public final void add(int i, Object obj) {
        int i2;
        float floatValue = ((Float) obj).floatValue();
        ensureIsMutable();
        // An index equal to count is allowed here, meaning append at the end.
        if (i < 0 || i > (i2 = this.count)) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        float[] fArr = this.array;
        // With spare room, the tail shifts right in place. For count 3, capacity 10 and index 1,
        // elements 1 and 2 move to slots 2 and 3 before slot 1 is written.
        if (i2 < fArr.length) {
            System.arraycopy(fArr, i, fArr, i + 1, i2 - i);
        } else {
            // When full, a larger array sized by GrowthMath.scale from the current count is
            // allocated, and the head and tail are copied on either side of the gap at i.
            float[] fArr2 = new float[GrowthMath.scale(i2, 3, 2, 1)];
            System.arraycopy(fArr, 0, fArr2, 0, i);
            System.arraycopy(this.array, i, fArr2, i + 1, this.count - i);
            this.array = fArr2;
        }
        this.array[i] = floatValue;
        this.count++;
        modCount++;
    }

    @Override
    public final ResizableList copyWithCapacity(int i) {
        // The requested capacity must hold every current element, or IllegalArgumentException is
        // thrown; the copy is padded with zeros up to length i.
        if (i >= this.count) {
            return new FloatArrayList(Arrays.copyOf(this.array, i), this.count);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FloatArrayList) {
            FloatArrayList floatArrayList = (FloatArrayList) obj;
            int i = this.count;
            if (i != floatArrayList.count) {
                return false;
            }
            float[] fArr = floatArrayList.array;
            for (int i2 = 0; i2 < i; i2++) {
                // Comparison is on raw bits, so NaN matches NaN while 0.0f and -0.0f differ,
                // unlike indexOf.
                if (Float.floatToIntBits(this.array[i2]) != Float.floatToIntBits(fArr[i2])) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Float.valueOf(this.array[i]);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Float)) {
            return -1;
        }
        float floatValue = ((Float) obj).floatValue();
        int i = this.count;
        for (int i2 = 0; i2 < i; i2++) {
            // Uses ==, so a NaN is never found and 0.0f matches -0.0f; contains inherits this.
            if (this.array[i2] == floatValue) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        float[] fArr = this.array;
        float f = fArr[i];
        // Removing the last element needs no shift; otherwise the later elements move left by one.
        if (i < this.count - 1) {
            System.arraycopy(fArr, i + 1, fArr, i, (this.count - i) - 1);
        }
        this.count--;
        modCount++;
        return Float.valueOf(f);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureIsMutable();
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        float[] fArr = this.array;
        // Shifts everything from i2 onward down to i and drops i2-i elements; equal bounds remove
        // nothing.
        System.arraycopy(fArr, i2, fArr, i, this.count - i2);
        this.count -= i2 - i;
        modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        float floatValue = ((Float) obj).floatValue();
        ensureIsMutable();
        checkIndex(i);
        float[] fArr = this.array;
        float f = fArr[i];
        fArr[i] = floatValue;
        return Float.valueOf(f);
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.count; i2++) {
            // Same 31-based fold as List.hashCode, using the float bit pattern, so it agrees with
            // equals.
            i = (i * 31) + Float.floatToIntBits(this.array[i2]);
        }
        return i;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        Charset charset = EncodingConstants.UTF_8;
        collection.getClass();
        // Only another FloatArrayList takes the bulk-copy path; other collections go through the
        // element-by-element base implementation.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList floatArrayList = (FloatArrayList) collection;
        int i = floatArrayList.count;
        if (i == 0) {
            return false;
        }
        int i2 = this.count;
        // Rejects a combined size beyond Integer.MAX_VALUE before the sum can overflow.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        float[] fArr = this.array;
        if (i3 > fArr.length) {
            // Grows to exactly the needed size rather than by a growth factor.
            this.array = Arrays.copyOf(fArr, i3);
        }
        System.arraycopy(floatArrayList.array, 0, this.array, this.count, floatArrayList.count);
        this.count = i3;
        modCount++;
        return true;
    }

    @Override
    public final boolean add(Object obj) {
        addFloat(((Float) obj).floatValue());
        return true;
    }

    public final void addFloat(float f) {
        ensureIsMutable();
        int i = this.count;
        int length = this.array.length;
        // Grows only when count has reached capacity, copying the existing elements into the new
        // array.
        if (i == length) {
            float[] fArr = new float[GrowthMath.scale(i, 3, 2, 1)];
            System.arraycopy(this.array, 0, fArr, 0, this.count);
            this.array = fArr;
        }
        float[] fArr2 = this.array;
        int i2 = this.count;
        this.count = i2 + 1;
        fArr2[i2] = f;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.count) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    public FloatArrayList(float[] fArr, int i) {
        this.array = fArr;
        this.count = i;
    }
}
