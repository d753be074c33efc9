package app.sdk

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

/** Loads the profile picture into [view], showing [placeholder] while loading, without a URL and on failure. */
suspend fun loadProfileImage(
    imageLoader: ImageLoader,
    view: ImageView,
    imageUrl: String?,
    placeholder: Drawable?,
    onProfileImageLoaded: () -> Unit,
) {
    val request = ImageRequest.Builder(view.context)
        .data(imageUrl)
        .placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .target(view)
        .build()
    if (imageLoader.execute(request) is SuccessResult) onProfileImageLoaded()
}
