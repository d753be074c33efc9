/*
 * Builds a Coil ImageLoader that pairs a new memory cache with the OkHttpClient and DiskCache
 * resolved from the same scope.
 */
package app.sdk
import okhttp3.OkHttpClient
import coil.disk.DiskCache
import coil.memory.MemoryCache
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import android.content.Context
import kotlin.jvm.internal.Lambda

import coil.ImageLoader

object ImageLoaderFactory : Lambda<ImageLoader>(2), Function2<Scope, ParametersHolder, ImageLoader> {
    /**
     * A static field that exposes the object itself to Java callers.
     */
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, params: ParametersHolder): ImageLoader {
        val context = scope.get<Context>()
        // Coil's defaults, with the app's HTTP client and its disk cache (ImageCacheDefinition).
        return ImageLoader.Builder(context).apply {
            // Coil takes these as initializer lambdas, so the scope lookups run lazily when the
            // loader first needs them, not during build.
            okHttpClient { scope.get<OkHttpClient>() }
            memoryCache { MemoryCache.Builder(context).build() }
            diskCache { scope.get<DiskCache>() }
        }.build()
    }
}
