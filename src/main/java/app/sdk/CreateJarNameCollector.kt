/*
 * For each jar the source emits, sends a localized success message and that jar's name into the
 * view model's channels without suspending.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow

private class CreateJarNameCollector(
    private val source: Flow<Jar>,
    private val viewModel: NameViewModel,

    ) {
    suspend fun collectSuccess() {
        source.collect { congrats ->
            viewModel.successMessage.trySend(viewModel.getStringRes(R.string.create_jar_name_success_message))
            viewModel.jarNameSuccess.trySend(congrats.name)
        }
    }
}
