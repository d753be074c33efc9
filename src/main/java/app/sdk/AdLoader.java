/*
 * Starts one ad load when constructed and lets at most one caller claim the shared future by
 * matching key. The constructor sends the request through the listener's transport, maps a success
 * with LoadFunction and any Exception with LoadFallback, both on the config's executor. claim and
 * addCallback synchronize on this object, which guards the cached and stopped flags.
 */
package app.sdk;

import javax.annotation.concurrent.GuardedBy;

public final class AdLoader<AdT extends AdResult> {
    public final LoaderConfig config;
    @GuardedBy("this")
    public boolean cached = false;
    public final AdFuture future;
    @GuardedBy("this")
    public boolean stopped = false;

    public AdLoader(LoadContext loadContext, PlaybackInfoListener playbackInfoListener, LoaderConfig config) {
        this.config = config;
        // Calling getClass throws a NullPointerException at once if the listener is null, before
        // any load starts.
        playbackInfoListener.getClass();
        // The cast requires config to also be a LoadParams, from which the request and options are
        // taken.
        LoadParams params = (LoadParams) config;
        this.future = FutureUtils.catching(FutureUtils.transform(((EventTransport) playbackInfoListener.transport).load(params.request, params.options), new LoadFunction(this, playbackInfoListener, loadContext, config), config.executor()), Exception.class, new LoadFallback(this, playbackInfoListener), config.executor());
    }

    public final synchronized void addCallback(AdCallback callback) {
        FutureUtils.addCallback(FutureUtils.transform(this.future, ResultMapper.INSTANCE, this.config.executor()), callback, this.config.executor());
    }

    public final synchronized AdFuture claim(LoadParams params) {
        if (!this.stopped && !this.cached) {
            if (this.config.getKey() != null) {
                if (params.key != null) {
                    // A claim succeeds only when both keys are non-null and equal, and the flags
                    // are clear; setting cached makes every later claim return null.
                    if (this.config.getKey().equals(params.key)) {
                        this.cached = true;
                        return this.future;
                    }
                }
            }
            return null;
        }
        return null;
    }
}
