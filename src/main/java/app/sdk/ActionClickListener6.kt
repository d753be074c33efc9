/*
 * Routes a click to one of twelve actions, chosen by the integer kind: kinds 0 to 10 and a final
 * catch-all. Each action casts target to the host type that kind expects. Most branches get a view
 * model from the host and record a click analytics event with a fixed name. They then fire a
 * navigation trigger, call send on a request or event field, or update input state. A target that
 * does not match its kind throws ClassCastException only when the click happens, so whoever builds
 * the listener must pair the two correctly.
 */
package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.launch

class ActionClickListener6(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Only kind 3 reads the clicked view, for a haptic tick and its tag; every other branch
     * depends on target alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val viewModel = (target as SweeperSetupLandingFragment).getSweeperViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("how_this_works"))
                trigger(viewModel.openHowThisWorks)
            }
            1 -> handleBackPress(target as BillGroupDetailsFragment)
            2 -> {
                val viewModel = (target as PaymentMethodPromptFragment).getViewModel()
                // Each loaded payment-method result passes through PaymentMethodResultHandler,
                // errors are mapped by PaymentMethodErrorMapper, and the combined result goes out
                // on paymentMethodRequests.
                val paymentMethods = viewModel.repository.loadPaymentMethods()
                val handled = mapResult(
                    onEachResult(PaymentMethodResultHandler(viewModel, null), paymentMethods),
                    PaymentMethodErrorMapper
                )
                viewModel.paymentMethodRequests.send(handled)
            }
            3 -> {
                val fragment = target as FundAccountConnectedAccountEntryFragment
                performHapticTick(view)
                val viewModel = fragment.getConnectedAccountViewModel()
                // The clicked view must carry an AmountSuggestion as its tag; any other tag,
                // including null, throws here.
                val suggestion = view.tag as AmountSuggestion
                viewModel.analytics.track(Event.EventFactory.clickEvent("suggestion_" + suggestion.label))
                // The suggestion amount is converted to Float before setAmount, so any precision
                // beyond what a Float holds is lost.
                val amount = suggestion.amount.value.toFloat()
                viewModel.amountInput.setAmount(amount)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val onAuTodoClicked = target as (TodoItem) -> Unit
                onAuTodoClicked(TodoItem.FEATURED_ETF)
            }
            5 -> {
                val viewModel = (target as InvestJarFragment).getMainViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("fund"))
                trigger(viewModel.openFund)
            }
            6 -> {
                val viewModel = (target as CreatePortfolioProfileCitizenshipFragment).getPortfolioViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("next"))
                // Only an explicit true opens the citizen flow; both false and null go to the
                // non-citizen flow.
                if (viewModel.isCitizen.value == true) {
                    trigger(viewModel.openCitizenFlow)
                } else {
                    trigger(viewModel.openNonCitizenFlow)
                }
            }
            7 -> {
                val viewModel = (target as NextButtonCollectJobHost).getViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("next"))
                // The cast is nullable so that a missing input reaches the elvis throw rather than
                // failing the cast itself.
                val input = viewModel.input.value as NextStepViewModel.Input?
                    ?: throw IllegalStateException("Next button should be disabled when input missing")
                val accountId = input.accountId
                // With an account id, the account is looked up and NextButtonCollectJob runs in
                // viewModelScope, so the job is cancelled along with the view model; without an
                // id, the input is submitted directly.
                if (accountId != null) {
                    val account = viewModel.repository.findAccount(accountId)
                    val accountLookup = AccountLookupFlow(account)
                    viewModel.viewModelScope.launch(
                        block = NextButtonCollectJob(accountLookup, null, viewModel, input)
                    )
                } else {
                    viewModel.submitInput.send(input)
                }
            }
            8 -> {
                val viewModel = (target as ProfileTabFragment).getProfileViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("referral_code_upsell"))
                trigger(viewModel.openReferralCodeUpsell)
            }
            9 -> {
                val viewModel = (target as PnplAddMoneyBottomSheetFragment).getViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("copy_account_number"))
                val context = viewModel.getContext()
                // checkNotNull throws IllegalStateException when no account number is loaded yet,
                // so this click works only once accountNumberState holds a String.
                val accountNumber = checkNotNull(viewModel.accountNumberState.value) as String
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                // The account number serves as both the clip label and the clip text.
                clipboard.setPrimaryClip(ClipData.newPlainText(accountNumber, accountNumber))
            }
            10 -> {
                val viewModel = (target as StocksJarAccountDetailsFragment).getViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("see-all-transactions"))
                trigger(viewModel.openAllTransactions)
            }
            else -> {
                // Every kind outside 0 to 10 ends here, not just 11, and requires target to be a
                // PortfolioViewHolder.
                val viewHolder = target as PortfolioViewHolder
                viewHolder.onAutopilot()
            }
        }
    }
}
