/*
 * Turns a card's image URL into loading, then success or failure states on a flow collector,
 * fetching it with Coil at original size with memory caching enabled; private extensions below
 * rename the Coil builder and loader calls.
 */
package app.sdk
import coil.request.ImageRequest
import coil.ImageLoader
import coil.request.ErrorResult as DrawableResult
import coil.request.SuccessResult as ImageSuccess
import coil.size.Size

import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CardDetailsImageFetcher.emitImageState(card: Card, collector: FlowCollector<Resource<Drawable?>>) {
  collector.emit(Resource.Loading(null))
  val imageRequest = ImageRequest.Builder(context)
      .imageUrl(card.imageUrl)
      .useAllMemoryCache()
      .size(Size.ORIGINAL)
      .build()
  // Success emits the drawable; an error result's throwable is wrapped in a RuntimeException and
  // emitted as a failure with no data.
  when (val image = imageLoader.load(imageRequest)) {
    is ImageSuccess -> collector.emit(Resource.Success(image.drawable))
    is DrawableResult -> collector.emit(Resource.Failure(RuntimeException(image.throwable), null))
  }
}

// Coil's names for the calls above.
private fun ImageRequest.Builder.imageUrl(url: String?) = data(url)

private fun ImageRequest.Builder.useAllMemoryCache() = memoryCachePolicy(coil.request.CachePolicy.ENABLED)

private suspend fun ImageLoader.load(request: ImageRequest) = execute(request)
