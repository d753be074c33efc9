/*
 * Dispatches a click to one of thirteen branches chosen by the kind fixed at construction. Each
 * branch casts target to the type it expects, so a target and kind that do not match throw
 * ClassCastException on click, not at construction. Seven branches first log a named event through
 * the fragment's view model and then act on that view model's state. The rest call into the target
 * directly.
 */
package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.minolia.douughapp.logging.Event
import io.intercom.android.sdk.conversation.ConversationFragment

/**
 * Click listener shared by several screens; [kind] selects which action runs against [target].
 */
public class ClickHandler12(
    public val target: Any,
    public val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The event is logged before the card number is read, so a copy tap is recorded
                // even when there is nothing to copy.
                val fragment = target as CardDetailsFragment
                val viewModel = fragment.viewModel
                val event = Event.create("copy_card_number")
                viewModel.eventLogger.log(event)
                val value = viewModel.cardState.cardNumber.value as String?
                if (value != null) {
                    // The number is used as both the clip label and its text. A null number leaves
                    // the clipboard untouched.
                    val systemService = viewModel.appContext().getSystemService("clipboard")
                    (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText(value, value))
                }
            }
            1 -> {
                val fragment = target as FeaturedEtfFragment
                val viewModel = fragment.viewModel
                val event = Event.create("disclaimers")
                viewModel.eventLogger.log(event)
                viewModel.openConfiguredUrl(RemoteUrlKey.FEATURED_ETF_DISCLAIMERS_URLS)
            }
            2 -> {
                val fragment = target as CurrencySwitchFragment
                val viewModel = fragment.viewModel
                val event = Event.create("switch_currency")
                viewModel.eventLogger.log(event)
                // A value that is neither currency, such as null, matches neither test and stays
                // as it is.
                val selectedCurrency = viewModel.selectedCurrency
                val value = selectedCurrency.value
                val primary = Currencies.primary
                // Toggles between the two supported currencies.
                if (value == primary) {
                    selectedCurrency.value = Currencies.secondary
                } else if (value == Currencies.secondary) {
                    selectedCurrency.value = primary
                }
            }
            3 -> {
                val fragment = target as ActionFragment
                // No event is logged here; the fragment's own callback is the whole action.
                fragment.onAction.invoke()
            }
            4 -> {
                val fragment = target as LauncherFragment
                val context = fragment.requireContext()
                // Each launch result is kept in the fragment's launches list, so repeated clicks
                // add one entry each.
                val launch = Launchers.launch(context, LauncherFragment.Callback(fragment.viewModel))
                fragment.launches.add(launch)
            }
            5 -> {
                val fragment = target as PhoneNumberFragment
                val viewModel = fragment.viewModel
                val event = Event.create("change_number")
                viewModel.eventLogger.log(event)
                // The signal carries no data, only the fact that a number change was requested.
                FlowFieldUtils.sendUnit(viewModel.changeNumberRequests)
            }
            6 -> {
                val fragment = target as HelpFragment
                val viewModel = fragment.viewModel
                val event = Event.create("faq")
                viewModel.eventLogger.log(event)
                viewModel.urlOpener.open("https://help.example")
            }
            7 -> {
                // At run time only the zero-argument function shape is checked, so any such
                // function target works here.
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
            8 -> {
                // Closes the screen by navigating up from the target fragment, with no event
                // logged.
                NavigationUtils.navigateUp(target as ClosableFragment)
            }
            9 -> {
                val fragment = target as MarketInsightsFragment
                val viewModel = fragment.viewModel
                val type = InsightType.MOVERS
                val event = Event.create("insight-see-all")
                viewModel.eventLogger.log(event)
                // Always requests the movers insight list; this branch cannot ask for another
                // insight type.
                viewModel.seeAllRequests.post(type)
            }
            10 -> {
                val fragment = target as SearchInputFragment
                val viewModel = fragment.viewModel
                val event = Event.create("clear")
                viewModel.eventLogger.log(event)
                // The event is logged before clearing, so it is recorded even when the query is
                // already empty.
                viewModel.searchQuery.clear()
            }
            // Kind 11, and every kind not listed above including negative ones, passes the target
            // and the clicked view to static helpers on the target's own class.
            11 -> com.plaid.internal.f1.a(target as com.plaid.internal.f1, view)
            else -> ConversationFragment.m(target as ConversationFragment, view)
        }
    }
}
