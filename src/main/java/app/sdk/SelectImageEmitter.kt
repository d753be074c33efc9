/*
 * For each emitted Jar, sets selectedImage to the success message string and errorMessage to that
 * jar's JarEditLookup result.
 */
package app.sdk

import com.minolia.douughapp.R

class SelectImageEmitter(

    private val viewModel: CreateJarSelectImageViewModel

): kotlinx.coroutines.flow.FlowCollector<Jar> {
    override suspend fun emit(value: Jar) {
        val jar = value
        viewModel.selectedImage.set(
            viewModel.getStringRes(R.string.create_jar_select_image_success_message)
        )
        // checkNotNull throws IllegalStateException on a null lookup, which fails the collecting
        // coroutine.
        viewModel.errorMessage.set(
            checkNotNull(JarEditLookup.find(jar))
        )
    }
}
