/*
 * Backs a screen that sets a spending target for a category, either creating one from categoryId
 * or editing the one named by spendingTargetId. The amount typed into amountEntry comes out as the
 * current amount, its display text and a non-zero flag, and save sends that amount to
 * spendingTargetRepository through spendingTargetStore. loadSpendingTarget fills pageTitleStore
 * and, when editing, spendingTargetLoader. observeChanges then copies the loaded target's amount
 * and category id into amountEntry and categoryIdFlow, and that id drives the average-spending
 * text. Each nested Flow and FlowCollector pair turns every upstream value into exactly one
 * downstream value, with no filtering.
 */
package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import coil.ImageLoader

class CreateSpendingTargetViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val spendingTargetId: String?,
    val categoryId: String?,
    val targetDate: LocalDate,
    val transactionRepository: TransactionRepository,
    val spendingTargetRepository: SpendingTargetRepository,
    currencyRepository: CurrencyRepository,
    clock: Clock,
    logger: Logger
) : BaseViewModel(application, logger) {

    /**
     * The id that is set picks the path in loadSpendingTarget and save: spendingTargetId means
     * edit, categoryId means create. Passing both ids, or neither, throws IllegalArgumentException
     * while the object is being built.
     */
    init {
        // Validate that exactly one ID is provided
        require((spendingTargetId != null) xor (categoryId != null)) {
            "Must set exactly 1 of spending target id OR category id"
        }
    }

    /**
     * Its result flow feeds the amount, display-text and non-zero flows. observeChanges pushes the
     * currency and the loaded target's amount into it.
     */
    val amountEntry = CurrencyAmountAccumulator()
    /**
     * Each value on its source becomes a success message. Its loading and errors flows are exposed
     * as spendingTargetFlow and spendingTargetState.
     */
    val spendingTargetStore: StateHolder<Unit> = StateHolder(viewModelScope)
    val pageTitleStore: StateHolder<Category> = StateHolder(viewModelScope)
    val spendingTargetLoader: StateHolder<CategoryTarget> = StateHolder(viewModelScope)

    /**
     * Eager sharing with a null start value. Readers use filterNotNull, so nothing reaches them
     * until a currency has arrived.
     */
    val currencyFlow: StateFlow<Currency?> = currencyRepository.observeCurrency()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Seeded from the constructor, so this is null when editing an existing target until the
     * target has loaded (observeChanges).
     */
    val categoryIdFlow: MutableStateFlow<String?> = MutableStateFlow(categoryId)
    /**
     * Shared eagerly so that save can read value with no collector attached. The value stays null
     * until the accumulator yields an amount.
     */
    val transactionSummaryFlow: StateFlow<CurrencyAmount?> =
        TransactionSummaryFlow(amountEntry.result)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val summaryAmountTextFlow: Flow<CharSequence?> = SummaryAmountTextFlow(amountEntry.result)
    val currencySymbolFlow: Flow<Char> =
        CurrencySymbolFlow(currencyFlow.filterNotNull())

    /**
     * flatMapLatest drops the previous category's query whenever categoryIdFlow changes. In the
     * edit path that happens once observeChanges sets the target's category. The month comes from
     * LocalDate.now(clock), not from targetDate.
     */
    val averageAmountText: Flow<CharSequence?> =
        categoryIdFlow.filterNotNull().flatMapLatest { targetCategoryId ->
            @Suppress("UNCHECKED_CAST")
            val month = DateFormatter.getMonthRange(LocalDate.now(clock)) as ClosedRange<LocalDateTime>
            AverageAmountTextFlow(
                FlowBuilder.mapData(transactionRepository.observeTransactionsByCategory(
                    targetCategoryId,
                    ComparableRange(month.start, month.endInclusive),
                    CachePolicy.CACHE_IF_PRESENT
                )) { summary ->
                    summary.summary?.abs()?.let { avg ->
                        val formattedAmount = MoneyFormatAndFieldMath.formatWithSymbol(avg, true)
                        // The absolute value of the category's summary is formatted with its
                        // symbol and expanded into the template's placeholder. If the summary is
                        // null, the text is null.
                        val template = getStringRes(R.string.create_spending_target_average_amount_template)
                        val context = getCurrentContext()
                        // The amount is shown in the tt_hoves_500 font inside the template
                        val typeface = checkNotNull(FontLoader.load(R.font.tt_hoves_500, context))
                        TextUtils.expandTemplate(
                            template,
                            SpannableStringBuilder().append(
                                formattedAmount,
                                CustomTypefaceSpan(typeface),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        )
                    }
                })
        }

    val spendingTargetFlow: StateFlow<Boolean> = spendingTargetStore.loading
    val spendingTargetState: StateFlow<Exception?> = spendingTargetStore.errors
    val hasTransactionsFlow: Flow<Boolean> = HasTransactionsFlow(transactionSummaryFlow)

    val successMessageFlow: Flow<String> =
        SuccessMessageFlow(spendingTargetStore.source, this)

    val pageTitleFlow: Flow<String> =
        PageTitleFlow(pageTitleStore.source, this)

    val targetNameFlow: Flow<String?> =
        TargetNameFlow(pageTitleStore.source)

    override val screenName: String get() = "spending_target_set"

    /**
     * A fetch of the target happens only when editing; creating a target from a category loads
     * only the category.
     */
    fun loadSpendingTarget() {
        start()
        if (spendingTargetId != null) {
            // The target is fetched for the month starting at targetDate. A cached copy is used
            // when present.
            val target = spendingTargetRepository.getSpendingTarget(spendingTargetId, targetDate, CachePolicy.CACHE_IF_PRESENT)
            // The same target flow also feeds the page title, so the title shows the target's
            // category.
            spendingTargetLoader.load(target)
            pageTitleStore.load(FlowBuilder.mapData(target) { it.category })
        } else {
            // checkNotNull cannot fail here, because init requires categoryId whenever
            // spendingTargetId is null.
            pageTitleStore.load(transactionRepository.observeCategorySpending(checkNotNull(categoryId)))
        }
    }

    fun release() = stop()

    /** Shows the loaded target's amount and category and follows the currency while started. */
    suspend fun observeChanges() = coroutineScope {
        // Runs beside the target collection below, and coroutineScope keeps this call suspended
        // for as long as either collection runs.
        launch { currencyFlow.filterNotNull().collect { amountEntry.setCurrency(it) } }
        // Setting categoryIdFlow here restarts averageAmountText for the target's category and
        // gives save a category id in the edit path.
        spendingTargetLoader.source.collect { target ->
            amountEntry.setAmount(target.amount)
            categoryIdFlow.value = target.category.id
        }
    }

    /** Saves the typed amount: a new target for the category, or the edited target's new amount. */
    fun save() {
        // If no amount has been entered, the method returns without contacting the repository.
        val amount = transactionSummaryFlow.value ?: return
        // Creating upserts a target for categoryId and targetDate. Editing updates
        // spendingTargetId and passes categoryIdFlow.value, which stays null until observeChanges
        // has received the target.
        spendingTargetStore.load(
            if (spendingTargetId == null) spendingTargetRepository.upsertCategorySpendingTarget(categoryId, targetDate, amount)
            else spendingTargetRepository.updateSpendingTarget(amount, spendingTargetId, categoryIdFlow.value)
        )
    }

    /**
     * Sends the same localized success string for every Unit that spendingTargetStore's source
     * emits.
     */
    class SuccessMessageFlow(
        val source: Flow<Unit>,
        val viewModel: CreateSpendingTargetViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(SuccessMessageCollector(collector, viewModel))
        }
    }

    class SuccessMessageCollector(
        val collector: FlowCollector<String>,
        val viewModel: CreateSpendingTargetViewModel
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            collector.emit(viewModel.getStringRes(R.string.create_spending_target_success_message))
        }
    }

    class TransactionSummaryFlow(
        val source: Flow<CurrencyAmountAccumulator.Result>
    ) : Flow<CurrencyAmount?> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) {
            source.collect(TransactionSummaryCollector(collector))
        }
    }

    class TransactionSummaryCollector(
        val collector: FlowCollector<CurrencyAmount?>
    ) : FlowCollector<CurrencyAmountAccumulator.Result> {
        /**
         * Passes on only the accumulator result's amount, which may be null.
         */
        override suspend fun emit(value: CurrencyAmountAccumulator.Result) {
            collector.emit(value.amount)
        }
    }

    class HasTransactionsFlow(
        val source: StateFlow<CurrencyAmount?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(HasTransactionsCollector(collector))
        }
    }

    class HasTransactionsCollector(
        val collector: FlowCollector<Boolean>
    ) : FlowCollector<CurrencyAmount?> {
        override suspend fun emit(value: CurrencyAmount?) {
            // A null amount and a zero amount both give false. Only a non-zero amount gives true.
            collector.emit(value != null && !value.isZero(false))
        }
    }

    class TargetNameFlow(val source: Flow<Category>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(TargetNameCollector(collector))
        }
    }

    class TargetNameCollector(
        val collector: FlowCollector<String?>
    ) : FlowCollector<Category> {
        override suspend fun emit(value: Category) {
            // Emits the category's iconUrl for every category that pageTitleStore emits.
            collector.emit(value.iconUrl)
        }
    }

    class SummaryAmountTextFlow(
        val source: Flow<CurrencyAmountAccumulator.Result>
    ) : Flow<CharSequence?> {
        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            source.collect(SummaryAmountTextCollector(collector))
        }
    }

    class SummaryAmountTextCollector(
        val collector: FlowCollector<CharSequence?>
    ) : FlowCollector<CurrencyAmountAccumulator.Result> {
        override suspend fun emit(value: CurrencyAmountAccumulator.Result) {
            // Passes on the accumulator's displayText unchanged.
            collector.emit(value.displayText)
        }
    }

    class AverageAmountTextFlow(
        val source: Flow<Resource<CharSequence?>>
    ) : Flow<CharSequence?> {
        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            source.collect(AverageAmountTextCollector(collector))
        }
    }

    class AverageAmountTextCollector(
        val collector: FlowCollector<CharSequence?>
    ) : FlowCollector<Resource<CharSequence?>> {
        override suspend fun emit(value: Resource<CharSequence?>) {
            // Emits value.data, so a Resource with no data goes out as null.
            collector.emit(value.data)
        }
    }

    class CurrencySymbolFlow(
        val source: Flow<Currency>
    ) : Flow<Char> {
        override suspend fun collect(collector: FlowCollector<Char>) {
            source.collect(CurrencySymbolCollector(collector))
        }
    }

    class CurrencySymbolCollector(
        val collector: FlowCollector<Char>
    ) : FlowCollector<Currency> {
        override suspend fun emit(value: Currency) {
            // Reached only with non-null currencies, because currencySymbolFlow builds its source
            // with filterNotNull. The code is turned into a single Char.
            collector.emit(CurrencySymbols.symbolOf(value.code))
        }
    }

    class PageTitleFlow(
        val source: Flow<Category>,
        val viewModel: CreateSpendingTargetViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(PageTitleCollector(collector, viewModel))
        }
    }

    class PageTitleCollector(
        val collector: FlowCollector<String>,
        val viewModel: CreateSpendingTargetViewModel
    ) : FlowCollector<Category> {
        override suspend fun emit(value: Category) {
            // The title is the page-title template filled with the category name, once for each
            // category from pageTitleStore.
            collector.emit(
                viewModel.getFormattedString(
                    R.string.create_spending_target_page_title_template,
                    value.name
                )
            )
        }
    }
}
