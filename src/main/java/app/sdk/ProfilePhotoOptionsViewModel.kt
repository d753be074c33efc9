/*
 * Builds the list of actions offered for managing a profile photo, and holds three one-shot Unit
 * channels for the action the user picks. photoOptions takes each approved sign-up from the
 * session and loads its picture URL. Whether that load succeeds decides if a remove entry joins
 * the camera and gallery entries.
 */
package app.sdk

import android.app.Application
import androidx.core.content.ContextCompat
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import coil.ImageLoader

class ProfilePhotoOptionsViewModel(
    application: Application,
    sessionManager: SessionManager,
    imageLoader: ImageLoader,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName = "profile_picture_manage"

    /** The picked option: take a photo, choose one from the gallery, or remove it. */
    val openCameraState = FlowFieldUtils.createChannel<Unit>()
    val openGalleryState = FlowFieldUtils.createChannel<Unit>()
    val removeRequestState = FlowFieldUtils.createChannel<Unit>()
    /**
     * Each of these three is the channel object above it, exposed as a SharedFlow: hasPhoto
     * carries openCameraState's events, removeRequest carries openGalleryState's, and loading
     * carries removeRequestState's.
     */
    val hasPhoto: SharedFlow<Unit> = openCameraState
    val removeRequest: SharedFlow<Unit> = openGalleryState
    val loading: SharedFlow<Unit> = removeRequestState
    /**
     * A session value produces no new list when it is not a UserSession or its user is not an
     * ApprovedSignUp. flatMapLatest cancels a load still running once a newer sign-up arrives.
     */
    val photoOptions = sessionManager.sessionState()
        .map { (it as? UserSession)?.user }
        .filterIsInstance<ApprovedSignUp>()
        .flatMapLatest { signUp ->
            flow {
                // The load's result decides success, and the image itself is dropped. Memory
                // caching is disabled for this request, so an image already in Coil's memory cache
                // does not count as success by itself.
                val result = imageLoader.execute(
                    ImageRequest.Builder(currentContext)
                        .data(signUp.profilePictureUrl)
                        .memoryCachePolicy(CachePolicy.DISABLED)
                        .build()
                )
                emit(result is SuccessResult)
            }
        }
        .map { hasSetProfilePhoto ->
            val photoOption = ProfilePhotoOption(
                type = ProfilePhotoOption.Type.CAMERA,
                title = getStringRes(R.string.change_profile_photo_option_photo),
                iconRes = R.drawable.ic_camera,
                iconTintColor = null
            )
            val galleryOption = ProfilePhotoOption(
                type = ProfilePhotoOption.Type.GALLERY,
                title = getStringRes(R.string.change_profile_photo_option_gallery),
                iconRes = R.drawable.ic_gallery,
                iconTintColor = null
            )
            // Remove is offered only when the load returned SuccessResult. It alone gets a red
            // tint.
            val removeOption = if (hasSetProfilePhoto) {
                ProfilePhotoOption(
                    type = ProfilePhotoOption.Type.REMOVE_PHOTO,
                    title = getStringRes(R.string.change_profile_photo_option_remove),
                    iconRes = R.drawable.ic_nav_close,
                    iconTintColor = ContextCompat.getColor(currentContext, R.color.primary_red)
                )
            } else {
                null
            }
            // For example, a failed load gives [CAMERA, GALLERY], and a successful one gives
            // [CAMERA, GALLERY, REMOVE_PHOTO], in that order.
            listOfNotNull(
                photoOption, galleryOption, removeOption
            )
        }
}
