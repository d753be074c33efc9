package app.sdk

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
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
     * Dropping nulls means every flow mapped from this one stays silent until a subscription has
     * loaded.
     */
    val detailsFlow = detailsState.stateFlow.stateInScope(viewModelScope).filterNotNull()
    val billGroupFlow = billGroupState.stateFlow.stateInScope(viewModelScope)
    private val currentBillGroup = billGroupFlow.filterNotNull()

    /**
     * With no merchant, the category name is used, and the result can still be null.
     */
    val merchantName = detailsFlow.map { subscription ->
        subscription.merchant?.name ?: subscription.category?.name
    }

    val referenceName = detailsFlow.map { subscription ->
        subscription.merchant?.referenceName ?: subscription.name
    }

    val amountText = detailsFlow.map { subscription ->
        val amount = subscription.amount.money().formatWithSymbol(true)
        // Credits are shown with a leading plus sign
        if (!subscription.isDebit) {
            TextUtils.concat("+ ", amount)
        } else {
            amount
        }
    }

    val amountColor = detailsFlow.map { subscription ->
        when {
            // Pending is checked first, so a pending credit or debit gets the muted colour rather
            // than its usual one.
            subscription.status == Subscription.Status.PENDING -> R.color.textColor3
            subscription.isDebit -> R.color.textColor1
            else -> R.color.primary_green
        }
    }

    // No badge while loading or for statuses other than pending and declined
    val statusBadge = detailsState.combinedStateFlow.map { state ->
        if (state is Resource.Loading) {
            null
        } else {
            when (state.value?.status) {
                Subscription.Status.PENDING -> {
                    val text = getStringRes(R.string.pending)
                    // The colour span covers the whole label, and the exclusive-exclusive flags
                    // stop text appended later from taking the colour.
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

    val dateText = detailsState.stateFlow.map { subscription ->
        toRelativeTimeString(currentContext, subscription.date)
    }

    val referenceNumber = detailsState.stateFlow.map { subscription ->
        subscription.referenceNumber
    }

    /**
     * A one-off bill is reported as not tracked. Any other frequency is shown as formatted text.
     */
    val trackingStatus = currentBillGroup.map { billGroup ->
        if (billGroup.frequency == BillFrequency.ONCE) {
            getStringRes(R.string.bill_transaction_details_not_tracked)
        } else {
            format(currentContext, billGroup.frequency)
        }
    }

    // A resource counts as loading while it is in the loading state or holds no value yet
    val isLoadingFlow = detailsState.combinedStateFlow.distinctUntilChanged()
        .map { state -> state != null && (state is Resource.Loading || state.value == null) }
        .combine(
            billGroupState.combinedStateFlow.distinctUntilChanged()
                .map { state -> state != null && (state is Resource.Loading || state.value == null) }
        ) { isLoading, isLoadingFromState ->
            isLoading || isLoadingFromState
        }

    /**
     * Shown only when neither the details nor the bill group is loading and the group is marked
     * visible. Because currentBillGroup drops nulls, this emits nothing until a bill group has
     * loaded.
     */
    val showViewGroupButton = isLoadingFlow.combine(currentBillGroup.distinctUntilChanged()) { isHiddenGroup, billGroup ->
        !isHiddenGroup && billGroup?.isGroupVisible ?: false
    }

    /**
     * Track options appear only while the view-group button is hidden and the bill is trackable,
     * so the two never show together.
     */
    val showTrackOptions = showViewGroupButton.combine(detailsFlow) { isHidden, bill ->
        !isHidden && bill.trackable
    }

    /**
     * A details error takes precedence over a bill group error when both are present.
     */
    val errorMessage: StateFlow<Exception?> = combine(
        detailsState.resultsFlow,
        billGroupState.resultsFlow
    ) { firstError, secondError ->
        firstError ?: secondError
    }.stateInViewModel(this, logger)

    val trackingFlow: StateFlow<Resource<Unit>> = trackingState.flow
    val trackingResult: StateFlow<Exception?> = trackingState.resultsFlow.stateInViewModel(this, logger)

    /**
     * With no replay, an event emitted while nothing is collecting is dropped.
     */
    private val eventChannel = MutableSharedFlow<Unit>()
    val eventChannelFlow: SharedFlow<Unit> = eventChannel

    private val messageChannel = MutableSharedFlow<Unit>()
    val messageChannelFlow: SharedFlow<Unit> = messageChannel

    override fun loadDetails() {
        super.loadDetails()
        val subscriptionFlow = billsRepository.loadSubscription(transactionId)
        detailsState.collectFrom(subscriptionFlow)
    }

}
