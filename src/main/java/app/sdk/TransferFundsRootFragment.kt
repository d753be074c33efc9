/*
 * Hosts a transfer flow as child fragments and bottom sheets, driven by a TargetPickerViewModel
 * built from this fragment's arguments. After the view is created, three view-model flows are
 * collected: account states pick which screen or sheet to show, target events pop the parent back
 * stack, and selection events close the sheet and push the chosen account into the amount-input
 * screen. Once resumed and visible, it seeds the account state with Initial or Completed,
 * depending on the flow mode and the selected account. The companion factories write the same
 * argument keys the view model reads, so the two must stay in step.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransferFundsRootFragment : FlowRootFragment() {
    /**
     * A missing "flow_mode" becomes -1, a missing "account_id" makes checkNotNull throw
     * IllegalStateException, and a missing "from_account_id" gives a null source account.
     */
    private val viewModel: TargetPickerViewModel by viewModel {
        parametersOf(
            requireArguments().getInt("flow_mode", -1),
            AccountId(checkNotNull(arguments?.getString("account_id"))),
            requireArguments().getString("from_account_id")?.let { AccountId(it) }
        )
    }

    override fun applyPadding(fragmentView: View, insets: Rect) {
        // Insets are left unapplied for this container.
    }

    override fun onPostViewCreated(visible: Boolean) {
        // Each account state is routed through navigateToDestination, which swaps the visible
        // screen or opens a sheet.
        collectFlow(viewModel.accountsStateView,
                this::navigateToDestination)

        // Any target event ends this flow by popping the parent back stack; the event's value is
        // not read.
        collectFlow(viewModel.targetsStateView) {
            parentFragmentManager.popBackStack()
        }

        // The current fragment is updated only when it is a TransferAmountInputFragment; the
        // picker sheet is closed in every case.
        collectFlow(viewModel.transactionsStateView) { response: SelectionEvent ->
            transitionHelper.dismissDialog()

            (currentFragment as? TransferAmountInputFragment)?.viewModel?.apply {
                // The direction of the answered request decides which selection is updated
                when (response.request.direction.ordinal) {
                    // Ordinal 0 sets originatingAccountState and ordinal 1 sets
                    // originalTargetAccountState; any other ordinal changes nothing, although the
                    // sheet has already been dismissed.
                    0 -> originatingAccountState.value = response.accountId
                    1 -> originalTargetAccountState.value = response.accountId
                }
            }
        }

        // The block runs only while the view lifecycle is at least resumed, and it suspends
        // otherwise.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.run {
                val flowMode = tabIndex
                val mutableFlow = accountsState

                when {
                    visible -> when {
                        // Example: flow mode 3 (the mode newPortfolioJarInstance passes) with a
                        // selected account sets the picker to IN and emits Initial, which shows
                        // the amount input. Mode 1, or no selected account, emits Completed, which
                        // opens the setup sheet. When the fragment is not visible, nothing is
                        // emitted.
                        flowMode == 3 && selectedAccountId != null -> {
                            pickerState = TransferDirection.IN
                            mutableFlow.tryEmit(TargetPickerViewModel.TargetPickerState.Initial.INSTANCE)
                        }
                        else -> mutableFlow.tryEmit(TargetPickerViewModel.TargetPickerState.Completed.INSTANCE)
                    }
                }
            }
        }
    }

    private fun navigateToDestination(state: TargetPickerViewModel.TargetPickerState) {
        when (state) {
            is TargetPickerViewModel.TargetPickerState.Initial -> {
                view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.surface0))
                showFragment(TransferAmountInputFragment())
            }
            is TargetPickerViewModel.TargetPickerState.Cancelled -> {
                view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.surface0))
                showFragment(mdi.sdk.TransferConfirmationFragment())
            }
            is TargetPickerViewModel.TargetPickerState.Completed -> {
                // Completed opens the setup sheet without arguments, unlike TargetPicker below.
                navigateToBottomSheet(TransferSetupBottomSheetFragment())
            }
            is TargetPickerViewModel.TargetPickerState.TargetPicker -> {
                val request = state.request
                navigateToBottomSheet(TransferSetupBottomSheetFragment().apply {
                    arguments = Bundle().apply {
                        putString("current_account_id", request.currentAccount.value)
                        // Account ids are unwrapped to their string values, so a filter of two
                        // accounts becomes a two-item string list.
                        putStringArrayList("filter_account_ids", ArrayList(request.filterAccounts.map { it.value }))
                        // The direction goes out as its ordinal, the same number the selection
                        // collector switches on when the answer comes back.
                        putInt("direction", request.direction.ordinal)
                        putBoolean("allow_portfolio_jars", request.allowPortfolioJars)
                    }
                })
            }
        }
    }

    companion object {
        fun newInstance(accountId: AccountId) : TransferFundsRootFragment {
            // Uses flow mode 1 and no source account.
            return newInstanceWithFlow(1, accountId, null)
        }

        fun newInstanceWithFlow(
            flowMode: Int,
            accountId: AccountId,
            fromAccountId : AccountId?
        ): TransferFundsRootFragment {
            return TransferFundsRootFragment().apply {
                arguments = Bundle().apply {
                    putInt("flow_mode", flowMode)
                    // Example: newPortfolioJarInstance(id, null) stores flow_mode 3, account_id
                    // id.value and from_account_id null, so the view model receives a null source
                    // account.
                    putString("account_id", accountId.value)
                    putString("from_account_id", fromAccountId?.value)
                }
            }
        }

        fun newPortfolioJarInstance(
            portfolioJarAccountId: AccountId,
            fromAccountId: AccountId?
        ) = newInstanceWithFlow(
            flowMode = 3,
            accountId = portfolioJarAccountId,
            fromAccountId = fromAccountId
        )

        fun newInstanceMode2(accountId: AccountId) = newInstanceWithFlow(
            2,
            accountId,
            null
        )
        fun newInstanceMode0(accountId: AccountId) = newInstanceWithFlow(0, accountId, null)
    }
}
