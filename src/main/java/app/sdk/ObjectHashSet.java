/*
 * Hash set using open addressing with linear probing over a power-of-two array. add scrambles each
 * hash by multiplying with a fixed odd constant and folding the upper 16 bits into the lower. It
 * then probes forward from that home slot until it finds an equal element or an empty slot, and
 * doubles the array once count reaches three quarters of capacity. removeSlot deletes by shifting
 * later chain entries back, so probes that stop at the first empty slot stay correct.
 */
package app.sdk;

public final class ObjectHashSet<T> {
    /**
     * Resize threshold, 75% of the array length: 12 for the initial 16 slots.
     */
    public int capacityFromSize;
    // index mask, always capacity - 1
    public int size;
    public int count;
    public T[] values;

    public ObjectHashSet() {
        // 32 − numberOfLeadingZeros(15) is 4, so the table starts with 16 slots and mask 15.
        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
        this.size = capacity - 1;
        this.capacityFromSize = (int) (capacity * 0.75f);
        this.values = (T[]) new Object[capacity];
    }

    public final void add(Object obj) {
        T[] objArr = this.values;
        int i = this.size;
        // A null element throws here when hashCode is called.
        int iHashCode = obj.hashCode() * -1640531527;
        int i2 = ((iHashCode >>> 16) ^ iHashCode) & i;
        T t = objArr[i2];
        if (t == null) {
            objArr[i2] = (T) obj;
            int i3 = this.count + 1;
            this.count = i3;
            // For example, the 12th distinct add into 16 slots doubles the table to 32 slots with
            // threshold 24.
            if (i3 >= this.capacityFromSize) {
                T[] tArr = this.values;
                int length = tArr.length;
                int i4 = length << 1;
                int i5 = i4 - 1;
                Object[] objArr2 = new Object[i4];
                // Moves exactly count entries, scanning the old array downward and skipping empty
                // slots.
                while (true) {
                    int i6 = i3 - 1;
                    if (i3 == 0) {
                        break;
                    }
                    do {
                        length--;
                    } while (tArr[length] == null);
                    int iHashCode2 = tArr[length].hashCode() * (-1640531527);
                    int i7 = i5 & ((iHashCode2 >>> 16) ^ iHashCode2);
                    // No equality check is needed when rehashing, because the old entries are
                    // already distinct.
                    if (objArr2[i7] != null) {
                        do {
                            i7 = (i7 + 1) & i5;
                        } while (objArr2[i7] != null);
                    }
                    objArr2[i7] = tArr[length];
                    i3 = i6;
                }
                this.size = i5;
                this.capacityFromSize = (int) (i4 * 0.75f);
                this.values = (T[]) objArr2;
                return;
            }
            return;
        }
        if (t.equals(obj)) {
            return;
        }
        // This loop ends because count stays below capacity, so an empty slot always exists; the
        // mask wraps the probe past the array end.
        while (true) {
            i2 = (i2 + 1) & i;
            T t2 = objArr[i2];
            if (t2 == null) {
                objArr[i2] = (T) obj;
                int i8 = this.count + 1;
                this.count = i8;
                // Same growth step as for a home-slot insert.
                if (i8 >= this.capacityFromSize) {
                    T[] tArr2 = this.values;
                    int length2 = tArr2.length;
                    int i9 = length2 << 1;
                    int i10 = i9 - 1;
                    Object[] objArr3 = new Object[i9];
                    while (true) {
                        int i11 = i8 - 1;
                        if (i8 == 0) {
                            break;
                        }
                        do {
                            length2--;
                        } while (tArr2[length2] == null);
                        int iHashCode3 = tArr2[length2].hashCode() * (-1640531527);
                        int i12 = i10 & ((iHashCode3 >>> 16) ^ iHashCode3);
                        if (objArr3[i12] != null) {
                            do {
                                i12 = (i12 + 1) & i10;
                            } while (objArr3[i12] != null);
                        }
                        objArr3[i12] = tArr2[length2];
                        i8 = i11;
                    }
                    this.size = i10;
                    this.capacityFromSize = (int) (i9 * 0.75f);
                    this.values = (T[]) objArr3;
                    return;
                }
                return;
            }
            if (t2.equals(obj)) {
                return;
            }
        }
    }

    // Clears slot i and shifts following probe-chain entries back into the gap.
    public final void removeSlot(int i, int i2, Object[] objArr) {
        this.count--;
        while (true) {
            int i3 = i + 1;
            while (true) {
                i3 &= i2;
                Object obj = objArr[i3];
                if (obj == null) {
                    objArr[i] = null;
                    return;
                }
                int iHashCode = obj.hashCode() * -1640531527;
                int home = (iHashCode ^ (iHashCode >>> 16)) & i2;
                // The entry moves into the gap only if its home slot is not cyclically within
                // (gap, current]; the two branches handle the case where the scan has wrapped. For
                // example, with gap 3, an entry at 5 with home 2 moves, while one with home 4
                // stays.
                if (i <= i3 ? i >= home || home > i3 : i >= home && home > i3) {
                    objArr[i] = obj;
                    // The moved entry's old slot becomes the next gap to fill.
                    i = i3;
                    break;
                }
                i3++;
            }
        }
    }
}
