/*
 * Routes clicks from one shared listener class to one of several screen actions, chosen by the
 * integer action code given at construction. Each branch casts the host to the type that code
 * expects, so a host and action pair that do not match throws ClassCastException only when the
 * view is clicked. Most branches log a named click event through the host's view model before they
 * call a repository, emit on a flow or change session state. Codes outside 0 to 11 go to a
 * fallback that receives the host and the view.
 */
package app.sdk

import android.view.View
import com.minolia.douughapp.logging.Event.EventFactory
import com.plaid.internal.f1
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

class ClickActionListener3(private val host: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> (host as AboutUnallocatedFragment).dismiss()
            1 -> with (host as DepositSweeperPreferencesConfirmFragment) {
                viewModel.let { vm ->
                    vm.logEvent.log(EventFactory.clickEvent("save_changes"))
                    val depositGroup = vm.depositGroupState.flow.value
                    val request = vm.sweepPrefRequest
                    // checkNotNull throws IllegalStateException when there is no selection state
                    // or its items are null, so a save is never sent without items.
                    val items = checkNotNull(vm.sweepSelectionState.value?.items)
                    // The current deposit group, the request's id and settings, and the selected
                    // items go to saveSweepPreferences, and the returned value is emitted on
                    // submitFlow.
                    vm.submitFlow.emit(vm.repository.saveSweepPreferences(depositGroup, request.id, request.settings, items))
                }
            }
            2 -> (host as CardDetailsBottomSheetFragment).dismiss()
            3 -> (host as CryptoListFragment).applyPadding()
            4 -> with (host as FeaturedEtfDetailsFragment) {
                viewModel().let { vm ->
                    vm.logEvent.log(EventFactory.clickEvent("learn-more"))
                    vm.openWebsite(ConfigKey.FEATURED_ETF_WEBSITE_URLS)
                }
            }
            5 -> (host as OnBoardingMembershipFeeFragment).let  {
                it.membershipViewModel.let { vm ->
                    vm.logEvent.log(EventFactory.clickEvent("skip_for_now"))
                    val step = ActivationStep.FINISHED
                    // The FINISHED step is handed to the background collector under the
                    // "update_user_activation_step" key and is also applied to the session
                    // manager, so both receive the same step.
                    vm.backgroundFlowCollector.collect("update_user_activation_step", vm.userRepository.complete(step))
                    vm.sessionManager.applyActivationStep(step)
                }
            }
            6 -> (host as PnplScreen).onTutorial(TutorialType.PNPL_JAR)
            7 -> (host as CreatePortfolioProfileSuccessFragment).let {
                it.profileViewModel.let { vm ->
                    vm.logEvent.log(EventFactory.clickEvent("next"))
                    vm.profileStateA.sendUnit()
                }
            }
            8 -> (host as KycMobileNumberVerificationFragment).let {
                it.viewModel.let { vm ->
                    vm.logEvent.log(EventFactory.clickEvent("resend_code"))
                    // The message handler is reset before a new code is requested, then the
                    // requestCode result is emitted on requestFlow.
                    vm.messageHandler.reset()
                    vm.requestFlow.emit(vm.userRepository.requestCode())
                }
            }
            9 -> with(host as ProfileSupportFragment) { viewModel.let { vm ->
                vm.logEvent.log(EventFactory.clickEvent("need_help"))
                // When the flag is on, the Intercom Home space opens; otherwise a mail address is
                // chosen by region, with "AU" and "US" each mapped to their own address and every
                // other region to the general one.
                if (vm.sessionManager.isEnabled(FeatureFlag.IS_INTERCOM_HELP_ENABLED))
                    Intercom.client().present(IntercomSpace.Home)
                else vm.region.let {
                    vm.mailTo.emit(when (it) {
                    "AU" -> "help.au@support.example"
                    "US" -> "us-help@partner.example"
                    else -> "help@support.example"
                }) }
            } }
            10 -> with(host as ExploreStocksFragment) { exploreViewModel.let { vm ->
                vm.logEvent.log(EventFactory.clickEvent("item-option"))
                // The current quotesState value is emitted on sortOption.
                vm.sortOption.emit(vm.quotesState.value)
            } }
            11 -> (host as BaseAmountInputFragment).let { fragment ->
                v.performHapticTick()
                fragment.viewModel.let { vm ->
                    val suggestion = v.tag as TransferAmountSuggestion
                    vm.logEvent.log(EventFactory.clickEvent("suggestion_${suggestion.id}"))
                    // The amount is converted to Float before it is stored, so an amount of 50
                    // becomes 50.0f.
                    vm.inputState.set(suggestion.amount.value.toFloat())
                }
            }
            else -> f1.b(host as f1, v)
        }
    }
}
