package app.sdk

import android.app.Application
import android.net.Uri
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

/** A cropped image handed back to the screen that asked for it (through FlowHolderViewModel). */
data class CropImageResult(val request: CropImageRequest, val uri: Uri)

/**
 * The crop screen (CropImageFragment): shows the requested image, rotates it a quarter turn a tap,
 * and saves the cropped part to a file of the app, which goes back to the requester.
 */
class PhotoViewModel(application: Application, private val request: CropImageRequest, logger: Logger4) :
    BaseViewModel(application, logger) {
    override val screenName: String get() = "crop_image"

    /** Where the cropped image is written. */
    val internalFileUri = MutableStateFlow(Uri.fromFile(File(application.cacheDir, "crop_${request.id.hashCode()}.png")))

    val imageUriState = lazy { MutableStateFlow<Uri?>(request.imageUri) }
    val overlayState = lazy { flowOf(request.allowCropping) }
    val messageState = lazy { flowOf(request.message) }

    val rotationFlow = FlowFieldUtils.createChannel<Int>()
    val closeFlow = FlowFieldUtils.createChannel<Unit>()
    val sourceUriFlow = FlowFieldUtils.createChannel<Uri>()
    val resultFlow = FlowFieldUtils.createChannel<CropImageResult>()
    private val errors = FlowFieldUtils.createChannel<SnackBarSpec>()
    val navigateFlow: Flow<SnackBarSpec> = errors

    fun onRotateClicked() {
        logger.log(Event.EventFactory.clickEvent("rotate"))
        // Each click requests one rotation step of 90.
        rotationFlow.post(90)
    }

    fun onSaveClicked() {
        logger.log(Event.EventFactory.clickEvent("save"))
        sourceUriFlow.post(internalFileUri.value)
    }

    fun onCancelClicked() {
        logger.log(Event.EventFactory.clickEvent("cancel"))
        closeFlow.post(Unit)
    }

    /** The crop view saved the image (or failed to). */
    fun onCropComplete(result: CropImageView.CropResult) {
        val uri = result.uri
        if (result.isSuccessful && uri != null) resultFlow.post(CropImageResult(request, uri))
        else errors.post(SnackBarSpec(getString(R.string.crop_image_error)))
    }
}

/** Hands the crop view's result to the screen's view model. */
class CropResultListener(private val fragment: CropImageFragment) : CropImageView.OnCropImageCompleteListener {
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) =
        fragment.viewModel.onCropComplete(result)
}
