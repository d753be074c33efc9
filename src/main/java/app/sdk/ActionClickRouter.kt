/*
 * Routes one View click to one of thirteen handlers chosen by kind, with a fallback for every
 * other value. The target is stored as Any and cast inside onClick to the type that kind expects,
 * so a mismatched pair throws ClassCastException only when clicked. Several branches send a named
 * click event through the view model's clientAuditUtils before emitting to one of its flows, while
 * others call a callback the target holds.
 */
package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.minolia.douughapp.logging.Event
import com.stripe.android.view.PaymentMethodsAdapter

// Shared click listener: [kind] selects the handler that receives the click on [target].
class ActionClickRouter(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val viewModel = (target as SelectionFragment).viewModel
                val event = Event.EventFactory.clickEvent("next")
                viewModel.clientAuditUtils.send(event)
                viewModel.navigate.emit(viewModel.selection.value)
            }

            1 -> (target as OptionView).onClick.invoke()

            2 -> {
                val viewModel = (target as AccountDetailsFragment).viewModel
                val event = Event.EventFactory.clickEvent("copy_account_number")
                viewModel.clientAuditUtils.send(event)
                val context = viewModel.applicationContext()
                // checkNotNull throws IllegalStateException when no account number is present, and
                // the cast throws if the value is not a String; either way the audit event has
                // already been sent.
                val accountNumber = checkNotNull(viewModel.accountDetails.accountNumber.value) as String
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The account number is both the clip's label and its text.
                clipboard.setPrimaryClip(ClipData.newPlainText(accountNumber, accountNumber))
            }

            3 -> (target as PromptView).onAction.invoke()

            4 -> closeScreen(target as DismissibleFragment)

            5 -> {
                val viewModel = (target as OptionPickerFragment).viewModel
                val event = Event.EventFactory.clickEvent("next")
                viewModel.clientAuditUtils.send(event)
                val navigate = viewModel.navigate
                // checkNotNull throws IllegalStateException if nothing is selected, after the
                // click event was sent.
                val value = checkNotNull(viewModel.selection.value)
                navigate.emit(value)
            }

            6 -> {
                val viewModel = (target as JarMenuFragment).viewModel
                val event = Event.EventFactory.clickEvent("terms_and_conditions")
                viewModel.clientAuditUtils.send(event)
                val map = viewModel.remoteConfig.getMap(RemoteConfigKey.PORTFOLIO_JAR_URLS)
                // A null config map or an absent key yields null and nothing opens; a non-String
                // value makes this cast throw.
                val url = map?.get("jarMenuTermsConditions") as String?
                if (url != null) {
                    viewModel.openUrl.emit(url)
                }
            }

            7 -> {
                val viewModel = (target as PersonalDetailsFragment).viewModel
                val event = Event.EventFactory.clickEvent("edit_ssn")
                viewModel.clientAuditUtils.send(event)
                // While the SSN is read-only the click is still logged, but no edit signal is
                // sent.
                if (!viewModel.isSsnReadOnly.value) {
                    FlowFieldUtils.sendUnit(viewModel.onEditSsn)
                }
            }

            // When onLinkClick is null, the ?. call skips the invocation and the click does
            // nothing.
            8 -> (target as LegalLinksView).onLinkClick?.invoke(OpenMode.External)

            9 -> {
                val viewModel = (target as ResultFragment).viewModel
                val direction = viewModel.directions.next(viewModel.result)
                viewModel.navigate.emit(direction)
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val onSeeCardDetailsClicked = target as () -> Unit
                onSeeCardDetailsClicked()
            }

            11 -> {
                val viewModel = (target as StockbackFragment).viewModel
                val event = Event.EventFactory.clickEvent("info")
                viewModel.clientAuditUtils.send(event)
                // The info topic is emitted only when stockbackFlag is true; the click is logged
                // either way.
                if (viewModel.stockbackFlag.value) {
                    viewModel.openInfo.emit(InfoTopic.STOCKBACK)
                }
            }

            12 -> {
                val viewModel = (target as SummaryFragment).viewModel
                val direction = viewModel.directions.next(viewModel.summary)
                viewModel.navigate.emit(direction)
            }

            else -> PaymentMethodsAdapter.b(target as PaymentMethodsAdapter, view)
        }
    }
}
