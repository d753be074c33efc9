/*
 * Shows the failure screen for portfolio profile creation. It has an exit button that finishes the
 * activity, a gradient-tinted warning icon, and a message with clickable links. Message text and
 * close events come from this fragment's own view model. Closing is forwarded to the view model
 * owned by the parent fragment. Back presses are swallowed while the view exists, so the screen is
 * left only through exit or a close event.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel as DisclosureViewModel

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import coil.load
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sdk.EmployerViewModel as ProfileViewModel

internal class CreatePortfolioProfileFailedFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so close() reaches the same instance the parent uses.
     */
    private val failedViewModel: DisclosureViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val viewModel: ProfileViewModel by viewModel()
    /**
     * Always enabled and does nothing, so the back button cannot leave this screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // consume
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_create_portfolio_profile_failed, container, false)
    }

    override fun onDestroyView() {
        // Detaching the callback here lets the same object be added again when the view is
        // recreated.
        backPressedCallback.remove()
        super.onDestroyView()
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
        val exit = view.findViewById<View>(R.id.exit)
        val icon = view.findViewById<ImageView>(R.id.icon)
        val message = view.findViewById<TextView>(R.id.message)
        exit.setOnClickListener {
            activity?.finish()
        }
        icon.load(R.drawable.ic_exclamation, viewModel.imageLoader) {
            transformations(GradientTransformation(
                    startColor = requireContext().getColor(R.color.atlantic_gradient_start),
                    endColor = requireContext().getColor(R.color.atlantic_gradient_end)
            ))
        }
        // Needed so links in the message text respond to taps.
        message.movementMethod = LinkMovementMethod.getInstance()
        viewModel.closeEvents.collectIn(this) {
            failedViewModel.close()
        }
        viewModel.messageText
            .collectIn(this) {
                message.text = it
            }
        // Tied to the view lifecycle, so back is blocked only while this view is active.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }
}
