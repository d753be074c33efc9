package app.sdk
import coil.request.ImageRequest

import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CardDetailsImageFetcher.emitImageState(card: Card, collector: FlowCollector<FlowValue<Drawable?>>) {
  // Loading is emitted before the load suspends, so collectors can react first.
  collector.emit(FlowValue.Loading(null))
  val imageRequest = ImageRequest.Builder(context)
      .imageUrl(card.imageUrl)
      .useAllMemoryCache()
      .size(Size.ORIGINAL)
      .build()
  when (val image = imageLoader.load(imageRequest)) {
    is ImageSuccess -> collector.emit(FlowValue.Success(image.drawable))
    is DrawableResult -> collector.emit(FlowValue.Failure(RuntimeException(image.throwable), null))
  }
}
