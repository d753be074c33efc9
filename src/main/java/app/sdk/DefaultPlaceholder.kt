package app.sdk

import coil.request.ImageRequest
import com.minolia.douughapp.R

/** Shows the app's neutral image placeholder while loading, on error and without data. */
fun ImageRequest.Builder.useDefaultPlaceholder(): ImageRequest.Builder =
    placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).fallback(R.drawable.image_placeholder)
