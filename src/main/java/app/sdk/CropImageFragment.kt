/*
 * Runs an image crop screen whose PhotoViewModel is built from the fragment arguments. Button taps
 * go to that view model, and its flows drive the CropImageView and pass results and close signals
 * to two activity-scoped view models. When the view model emits a target uri, the current image is
 * saved to it as a PNG, and CropResultListener receives the completion. The view model is started
 * in onStart and stopped in onStop, and back presses go through handleBackPress while the view
 * exists.
 */
package app.sdk

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.R
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CropImageFragment : BaseFragment() {

    companion object Factory {
        /**
         * Stores the request under the keys the viewModel delegate reads back. A null request id
         * or uri makes that creation fail at checkNotNull.
         */
        fun newInstance(request: CropImageRequest): CropImageFragment {
            val frag = CropImageFragment()
            val args = Bundle()
            args.putString("request_id", request.id)
            args.putBoolean("allow_cropping", request.allowCropping)
            args.putString("message", request.message)
            args.putParcelable("request_uri", request.imageUri)
            frag.arguments = args
            return frag
        }
    }

    /**
     * Created lazily on first access. allow_cropping falls back to true when the argument is
     * missing.
     */
    internal val viewModel: PhotoViewModel by viewModel {
        parametersOf(
            CropImageRequest(
                checkNotNull(requireArguments().getString("request_id")),
                checkNotNull(requireArguments().getParcelable<Uri>("request_uri")),
                requireArguments().getBoolean("allow_cropping", true),
                requireArguments().getString("message")
            )
        )
    }

    private val sharedViewModel: FundAccountViewModel by activityViewModels()

    /**
     * Activity-scoped, so the crop result and the close event reach other screens of the same
     * activity.
     */
    private val cropViewModel: FlowHolderViewModel by activityViewModels()

    /**
     * The top padding is set to zero so the content reaches the top edge, and only the bottom
     * controls are lifted above the bottom inset.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        fragmentView.updatePadding(top = 0)
        val bottomView = fragmentView.findViewById<View>(R.id.bottom_controls_container)
        bottomView.updatePadding(bottom = insets.bottom)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_crop_image, parent, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cropView = view.findViewById<CropImageView>(R.id.crop_image_view)
        val messageView = view.findViewById<TextView>(R.id.message)

        view.findViewById<View>(R.id.rotate).setOnClickListener {
            viewModel.onRotateClicked()
        }

        view.findViewById<View>(R.id.save).setOnClickListener {
            viewModel.onSaveClicked()
        }

        view.findViewById<View>(R.id.cancel).setOnClickListener {
            viewModel.onCancelClicked()
        }

        // The flow held in imageUriState is read once, when the view is created, and null uris are
        // skipped.
        collectWithLifecycle(viewModel.imageUriState.value.filterNotNull()) { uri ->
            cropView.setImageUriAsync(uri)
        }

        collectWithLifecycle(viewModel.rotationFlow) { rotation ->
            cropView.rotateImage(rotation)
        }

        // A single flag switches the overlay, multi-touch and fixed aspect ratio on or off
        // together.
        collectWithLifecycle(viewModel.overlayState.value) { enabled ->
            cropView.setShowCropOverlay(enabled)
            cropView.setMultiTouchEnabled(enabled)
            cropView.setFixedAspectRatio(enabled)
        }
        collectWithLifecycle(viewModel.messageState.value) { message ->
            messageView.text = message
            messageView.isVisible = !message.isNullOrEmpty()
        }
        collectWithLifecycle(viewModel.closeFlow) {
            // Tells the activity-scoped holder that the screen is closing, before the back
            // handling runs.
            cropViewModel.mutableEventFlow.tryEmit(Unit)
            handleBackPress()
        }

        collectWithLifecycle(viewModel.sourceUriFlow) { uri ->
            if (!cropView.isShowCropOverlay) {
                cropView.setCropRect(Rect(0, 0, cropView.width, cropView.height))
            }

            // The listener is set before the save starts so that it receives the completion.
            cropView.setOnCropImageCompleteListener(CropResultListener(this))
            // Saves at quality 100 and scales the output to fit inside the view's current width
            // and height.
            cropView.saveCroppedImageAsync(
                uri,
                Bitmap.CompressFormat.PNG,
                100,
                cropView.width,
                cropView.height,
                CropImageView.RequestSizeOptions.RESIZE_INSIDE
            )
        }

        collectWithLifecycle(viewModel.navigateFlow) { uri ->
            sharedViewModel.errorEvents.post(uri)
        }

        collectWithLifecycle(viewModel.resultFlow) { result ->
            cropViewModel.mutableStateFlow.tryEmit(result)
        }

        // Tied to viewLifecycleOwner so the callback goes away with the view, and onDestroyView
        // also removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    override fun onDestroyView() {
        backPressCallback.remove()
        super.onDestroyView()
    }

    /**
     * Enabled from the start, so every back press goes to handleBackPress while the callback is
     * registered.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }
}
