/*
 * Hosts the app lock code flow in two child screens, create then confirm, driven by a coordinator
 * view model built from a flow mode read from the arguments. The coordinator's destinations become
 * child fragments, its pop events pop this fragment off the parent back stack, and its backEnabled
 * flow switches whether the back button is routed to its back handler. All collection, the back
 * callback and the child back stack listener are wired in onPostViewCreated and torn down in
 * onDestroyView, so they only live as long as the view. The companion builders set the mode to 0
 * or 1.
 */
package app.sdk

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment for managing the app lock code creation flow.
 *
 * It contains two fragments:
 *  - CreateAppLockCode
 *  - ConfirmAppLockCode
 *
 * Flow:
 *  > Create code
 *  > Confirm code
 */
class CreateAppLockRootFragment : FlowRootFragment() {

    /**
     * Koin runs this lambda when the view model is first created, so arguments must already be
     * set; a fragment without FLOW_MODE_KEY reads the default -1 and throws on first access, while
     * newInstance gives 0 and newInstanceForConfirm gives 1.
     */
    internal val viewModel: CreateAppLockCoordinator by viewModel {
        val flowMode = requireArguments().getInt(FLOW_MODE_KEY, -1)
        if (flowMode == -1) {
            throw IllegalStateException("Unknown flow mode: $flowMode")
        }

        parametersOf(flowMode)
    }

    /**
     * Starts enabled, but its state is overwritten by every backEnabled value collected below.
     */
    private val backCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            viewModel.backHandler.onBack()
        }
    }

    private val childFragmentListener = ChildFragmentListener(this)

    override fun onPostViewCreated(visible: Boolean) {
        // Each destination emitted while collecting replaces the shown child screen through
        // navigateToDestination.
        collectIn(viewModel.destinations, ::navigateToDestination)

        collectIn(viewModel.backEnabled) { backEnabled ->
            backCallback.isEnabled = backEnabled
        }

        collectIn(viewModel.popEvents) {
            // Pops the parent's back stack, which removes this whole flow rather than one child
            // step.
            parentFragmentManager.popBackStack()
        }

        // Requests the create-code screen once the view reaches STARTED, unless a child screen
        // is already showing.
        if (visible) {
            // Suspends until the view lifecycle reaches STARTED and is cancelled with the view, so
            // the first screen is requested only through the coordinator's destinationEvents, not
            // shown directly.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.destinationEvents.send(CreateAppLockCoordinator.Destination.CreateCode)
            }
        }

        // Tied to viewLifecycleOwner so the callback cannot outlive the view it controls.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        childFragmentManager.addOnBackStackChangedListener(childFragmentListener)
    }

    override fun onDestroyView() {
        backCallback.remove()
        childFragmentManager.removeOnBackStackChangedListener(childFragmentListener)

        super.onDestroyView()
    }

    private fun navigateToDestination(destination: CreateAppLockCoordinator.Destination) {
        when (destination) {
            CreateAppLockCoordinator.Destination.CreateCode -> {
                showFragment(CreateAppLockCodeFragment())
            }
            is CreateAppLockCoordinator.Destination.ConfirmCode -> {
                // The code entered on the create step travels to the confirm screen in its
                // arguments under "code_to_confirm".
                showFragment(
                    ConfirmAppLockCodeFragment().apply {
                        arguments = bundleOf(
                            "code_to_confirm" to destination.code
                        )
                    }
                )
            }
        }
    }

    companion object {

        private const val FLOW_MODE_KEY = "flow_mode"

        /**
         * Create a new instance of CreateAppLockRootFragment.
         * @return a new instance of CreateAppLockRootFragment.
         */
        fun newInstance(): CreateAppLockRootFragment =
            CreateAppLockRootFragment().apply {
                arguments = Bundle().apply {
                    putInt(FLOW_MODE_KEY, 0)
                }
            }

        /**
         * Create a new instance of CreateAppLockRootFragment with flow mode 1.
         * @return a new instance of CreateAppLockRootFragment.
         */
        fun newInstanceForConfirm(): CreateAppLockRootFragment =
            CreateAppLockRootFragment().apply {
                arguments = Bundle().apply {
                    putInt(FLOW_MODE_KEY, 1)
                }
            }
    }
}
