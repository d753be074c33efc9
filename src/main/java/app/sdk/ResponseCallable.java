/*
 * A Callable that waits for a bundle future, then builds a SignalsResponse. The response combines
 * that bundle with the builder's request, app, device, network, settings and extra info, plus a
 * value taken from its source provider.
 */
package app.sdk;

import android.os.Bundle;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class ResponseCallable implements Callable {

    public final SignalsBundleBuilder builder;
    public final ResultFuture bundleFuture;

    public ResponseCallable(SignalsBundleBuilder signalsBundleBuilder, BundleFuture bundleFuture) {
        this.builder = signalsBundleBuilder;
        this.bundleFuture = bundleFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        SignalsBundleBuilder signalsBundleBuilder = this.builder;
        // Throws NullPointerException here if the builder is null.
        signalsBundleBuilder.getClass();
        // get blocks until the bundle is ready. An interrupt or a failed future leaves call as
        // InterruptedException or ExecutionException.
        return new SignalsResponse((Bundle) this.bundleFuture.get(), signalsBundleBuilder.requestInfo, signalsBundleBuilder.appInfo, signalsBundleBuilder.deviceInfo, signalsBundleBuilder.networkInfo, signalsBundleBuilder.settingsInfo, signalsBundleBuilder.sourceProvider.get().get(), signalsBundleBuilder.extraInfo, null, null);
    }
}
