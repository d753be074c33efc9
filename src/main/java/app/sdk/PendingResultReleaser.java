/*
 * Finalizer hook that releases the wrapped pending result's stored result when this object is
 * finalized, then runs the superclass finalizer.
 */
package app.sdk;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {
    public final BasePendingResult pendingResult;

    public PendingResultReleaser(final BasePendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.releaseResult(pendingResult.result);
        super.finalize();
    }
}
