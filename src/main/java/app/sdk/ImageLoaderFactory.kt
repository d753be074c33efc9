package app.sdk
import coil.ComponentRegistry
import coil.disk.DiskCache
import coil.memory.MemoryCache
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import android.content.Context
import kotlin.jvm.internal.Lambda

import coil.ImageLoader

object ImageLoaderFactory : Lambda<ImageLoader>(2), Function2<Scope, ParametersHolder, ImageLoader> {
    override fun invoke(scope: Scope, params: ParametersHolder): ImageLoader {
        // Context is looked up twice, once for the loader and once for its memory cache.
        return ImageLoader.Builder(scope.get<Context>(null, Context::class, null)).apply {
            applyDefaults()
            components(ComponentRegistry.Builder().apply { add(ImageFormatDecoder.Factory(0)) }.build())
            networkClientFactory(SingleFactory(scope.get<NetworkFactory>(null, NetworkFactory::class, null)))
            // A new memory cache is built for each loader rather than taken from the scope.
            memoryCacheFactory(SingleFactory(MemoryCache.Builder(scope.get<Context>(null, Context::class, null)).build()))
            // The disk cache is the DiskCache bound in the scope, not a new one.
            diskCacheFactory(SingleFactory(scope.get<DiskCache>(null, DiskCache::class, null)))
        }.build()
    }
}
