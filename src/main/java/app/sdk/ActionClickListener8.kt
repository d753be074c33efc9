/*
 * Handles clicks for many screens with one listener class, where kind picks the branch and target
 * is cast to the type that branch expects. Most branches log a named click event through the
 * screen's view model event logger and then trigger a channel or send a navigation value. A kind
 * paired with a target of the wrong type fails with a ClassCastException at click time rather than
 * at construction. Any kind outside 0 to 10 falls to the last branch, which expects an
 * InstrumentSearchFragment.
 */
package app.sdk

import android.view.View
import com.minolia.douughapp.logging.Event

class ActionClickListener8(
    private val target: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Branches are matched only on the integer given at construction, so the same instance
        // always runs the same branch.
        when (this.kind) {
            0 -> {
                val fragment = target as SweeperSetupLandingFragment
                val sweeperViewModel = fragment.getSweeperViewModel()
                val clickEvent = Event.EventFactory.clickEvent("bank_accounts")
                sweeperViewModel.eventLogger.log(clickEvent)
                sweeperViewModel.sweepChannel.trigger()
            }
            1 -> {
                val fragment = target as BillTransactionDetailsFragment
                val viewModel = fragment.getViewModel()
                val clickEvent = Event.EventFactory.clickEvent("view_bill_group")
                viewModel.eventLogger.log(clickEvent)
                // Throws IllegalStateException if the bill group has not been loaded into the flow
                // when the button is tapped.
                val billGroup = checkNotNull(viewModel.billGroupFlow.flow.value)
                viewModel.navigationChannel.send(billGroup.group)
            }
            2 -> {
                val fragment = target as AuConnectAccountPromptFragment
                val viewModel = fragment.getViewModel()
                val clickEvent = Event.EventFactory.clickEvent("manual")
                viewModel.eventLogger.log(clickEvent)
                viewModel.manualEntryChannel.trigger()
            }
            3 -> {
                val fragment = target as FundAccountDebitCardEntryFragment
                // The haptic tick fires before the view model is fetched or the amount is read.
                performHapticTick(view)
                val vm = fragment.getFundingViewModel()
                // The clicked view's tag must hold an AmountSuggestion, which supplies both the
                // event label and the amount.
                val amountSuggestion = view.getTag() as AmountSuggestion
                val clickEvent = Event.EventFactory.clickEvent("suggestion_" + amountSuggestion.label)
                vm.eventLogger.log(clickEvent)
                // The amount is converted to Float before it reaches the quote repository, so any
                // precision beyond Float is dropped.
                val amountFloat = amountSuggestion.value.amount.toFloat()
                vm.quoteRepository.updateAmount(amountFloat)
            }
            4 -> {
                // Only the Function0 type is checked at runtime because generics are erased, so a
                // lambda of another return type also passes this cast.
                val listener = target as Function0<Unit>
                listener.invoke()
            }
            5 -> {
                val fragment = target as InvestJarFragment
                val viewModel = fragment.getJarViewModel()
                val clickEvent = Event.EventFactory.clickEvent("change-currency")
                viewModel.eventLogger.log(clickEvent)
                viewModel.changeCurrencyChannel.trigger()
            }
            6 -> {
                val fragment = target as BasicAppFragment
                // Reading the lazy value creates the view model on first use and then casts it to
                // BasicAppViewModel.
                val viewModel = fragment.viewModelLazy.value as BasicAppViewModel
                val clickEvent = Event.EventFactory.clickEvent("next")
                viewModel.eventLogger.log(clickEvent)
                viewModel.nextChannel.trigger()
            }
            7 -> {
                val fragment = target as KycDocumentUploadGuideFragment
                fragment.handleBackPress()
            }
            8 -> {
                val fragment = target as ProfileTabFragment
                val viewModel = fragment.getProfileViewModel()
                val clickEvent = Event.EventFactory.clickEvent("rate_us")
                viewModel.eventLogger.log(clickEvent)
                viewModel.rateUsChannel.trigger()
            }
            9 -> {
                val holder = target as ActionHolder
                holder.action.invoke()
            }
            10 -> {
                val fragment = target as StocksJarAccountDetailsFragment
                val viewModel = fragment.getViewModel()
                val clickEvent = Event.EventFactory.clickEvent("faqs")
                viewModel.eventLogger.log(clickEvent)
                // The FAQ destination is sent as a fixed URL string through the same navigation
                // channel used for other targets.
                viewModel.navigationChannel.send("https://help.finance-app.example")
            }
            else -> {
                val fragment = target as InstrumentSearchFragment
                fragment.getViewModel().searchQuery.value = ""
            }
        }
    }
}
