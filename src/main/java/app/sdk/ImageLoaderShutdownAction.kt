/*
 * Empties a Coil ImageLoader's memory cache, then shuts the loader down, and skips null input.
 */
package app.sdk
import coil.ImageLoader

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ImageLoaderShutdownAction : Lambda<Unit>(1), Function1<ImageLoader?, Unit> {
    override fun invoke(p1: ImageLoader?) {
        p1?.memoryCache?.clear()
        p1?.shutdown()
    }
}
