package app.sdk
import coil.request.ImageRequest

import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CardDetailsImageFetcher.emitImageState(card: Card, collector: FlowCollector<Resource<Drawable?>>) {
  // Loading is emitted before the load suspends, so collectors can react first.
  collector.emit(Resource.Loading(null))
  val imageRequest = ImageRequest.Builder(context)
      .imageUrl(card.imageUrl)
      .useAllMemoryCache()
      .size(Size.ORIGINAL)
      .build()
  when (val image = imageLoader.load(imageRequest)) {
    is ImageSuccess -> collector.emit(Resource.Success(image.drawable))
    is DrawableResult -> collector.emit(Resource.Failure(RuntimeException(image.throwable), null))
  }
}
