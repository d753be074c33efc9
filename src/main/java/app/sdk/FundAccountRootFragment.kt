/*
 * Hosts the fund-account flow. It reads launch flags from its arguments into
 * DirectDepositViewModel, posts a first destination once started, and turns the view model's
 * navigate, reset and close events into fragment changes. Each companion factory puts one flag
 * into a fresh Bundle, and the first screen is picked by checking the flags in a fixed order.
 * navigateToDestination maps each Destination to a child fragment or a bottom sheet, and both
 * navigate and reset events go through it.
 */
package app.sdk
import org.koin.core.parameter.parametersOf

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FundAccountRootFragment : FlowRootFragment() {

    /**
     * The five flags go to Koin as positional parameters, so their order matters to the view
     * model's definition. A key absent from the bundle reads as false, and requireArguments throws
     * if the fragment was built without arguments.
     */
    private val viewModel: DirectDepositViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getViewModel<DirectDepositViewModel> {
            parametersOf(
                requireArguments().getBoolean(ARGUMENT_SHOULD_SHOW_LANDING),
                requireArguments().getBoolean(ARGUMENT_SHOW_SALARY_SWEEPER_ONLY),
                requireArguments().getBoolean(ARGUMENT_SHOULD_SHOW_DEBIT_CARD_ENTRY),
                requireArguments().getBoolean(ARGUMENT_SHOULD_SHOW_CONNECTED_ACCOUNT_ENTRY),
                requireArguments().getBoolean(ARGUMENT_SHOULD_SHOW_SALARY_SWEEPER_DETAILS)
            )
        }
    }

    /**
     * Ignores the insets, so no inset padding is applied to this root here.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) = Unit

    /**
     * isVisible gates only the initial destination post; the three event collectors are registered
     * either way.
     */
    override fun onPostViewCreated(isVisible: Boolean) {
        view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.surface0))

        collectIn(viewModel.navigateEvents) { destination ->
            navigateToDestination(destination)
        }

        // A reset to MethodList brings back the fragment tagged method_list, the tag
        // navigateToDestination gives it, while any other destination is shown like a normal
        // navigation.
        collectIn(viewModel.resetEvents) { destination ->
            if (destination == DirectDepositViewModel.Destination.MethodList) {
                showFragmentByTag("method_list", MethodListResetAction)
            } else {
                navigateToDestination(destination)
            }
        }

        // Pops the parent fragment manager's back stack, not this root's child stack.
        collectIn(viewModel.closeEvents) {
            parentFragmentManager.popBackStack()
        }

        // The post waits until the view lifecycle reaches STARTED; a recreated view gets a new
        // lifecycle owner and posts again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (isVisible) {
                // Pick the first screen of the flow from the launch arguments.
                viewModel.navigateEmitter.post(
                    when {
                        // Branches are checked in order, so showSalarySweeperOnly wins over every
                        // other flag, and the IS_EARLY_PAY_ON flag then decides between
                        // DirectDeposit and SalarySweeperLanding.
                        viewModel.showSalarySweeperOnly ->
                            if (viewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_EARLY_PAY_ON)) {
                                DirectDepositViewModel.Destination.DirectDeposit
                            } else {
                                DirectDepositViewModel.Destination.SalarySweeperLanding
                            }
                        // landing(false) stores false, so unless the view model sets
                        // shouldShowLanding otherwise, the when falls through to MethodList, the
                        // same as an empty bundle.
                        viewModel.shouldShowLanding ->
                            if (viewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_SHOW_MEMBER_SHIP_FEE_ON_BOARDING)) {
                                DirectDepositViewModel.Destination.MembershipFee
                            } else {
                                DirectDepositViewModel.Destination.Landing
                            }
                        viewModel.shouldShowDebitCardEntry -> DirectDepositViewModel.Destination.DebitCardEntry
                        viewModel.shouldShowConnectedAccountEntry -> DirectDepositViewModel.Destination.ConnectedAccountEntry
                        // Opens details with showAddMoreFunds false; a later SalarySweeperDetails
                        // destination can carry true.
                        viewModel.shouldShowSalarySweeperDetails -> DirectDepositViewModel.Destination.SalarySweeperDetails(false)
                        else -> DirectDepositViewModel.Destination.MethodList
                    }
                )
            }
        }
    }

    /**
     * Keys are private to this class; each factory below writes one of them and leaves the others
     * absent, which reads as false.
     */
    companion object {
        private const val ARGUMENT_SHOULD_SHOW_LANDING = "should_show_landing"
        private const val ARGUMENT_SHOW_SALARY_SWEEPER_ONLY = "show_salary_sweeper_only"
        private const val ARGUMENT_SHOULD_SHOW_DEBIT_CARD_ENTRY = "should_show_debit_card_entry"
        private const val ARGUMENT_SHOULD_SHOW_CONNECTED_ACCOUNT_ENTRY = "should_show_connected_account_entry"
        private const val ARGUMENT_SHOULD_SHOW_SALARY_SWEEPER_DETAILS = "should_show_salary_sweeper_details"

        fun salarySweeperOnlyInstance(): FundAccountRootFragment {
            val fragment = FundAccountRootFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARGUMENT_SHOW_SALARY_SWEEPER_ONLY, true)
            }
            return fragment
        }

        /**
         * Builds the same arguments as salarySweeperOnlyInstance.
         */
        fun salarySweeper(): FundAccountRootFragment {
            val fragment = FundAccountRootFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARGUMENT_SHOW_SALARY_SWEEPER_ONLY, true)
            }
            return fragment
        }

        /**
         * The caller's value is stored as is, so landing(true) opens Landing or MembershipFee,
         * while landing(false) leads to MethodList.
         */
        fun landing(isFromLanding: Boolean): FundAccountRootFragment {
            val fragment = FundAccountRootFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARGUMENT_SHOULD_SHOW_LANDING, isFromLanding)
            }
            return fragment
        }

        fun debitCardEntry(): FundAccountRootFragment {
            val fragment = FundAccountRootFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARGUMENT_SHOULD_SHOW_DEBIT_CARD_ENTRY, true)
            }
            return fragment
        }

        fun connectedAccountEntry(): FundAccountRootFragment {
            val fragment = FundAccountRootFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARGUMENT_SHOULD_SHOW_CONNECTED_ACCOUNT_ENTRY, true)
            }
            return fragment
        }

        fun salarySweeperDetails(): FundAccountRootFragment {
            val fragment = FundAccountRootFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARGUMENT_SHOULD_SHOW_SALARY_SWEEPER_DETAILS, true)
            }
            return fragment
        }
    }

    /**
     * Chooses the screen through an if-else chain: plain destinations match by equality, while
     * Success and SalarySweeperDetails match by type because they carry data. A destination that
     * matches no branch is ignored.
     */
    private fun navigateToDestination(destination: DirectDepositViewModel.Destination) {
        if (destination == DirectDepositViewModel.Destination.Landing) {
            showFragment(FundAccountLandingFragment())
        } else if (destination == DirectDepositViewModel.Destination.MethodList) {
            // Tagged method_list so a reset event can find this instance again through
            // showFragmentByTag.
            showFragment(
                fragment = FundAccountMethodListFragment(),
                tag = "method_list",
                transitionType = TransitionType.Default
            )
        } else if (destination == DirectDepositViewModel.Destination.Confirmation) {
            showFragment(FundAccountConfirmationFragment())
        } else if (destination == DirectDepositViewModel.Destination.ConnectedAccountEntry) {
            showFragment(FundAccountConnectedAccountEntryFragment())
        } else if (destination == DirectDepositViewModel.Destination.DebitCardEntry) {
            showFragment(DebitCardEntryFragment())
        } else if (destination == DirectDepositViewModel.Destination.AccountPicker) {
            // The picker opens as a bottom sheet in PICKER mode, and its result goes to
            // navigateAfterConnectedAccountPicker; a result that is not an AccountItem arrives
            // there as null through as?.
            val fragment = AccountPickerFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_SCREEN_NAME", "fund_account_picker_flyup")
                    putString("mode", AuFundAccountPickerViewModel.UseCase.PICKER.name)
                }
                onResult = {
                    viewModel.navigateAfterConnectedAccountPicker(it as? AccountItem)
                }
            }
            navigateToBottomSheet(fragment)
        } else if (destination is DirectDepositViewModel.Destination.Success) {
            // The success's fundRequestType is forwarded to the success screen under
            // fund_request_type.
            val fundRequestType = destination.fundRequestType
            val fragment = DepositFundAccountSuccessFragment().apply {
                arguments = bundleOf("fund_request_type" to fundRequestType)
            }
            showFragment(fragment)
        } else if (destination == DirectDepositViewModel.Destination.SalarySweeperLanding) {
            showFragment(SalarySweeperLandingFragment())
        } else if (destination is DirectDepositViewModel.Destination.SalarySweeperDetails) {
            // The destination's flag reaches the details screen as show_add_more_funds.
            val showAddMoreFunds = destination.showAddMoreFunds
            val fragment = SalarySweeperDetailsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("show_add_more_funds", showAddMoreFunds)
                }
            }
            showFragment(fragment)
        } else if (destination == DirectDepositViewModel.Destination.DirectDeposit) {
            showFragment(DirectDepositFragment())
        } else if (destination == DirectDepositViewModel.Destination.MembershipFee) {
            showFragment(MembershipFeeFragment())
        }
    }
}

/** The method list a reset shows when the root holds none under its tag. */
private object MethodListResetAction : () -> androidx.fragment.app.Fragment {
    /**
     * Returns a new fragment on each call, never a kept one.
     */
    override fun invoke() = FundAccountMethodListFragment()
}
