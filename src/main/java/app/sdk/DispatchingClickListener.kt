/*
 * Routes a click to one of thirteen actions chosen by the integer type, with target cast to the
 * class that action expects. Types 0 to 11 each have their own branch, and any other value goes to
 * the last one. Each branch reaches its fragment or view model through the target. Depending on
 * the branch, it then logs analytics, sends or triggers an event, dismisses, copies to the
 * clipboard or opens a browser. If the target's class does not match the type, the cast fails with
 * ClassCastException before that branch acts.
 */
package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.view.View
import com.minolia.douughapp.logging.Event.EventFactory

class DispatchingClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = target as AutopilotAddFragment
                fragment.viewModel.value.backAction.send(AutopilotAddViewModel.Action.Load)
                fragment.dismiss()
            }
            1 -> {
                val viewHolder = target as RoundUpsViewHolder
                viewHolder.onClick()
            }
            2 -> {
                val fragment = target as SpendingAccountManagementFragment
                val viewModel = fragment.getSpendingViewModel()
                viewModel.analytics.logEvent(EventFactory.clickEvent("copy_bsb"))
                val context = viewModel.context()
                val accountNumber = viewModel.bankDetails.accountNumber.value
                    ?: throw IllegalStateException("Required value was null.")
                // Keeps only digits, e.g. "12 3456-78" becomes "12345678"; the same string is used
                // as both clip label and clip text.
                val sanitizedNumber = accountNumber.filter { it.isDigit() }
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(sanitizedNumber, sanitizedNumber))
            }
            3 -> {
                val fragment = target as CryptoTransactionFragment
                fragment.handleBackPress()
            }
            4 -> {
                val fragment = target as HomeVerifyEmailBottomSheet
                val viewModel = fragment.viewModel()
                // When unchecked, it logs resend_email, resends to the current user's email and
                // passes the result to emailTrigger. When checked, it logs open_mail_app, opens
                // the mail app and then dismisses.
                if (!viewModel.isChecked.value) {
                    viewModel.analytics.logEvent(EventFactory.clickEvent("resend_email"))
                    val emailResult = viewModel.userRepository.resend(viewModel.currentUser.email)
                    viewModel.emailTrigger.send(emailResult)
                } else {
                    viewModel.analytics.logEvent(EventFactory.clickEvent("open_mail_app"))
                    viewModel.openMailAppEvent.trigger()
                    viewModel.dismissEvent.trigger()
                }
            }
            5 -> {
                val fragment = target as PortfolioJarInvestingExperienceFragment
                val context = fragment.requireContext()
                val viewModel = fragment.jarViewModel.value
                val dialog = DismissibleDialogFragment.create(
                    context,
                    CloseViewModelFunction(viewModel)
                )
                fragment.lifecycleHelper.show(dialog)
            }
            6 -> {
                val fragment = target as JarManagementFragment
                val viewModel = fragment.getViewModel()
                // Both events go out in one logEvent call through ofEvents, the second carrying
                // the property Edit Option = Amount.
                viewModel.analytics.logEvent(
                    EventFactory.ofEvents(
                        EventFactory.clickEvent("edit_goal"),
                        EventFactory.eventWithProperties(
                            "initiated_edit_jar",
                            Pair("Edit Option", "Amount")
                        )
                    )
                )
                viewModel.events.send(viewModel.jarId)
            }
            7 -> {
                val fragment = target as KycSummaryFragment
                val viewModel = fragment.getSummaryViewModel()
                viewModel.analytics.logEvent(EventFactory.clickEvent("edit_name"))
                // ssnVisible fires only while kycStateFlow is false; when it is true the click is
                // just logged.
                if (!viewModel.kycStateFlow.value) {
                    viewModel.ssnVisible.trigger()
                }
            }
            8 -> {
                val fragment = target as PaySomeoneConfirmationFragment
                fragment.getConfirmationViewModel().events.trigger()
            }
            9 -> {
                val fragment = target as TermsFragment
                val context = fragment.requireContext()
                val region = fragment.region.value
                // Only an exact "AU" selects the first terms URL; every other region value gets
                // the second one.
                val url = if (region == "AU") {
                    "https://legal-portal.example/terms-and-conditions"
                } else {
                    "https://legal-portal.example/t-and-cs/"
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    // Tags the view intent with this app's package name as the browser application
                    // id.
                    putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
                }
                fragment.startActivitySafely(intent)
            }
            10 -> {
                // Because of type erasure this cast checks only that target is a Function0, not
                // what it returns.
                val callback = target as Function0<Unit>
                callback.invoke()
            }
            11 -> {
                val fragment = target as SplashFragment
                val viewModel = fragment.getViewModel()
                viewModel.analytics.logEvent(
                    EventFactory.ofEvents(
                        EventFactory.clickEvent("create_account"),
                        EventFactory.eventWithProperties("initiated_kyc")
                    )
                )
                viewModel.navEvents.trigger()
            }
            else -> {
                val fragment = target as InstrumentOrderTypePickerFragment
                val viewModel = fragment.getParentViewModel()
                viewModel.analytics.logEvent(EventFactory.clickEvent("info"))
                viewModel.infoEvent.trigger()
            }
        }
    }
}
