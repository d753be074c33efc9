/*
 * Dispatches a click by the integer kind to one of ten actions: kinds 0 to 8 plus a catch-all for
 * all others. Each action casts target to the type that kind was built with. Most branches log a
 * click analytics event and then trigger navigation, send a value on a view model field, or clear
 * input. Kind 4 builds and shows a dialog, and kind 0 only calls a dismiss callback. A target that
 * does not match its kind throws ClassCastException at click time.
 */
package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event

class FeatureClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as DismissCallbackHolder).onDismiss.invoke()
            1 -> {
                val viewModel = (target as ConnectedAccountOnboardingSuccessFragment).getSuccessViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("connect_another_account"))
                val connection = viewModel.repository.connectAnotherAccount()
                viewModel.connectAccountRequests.send(connection)
            }
            2 -> {
                val viewModel = (target as DownloadFragment).getViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("copy_account_number"))
                // Unlike the account-number copy in ActionClickListener6, a null number is
                // tolerated here: nothing is copied and no message is sent.
                val accountNumber = viewModel.accountDetails.accountNumber.value as String?
                if (accountNumber != null) {
                    val clipboard = viewModel.getContext().getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(accountNumber, accountNumber))
                    // The confirmation is sent only after the clip is set, so it never appears for
                    // a null number.
                    viewModel.messages.send(
                        viewModel.getString(R.string.fund_account_salary_sweeper_details_account_number_copied)
                    )
                }
            }
            3 -> {
                val viewModel = (target as InvestJarFragment).getMainViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("autoinvest"))
                trigger(viewModel.openAutoInvest)
            }
            4 -> {
                val fragment = target as PortfolioProfileIndustryFragment
                // requireContext throws if the fragment is not attached, so this branch works only
                // while the fragment is attached.
                val context = fragment.requireContext()
                val closeBehavior = PortfolioProfileIndustryFragment.CloseActionReference(fragment.jarViewModel)
                val dialog = DialogBuilders.create(context, closeBehavior)
                fragment.dialogHost.show(dialog)
            }
            5 -> {
                val viewModel = (target as ProfileTabFragment).getProfileViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("stockback"))
                trigger(viewModel.openStockback)
            }
            6 -> {
                val viewModel = (target as PulseTabFragment).getPulseViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("info"))
                // Sends InfoTopic.PULSE directly instead of using trigger, so the receiver learns
                // which topic to show.
                viewModel.openInfo.send(InfoTopic.PULSE)
            }
            7 -> {
                val viewModel = (target as BackupPaymentPromptFragment).getViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("switch_pay_now"))
                viewModel.switchPaymentOption.send(PaymentOption.PAY_NOW)
            }
            8 -> {
                val viewModel = (target as CreateGlobalSpendingTargetFragment).getTargetViewModel()
                viewModel.analytics.track(Event.EventFactory.clickEvent("clear"))
                viewModel.amountInput.clear()
            }
            else -> com.plaid.internal.r9.b(target as com.plaid.internal.r9, view)
        }
    }
}
