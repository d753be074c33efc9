package app.sdk

import coil.annotation.ExperimentalCoilApi
import coil.disk.DiskCache

/** The session's image disk cache is emptied when the session's definitions are released; null is skipped. */
object ImageCacheCloseAction : (DiskCache?) -> Unit {
    @OptIn(ExperimentalCoilApi::class)
    override fun invoke(cache: DiskCache?) {
        cache?.clear()
    }
}
