/*
 * Creates ad loaders asynchronously: load wraps the request and config, with a back-reference to
 * this factory, in a callable and runs it on the task executor. canLoad decides which requests
 * this factory accepts.
 */
package app.sdk;

import java.util.concurrent.ScheduledExecutorService;

public final class AdLoaderFactory implements LoaderFactory<AdLoader> {
    public final RequestSourceFactory requestSourceFactory;
    public final LoaderSourceFactory loaderSource;
    public final SignalSource signalSource;
    public final ScheduledExecutorService scheduler;
    public final AdTaskExecutor executor;

    public AdLoaderFactory(RequestSourceFactory requestSourceFactory, LoaderSourceFactory loaderSource, SignalSource signalSource, ScheduledExecutorService scheduledExecutorService, AdTaskExecutorImpl executor) {
        this.requestSourceFactory = requestSourceFactory;
        this.loaderSource = loaderSource;
        this.signalSource = signalSource;
        this.scheduler = scheduledExecutorService;
        this.executor = executor;
    }

    @Override
    public final AsyncResult<AdLoader> load(AdRequestSource request, AdRequestConfig config) {
        AdLoaderCallable callable = new AdLoaderCallable(this, request, config);
        // The caller gets the executor's pending result at once; the loading itself happens when
        // the callable runs.
        return this.executor.submit(callable);
    }

    @Override
    public final boolean canLoad(AdRequestSource request, AdRequestConfig loader) {
        // Casts the held request value to AdRequestParcel; a request without a
        // delay-banner-rendering listener is rejected before the loader source is asked.
        return ((AdRequestParcel) request.requestHolder.value).getDelayBannerRenderingListener() != null && this.loaderSource.canLoad(request, loader);
    }
}
