/*
 * Routes one View click to one of fourteen branches chosen by kind, plus a fallback for any other
 * value, casting the stored target inside onClick to the type that branch needs, so a mismatch
 * throws ClassCastException only on click. Many branches send a named click event through the view
 * model's clientAuditUtils and then emit a direction to navigate or send a unit signal through
 * FlowFieldUtils.sendUnit. The bottom-sheet branches act first and dismiss the sheet last.
 */
package app.sdk

import android.view.View
import com.minolia.douughapp.fundaccount.model.AmountSuggestion
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.main.AppCoordinator
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment

// Shared click listener: [kind] selects the handler that receives the click on [target].
class ClickRouter(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val viewModel = (target as ConfirmFragment).viewModel
                val event = Event.EventFactory.clickEvent("confirm")
                viewModel.clientAuditUtils.send(event)
                // requireNotNull throws IllegalArgumentException when state is null, after the
                // confirm event was sent.
                val value = requireNotNull(viewModel.state.value)
                // The result is not written back to state; only the updated value reaches
                // directions.confirmed.
                val updated = value.copy(isConfirmed = true)
                val direction = viewModel.directions.confirmed(updated)
                viewModel.navigate.emit(direction)
            }
            1 -> {
                (target as ClickableItemView).onItemClick.invoke()
            }
            2 -> {
                (target as DetailsFragment).viewModel.onActionClick()
            }
            3 -> {
                val fragment = target as FundAccountAmountFragment
                // The haptic tick runs before the tag is read, so it fires even if the cast below
                // fails.
                performHapticTick(view)
                val viewModel = fragment.viewModel
                // The clicked view's tag must hold an AmountSuggestion; an empty tag or another
                // type makes this cast throw.
                val suggestion = view.tag as AmountSuggestion
                // The event name embeds the suggestion's name, so a suggestion named X is logged
                // as suggestion_X.
                val event = Event.EventFactory.clickEvent("suggestion_" + suggestion.name)
                viewModel.clientAuditUtils.send(event)
                val floatValue = suggestion.amount.value.toFloat()
                // The amount is updated before onAmountChanged runs, so that call sees the new
                // value.
                viewModel.amount.update(floatValue)
                viewModel.onAmountChanged()
            }
            4 -> {
                val viewModel = (target as NextStepFragment).viewModel
                viewModel.navigate.emit(viewModel.nextDirection)
            }
            5 -> {
                val sheet = target as MainActionBottomSheet
                sheet.mainViewModel.actions.emit(AppCoordinator.Action.Proceed)
                // Proceed is emitted on the main view model's actions before the sheet is
                // dismissed.
                sheet.dismiss()
            }
            6 -> {
                val viewModel = (target as InvestorProfileFragment).viewModel
                val event = Event.EventFactory.clickEvent("edit_investing_experience")
                viewModel.clientAuditUtils.send(event)
                FlowFieldUtils.sendUnit(viewModel.onEditInvestingExperience)
            }
            7 -> {
                val viewModel = (target as InfoScreenFragment).viewModel
                val event = Event.EventFactory.clickEvent("close")
                viewModel.clientAuditUtils.send(event)
                FlowFieldUtils.sendUnit(viewModel.onClose)
            }
            8 -> {
                val viewModel = (target as ProfileDetailsFragment).viewModel
                val event = Event.EventFactory.clickEvent("edit_email_address")
                viewModel.clientAuditUtils.send(event)
                FlowFieldUtils.sendUnit(viewModel.onEditEmailAddress)
            }
            9 -> {
                val viewModel = (target as TextInputFragment).viewModel
                // Surrounding whitespace is trimmed before submit; the third argument is always
                // null here.
                val input = viewModel.input.value.trim()
                val direction = viewModel.directions.submit(viewModel.flow, input, null)
                viewModel.navigate.emit(direction)
            }
            10 -> {
                val viewModel = (target as AccountPlanFragment).viewModel
                val event = Event.EventFactory.clickEvent("fees")
                viewModel.clientAuditUtils.send(event)
                FlowFieldUtils.sendUnit(viewModel.onFeesClick)
            }
            11 -> {
                val sheet = target as ConfirmationBottomSheet
                // onConfirm is invoked before dismiss is called.
                sheet.onConfirm.invoke()
                sheet.dismiss()
            }
            12 -> {
                val viewModel = (target as ConnectAccountFragment).viewModel
                val event = Event.EventFactory.clickEvent("connect_an_account")
                viewModel.clientAuditUtils.send(event)
                val direction = viewModel.directions.connectAccount()
                viewModel.navigate.emit(direction)
            }
            // Kind 13 passes the target, cast to com.plaid.internal.h, and the clicked view to a.
            13 -> com.plaid.internal.h.a(target as com.plaid.internal.h, view)
            else -> ArticleFragment.o(target as ArticleFragment, view)
        }
    }
}
