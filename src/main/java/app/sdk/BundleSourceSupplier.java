/*
 * Supplies a future Bundle signal by fetching a bundle from the BundleProvider and mapping it with
 * BundleSignalMapper on the given executor, unless a flag in the shared ServiceHolder store turns
 * the signal off.
 */
package app.sdk;

import android.os.Bundle;

import java.util.concurrent.Executor;

public final class BundleSourceSupplier implements Provider2<Signal<Bundle>> {
    public final Executor executor;
    public final BundleProvider bundleProvider;

    public BundleSourceSupplier(BackgroundExecutor backgroundExecutor, BundleProvider bundleProvider) {
        this.executor = backgroundExecutor;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public final PendingResult<Signal<Bundle>> getFuture() {
        // When BUNDLE_SIGNAL_DISABLED is set, no fetch starts and callers get an already completed
        // future holding null.
        if (ServiceHolder.INSTANCE.tertiaryStore.get(Flags.BUNDLE_SIGNAL_DISABLED).booleanValue()) {
            return FutureUtils.immediateFuture(null);
        }
        return FutureUtils.transform(this.bundleProvider.fetchBundle(), BundleSignalMapper.INSTANCE, this.executor);
    }
}
