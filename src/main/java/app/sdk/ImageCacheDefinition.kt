/*
 * Builds a Coil disk cache in the app cache directory, in a folder named after the resolving
 * scope's id, so each scope id gets its own folder.
 */
package app.sdk
import coil.disk.DiskCache

import android.content.Context
import java.io.File
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageCacheDefinition : Lambda<DiskCache>(2), Function2<Scope, ParametersHolder, DiskCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): DiskCache {
        val context = scope.get<Context>()
        return DiskCache.Builder().apply {
            // The folder is created before the builder receives it, and the result of mkdirs is
            // not checked.
            directory(File(context.cacheDir, "image_cache_${scope.id}").apply { mkdirs()
             }
            )
        }.build()
    }
}
