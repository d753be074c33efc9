/*
 * Shows a jar's current image with controls to change or save it. It is driven by a landing view
 * model keyed by the jar id, which it reads from the create-jar view model shared with the parent
 * fragment. The landing view model's flows drive the UI: image resources load through Coil with a
 * circle crop, loading swaps the real controls for shimmers, and errors offer a retry.
 * Image-selection requests are forwarded as events to the shared view model. Loading starts in
 * onStart and resources are released in onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation as CropTransformation
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PillButton
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.shimmer.ShimmerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import mdi.sdk.CreateJarViewModel

class CreateJarEditImageLandingFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so this screen uses the same CreateJarViewModel instance as
     * its parent.
     */
    private val editViewModel by viewModel<CreateJarViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Created lazily on first access; checkNotNull throws IllegalStateException if the shared view
     * model has no jarId by then.
     */
    private val landingViewModel by viewModel<CreateJarEditImageLandingViewModel> { parametersOf(checkNotNull(editViewModel.jarId)) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_create_jar_edit_image_landing, container, false)
    }

    private val errorSnackBarLauncher = ErrorSnackBarLauncher(this)

    override fun onStart() {
        super.onStart()
        landingViewModel.loadEditingJar()
    }

    /**
     * Releases resources before super.onStop, mirroring the load in onStart, so every start loads
     * the jar again.
     */
    override fun onStop() {
        landingViewModel.releaseResources()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val jarImage = view.findViewById<ImageView>(R.id.jar_image)
        val changeImageButton = view.findViewById<PillButton>(R.id.change_image_button)
        val saveButton = view.findViewById<PrimaryButton>(R.id.save_button)
        val jarImageShimmer = view.findViewById<ShimmerView>(R.id.shimmer_jar_image)
        val changeImageButtonShimmer = view.findViewById<ShimmerView>(R.id.shimmer_change_image_button)
        val saveButtonShimmer = view.findViewById<ShimmerView>(R.id.shimmer_save_button)

        val hideOnLoad = arrayOf<View>(jarImage, changeImageButton, saveButton)
        val showOnLoad = arrayOf(jarImageShimmer, changeImageButtonShimmer, saveButtonShimmer)

        pageHeader.bindToFragment(this)

        collect(landingViewModel.jarImageRes) { imageRes ->
            jarImage.context.imageLoader.enqueue(ImageRequest.Builder(jarImage.context)
                .data(imageRes)
                .target(jarImage)
                .transformations(CropTransformation())
                .build()
            )
        }

        collect(landingViewModel.closeEvents) {
            popBackStack()
        }

        collect(landingViewModel.selectImageEvents) { selectedImageType ->
            editViewModel.events.send(CreateJarViewModel.UiEvent.SelectImage(selectedImageType, false))
        }

        // While loading is true the shimmers show and the image and both buttons are gone; false
        // reverses both.
        collect(landingViewModel.loading) { isLoading ->
            showOnLoad.forEach { it.isVisible = isLoading }
            hideOnLoad.forEach { it.isGone = isLoading }
        }

        // Retry from the snackbar goes back through the landing view model.
        collect(landingViewModel.errors) { errorMessage ->
            errorSnackBarLauncher.show(errorMessage) {
                landingViewModel.retry()
            }
        }

        saveButton.setOnClickListener { landingViewModel.onSavePressed() }
        changeImageButton.setOnClickListener { landingViewModel.onChangeImageCtaPressed() }
    }

    companion object {
    }
}
