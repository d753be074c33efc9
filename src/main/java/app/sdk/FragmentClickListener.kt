/*
 * Routes a click to one screen action, chosen by the index fixed at construction, and casts the
 * fragment to the screen type that index expects. A fragment of any other type makes the cast
 * throw ClassCastException. Most branches log a click event through the screen's view model, then
 * send a signal, post a URL or start a request. Indexes outside 0 to 10 go to the final else
 * branch.
 */
package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.fragment.app.Fragment
import com.minolia.douughapp.logging.Event.EventFactory
import com.plaid.internal.x9

class FragmentClickListener(val fragment: Fragment, val index: Int) : View.OnClickListener {


    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val viewModel = (fragment as AuAutopilotConfigureFragment).viewModel
                viewModel.logger.log(EventFactory.clickEvent("edit-amount"))
                viewModel.editAmountSignal.sendSignal()
            }

            1 -> {
                val viewModel = (fragment as DepositSweeperPreferencesFragment).viewModel
                viewModel.logger.log(EventFactory.clickEvent("save_changes"))
                // The value from hasChanges() is cast to a non-null Boolean, so a null value
                // throws here.
                val hasChanges = viewModel.hasChanges().value as Boolean
                val preferences = viewModel.preferencesState
                val repository = viewModel.sweeperRepository
                if (hasChanges) {
                    val selected = viewModel.selectedAccount.dataState.value
                    val args = viewModel.args
                    // Saving needs loaded preferences with rules; if either is null, checkNotNull
                    // throws IllegalStateException.
                    val rules = checkNotNull(preferences.value?.rules)
                    val request = repository.save(selected, args.accountId, args.mode, rules)
                    // The request is handed to saveRequest to load rather than awaited here.
                    viewModel.saveRequest.load(request)
                } else {
                    // With no changes, any loaded preferences are restored through the repository
                    // and the screen is told to close without saving.
                    val current = preferences.value
                    if (current != null) {
                        repository.restore(current)
                    }
                    viewModel.closeSignal.sendSignal()
                }
            }

            2 -> {
                val viewModel = (fragment as CardDetailsBottomSheetFragment).viewModel
                viewModel.logger.log(EventFactory.clickEvent("copy_cvv"))
                // The copy happens only once the CVV has loaded; a null value leaves the clipboard
                // untouched.
                val cvv = viewModel.cvvHolder.dataState.value as String?
                if (cvv != null) {
                    val clipboard = viewModel.appContext().getSystemService("clipboard") as ClipboardManager
                    // The CVV serves as both the clip's label and its text.
                    clipboard.setPrimaryClip(ClipData.newPlainText(cvv, cvv))
                }
            }

            3 -> {
                val viewModel = (fragment as CryptoOnboardingFragment).viewModel
                viewModel.logger.log(EventFactory.clickEvent("crypto_terms"))
                viewModel.termsSignal.sendSignal()
            }

            4 -> {
                val viewModel = (fragment as ConfirmScreen).viewModel
                // If this flag is off, check throws IllegalStateException before any event is
                // logged or signal sent.
                check(viewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_STANDARD_DIRECT_DEBIT_ENABLED)) {
                    "Option to change transfer type should be hidden"
                }
                viewModel.logger.log(EventFactory.clickEvent("change_transfer_type"))
                viewModel.changeTransferTypeSignal.sendSignal()
            }

            5 -> (fragment as MiddleNameConfirmBottomSheetFragment).dismiss()

            6 -> {
                val viewModel = (fragment as LoginDetailsFragment).viewModel
                viewModel.logger.log(EventFactory.clickEvent("forgot_password"))
                viewModel.forgotPasswordSignal.sendSignal()
            }

            7 -> {
                val viewModel = (fragment as ProfileLegalInfoFragment).viewModel
                viewModel.logger.log(EventFactory.clickEvent("privacy_policy"))
                val openUrlEvent = viewModel.openUrlEvent
                val region = viewModel.region
                // Region "AU" gets the AU privacy policy URL; any other value gets the general
                // one.
                openUrlEvent.post(
                    if (region == "AU") "https://finance.example/au/privacy-policy" else "https://finance.example/privacy-policy/"
                )
            }

            8 -> (fragment as PnplGetStartedFragment).viewModel.openUrlEvent.post("https://finance.example/spot-terms-and-conditions")

            // Unlike the other branches, this calls load(false) without logging a click event.
            9 -> (fragment as ExploreStocksFragment).viewModel.load(false)

            10 -> {
                val viewModel = (fragment as TransferConfirmationFragment).viewModel
                viewModel.logger.log(EventFactory.clickEvent("submit"))
                // Submits the view model's transfer and gives the resulting request to submitState
                // to load.
                val request = viewModel.transferRepository.submit(viewModel.transfer)
                viewModel.submitState.load(request)
            }

            else -> x9.b(fragment as x9, view)
        }
    }
}
