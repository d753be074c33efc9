package app.sdk

import android.app.Application
import androidx.core.content.ContextCompat
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import coil.ImageLoader

class ChangeProfilePhotoOptionsBottomSheetViewModel(
    application: Application,
    sessionManager: SessionManager,
    imageLoader: ImageLoader,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName = "profile_picture_manage"

    private val removeRequestState = MutableSharedFlow<RemovePhotoRequested>()
    val removeRequest: SharedFlow<RemovePhotoRequested> = removeRequestState
    private val loadingState = MutableSharedFlow<Boolean>()
    val loading: SharedFlow<Boolean> = loadingState
    /**
     * Only accounts whose agreement state is ApprovedSignUp get through, so other accounts emit no
     * option list at all.
     */
    val photoOptions = sessionManager.sessionState()
        .map { it.agreementState }
        .filterIsInstance<ApprovedSignUp>()
        .flatMapLatest { signUp ->
            flow {
                // With the memory cache disabled, each check loads the image again, so a change at
                // the same URL is seen.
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
            val photoOption = PhotoOption(
                type = PhotoOption.Type.PHOTO,
                title = getStringRes(R.string.change_profile_photo_option_photo),
                iconRes = R.drawable.ic_camera,
                iconTintColor = null
            )
            val galleryOption = PhotoOption(
                type = PhotoOption.Type.GALLERY,
                title = getStringRes(R.string.change_profile_photo_option_gallery),
                iconRes = R.drawable.ic_gallery,
                iconTintColor = null
            )
            // Remove is offered only when the load returned SuccessResult. It alone gets a red
            // tint.
            val removeOption = if (hasSetProfilePhoto) {
                PhotoOption(
                    type = PhotoOption.Type.REMOVE,
                    title = getStringRes(R.string.change_profile_photo_option_remove),
                    iconRes = R.drawable.ic_nav_close,
                    iconTintColor = ContextCompat.getColor(currentContext, R.color.primary_red)
                )
            } else {
                null
            }
            // Without the remove option the list has two entries, photo then gallery. With it
            // there are three, and remove comes last.
            listOfNotNull(
                photoOption, galleryOption, removeOption
            )
        }
    private val hasPhotoState = MutableSharedFlow<Boolean>()
    val hasPhoto: SharedFlow<Boolean> = hasPhotoState
}
