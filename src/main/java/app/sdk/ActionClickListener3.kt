/*
 * Dispatches one View.OnClickListener to one of many click actions, chosen by the integer
 * clickKind. The same listener class serves many screens: clickKind decides which type target is
 * cast to, and so which fragment, view model or view holder handles the click. Most actions log a
 * named click event first and then post a value or action to a view-model sink. If target does not
 * match the type its kind expects, the cast throws ClassCastException when the view is clicked.
 */
package app.sdk

import android.view.View
import com.minolia.douughapp.logging.Event
import com.plaid.internal.core.plaidstyleutils.PlaidNavigationBar

class ActionClickListener3(
    val target: Any,
    val clickKind: Int
) : View.OnClickListener {
    /**
     * Kinds 0 to 12 each cast target to their own type. Any other value treats target as a
     * one-argument function and passes it on together with the clicked view.
     */
    override fun onClick(view: View) {
        when (clickKind) {
            0 -> (target as Function0<Unit>).invoke()
            1 -> {
                val fragment = target as DismissibleDialogFragment
                // The callback is optional and may be null. The dialog is still dismissed in that
                // case.
                fragment.onPositiveClick?.invoke()
                // The state-loss variant dismisses without throwing when the fragment's state has
                // already been saved.
                fragment.dismissAllowingStateLoss()
            }
            2 -> (target as FeaturedEtfDetailsFragment).let { fragment ->
                val viewModel = fragment.viewModel
                // The view model's current item is posted back into its own actions sink.
                viewModel.actions.post(viewModel.currentItem)
            }
            3 -> (target as SalarySweeperDetailsFragment).let { fragment ->
                val viewModel = fragment.detailsViewModel
                viewModel.eventLogger.log(Event.toClickEvent("see_external_funding_limits"))
                viewModel.openUrlEvent.post("https://help.app.example/hc/en-us/articles/linking-your-account-to-venmo-paypal-cash-app")
            }
            4 -> (target as BalanceViewHolder2).let { holder ->
                holder.onSecondaryAction.invoke()
            }
            5 -> (target as CreateJarMethodSelectionFragment).let { fragment ->
                handleBackPress(fragment)
            }
            6 -> (target as KycFailedFragment).let { fragment ->
                val viewModel = fragment.viewModel
                viewModel.eventLogger.log(Event.toClickEvent("close"))
                // Here fire is called on the close event. Kind 11 does the same with the search
                // event after its own click log.
                fire(viewModel.closeEvent)
            }
            7 -> (target as KycRetryIdInfoFragment).let { fragment ->
                val param = fragment.viewModel
                val action = RetryIdInfoAction(null, 31)
                param.eventSink.post(action)
            }
            8 -> (target as EnterCurrentPasswordFragment).let { viewModel ->
                val param = viewModel.viewModel

                param.eventLogger.log(Event.toClickEvent("next_button"))
                // This cast assumes the session's current user is an ApprovedSignUp at this step.
                // Any other user type throws ClassCastException.
                val user = param.sessionManager.currentUser as ApprovedSignUp
                val email = user.email
                // This throws IllegalStateException if no password has been entered.
                val password = checkNotNull(param.passwordState.value)

                val action = param.authRepository.login(email, password)
                    .mapEach { TypedEffect.SetId(SetId.PinCreate) }
                param.stateHolder.post(action)
            }
            9 -> (target as KycAnnualIncomeFragment).let { fragment ->
                val viewModel = fragment.incomeViewModel
                viewModel.eventLogger.log(Event.toClickEvent("next"))
                // Throws IllegalStateException when no range is selected.
                val selectedIndex = viewModel.selectedRangeFlow.value
                    ?: error("Next button should be disabled if nothing selected")
                // indexes past the known bands fall back to a fixed amount
                val constant = if (selectedIndex < INCOME_BANDS.size) INCOME_BANDS[selectedIndex].amount else 250000
                val action = viewModel.repository.updateAnnualIncome(constant)
                viewModel.stateHolder.post(action)
            }
            10 -> (target as PnplCreateDisplayFragment).let { fragment ->
                fragment.displayViewModel.onPrimaryAction()
            }
            11 -> (target as ExploreStocksFragment).let { obj ->
                val exploreViewModel = obj.exploreViewModel
                exploreViewModel.eventLogger.log(Event.toClickEvent("search"))
                fire(exploreViewModel.searchEvent)
            }
            12 -> (target as TransactionDetailsFragment).let { fragment ->
                val viewModel = fragment.viewModel
                val subscription = viewModel.transactionFlow.state.value
                // Only investment accounts navigate. A null state or any other account type makes
                // the click do nothing.
                if (subscription != null && subscription.accountType == AccountType.INVESTMENT) {
                    viewModel.navigationSource.post(subscription.accountId)
                }
            }
            else -> PlaidNavigationBar.a(target as Function1<View, Unit>, view)
        }
    }
}
