package app.sdk

import android.widget.ImageView
import coil.ImageLoader
import coil.dispose
import coil.load
import coil.request.ImageRequest

/** An account's icon: a drawable resource, or else an image URL. */
data class AccountDescriptor @JvmOverloads constructor(
    @JvmField val iconRes: Int? = null,
    @JvmField val iconUrl: String? = null,
)

/** Shows [iconResOrUrl] in this view; the resource wins over the URL, which [imageLoader] fetches. */
fun ImageView.loadIcon(iconResOrUrl: AccountDescriptor, imageLoader: ImageLoader) {
    dispose()
    val iconRes = iconResOrUrl.iconRes
    if (iconRes != null) {
        setImageResource(iconRes)
        return
    }
    imageLoader.enqueue(ImageRequest.Builder(context).data(iconResOrUrl.iconUrl).target(this).build())
}

/** Shows the image at [url] through Coil, [placeholder] until it arrives or when it fails. */
fun ImageView.loadImage(url: String?, placeholder: Int) {
    load(url) {
        placeholder(placeholder)
        error(placeholder)
    }
}
