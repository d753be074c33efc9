/*
 * Shows the fund-account landing screen and routes its actions. Opening the view records the
 * FUND_ACCOUNT activation step. The next button goes to the landing view model, and skip goes to
 * the parent direct-deposit view model. Each value from the landing model's selectedState posts
 * FundAccountNext to the parent's events. The landing model is started and stopped with the
 * fragment's started state.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.button.PrimaryButton

internal class FundAccountLandingFragment : BaseFragment() {

    private val landingViewModel: FundAccountLandingViewModel by viewModelOnCreate()

    private val parentViewModel: DirectDepositViewModel by parentViewModelOnCreate()

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, so the landing model is active only between onStart and
        // onStop.
        landingViewModel.start()
    }

    override fun onStop() {
        landingViewModel.stop()
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_fund_account_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine starts once the view lifecycle is at least CREATED, and it ends with the
        // view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val viewModel = landingViewModel
            val activationUpdate = viewModel.userRepository.updateActivationStep(ActivationStep.FUND_ACCOUNT)
            viewModel.jobTracker.track("update_user_activation_step", activationUpdate)
        }

        val nextButton = view.findViewById<PrimaryButton>(R.id.next_button)
        val skipButton = view.findViewById<GhostButton>(R.id.skip_button)

        nextButton.setOnClickListener {
            landingViewModel.onNext()
        }

        skipButton.setOnClickListener {
            parentViewModel.onSkip()
        }

        // The emitted value is ignored, so any emission moves the parent flow on to its next step.
        landingViewModel.selectedState.collectIn(this) {
            parentViewModel.events.post(DirectDepositViewModel.Event.FundAccountNext)
        }
    }

}
