/*
 * Routes clicks from many screens through one View.OnClickListener: kind picks a branch, and
 * target is cast to the type that branch expects, so a kind paired with the wrong target throws
 * ClassCastException only when the view is clicked. Any kind outside 0 to 13 falls through to x9.a
 * with the clicked view. Branches that log analytics do so before they emit, trigger or open
 * anything. Each branch reads its state from the target's view model at click time, not when the
 * listener is built.
 */
package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Patterns
import android.view.View
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.logging.UserPropertyLogger
import com.plaid.internal.x9

class ClickDispatcher11(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0 logs a "next" click, then emits whatever allocationAmounts holds at this
            // moment to refreshEvents.
            0 -> (target as AuAutopilotConfigureFragment).let { f ->
                val viewModel = f.autopilotViewModel
                viewModel.analytics.log(Event.eventFactory.clickEvent("next"))
                viewModel.refreshEvents.emit(viewModel.allocationAmounts.value)
            }

            1 -> (target as DepositSweeperPreferencesFragment).let { f ->
                f.viewModel.refresh()
            }

            2 -> (target as CardDetailsBottomSheetFragment).let { f ->
                val card = f.cardViewModel
                card.analytics.log(Event.eventFactory.clickEvent("copy_expiry"))
                // Copying happens only when an expiry is present; with a null expiry the click is
                // still logged but the clipboard is left untouched. The expiry string is used as
                // both the clip label and the clip text.
                card.cardDetails.expiry.value?.let { expiry ->
                    val clipboard = card.context().getSystemService("clipboard") as ClipboardManager
                    val clip = ClipData.newPlainText(expiry, expiry)
                    clipboard.setPrimaryClip(clip)
                }
            }

            3 -> (target as CryptoOnboardingFragment).let { f ->
                f.navigateBack()
            }

            4 -> (target as FeaturedEtfDetailsFragment).let { f ->
                val viewModel = f.viewModel
                viewModel.analytics.log(Event.eventFactory.clickEvent("download-prospectus"))
                // Kind 4 opens the URL configured under FEATURED_ETF_PROSPECTUS_URLS, after the
                // download click has been logged.
                viewModel.openConfiguredUrl(ConfigKey.FEATURED_ETF_PROSPECTUS_URLS)
            }

            5 -> (target as ConfirmScreen).let { f ->
                f.viewModel.onConfirm()
            }

            6 -> (target as PnplScreen).let { f ->
                f.onTypeSelected(TutorialType.PNPL_JAR)
            }

            7 -> (target as CreatePortfolioProfileSummaryFragment).let { f ->
                val viewModel = f.summaryViewModel
                viewModel.analytics.log(Event.eventFactory.clickEvent("looks_good"))
                viewModel.looksGoodEvent.trigger()
            }

            // The dismiss callback runs first, then the sheet itself is dismissed.
            8 -> (target as MiddleNameConfirmBottomSheetFragment).let { f ->
                f.dismissAction.invoke()
                f.dismiss()
            }

            9 -> (target as ForgotPasswordScreen).let { f ->
                val viewModel = f.viewModel
                val analytics = viewModel.analytics
                analytics.log(Event.eventFactory.clickEvent("next"))
                val email = viewModel.email.value
                // Null, empty or pattern-failing input goes to the else branch, which logs
                // invalid_email and shows the error string instead of sending a reset request.
                if (!email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    analytics.log(Event.eventFactory.actionEvent("initiated_forgot_password"))
                    analytics.setUserProperty(true, "Initiated Forgot Password")
                    (analytics as? UserPropertyLogger)?.incrementUserProperty(1.0f, "Total Initiated Forgot Password")
                    val request = viewModel.authRepository.requestPasswordReset(email)
                    viewModel.resetRequests.emit(request)
                } else {
                    analytics.log(Event.eventFactory.errorEvent("invalid_email"))
                    viewModel.errorMessage.value = viewModel.getString(R.string.forgot_password_error_invalid_email)
                }
            }

            10 -> (target as ProfileSupportFragment).let { f ->
                val viewModel = f.supportViewModel
                viewModel.analytics.log(Event.eventFactory.clickEvent("request_account_closure"))
                viewModel.accountClosureEvent.trigger()
            }

            // Kind 11 accepts any no-argument lambda, so callers can attach an arbitrary action
            // without needing a screen type.
            11 -> (target as (() -> Unit)).let { f ->
                f.invoke()
            }

            12 -> (target as PnplGetStartedFragment).let { f ->
                f.viewModel.getStartedEvent.trigger()
            }

            13 -> (target as ExploreStocksFragment).let { f ->
                val viewModel = f.exploreViewModel
                viewModel.analytics.log(Event.eventFactory.clickEvent("item-option"))
                viewModel.itemOptionEvents.emit(viewModel.selectedItemOption.value)
            }

            else -> x9.a(target as x9, v)
        }
    }
}
