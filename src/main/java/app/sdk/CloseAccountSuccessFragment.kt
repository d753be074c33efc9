/*
 * Shows the close-account success screen: it inflates the layout, reports start and stop to its
 * own view model, and puts the text that model emits into the description. A close click goes to
 * that view model. When the model's openAppAction emits, the fragment asks the activity-scoped
 * CloseAccountViewModel to send its close-app event, so the hosting activity acts on it rather
 * than this fragment. A back-press callback is attached for the view's lifetime and removed in
 * onDestroyView.
 */
package app.sdk

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CloseAccountSuccessFragment : Fragment() {
    private val closeAccountViewModel by activityViewModel<CloseAccountViewModel>()
    private val helpViewModel by viewModel<CloseAccountSuccessViewModel>()
    private val backCallback = BackPressCallback(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_close_account_success, container, false)

    override fun onDestroyView() {
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        helpViewModel.onViewStart()
    }

    override fun onStop() {
        helpViewModel.onViewStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeButton = view.findViewById<View>(R.id.close_button)
        val description = view.findViewById<TextView>(R.id.description)

        // Without this movement method, links inside the description text would not respond to
        // taps.
        description.movementMethod = LinkMovementMethod.getInstance()

        closeButton.setOnClickListener { helpViewModel.onCloseClicked() }

        collectWithLifecycle(helpViewModel.closeAccountJob) {
            description.text = it
        }

        collectWithLifecycle(helpViewModel.openAppAction) {
            closeAccountViewModel.closeAppEvent.sendEvent()
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    companion object {
        val DEFAULT_VALUE = 0

    }
}
