/*
 * Waits on a resource stream and, on each Success, emits the image option at the given index as
 * the selected image.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class ImageClickCollector(private val flow: Flow<Resource<Unit?>>, private val viewModel: ImagePickerViewModel, private val index: Int) {
    suspend fun collect() {
        flow.collect { val y = it
          if (y is Resource.Success) {
              // Uses tryEmit, which does not suspend; other resource states are ignored.
              viewModel.mutableSelectedImage.tryEmit(ImagePickerViewModel.imageOptions[index])
          }
      }
    }
}
