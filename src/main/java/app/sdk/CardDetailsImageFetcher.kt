package app.sdk

import android.content.Context
import coil.ImageLoader

/** Loads a card's picture (its imageUrl) with the session's [ImageLoader]; see emitImageState. */
class CardDetailsImageFetcher(val context: Context, val imageLoader: ImageLoader)
