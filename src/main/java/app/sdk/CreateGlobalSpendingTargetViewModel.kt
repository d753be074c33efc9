/*
 * Backs a screen that creates or edits an overall spending target for the month of targetDate.
 * loadData puts the saved target and last month's spending summary into state holders.
 * observeChanges then copies the currency and the saved amount into formState. The amount, title
 * and has-amount flows are all derived from formState's result. submit saves the current amount,
 * and removal is a two-step exchange: remove asks for a warning dialog, and onRemoveConfirmed
 * performs the delete. Call loadData and observeChanges before submit, or spendingTargetAmount may
 * still be null.
 */
package app.sdk

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import coil.ImageLoader

class CreateGlobalSpendingTargetViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val categoryId: String?,
    private val targetDate: LocalDate,
    private val spendingTargetRepository: SpendingTargetRepository,
    currencyRepository: CurrencyRepository,
    logger: Logger,
) : BaseViewModel(
    application,
    logger
) {
    /**
     * Holds the entered amount and currency; its result flow drives spendingTargetAmount and
     * titleText.
     */
    val formState = CurrencyAmountAccumulator()
    // categoryId is the id of the overall target being edited, null when one is created.
    private val createResult = StateHolder<TargetDetails>(viewModelScope)
    /**
     * Filled by loadData with the summary for the month before targetDate, and read only by
     * lastMonthText.
     */
    private val lastMonthResult = StateHolder<TransactionCategorySpendingSummary>(viewModelScope)
    /**
     * Its loading, errors and source flows feed isSubmitting, showErrorJob and successMessage.
     */
    private val submitState = StateHolder<Unit>(viewModelScope)
    /**
     * Its loading, errors and source flows feed removeStatus, showErrorJob and removeMessage.
     */
    private val removeResult = StateHolder<Unit>(viewModelScope)

    /**
     * Shared eagerly so that submit can read value synchronously; it stays null until formState
     * first emits.
     */
    val spendingTargetAmount = TargetAmountFlow(formState.result)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val titleText = TitleTextFlow(formState.result)

    /**
     * Emits null when the total is missing or zero. Otherwise it uses the absolute value, so a
     * total of -250 is shown as 250 with the currency symbol.
     */
    val lastMonthText = lastMonthResult.source
        .map { data ->
            data.getTotalAmount()
                ?.takeIf { !it.isZero(false) }
                ?.let { getString(R.string.global_spending_last_month, MoneyFormatAndFieldMath.formatWithSymbol(it.abs(), true)) }
        }

    /**
     * Null until the repository emits, which is why its readers filter out nulls.
     */
    val currencyState = currencyRepository.observeCurrency()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Emits one character, from CurrencySymbols, for each non-null currency.
     */
    val categoryInitial: Flow<Char> = CategoryInitialFlow(currencyState.filterNotNull())

    private val updateEvents = EventChannel<WarningDialogContent>()

    val updateJob: Flow<WarningDialogContent> = updateEvents

    val isSubmitting = submitState.loading

    /**
     * A submit error wins over a remove error when both are set.
     */
    val showErrorJob = combine(submitState.errors, removeResult.errors) { submitError, removeError ->
        submitError ?: removeError
    }

    /**
     * True only for a non-null positive amount, so both zero and null give false.
     */
    val hasAmountFlow: Flow<Boolean> = HasAmountFlow(spendingTargetAmount)

    val successMessage = SuccessMessageFlow(submitState.source)

    val pageTitle = MutableValue(getString(R.string.global_spending_target_page_title))

    val removeStatus = removeResult.loading

    val removeMessage = RemovedMessageFlow(removeResult.source)

    val icon = MutableValue(getDrawable(R.drawable.ic_spending_target))

    fun loadData() {
        start()
        // With no categoryId there is no target to show, so nothing is fetched for it.
        if (categoryId != null) {
            createResult.load(spendingTargetRepository.getSpendingStatus(categoryId, targetDate, CachePolicy.CACHE_IF_PRESENT))
        }
        // The previous month's range is cast unchecked to ClosedRange<LocalDateTime>; for a target
        // in March, February's range is requested.
        @Suppress("UNCHECKED_CAST")
        lastMonthResult.load(
            spendingTargetRepository.spendingSummaryByCategory(
                DateFormatter.getMonthRange(targetDate.minusMonths(1)) as ClosedRange<LocalDateTime>,
                CachePolicy.CACHE_IF_PRESENT,
            )
        )
    }

    /** Shows the saved target's amount and follows the currency, while the screen is started. */
    suspend fun observeChanges() = coroutineScope {
        // Launched as a child so that currency updates run alongside the amount collection below;
        // coroutineScope suspends until both stop, and cancelling the caller stops both.
        launch { currencyState.filterNotNull().collect { formState.setCurrency(it) } }
        // Each emission of the saved target overwrites the form amount, replacing anything typed
        // before it.
        createResult.source.collect { formState.setAmount(it.amount) }
    }

    fun reset() = formState.clear()

    fun submit() {
        // Returns without a request while no amount has been derived yet.
        val amount = spendingTargetAmount.value ?: return
        // A null categoryId creates the target through upsert; otherwise the existing target is
        // updated.
        submitState.load(
            if (categoryId == null) spendingTargetRepository.upsertCategorySpendingTarget(null, targetDate, amount)
            else spendingTargetRepository.updateSpendingTarget(amount, categoryId, null)
        )
    }

    /**
     * Does not delete anything; it only emits the confirmation dialog, and deletion waits for
     * onRemoveConfirmed.
     */
    fun remove() {
        updateEvents.tryEmit(
            WarningDialogContent(
                getString(R.string.remove_global_spending_target_title),
                getString(R.string.remove_global_spending_target_message),
                getString(R.string.remove_global_spending_target_confirm),
                getString(R.string.remove_global_spending_target_dismiss),
            )
        )
    }

    fun onRemoveConfirmed() {
        // checkNotNull throws IllegalStateException when categoryId is null, as it is while a new
        // target is being created.
        removeResult.load(spendingTargetRepository.deleteSpendingTarget(checkNotNull(categoryId)))
    }

    override val screenName: String get() = SCR_NAME

    /**
     * A cold flow that maps each form result to its amount, with no buffering of its own.
     */
    private class TargetAmountFlow(
        private val source: Flow<CurrencyAmountAccumulator.Result>,
    ) : Flow<CurrencyAmount?> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) {
            source.collect { collector.emit(it.amount) }
        }
    }

    private class CategoryInitialFlow(
        private val source: Flow<Currency>,
    ) : Flow<Char> {
        override suspend fun collect(collector: FlowCollector<Char>) {
            source.collect { collector.emit(CurrencySymbols.symbolOf(it.code)) }
        }
    }

    /**
     * An inner class because it needs getString from the view model; it emits one message for each
     * successful submit.
     */
    inner class SuccessMessageFlow(
        private val source: Flow<Unit>,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect {
                collector.emit(
                    getString(R.string.create_spending_target_success_message)
                )
            }
        }
    }

    /**
     * Emits the removal message once for each successful delete, resolved through the outer view
     * model's getString.
     */
    inner class RemovedMessageFlow(
        private val source: Flow<Unit>,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect {
                collector.emit(
                    getString(R.string.remove_global_spending_target_success_message)
                )
            }
        }
    }

    private class HasAmountFlow(
        private val source: Flow<CurrencyAmount?>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { collector.emit(it?.isPositive() == true) }
        }
    }

    /**
     * Passes each result's displayText through unchanged for use as the title.
     */
    class TitleTextFlow(
        private val source: Flow<CurrencyAmountAccumulator.Result>,
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect {
                collector.emit(it.displayText)
            }
        }
    }

    /**
     * The String arguments are stored as CharSequence, and every dialog uses the same warning
     * icon.
     */
    class WarningDialogContent(
        title: String,
        message: String,
        confirmText: String,
        dismissText: String,
    ) {
        val title: CharSequence = title
        val message: CharSequence = message
        val confirmText: CharSequence = confirmText
        val dismissText: CharSequence = dismissText

        @DrawableRes
        val iconRes = R.drawable.ic_unsaved_changes_warning
    }

    private companion object {
        /**
         * Returned by screenName.
         */
        const val SCR_NAME = "spending_jar_category_set_target"
    }
}
