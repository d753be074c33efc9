package app.sdk

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import coil.ImageLoader

class CreateGlobalSpendingTargetViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val categoryId: String?,
    private val targetDate: LocalDate,
    private val spendingTargetRepository: SpendingTargetRepository,
    currencyRepository: CurrencyRepository,
    logger: Logger,
) : BaseViewModel(
    application,
    logger
) {
    private val formState = CurrencyAmountAccumulator()
    private val createResult = StateHolder<CreateResult>(viewModelScope)
    private val lastMonthResult = StateHolder<TransactionCategorySpendingSummary>(viewModelScope)
    private val submitState = StateHolder<Unit>(viewModelScope)
    private val removeResult = StateHolder<Unit>(viewModelScope)

    val spendingTargetAmount = TargetAmountFlow(formState.result)
        .stateIn(viewModelScope)

    val titleText = TitleTextFlow(formState.result)

    /**
     * Yields null, hiding the text, when last month's total is missing or zero.
     */
    val lastMonthText = lastMonthResult.result
        .map { data ->
            data.totalAmount.value
                ?.takeIf { !it.isZero(false) }
                ?.let { getString(R.string.global_spending_last_month, formatWithSymbol(it, false)) }
        }

    val currencyState = currencyRepository.observeCurrency()
        .stateIn(viewModelScope)

    /**
     * Nothing is emitted while the currency is still null.
     */
    val categoryInitial = CategoryInitialFlow(currencyState.filterNotNull())

    private val updateEvents = MutableSharedFlow<Unit>()

    val updateJob = updateEvents

    val isSubmitting = submitState.state

    /**
     * Init blocks run in declaration order, so this runs after the properties above and before
     * showError below.
     */
    init {
        submitState.events.stateInViewModel(this, logger)
    }

    /**
     * combine emits only after both sources have emitted once, and a submit error wins over a
     * remove error when both are set.
     */
    val showError = combine(submitState.events, removeResult.events) { submitError, removeError ->
        submitError ?: removeError
    }
        .stateInViewModel(this, logger)

    val hasAmount = HasAmountFlow(spendingTargetAmount)

    val successMessage = SuccessMessageFlow(submitState.result)
        .shareInFlow(viewModelScope)

    val pageTitle = MutableValue(getString(R.string.global_spending_target_page_title))

    val removeStatus = removeResult.state

    val removeMessage = RemovedMessageFlow(removeResult.result)
        .shareInFlow(viewModelScope)

    val icon = MutableValue(getDrawable(R.drawable.ic_spending_target))

    override fun loadData() {
        super.loadData()
        // With no categoryId, createResult never gets a source, so nothing is created on load.
        if (categoryId != null) {
            createResult.source = spendingTargetRepository.createSpendingTarget(
                categoryId,
                targetDate,
                CachePolicy.CACHE_IF_PRESENT
            )
        }
        // The date one month back stays in the previous month even on the 31st, because
        // minusMonths clamps to that month's last valid day.
        lastMonthResult.source =
            spendingTargetRepository.observeMonthSummary(
                DateFormatter.getMonthRange(LocalDate.now().minusMonths(1)),
                CachePolicy.CACHE_IF_PRESENT,
            )
    }

    override val screenName: String get() = SCR_NAME

    /**
     * Each wrapper flow is cold and re-collects its source for every collector.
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
     * Inner so it can call getString, and it emits one message per submit result.
     */
    private inner class SuccessMessageFlow(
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

    private inner class RemovedMessageFlow(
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
            // A null amount counts as no amount, and zero or negative amounts do too.
            source.collect { collector.emit(it?.isPositive() == true) }
        }
    }

    private class TitleTextFlow(
        private val source: Flow<CurrencyAmountAccumulator.Result>,
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect {
                collector.emit(it.displayText)
            }
        }
    }

    /**
     * Takes Strings but exposes CharSequence, so callers read the fields as CharSequence only.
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

        /**
         * The icon is the same for every dialog, whatever its text.
         */
        @DrawableRes
        val iconRes = R.drawable.ic_unsaved_changes_warning
    }

    private companion object {
        const val SCR_NAME = "spending_jar_category_set_target"
    }
}
