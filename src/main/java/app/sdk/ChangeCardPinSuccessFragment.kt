/*
 * Backs the success screen shown after a card PIN change: it inflates the layout, shows the
 * message and button label that pinSuccessViewModel publishes, plays a bar-expand animation
 * followed by confetti, and swallows back presses. pinSuccessViewModel runs only between onStart
 * and onStop. The close icon and the button send clicks to it. Its secondary and primary events
 * are then handled by the parent-scoped tutorialViewModel, and a primary event also calls the
 * activity-scoped coordinator.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R
import com.minolia.douughapp.cards.view.VerticalSuccessAnimatedBarView
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.PrimaryButton
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeCardPinSuccessFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so onFundAccount reaches the coordinator the activity holds
     * rather than a per-fragment copy.
     */
    private val mainViewModel: AppCoordinator by activityViewModels()
    /**
     * The owner is the parent fragment, so goBack acts on the model the parent holds, not on one
     * owned by this screen.
     */
    private val tutorialViewModel: OrderReplacementCardViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * Resolving this model reads tutorialViewModel.cardActivated as its Koin parameter, so the
     * tutorial model is created first.
     */
    private val pinSuccessViewModel: ChangeCardPinSuccessViewModel by viewModel {
        parametersOf(tutorialViewModel.cardActivated)
    }

    /**
     * Created enabled and never disabled here, so it takes every back press while it is
     * registered.
     */
    private val backCallback = BackPressCallback(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.frag_change_card_pin_success, container, false)
    }

    override fun onDestroyView() {
        // Unregisters the handler when the view is torn down, so back presses are no longer
        // swallowed once this view is gone.
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, so the model's work runs only while the fragment is started.
        pinSuccessViewModel.start()
    }

    override fun onStop() {
        super.onStop()
        pinSuccessViewModel.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val messageView = view.findViewById<TextView>(R.id.message)
        val button = view.findViewById<PrimaryButton>(R.id.primary_button)
        val progressLine = view.findViewById<VerticalSuccessAnimatedBarView>(R.id.progress_line)
        val confetti = view.findViewById<LottieAnimationView>(R.id.confetti)

        view.findViewById<View>(R.id.navigation_icon).setOnClickListener {
            pinSuccessViewModel.navigateHome()
        }

        button.setOnClickListener {
            pinSuccessViewModel.navigateOrderPhysicalCard()
        }

        // The label and message come from the model rather than from the layout.
        collectWithLifecycle(pinSuccessViewModel.buttonTextFlow) {
            button.setText(it)
        }
        collectWithLifecycle(pinSuccessViewModel.messageFlow) {
            messageView.text = it
        }

        // A secondary event only steps back within the parent's flow.
        collectWithLifecycle(pinSuccessViewModel.secondaryEvents) {
            tutorialViewModel.goBack()
        }

        // A primary event first steps back in the parent's flow and then asks the activity
        // coordinator to fund the account.
        collectWithLifecycle(pinSuccessViewModel.primaryEvents) {
            tutorialViewModel.goBack()
            mainViewModel.onFundAccount()
        }
        // Disable back press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Configure vertical line expand listener to prepare the next part of the animation
        progressLine.addExpandEndListener {
            // The confetti is made visible and played only when the bar finishes expanding, so the
            // two animations run one after the other.
            confetti.isVisible = true
            confetti.playAnimation()
        }
        // Expand the line after a short delay
        progressLine.postDelayed({
            // Runs 250 ms after onViewCreated. The range is set to 0 to 1 before each start, so
            // the bar always expands from empty.
            with(progressLine.expandAnimator) {
                setFloatValues(0F, 1F)
                start()
            }
        }, 250L)
    }

    private class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        /**
         * Left empty on purpose: while enabled, the callback consumes the press and nothing
         * navigates.
         */
        override fun handleOnBackPressed() {}
    }
}
