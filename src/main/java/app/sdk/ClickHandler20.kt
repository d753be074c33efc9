/*
 * Runs one of nine screen actions, or a fallback, on each click, chosen by the integer kind given
 * at construction. Each branch casts target to the type that kind expects, so a mismatched kind
 * and target fails with a ClassCastException at click time, not at construction. Several branches
 * first log a click event through the owning view model's event tracker. They then copy text to
 * the clipboard, submit a value to view model state, show a dialog or emit a signal.
 */
package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.minolia.douughapp.logging.Event
import com.stripe.android.stripe3ds2.views.ChallengeFragment

class ClickHandler20(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as BillsAccountManagementFragment
                val viewModel = fragment.viewModel
                viewModel.eventTracker.log(Event.clickEvent("copy_bsb"))
                val context = viewModel.currentContext
                // checkNotNull throws IllegalStateException if the account name state is still
                // null; only digits are kept, so "12-34 5" becomes "12345".
                val bsb = checkNotNull(viewModel.accountName.state.value).filter { it.isDigit() }
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The same string is used as both the clip label and the clip text.
                clipboard.setPrimaryClip(ClipData.newPlainText(bsb, bsb))
            }
            1 -> {
                val fragment = target as SpendingAccountManagementFragment
                val viewModel = fragment.spendingViewModel
                viewModel.eventTracker.log(Event.clickEvent("copy_routing_number"))
                val context = viewModel.currentContext
                // Unlike kind 0, the value is copied unfiltered, and a null summary throws
                // IllegalStateException.
                val accountNumber = checkNotNull(viewModel.summaryFlow.state.value)
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(accountNumber, accountNumber))
            }
            2 -> {
                val fragment = target as DigitalFirstCardDetailsFragment
                val viewModel = fragment.detailsViewModel
                viewModel.eventTracker.log(Event.clickEvent("add_to_google_wallet"))
                val policy = CachePolicy.CACHE_IF_PRESENT
                val source = viewModel.billsRepository.flowSource(policy)
                // The cache-if-present source goes through filterLoading and is then mapped by a
                // CardDetailsSelector bound to this view model; the result, not a single card
                // value, is submitted to accountsState.
                val selected = FlowBuilder.mapResource(FlowBuilder.filterLoading(source, false), CardDetailsSelector(viewModel))
                viewModel.accountsState.submit(selected)
            }
            3 -> {
                val holder = target as AmountSummaryViewHolder
                holder.onRetryAction()
            }
            4 -> {
                val fragment = target as CreatePortfolioJarInvestingSocialResponsibilityFragment
                val context = fragment.requireContext()
                val dialog = DialogFactory.create(context, ViewModelCloseFunction(fragment.viewModel))
                fragment.dialogHost.show(dialog)
            }
            5 -> {
                val fragment = target as KycSummaryFragment
                val viewModel = fragment.summaryViewModel
                viewModel.eventTracker.log(Event.clickEvent("edit_employment_status"))
                // The license signal fires only while kycStateFlow holds false; when it is true,
                // the click is logged and nothing else happens.
                if (!viewModel.kycStateFlow.value) {
                    viewModel.licenseVisible.sendUnit()
                }
            }
            6 -> {
                val fragment = target as PaySomeoneTargetPickerBottomSheetFragment
                val viewModel = fragment.viewModel
                val transferState = viewModel.bankCandidates.state.value
                // If no bank candidate is loaded yet, the click is ignored and no selection is
                // submitted.
                if (transferState != null) {
                    viewModel.selection.submit(transferState.toTarget())
                }
            }
            7 -> {
                val fragment = target as StockbackFragment
                val viewModel = fragment.stockbackViewModel
                viewModel.eventTracker.log(Event.clickEvent("terms-and-conditions"))
                // The terms link is emitted through pendingFlag instead of being opened here.
                viewModel.pendingFlag.emit("https://www.app.example/stockback-terms-and-conditions")
            }
            8 -> {
                val fragment = target as PendingOrderListFragment
                DimenResolver.handleBackPress(fragment)
            }
            else -> {
                // Every kind outside 0 to 8 falls through to this branch, so target must then be a
                // ChallengeFragment; the clicked view is passed along as is.
                ChallengeFragment.d(target as ChallengeFragment, view)
            }
        }
    }
}
