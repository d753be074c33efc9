/*
 * Shows a confirmation view for a jar: the jar image, a name message and the button's loading
 * state come from a confirmation view model, and its message and fund events are passed to the
 * parent fragment's jar view model. The confirmation view model is built from the parent's stage
 * and the "jar_id" argument, loads on start and stops on stop. Back presses do nothing while the
 * view exists.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.CircleCropTransformation
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import mdi.sdk.CreateJarViewModel

class CreateJarConfirmationFragment : Fragment() {
    // region Properties
    private val jarViewModel: CreateJarViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val confirmationViewModel: CreateJarConfirmationViewModel by viewModel {
        // checkNotNull throws IllegalStateException when the "jar_id" argument is absent.
        parametersOf(jarViewModel.stage, JarId(checkNotNull(arguments?.getString("jar_id"))))
    }
    // endregion

    // region Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.frag_create_jar_confirmation, container, false)

    override fun onDestroyView() {
        // The one callback instance is added again each time a view is created, so it is detached
        // first.
        backPressedCallback.remove()
        super.onDestroyView()
    }
    override fun onStart() {
        super.onStart()
        // Loading runs only between onStart and onStop, restarting on each return to the screen.
        confirmationViewModel.loadJars()
    }
    override fun onStop() {
        confirmationViewModel.stop()
        super.onStop()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views
        val jarImage = view.findViewById<ImageView>(R.id.jar_image)
        val message = view.findViewById<TextView>(R.id.message)
        val primaryButton = view.findViewById<MorphingLoadingButton>(R.id.primary_button)
        primaryButton.setOnClickListener { confirmationViewModel.new() }

        // Setup collectors
        collectInLifecycle(confirmationViewModel.jarCache) { jarImage.load(it) { transformations(CircleCropTransformation()) } }
        collectInLifecycle(confirmationViewModel.jarSummaries) { primaryButton.setLoading(it) }
        collectInLifecycle(confirmationViewModel.jarNameMessage) { message.setText(it) }
        collectInLifecycle(confirmationViewModel.message) { jarViewModel.onJarCreated(it) }
        // Each emission is destructured into the jar and its spending account.
        collectInLifecycle(confirmationViewModel.buttonLabel) { (jar, spendingAccount) -> jarViewModel.onFundJar(jar, spendingAccount) }

        // Handle back
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }
    // endregion

    // region Utility classes
    private class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) { override fun handleOnBackPressed() {} }
    // endregion

    // region Fields
    private val backPressedCallback = BackPressedCallback(true)
    // endregion
}
