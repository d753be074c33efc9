/*
 * Prepares a photo capture by creating a temporary image file and turning it into a URI. It stores
 * that URI on the coordinator and saves it in the coordinator's saved state, then publishes it
 * through uploadStatus.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.CoroutineScope

internal class KycTakePictureLambda(
    private val coordinator: KycDocumentUploadCoordinator
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both helper calls cast context to ContextWrapper, so a context of any other type throws
        // ClassCastException before a file exists.
        val tempFile = InstrumentDetailUtils.createTempImageFile(coordinator.context as ContextWrapper)
        coordinator.tempPhotoUri = InstrumentDetailUtils.getUriForFile(coordinator.context as ContextWrapper, tempFile)
        coordinator.savedStateHandle.save(coordinator.tempPhotoUri, "KycDocumentUploadCoordinator.tempPhotoUri")
        // The URI is read back from the coordinator field, so a null from getUriForFile fails here
        // instead of being published.
        val uri = coordinator.tempPhotoUri
            ?: error("Required value was null.")
        coordinator.uploadStatus.value = uri
    }
}
