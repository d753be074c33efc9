/*
 * Drives a two-screen flow, card details then success, from a navigator view model. Each
 * destination the navigator emits becomes a child fragment. Each flow-state emission ends the flow
 * by popping this fragment, or by signalling the shared activation view model when a flow mode was
 * given.
 */
package app.sdk

import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class DigitalFirstRootFragment : FlowRootFragment() {
    private val navigator by viewModel<DigitalFirstNavigator> {
        // The optional "flow_mode" argument becomes an Args entry through valueOf, so a string
        // that names no entry throws; when it is absent, null is passed.
        parametersOf(arguments?.getString("flow_mode")?.let { OnboardingViewModel2.Args.valueOf(it) })
    }

    // Only present when the fragment was started with a flow mode.
    private val flowMode: ActivationFlowViewModel? by lazy {
        if (arguments?.containsKey("flow_mode") == true) {
            getSharedViewModel<ActivationFlowViewModel>()
        } else {
            null
        }
    }

    override fun onPostViewCreated(visible: Boolean) {
        collectIn(navigator.destinationFlow) { destination ->
            navigateToDestination(destination)
        }
        collectIn(navigator.flowState) {
            val flowMode = flowMode
            if (flowMode == null) {
                parentFragmentManager.popBackStack()
            } else {
                flowMode.completionChannel.send()
            }
        }
        // Requests the card details screen once the view lifecycle is started, which makes it the
        // first screen shown.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            navigator.destinations.tryEmit(DigitalFirstNavigator.Destination.CardDetails)
        }
    }

    private fun navigateToDestination(destination: DigitalFirstNavigator.Destination) {
        when (destination) {
            DigitalFirstNavigator.Destination.CardDetails -> showFragment(
                DigitalFirstCardDetailsFragment(),
            )
            DigitalFirstNavigator.Destination.Success -> showFragment(
                DigitalFirstSuccessFragment(),
            )
        }
    }
}
