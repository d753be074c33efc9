/*
 * Growable char array for ArrayBuilder: chars is the backing store, length is the count in use,
 * and build returns only that prefix.
 */
package app.sdk;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class CharBuffer extends ArrayBuilder<char[]> {
    public char[] chars;
    public int length;
    
    // Returns a copy trimmed to the used length
    @Override
    public final Object build() {
        char[] copy = Arrays.copyOf(chars, length);
        Intrinsics.checkNotNullExpressionValue(copy, "java.util.Arrays.copyOf(this, newSize)");
        return copy;
    }

    @Override
    public final int getPosition() {
        return length;
    }

    // Standard resizing logic for a dynamic array buffer
    @Override
    public final void ensureCapacity(int i) {
        if (chars.length < i) {
            // Capacity doubles unless the request is larger: a size 4 array asked for 5 becomes 8,
            // and asked for 20 becomes 20. An empty array grows to exactly i. Length is left
            // unchanged.
            int newCapacity = 2 * chars.length;
            if (i >= newCapacity) {
                newCapacity = i;
            }
            char[] resized = Arrays.copyOf(chars, newCapacity);
            Intrinsics.checkNotNullExpressionValue(resized, "java.util.Arrays.copyOf(this, newSize)");
            chars = resized;
        }
    }
}
