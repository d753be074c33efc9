/*
 * Shows a success screen with an animated tick, a description text fed by a view model flow, and a
 * close button that finishes the host activity. Two view models work together. The screen-scoped
 * one supplies the description and the close events, and it is told when the screen starts and
 * stops. The activity-shared one is asked to finish the flow on each close event. The system back
 * press is swallowed by a callback registered for the view's lifecycle.
 */
package app.sdk

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.animatedtick.AnimatedTickView
import com.minolia.douughapp.widget.button.GhostButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderReplacementVirtualCardSuccessFragment : BaseFragment() {

    private val successViewModel by sharedViewModel<OrderReplacementCardViewModel>()
    private val cardViewModel by viewModel<OrderReplacementVirtualCardSuccessViewModel>()
    /**
     * Created once per fragment instance and reused, so it is removed in onDestroyView before a
     * recreated view registers it again.
     */
    private val backCallback = BackPressedCallback(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_order_replacement_virtual_card_success, container, false)
    }

    override fun onDestroyView() {
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        cardViewModel.onScreenStarted()
    }

    override fun onStop() {
        cardViewModel.onScreenStopped()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tickView: AnimatedTickView = view.findViewById(R.id.tick_view)
        val description: TextView = view.findViewById(R.id.description)
        val closeButton: GhostButton = view.findViewById(R.id.close_button)

        // Needed so that links inside the description text respond to taps.
        description.movementMethod = LinkMovementMethod.getInstance()

        closeButton.setOnClickListener { requireActivity().finish() }

        tickView.postDelayed({ tickView.start() }, 250L)

        launchCollect(cardViewModel.description) { text ->
            description.text = text
        }

        // Each close event ends the shared flow, not only this screen.
        launchCollect(cardViewModel.closeEvents) {
            successViewModel.finishFlow()
        }

        // Bound to viewLifecycleOwner, so back is intercepted only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * Enabled with an empty handler, so back presses are consumed and nothing happens.
     */
    class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // prevents default behaviour
        }
    }
}
