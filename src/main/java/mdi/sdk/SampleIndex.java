/*
 * Holds parallel per-entry arrays (timestamps, sizes, keys, flags) whose lengths the constructor
 * checks are equal, and finds the first entry at or after a searched key whose flags carry bit 0.
 */
package mdi.sdk;

import java.util.Arrays;

public final class SampleIndex {
    public final long[] timestamps;
    public final int[] sizes;
    public final int count;
    public final long[] keys;
    public final long duration;
    public final int[] flags;
    public final SampleHeader format;
    public final int length;

    /**
     * The constructor rejects arrays of mismatched length through Assertions.checkArgument. The
     * flags array is kept by reference and its last element is then changed in place, so the
     * caller's array sees the added bit.
     */
    public SampleIndex(SampleHeader format, long[] keys, int[] sizes, int count, long[] keys2, int[] flags, long duration) {
        int lenSizes = sizes.length;
        int lenKeys2 = keys2.length;
        Assertions.checkArgument(lenSizes == lenKeys2);
        Assertions.checkArgument(keys.length == lenKeys2);
        Assertions.checkArgument(flags.length == lenKeys2);
        this.format = format;
        this.timestamps = keys;
        this.sizes = sizes;
        this.count = count;
        this.keys = keys2;
        this.flags = flags;
        this.duration = duration;
        this.length = keys.length;
        if (flags.length > 0) {
            // Marks the final entry.
            int lastIndex = flags.length - 1;
            flags[lastIndex] = flags[lastIndex] | 536870912;
        }
    }

    // Index of the first entry at or after the given key whose flags have bit 0 set, or -1.
    public final int findSyncSampleAtOrAfter(long timeUs) {
        int version = Util2.version;
        // keys must be sorted ascending for Arrays.binarySearch; a miss returns -(insertion point)
        // - 1.
        int insertionPoint = Arrays.binarySearch(this.keys, timeUs);
        if (insertionPoint < 0) {
            // Bitwise NOT recovers the insertion point, the first index whose key exceeds timeUs;
            // for example, a result of -4 becomes 3.
            insertionPoint ^= -1;
        } else {
            // On an exact hit, this moves to the last entry in a run of equal keys. For keys {5,
            // 7, 7, 9} and a search for 7, it ends at index 2, so index 1 is never checked for bit
            // 0.
            while (true) {
                int next = insertionPoint + 1;
                if (next >= this.keys.length || this.keys[next] != timeUs) break;
                insertionPoint = next;
            }
        }
        int i = insertionPoint;
        // Returns -1 when the start index is already past the end or no later entry has bit 0 set.
        while (i < this.keys.length) {
            if ((this.flags[i] & 1) != 0) {
                return i;
            }
            i++;
        }
        return -1;
    }
}
