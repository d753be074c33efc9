/*
 * Finds the text segment at or before an offset as a range between two adjacent BreakIterator
 * boundaries, or null when there is none. setText must run before either query, because the length
 * checks use getText() while the boundaries come from impl.
 */
package app.sdk;

import java.text.BreakIterator;
import kotlin.jvm.internal.Intrinsics;

public final class BreakIteratorSegmenter extends BaseSegmenter {
    public static BreakIteratorSegmenter instance;
    public BreakIterator impl;

    @Override
    public final int[] segmentAt(int i) {
        int length = getText().length();
        if (length > 0 && i < length) {
            if (i < 0) {
                i = 0;
            }
            // Moves forward to the first boundary at or after i; with boundaries 0, 2, 3, 5 and i
            // = 1 it stops at 2, and the result is range(2, 3).
            while (!this.impl.isBoundary(i)) {
                i = this.impl.following(i);
                if (i == -1) {
                    return null;
                }
            }
            int following = this.impl.following(i);
            if (following == -1) {
                return null;
            }
            return range(i, following);
        }
        return null;
    }

    @Override
    public final int[] segmentBefore(int i) {
        int length = getText().length();
        if (length <= 0 || i <= 0) {
            return null;
        }
        if (i > length) {
            i = length;
        }
        // Moves back to a boundary; with boundaries 0, 2, 3, 5 and i = 4 it stops at 3, and the
        // result is range(2, 3).
        while (!this.impl.isBoundary(i)) {
            i = this.impl.preceding(i);
            if (i == -1) {
                return null;
            }
        }
        int preceding = this.impl.preceding(i);
        if (preceding == -1) {
            return null;
        }
        return range(preceding, i);
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.impl.setText(text);
    }
}
