/*
 * Shows a blocking update screen whose button opens the store details page for this app's package
 * name. While the view exists, the back button is swallowed by an enabled callback that does
 * nothing. The view model is started in onStart and stopped in onStop. Each value it emits on
 * updateLink also opens the same store page.
 */
package app.sdk

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A [Fragment] for handling a forced update of the app.
 */
class ForcedUpdateFragment : BaseFragment() {

    //region Fields

    private val forcedUpdateViewModel by viewModel<ForcedUpdateViewModel>()
    /**
     * The callback is enabled from construction, and its empty handler consumes every back press
     * so the user cannot leave this screen.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    //endregion

    //region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.frag_forced_update, container, false)

    override fun onDestroyView() {
        // The callback is also tied to viewLifecycleOwner, which removes it when the view is
        // destroyed.
        backPressCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        forcedUpdateViewModel.start()
    }

    override fun onStop() {
        forcedUpdateViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.update_button).setOnClickListener {
            startActivitySafely(
                Intent(
                    Intent.ACTION_VIEW,
                    "http://play.google.com/store/apps/details?id=${requireContext().packageName}".toUri(),
                )
            )
        }

        // The emitted value itself is ignored; the URL is always built from the package name.
        collectIn(forcedUpdateViewModel.updateLink) {
            startActivitySafely(
                Intent(
                    Intent.ACTION_VIEW,
                    "http://play.google.com/store/apps/details?id=${requireContext().packageName}".toUri(),
                )
            )
        }

        // The callback is registered per view, so it only blocks back while this view's lifecycle
        // is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback,
        )
    }

    //endregion
}
