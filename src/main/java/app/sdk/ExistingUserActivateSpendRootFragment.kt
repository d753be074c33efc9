/*
 * Runs a multi-step spend activation flow inside one host fragment. The flow's view model emits
 * destinations, which this root turns into child fragments through showFragment, and dismiss
 * events pop this root off the parent back stack. The tutorial type travels as an enum name in the
 * arguments bundle: the factory writes it and the view model factory reads it back, so both must
 * use the same key. Once the view is set up, the flow starts after the view lifecycle reaches
 * started, with the visibility flag passed to onPostViewCreated.
 */
package app.sdk

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.main.AppCoordinator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Host fragment for the existing-user spend activation flow.
 */
class ExistingUserActivateSpendRootFragment : FlowRootFragment() {

    companion object {
        const val UNUSED_INDEX = 0
    }

    object ExistingUserActivateSpendFactory {
        /**
         * Stores the enum's name rather than the enum itself, so valueOf can rebuild it later; a
         * root created without this factory has no such argument, and requireNotNull throws when
         * the view model is first resolved.
         */
        fun newInstance(tutorialType: TutorialType): ExistingUserActivateSpendRootFragment {
            return ExistingUserActivateSpendRootFragment().apply {
                arguments = bundleOf("tutorial_type" to tutorialType.name)
            }
        }
    }

    private val mainViewModel: AppCoordinator by activityViewModels()

    private val viewModel: ExistingUserActivateSpendCoordinator by viewModel<ActivationFlowViewModel> {
        // valueOf throws if the stored name matches no TutorialType constant.
        parametersOf(TutorialType.valueOf(requireNotNull(arguments?.getString("tutorial_type"))))
    }

    // Scoped to the activity, so the instance is shared with other fragments.
    private val tutorialViewModel: TutorialTypeViewModel by activityViewModels()

    override fun onPostViewCreated(visible: Boolean) {

        collectWithLifecycle(viewModel.navigateToDestination, ::navigateToDestination)

        collectWithLifecycle(viewModel.dismissEvent) {
            parentFragmentManager.popBackStackImmediate()
        }

        collectWithLifecycle(tutorialViewModel.lifecycleScope) {
            viewModel.actions.post(ExistingUserActivateSpendCoordinator.Destination.Overview)
        }

        // The block waits until the view lifecycle is at least started and is cancelled with that
        // lifecycle when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.startActivationFlow(isVisible = visible)
        }
    }

    override fun applyPadding(fragmentView: View, insets: Rect) = Unit

    /**
     * Every branch except Close swaps in a new child fragment; Close leaves the flow and hands
     * control back to the activity's coordinator.
     */
    private fun navigateToDestination(action: ExistingUserActivateSpendCoordinator.Destination) {
        when (action) {
            is ExistingUserActivateSpendCoordinator.Destination.ShowTutorial -> {
                showFragment(
                    TutorialStoryFragment.newInstance(
                        action.tutorialType,
                        false
                    )
                )
            }

            ExistingUserActivateSpendCoordinator.Destination.Overview -> {
                showFragment(ExistingUserOverviewFragment())
            }

            ExistingUserActivateSpendCoordinator.Destination.AddressConfirmation -> {
                showFragment(ExistingUserAddressConfirmationFragment())
            }

            ExistingUserActivateSpendCoordinator.Destination.NextStep -> {
                showFragment(KycAnnualIncomeFragment())
            }

            // The terms screen gets the same fixed terms version whatever tutorial type started
            // the flow.
            ExistingUserActivateSpendCoordinator.Destination.Terms -> {
                showFragment(
                    KycTermsFragment.KycTermsFactory.newInstance(
                        TermsVersion.AU_SPEND_SPOT_EXISTING_USER_202306
                    )
                )
            }

            ExistingUserActivateSpendCoordinator.Destination.Ineligible -> {
                showFragment(ExistingUserIneligibleFragment())
            }

            ExistingUserActivateSpendCoordinator.Destination.Close -> {
                // Taken while attached: the pop detaches this root, and the activity's model can't be found after it.
                val mainViewModel = mainViewModel
                parentFragmentManager.popBackStackImmediate()
                mainViewModel.onConnectAccount()
            }

        }
    }
}
