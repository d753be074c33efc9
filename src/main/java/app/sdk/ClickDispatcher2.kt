/*
 * Routes a View click to one of several screen handlers chosen by the integer kind given at
 * construction, casting the stored target to the type that branch expects. Several branches log a
 * named click event through the target's view model and then send a one-shot event on it. Others
 * submit a request, call a stored function, reset a coordinator or hand off to a library helper. A
 * kind that does not match its target's type throws ClassCastException only when the click
 * happens.
 */
package app.sdk

import android.view.View
import com.minolia.douughapp.logging.Event.EventFactory
import com.minolia.douughapp.main.AppCoordinator
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment

/** Shared click listener; [kind] selects which screen's handler runs for [target]. */
class ClickDispatcher2(
  private val target: Any,
  private val kind: Int,
) : View.OnClickListener {
  override fun onClick(v: View) {
    // Kind is fixed for each listener; 0 through 13 have their own branches, and every other
    // value, negatives included, goes to the else branch.
    when (kind) {
      0 -> {
        val fragment = target as AuAutopilotConfigureFragment
        val vm = fragment.autopilotViewModel
        vm.logger.log(EventFactory.clickEvent("unallocated-info"))
        vm.navigateEvents.sendEvent()
      }

      1 -> {
        val fragment = target as AutopilotHubFragment
        val vm = fragment.autopilotViewModel
        vm.logger.log(EventFactory.clickEvent("income_sweeper"))
        vm.sweeperEvents.sendEvent()
      }

      2 -> {
        val fragment = target as EnterCardPinFragment
        val vm = fragment.pinViewModel
        // Throws IllegalStateException with this message if the click arrives while the view model
        // holds no entered value.
        val value = checkNotNull(vm.enteredValue) {
          "Confirm button should only appear when a value already is provided"
        }
        val request = asRequestFlow(vm.repository.submitValue(vm.cardId, value), false)
        // The submit call is wrapped into a request flow, paired with a ConfirmResultAction for
        // the same view model, and only then launched.
        val flow = withResultHandler(ConfirmResultAction(vm, null), request)
        vm.requestLauncher.launch(flow)
      }

      3 -> {
        val fragment = target as OrderPadFragment
        fragment.viewModel.dismissEvents.sendEvent()
      }

      4 -> {
        val fragment = target as FeaturedEtfCongratulationsFragment
        fragment.selectionViewModel.closeEvents.sendEvent()
      }

      5 -> {
        val fragment = target as FundAccountDirectionBottomSheet
        // The cast throws if the sheet's view model is of another type; Reset is sent before the
        // sheet is dismissed.
        val coordinator = fragment.viewModel as AppCoordinator
        coordinator.actions.send(AppCoordinator.Action.Reset)
        fragment.dismiss()
      }

      6 -> {
        val holder = target as ActionHolder
        holder.onClick()
      }

      7 -> {
        val fragment = target as CreateJarSummaryFragment
        val vm = fragment.viewModel
        vm.logger.log(EventFactory.clickEvent("edit_name"))
        vm.editNameEvents.sendEvent()
      }

      8 -> {
        val fragment = target as ProfileEditPersonalDetailsFragment
        val vm = fragment.viewModel
        vm.logger.log(EventFactory.clickEvent("edit_phone_number"))
        vm.phoneNumberEvents.sendEvent()
      }

      9 -> {
        @Suppress("UNCHECKED_CAST")
        val onSeeCardDetailsClicked: () -> Unit = target as () -> Unit
        onSeeCardDetailsClicked()
      }

      10 -> {
        val fragment = target as PnplEditNameFragment
        fragment.handleBackPress()
      }

      11 -> {
        val fragment = target as InstrumentOrderConfirmationFragment
        fragment.orderViewModel.confirmEvents.sendEvent()
      }

      12 -> {
        val fragment = target as WithdrawAmountInputFragment
        hideKeyboard(v)
        val vm = fragment.withdrawViewModel
        // The suggestion is read from the clicked view's tag rather than from target, so each
        // suggestion view needs a WithdrawAmountSuggestion tag or this cast throws.
        val suggestion = v.tag as WithdrawAmountSuggestion
        vm.logger.log(EventFactory.clickEvent("suggestion_${suggestion.id}"))
        vm.amountInput.setAmount(suggestion.amount.value.toFloat())
      }

      13 -> {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (View) -> Unit
        com.plaid.internal.y5.a(callback, v)
      }

      else -> {
        // Any unmatched kind casts target to ArticleFragment and passes it with the clicked view
        // to that class's static method.
        ArticleFragment.d(target as ArticleFragment, v)
      }
    }
  }
}
