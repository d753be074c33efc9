/*
 * Shows a success screen that cannot be left with the back button. Tapping Next sends OnNext to
 * the view model. Every state emission then tells the parent-scoped navigator to move on.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DigitalFirstSuccessFragment : Fragment() {

    private val digitalFirstNavigatorLazy by viewModel<DigitalFirstNavigator>(ownerProducer = { requireParentFragment() })
    private val digitalFirstViewModelLazy by inject<DigitalFirstSuccessViewModel>()

    /**
     * Enabled from the start with an empty handler, so it consumes system back presses while it is
     * registered.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?
    ): View? = inflater.inflate(R.layout.frag_digital_first_success, container, false)

    override fun onDestroyView() {
        // Detaches the back callback so back presses are no longer swallowed once this view is
        // gone.
        backPressCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The injected model is not lifecycle-managed, so its work is started and stopped
        // alongside the fragment.
        digitalFirstViewModelLazy.start()
    }

    override fun onStop() {
        digitalFirstViewModelLazy.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.next_button).setOnClickListener {
            digitalFirstViewModelLazy.sendEvent(DigitalFirstSuccessEvent.OnNext)
        }

        // The emitted state is not inspected. Any emission, including the first one collected,
        // triggers navigation.
        digitalFirstViewModelLazy.stateFlowAlias.collectIn(viewLifecycleOwner) {
            digitalFirstNavigatorLazy.navigate()
        }

        // Registered with the view lifecycle owner, so the callback is tied to this view's
        // lifetime.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }
}
