/*
 * Screen telling an existing user they are not eligible, with a description whose links can be
 * tapped. The "got it" button and the system back press both send a close request to this screen's
 * own view model. That view model's finish events are then forwarded as an exit request to the
 * activation flow's view model, which is scoped to the parent fragment. The view model is also
 * told when the screen starts and stops.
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
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExistingUserIneligibleFragment : BaseFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Obtained from the parent fragment, so this screen shares one instance with the other steps
     * of the activation flow.
     */
    private val userViewModel: ActivationFlowViewModel by viewModel(ownerProducer = { requireParentFragment() })
    val activationViewModel: KycFailViewModel by viewModel()

    /**
     * Created once per fragment instance and enabled from the start. It is registered on each view
     * creation and removed when the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            FlowFieldUtils.sendUnit(activationViewModel.closeRequests)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.frag_existing_user_ineligible,
            container,
            false
        )
    }

    override fun onDestroyView() {
        // Removed before the view goes away, so the next onViewCreated can register the same
        // callback object again.
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        activationViewModel.onScreenStarted()
    }

    override fun onStop() {
        activationViewModel.onScreenStopped()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val description = view.findViewById<TextView>(R.id.description)

        view.findViewById<View>(R.id.got_it).setOnClickListener {
            FlowFieldUtils.sendUnit(activationViewModel.closeRequests)
        }

        description.movementMethod = LinkMovementMethod.getInstance()

        // The description is read once when the view is created. If it is still null, the layout's
        // own text stays in place.
        activationViewModel.descriptionText.value?.let {
            description.text = it
        }

        // Forwards to the flow's view model, so the whole activation flow exits, not just this
        // screen.
        observeIn(this, activationViewModel.finishEvents) {
            FlowFieldUtils.sendUnit(userViewModel.exitRequests)
        }

        // Registered with viewLifecycleOwner, so back presses are handled only while this view
        // exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }
}
