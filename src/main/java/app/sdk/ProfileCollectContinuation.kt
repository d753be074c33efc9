/*
 * Reacts to each new image Uri from a flow. It clears the image loader's memory cache, replaces
 * the countryCode value, saves the Uri string and, if the user has an image URL, queues a fresh
 * load of that image.
 */
package app.sdk

import android.net.Uri
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileCollectContinuation {

    private class ProfileUriCollector(private val viewModel: ProfileTabViewModel) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val uri = value as Uri
            viewModel.imageLoader.memoryCache?.clear()
            // This runs before the overwrite below, so the saved entry keyed by the previous value
            // is the one removed.
            viewModel.countryCode.value?.let { viewModel.savedStateHandle.remove<String>(it) }
            viewModel.countryCode.value = uri.toString()
            viewModel.imageUriStore.save(uri.toString())
            val user = viewModel.userRepository.user.value
            val url = user?.image_url
            if (url != null) {
                // Reload the user's image without reading stale cached copies.
                val builder = ImageRequest.Builder(viewModel.getContext())
                // WRITE_ONLY skips reading from both caches but still stores the new result.
                builder.memoryCachePolicy(CachePolicy.WRITE_ONLY)
                builder.diskCachePolicy(CachePolicy.WRITE_ONLY)
                builder.data(url)
                viewModel.imageLoader.enqueue(builder.build())
            }
        }
    }

    suspend fun collect(getImage: Flow<Uri>, viewModel: ProfileTabViewModel) {
        getImage.collect(ProfileUriCollector(viewModel))
    }
}
