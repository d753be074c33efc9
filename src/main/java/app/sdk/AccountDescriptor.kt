package app.sdk

import android.widget.ImageView
import coil.ImageLoader
import coil.load

/** An account's icon: a drawable resource, or else an image URL. */
data class AccountDescriptor @JvmOverloads constructor(
    @JvmField val iconRes: Int? = null,
    @JvmField val iconUrl: String? = null,
)

/** Shows [iconResOrUrl] in this view (GeometryUtils.loadIcon, in the receiver form the Kotlin screens call). */
fun ImageView.loadIcon(iconResOrUrl: AccountDescriptor, imageLoader: ImageLoader) =
    GeometryUtils.loadIcon(this, iconResOrUrl, imageLoader)

/** Shows the image at [url] through Coil, [placeholder] until it arrives or when it fails. */
fun ImageView.loadImage(url: String?, placeholder: Int) {
    load(url) {
        placeholder(placeholder)
        error(placeholder)
    }
}
