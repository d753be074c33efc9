/*
 * Dispatches a view click to a handler chosen by the integer action: codes 0 to 10 each cast
 * target to a specific type and act on it, and any other code goes to a default branch. Several
 * handlers track an analytics click event on the target's view model before firing or sending one
 * of its events, while others invoke a callback, dismiss the target or call navigateBack. The
 * caller must pair each target with the code that matches its type.
 */
package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event

/**
 * Click listener shared by several screens; [action] picks the handler that runs for [target].
 */
class TargetClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Every cast is unchecked, so a target that doesn't match action throws ClassCastException
        // when the view is clicked, not when the listener is built.
        when (action) {
            0 -> {
                val item = target as ActionItem
                item.onAction.invoke()
            }
            1 -> {
                val fragment = target as DoneForNowFragment
                val viewModel = fragment.viewModel
                val event = Event.click("done_for_now")
                viewModel.analytics.track(event)
                viewModel.doneEvent.fire()
            }
            2 -> {
                (target as DismissibleBottomSheet).dismissAllowingStateLoss()
            }
            3 -> {
                val fragment = target as SalarySweeperDetailsFragment
                val viewModel = fragment.viewModel
                val event = Event.click("copy_routing_number")
                viewModel.analytics.track(event)
                val value = viewModel.routingNumber.state.value
                // A null routing number skips both the copy and the message, although the click
                // has already been tracked.
                if (value != null) {
                    // getSystemService returns a plain Object, so the result must be cast; the
                    // routing number serves as both the clip label and its text.
                    val systemService = viewModel.context.getSystemService("clipboard")
                    (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText(value, value))
                    viewModel.messageEvent.send(
                        viewModel.getString(R.string.fund_account_salary_sweeper_details_routing_number_copied)
                    )
                }
            }
            4 -> {
                val picker = target as OptionPicker
                // Passes null as the selected option, so the callback's parameter must be
                // nullable.
                picker.onOptionSelected.invoke(null)
            }
            5 -> {
                val fragment = target as ConfirmationFragment
                val viewModel = fragment.viewModel
                val event = Event.click("done")
                viewModel.analytics.track(event)
                // Branches on ordinal position, so reordering the origin enum's constants changes
                // which path runs; any ordinal other than 0 or 1 does nothing after tracking.
                when (viewModel.origin.ordinal) {
                    0 -> viewModel.closeEvent.send(viewModel.result)
                    1 -> {
                        val policy = CachePolicy.CACHE_IF_PRESENT
                        val accounts = viewModel.repository.load(policy)
                        viewModel.reloadEvent.send(accounts)
                    }
                }
            }
            6 -> {
                val fragment = target as SelectionFragment
                val viewModel = fragment.viewModel
                // With no selection set, checkNotNull throws IllegalStateException and nothing is
                // sent.
                viewModel.confirmEvent.send(checkNotNull(viewModel.selection.value))
            }
            7 -> {
                val fragment = target as AddressSearchFragment
                val viewModel = fragment.viewModel
                val event = Event.click("enter_address_manually")
                viewModel.analytics.track(event)
                // The current search query is carried into the manual entry destination.
                val navigation = eventOf(ManualAddressEntry(viewModel.query.value))
                viewModel.navigationEvent.send(navigation)
            }
            8 -> {
                val fragment = target as ProfileTabFragment
                val viewModel = fragment.viewModel
                val event = Event.click("personal_details")
                viewModel.analytics.track(event)
                viewModel.personalDetailsEvent.fire()
            }
            9 -> {
                navigateBack(target as ClosableFragment)
            }
            10 -> {
                val fragment = target as SpendingTargetFragment
                val viewModel = fragment.viewModel
                // Arguments go in the order title, message, cancel, confirm; this branch tracks no
                // analytics event.
                viewModel.removeConfirmationEvent.send(
                    SpendingTargetViewModel.RemoveConfirmation(
                        viewModel.getString(R.string.spending_target_remove_bottom_sheet_title),
                        viewModel.getString(R.string.spending_target_remove_bottom_sheet_message),
                        viewModel.getString(R.string.spending_target_remove_bottom_sheet_cancel),
                        viewModel.getString(R.string.spending_target_remove_bottom_sheet_confirm)
                    )
                )
            }
            else -> com.plaid.internal.s.a(target as com.plaid.internal.s, view)
        }
    }
}
