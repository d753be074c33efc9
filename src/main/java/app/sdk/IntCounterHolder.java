/*
 * Pairs a required non-null CountSource with an initially empty SparseIntArray, an int-to-int map,
 * for holding counts.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.util.SparseIntArray;

public final class IntCounterHolder {
    public final CountSource source;
    public final SparseIntArray counts = new SparseIntArray();

    public IntCounterHolder(CountSource source) {
        Intrinsics.checkNotNull(source);
        this.source = source;
    }
}
