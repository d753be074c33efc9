package app.sdk;

import android.util.SparseIntArray;

public final class IntCounterHolder {
    public final CountSource source;
    public final SparseIntArray counts = new SparseIntArray();

    public IntCounterHolder(CountSource source) {
        Checks.checkNotNull(source);
        this.source = source;
    }
}
