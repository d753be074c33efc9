/*
 * Shows the crypto onboarding welcome screen and turns each of the close button, the start button
 * and every welcome-state emission into a Next event for the setup view model it shares with its
 * parent fragment.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CryptoOnboardingFragment : BaseFragment() {
    /**
     * Scoped to the parent fragment so the events reach the setup flow that hosts this screen;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val onboardingViewModel by viewModel<CryptoSetupViewModel>(ownerProducer = { requireParentFragment() })
    private val cryptoViewModel by viewModel<CryptoOnboardingWelcomeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_crypto_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeIcon = view.findViewById<View>(R.id.close_icon)
        val startButton = view.findViewById<View>(R.id.start_button)

        // The close icon sends the same Next event as the start button, so the setup view model
        // cannot tell the two apart.
        closeIcon.setOnClickListener {
            onboardingViewModel.events.send(CryptoSetupViewModel.Event.Next)
        }

        startButton.setOnClickListener {
            onboardingViewModel.events.send(CryptoSetupViewModel.Event.Next)
        }

        // Each signal from the welcome view model moves the setup flow to its next step.
        collectAfterLifecycle(cryptoViewModel.currentState) {
            onboardingViewModel.events.send(CryptoSetupViewModel.Event.Next)
        }
    }
}
