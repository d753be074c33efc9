/*
 * A view model for a single bill transaction: it loads the transaction into detailsState and
 * derives the screen's title, icon, amount, colour, badge and date flows from it. The bill group
 * is loaded only while observeUpdates is being collected. That method loads the group once per
 * distinct group id and reloads the transaction after each tracking result. Errors from the detail
 * and group loads become one snackbar. Tracking goes out through transactionEvents, while marking
 * a payment as not a bill runs through trackingState.
 */
package app.sdk

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import android.content.ContextWrapper
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import coil.ImageLoader

class BillTransactionDetailsViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val transactionId: String,
    val billsRepository: BillsRepository,
    logger: Logger
) : BaseViewModel(application, logger) {
    override val screenName: String
        get() = "bills_jar_individual_bill"

    data class StatusBadgeInfo(
        val text: CharSequence,
        val backgroundRes: Int
    )

    class Args(val transactionId: String) {
        val frequency: BillFrequency? = null
    }

    private val detailsState = StateHolder<Subscription>(viewModelScope)
    private val billGroupState = StateHolder<BillGroup>(viewModelScope)
    val trackingState = StateHolder<Unit>(viewModelScope)

    /**
     * Shared eagerly with a null start and then filtered, so every derived flow stays silent until
     * a transaction has actually arrived.
     */
    val detailsFlow = detailsState.source.stateIn(viewModelScope, SharingStarted.Eagerly, null).filterNotNull()
    /**
     * Kept as a nullable StateFlow so viewBillGroup can read the current group synchronously; it
     * is null until a group has loaded.
     */
    val billGroupFlow = billGroupState.source.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val currentBillGroup = billGroupFlow.filterNotNull()

    /**
     * Falls back from the merchant's name to the category's name, and then to the transaction's
     * own name.
     */
    val titleFlow = detailsFlow.map { subscription ->
        subscription.merchant?.name ?: subscription.category?.name ?: subscription.name
    }

    val iconFlow = detailsFlow.map { subscription ->
        subscription.merchant?.logoUrl ?: subscription.category?.iconUrl
    }

    val descriptionFlow = detailsFlow.map { subscription -> subscription.description }

    /**
     * The absolute amount is formatted, and only credits get a "+ " prefix, so a debit of -12.50
     * and a credit of 12.50 show the same digits.
     */
    val amountFlow = detailsFlow.map { subscription ->
        val amount = MoneyFormatAndFieldMath.formatWithSymbol(subscription.amount.abs(), true)
        if (!subscription.isDebit) {
            TextUtils.concat("+ ", amount)
        } else {
            amount
        }
    }

    /**
     * Pending is checked first, so a pending credit is grey rather than green.
     */
    val amountColorFlow = detailsFlow.map { subscription ->
        when {
            subscription.status == Subscription.Status.PENDING -> R.color.textColor3
            subscription.isDebit -> R.color.textColor1
            else -> R.color.primary_green
        }
    }

    /**
     * Reads the raw resource rather than detailsFlow so the badge is cleared with null while
     * loading; only PENDING and DECLINED get a badge.
     */
    val statusBadgeFlow = detailsState.resource.map { state ->
        if (state is Resource.Loading<*>) {
            null
        } else {
            when (state.data?.status) {
                Subscription.Status.PENDING -> {
                    val text = getStringRes(R.string.pending)
                    val spannableText = SpannableStringBuilder().append(
                        text,
                        ForegroundColorSpan(ContextCompat.getColor(currentContext, R.color.primary_purple)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    StatusBadgeInfo(spannableText, R.drawable.transaction_badge_background_pending)
                }
                Subscription.Status.DECLINED -> {
                    val text = getStringRes(R.string.declined)
                    val spannableText = SpannableStringBuilder().append(
                        text,
                        ForegroundColorSpan(ContextCompat.getColor(currentContext, R.color.textColor2)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    StatusBadgeInfo(spannableText, R.drawable.transaction_badge_background_declined_light)
                }
                else -> null
            }
        }
    }

    val dateFlow = detailsFlow.map { subscription ->
        DateTimeFormatUtils.toRelativeTimeString(currentContext as ContextWrapper, subscription.date)
    }

    /**
     * A group with the ONCE frequency is shown as not tracked instead of by its frequency name.
     */
    val frequencyFlow = currentBillGroup.map { billGroup ->
        if (billGroup.frequency == BillFrequency.ONCE) {
            getStringRes(R.string.bill_transaction_details_not_tracked)
        } else {
            billGroup.frequency.getStringResource(currentContext)
        }
    }

    /** True while the transaction, or the bill group it belongs to, is still loading. */
    val loadingFlow = detailsState.resource
        .map { state -> state is Resource.Loading<*> || state.data == null }
        .combine(
            combine(detailsFlow, billGroupState.resource) { details, state ->
                details.billGroup != null && (state is Resource.Loading<*> || state.data == null)
            }.onStart { emit(false) }
        ) { isLoading, isLoadingGroup ->
            isLoading || isLoadingGroup
        }

    /** The bill group can be opened once it has loaded and is a tracked bill. */
    val viewBillGroupVisibleFlow = loadingFlow.combine(billGroupFlow) { isLoading, billGroup ->
        !isLoading && billGroup?.isIncluded ?: false
    }

    /** A purchase that is in no bill group yet is asked about once: a bill, or not a bill. */
    val trackBillVisibleFlow = loadingFlow.combine(detailsFlow) { isLoading, bill ->
        !isLoading && bill.untracked && bill.billGroup == null
    }

    /**
     * combine waits until both error flows have a value; a detail error wins over a group error,
     * and an ApiErrorException's displayMessage is preferred over the plain message.
     */
    val snackBarFlow = combine(
        detailsState.errors,
        billGroupState.errors
    ) { firstError, secondError ->
        (firstError ?: secondError)?.let { ErrorMessage(getStringRes(R.string.bill_transaction_details_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message) }
    }

    /**
     * Both follow only the notTrackBill request, not the detail or group loads.
     */
    val dialogVisibleFlow: StateFlow<Boolean> = trackingState.loading
    val errorDialogFlow: StateFlow<Exception?> = trackingState.errors

    private val transactionEvents = EventChannel<Args>()
    val transactionEventFlow: Flow<Args> = transactionEvents

    private val billGroupIds = EventChannel<String>()
    val billGroupIdFlow: Flow<String> = billGroupIds

    fun loadDetails() = start()

    /** Each start, and the error's retry, reads the transaction again. */
    override fun onStart() {
        // Uses the cached read, whereas notTrackBill uses the call that takes a frequency.
        detailsState.load(billsRepository.observeTransactionCached(transactionId))
    }

    fun stopLoading() = stop()

    /** After the frequency sheet closes: the transaction and its bill group are read again. */
    fun refresh() = loadDetails()

    /** Loads the bill group of each transaction shown, and reloads the transaction once it is tracked or untracked. */
    suspend fun observeUpdates() = coroutineScope {
        // Launched as a child so it runs alongside the group collection below; both stop when the
        // caller's coroutine is cancelled.
        launch { trackingState.source.collect { loadDetails() } }
        // distinctUntilChanged keeps a reload of the same transaction from reloading the same
        // group; transactions with no group are skipped.
        detailsFlow.mapNotNull { it.billGroup?.id }.distinctUntilChanged().collect { groupId ->
            billGroupState.load(billsRepository.observeBillGroupBills(CachePolicy.CACHE_IF_PRESENT, groupId))
        }
    }

    fun viewBillGroup() {
        // Does nothing until a bill group has loaded.
        billGroupFlow.value?.let { billGroupIds.tryEmit(it.id) }
    }

    /** Tracking asks for the bill's frequency first (BillFrequencyBottomSheet). */
    fun trackBill() {
        // Only the id is sent, and the receiver chooses the frequency.
        transactionEvents.tryEmit(Args(transactionId))
    }

    /** Marks the transaction as a one-off payment, not a bill. */
    fun notTrackBill() {
        // Loaded through trackingState, so its loading and error states drive the dialog flows and
        // its result triggers a reload in observeUpdates.
        trackingState.load(billsRepository.observeTransaction(transactionId, BillFrequency.ONCE))
    }
}
