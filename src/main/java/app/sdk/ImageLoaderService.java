/*
 * Contract for an image loader: its config, suspending or request-based loading, cache, components
 * and shutdown. The nested Builder gathers optional settings and creates a
 * DefaultImageLoaderService from them.
 */
package app.sdk;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

import android.content.Context;

public interface ImageLoaderService {
    ImageLoaderConfig getConfig();

    Object load(ImageLoadRequest request, Continuation<? super ImageLoadResult> continuation2);

    RequestHandle newRequest(ImageLoadRequest request);

    MemoryCacheStore getCache();

    LoaderComponents getComponents();

    void shutdown();

    final class Builder {
        public final Context context;
        public ImageLoaderConfig config;
        public LazyHolder memoryCache;
        public LazyHolder diskCache;
        public LazyHolder networkFactory;
        public LoaderComponents components;
        public final RequestOptions requestOptions;

        public Builder(Context context) {
            // Keeps the application context rather than the given one, so the builder does not
            // hold a short-lived context such as an activity.
            this.context = context.getApplicationContext();
            this.config = Defaults.OPTIONS;
            // Null marks a setting as unset; build puts a default in its place.
            this.memoryCache = null;
            this.diskCache = null;
            this.networkFactory = null;
            this.components = null;
            this.requestOptions = new RequestOptions();
        }

        // Fields left unset fall back to lazily created defaults.
        public final DefaultImageLoaderService build() {
            LazyValue memoryCache;
            LazyValue diskCache;
            LazyValue networkFactory;
            LoaderComponents components;
            DefaultImageLoaderService loader;
            // The memory and disk caches default to lazies built with this builder, so they are
            // not created until first read. The network factory defaults to a lazy over a shared
            // initializer, and components default to an empty LoaderComponents.
            loader = new DefaultImageLoaderService(this.context, this.config,
                    (memoryCache = this.memoryCache) == null ? LazyKt.lazy(new MemoryCacheInitializer(this)) : memoryCache,
                    (diskCache = this.diskCache) == null ? LazyKt.lazy(new DiskCacheInitializer(this)) : diskCache,
                    (networkFactory = this.networkFactory) == null ? LazyKt.lazy(CallFactoryInitializer.INSTANCE) : networkFactory,
                    (components = this.components) == null ? new LoaderComponents() : components, this.requestOptions);
            return loader;
        }

        public final void applyDefaults() {
            // Replaces the config with a copy that carries a FadeTransition factory built from 100
            // and 2; the remaining arguments are passed through to copy.
            FadeTransition.Factory factory = new FadeTransition.Factory(100, 2);
            this.config = ImageLoaderConfig.copy(this.config, factory, null, 32751);
        }
    }
}
