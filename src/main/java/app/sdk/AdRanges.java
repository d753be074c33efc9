/*
 * Two adjacent inclusive integer ranges, 0 to 184 and 185 to 371, held as shared constants; they
 * meet without gap or overlap.
 */
package app.sdk;

import kotlin.ranges.IntRange;

public final class AdRanges {
    public static final IntRange firstRange = new IntRange(0, 184);
    public static final IntRange secondRange = new IntRange(185, 371);
}
