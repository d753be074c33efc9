package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.onEach

/*
 * The bill group screen's calls on its view model: each answers through the view
 * model's channels and holders.
 */

fun BillGroupDetailsViewModel.onScreenStarted() = start()

fun BillGroupDetailsViewModel.onScreenStopped() = stop()

/** Reads the group and its payments again (after the frequency sheet closes). */
fun BillGroupDetailsViewModel.refresh() = loadData()

/** The back icon: nothing to save, the screen closes. */
fun BillGroupDetailsViewModel.onBackClicked() = Unit

fun BillGroupDetailsViewModel.onTransactionClicked(transactionId: String) {
    navigationChannel.tryEmit(transactionId)
}

/** A tracked bill's manage button opens its options: change the frequency, or stop tracking it. */
fun BillGroupDetailsViewModel.onManageClicked() {
    messageChannel.tryEmit(Unit)
}

fun BillGroupDetailsViewModel.onChangeFrequencyClicked() {
    toastChannel.tryEmit(BillGroupDetailsViewModel.BillGroupArgs(billGroupId, billGroupHolder.state.value?.data?.frequency))
}

/** An untracked bill is tracked again once its frequency is picked. */
fun BillGroupDetailsViewModel.onTrackBillClicked() {
    snackbarChannel.tryEmit(BillGroupDetailsViewModel.BillGroupArgs(billGroupId, billGroupHolder.state.value?.data?.frequency))
}

/** Stopping to track a bill asks first. */
fun BillGroupDetailsViewModel.onUntrackBillClicked() {
    dialogChannel.tryEmit(Unit)
}

/** The group stops being tracked; once the server has it, the screen shows the untracked group. */
fun BillGroupDetailsViewModel.onConfirmUntrackBillClicked() {
    refreshHolder.load(FlowBuilder.mapData(billsRepository.observeBillGroupSummary(billGroupId).onEach { if (it is Resource.Success) loadData() }) {})
}

/** Nothing waits on the confirmation once it closes. */
fun BillGroupDetailsViewModel.onConfirmUntrackBottomSheetDismissed() = Unit

/** A failed change of the bill group as a snack bar with no retry; [isCancelable] is the first commit's flag, which the snack bar has no use for. */
fun ErrorSnackBarLauncher.show(error: Any?, isCancelable: Boolean) =
    show((error as? Exception)?.let { ErrorMessage(fragment.getString(R.string.bill_transaction_details_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message.orEmpty()) }, null)
