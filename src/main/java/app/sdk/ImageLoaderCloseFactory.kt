package app.sdk

import coil.ImageLoader

/** Shuts the image loader down when its definition closes; a null value is skipped. */
object ImageLoaderCloseFactory : (ImageLoader?) -> Unit {
    @JvmField
    val instance = this

    override fun invoke(value: ImageLoader?) {
        value?.shutdown()
    }
}
