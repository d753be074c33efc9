/*
 * A view model that turns the spending account, the selected month's category spending summary and
 * that month's transactions into display-ready flows and one-shot click events.
 * observeSpendingData drives all loading. It reloads whenever the selected month or the retry
 * counter changes, loading the account and category summary first and then waiting for the account
 * before loading its transactions. The refresh flag is shared between onRetryClicked and that
 * loader and picks the cache policy for the next run only. listType and selectedDate feed the
 * visibility and title flows. Small nested Flow and FlowCollector classes map each upstream value
 * to one displayed value, and predicate classes hold the loading and visibility rules.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.lifecycle.viewModelScope

import com.minolia.douughapp.R

import coil.ImageLoader
import java.math.BigDecimal
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The US spending account's overview: its balance, the selected month's spending by
 * category or its transactions, and the account's actions.
 */
class SpendingAccountOverviewViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    currencyRepository: CurrencyRepository,
    private val accountsRepository: AccountsRepository,
    private val transactionRepository: TransactionRepository,
    private val spendingTargetRepository: SpendingTargetRepository,
    private val tutorialManager: TutorialManager,
    val featureFlags: FlagStore,
    region: String,
    clock: Clock,
    logger: Logger4,
) : BaseViewModel(application, logger) {
    /** The list under the overview: spending by category or the month's transactions. */
    enum class ListType(val labelRes: Int) {
        /**
         * The constant order is part of the tab contract: listTypeOptions lists labels in this
         * order, selectedListType emits the ordinal, and onListTypeOptionClicked indexes values()
         * by tab position, so reordering the constants remaps the tabs.
         */
        CATEGORIES(R.string.spending_account_overview_list_type_categories),
        TRANSACTIONS(R.string.spending_account_overview_list_type_transactions),
    }

    /** A category row's click: its category and the month shown. */
    data class CategoryEvent(val categoryId: String, val date: LocalDate)

    /** The global spending target's click: the target (null when none is set) and the month shown. */
    data class GlobalSpendingTargetEvent(val targetId: String?, val date: LocalDate)

    private val currency = currencyRepository.observeCurrency()
    /**
     * Loaded by observeSpendingData; its source is also read once per load to get the account id
     * the transactions need.
     */
    private val accountState = StateHolder<AccountItem>(viewModelScope)
    private val categoryState = StateHolder<TransactionCategorySpendingSummary>(viewModelScope)
    private val transactionState = StateHolder<List<Subscription>>(viewModelScope)
    /**
     * Starts on CATEGORIES, the first tab, so the categories list is the one shown until a tab is
     * picked.
     */
    private val listType = MutableStateFlow(ListType.CATEGORIES)
    /**
     * Holds the pending delayed tutorial launch so onScreenResumed can replace it and onStop can
     * cancel it.
     */
    private var tutorialJob: Job? = null
    /**
     * Set by onRetryClicked and cleared at the start of the next load, so only that one load uses
     * READ_THROUGH instead of CACHE_IF_PRESENT.
     */
    private var refresh = false
    /**
     * Only its changes matter; the value is ignored by the loader. Incrementing always yields a
     * new value, which StateFlow needs to emit, since it drops a value equal to the current one.
     */
    private val reloads = MutableStateFlow(0)

    /** The month shown; the month picker sets it. */
    val selectedDate = MutableStateFlow(LocalDate.now(clock))

    /** The global spending target shows in the overview when its flag is on (read once). */
    val showGlobalSpendingTarget: Boolean = featureFlags.isFlagEnabled(FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED)

    /**
     * Each account value becomes a pair holding its available and current balances, formatted.
     */
    val balance: Flow<AmountPair> = AmountPairFlow(accountState.source, this)
    /**
     * True only while the account resource is Loading and carries no value yet, so a reload over
     * data already shown does not count as loading.
     */
    val isBalanceLoading: Flow<Boolean> = BooleanStatusFlow(accountState.resource)
    val overviewTitle: Flow<String> = MonthHeaderFlow(selectedDate, this)
    /** What was spent in the month shown, e.g. "$120 spent". */
    val overviewText: Flow<CharSequence> =
        combine(currency, categoryState.source) { currency, summary ->
            TextUtils.expandTemplate(
                getString(R.string.spending_account_overview_spent_this_month_template),
                (summary.totalAmount ?: CurrencyAmount(currency, BigDecimal.ZERO)).formatWithSymbol(false),
            )
        }
    /** The month's global spending target, when shown. */
    val totals: Flow<SpendingTargetHeaderItem?> =
        if (!showGlobalSpendingTarget) {
            // A single null, so the spending target header stays hidden when the flag is off.
            flowOf(null)
        } else {
            // Only the first entry of globalSpendingAmount is used; when it is empty the header is
            // built from null.
            combine(currency, categoryState.source) { currency, summary ->
                toSpendingTargetHeader(summary.globalSpendingAmount.firstOrNull(), context as ContextWrapper, currency)
            }
        }
    val isOverviewLoading: Flow<Boolean> = BooleanStatusFlow(categoryState.resource)
    /**
     * Labels are resolved once and kept in ListType order.
     */
    val listTypeOptions: Flow<List<String>> = flowOf(ListType.values().map { getStringRes(it.labelRes) })
    val selectedListType: Flow<Int> = OverviewTabOrdinalFlow(listType)
    val categories: Flow<List<CategorySpendingListItem>> = CategoryListFlow(categoryState.source, this)
    val transactions: Flow<List<TransactionListItem>> = TransactionListFlow(transactionState.source, this)

    /**
     * True while either list's resource is Loading with no value. The null placeholders from
     * onStart let combine emit before both resources have emitted, and null counts as not loading.
     */
    private val listsLoading: Flow<Boolean> =
        combine(
            categoryState.resource.onStart<Resource<*>?> { emit(null) },
            transactionState.resource.onStart<Resource<*>?> { emit(null) },
        ) { a, b -> ListDataLoadingPredicate().invoke(a, b) }

    /** The categories hide while they load or while the transactions are shown. */
    val isCategoriesLoading: Flow<Boolean> =
        combine(listType, BooleanStatusFlow(categoryState.resource).onStart { emit(true) }) { type, loading ->
            !CategoryDataEnabledPredicate().invoke(type, loading)
        }
    /**
     * Emits false only when the transactions tab is selected and its data is not loading. The
     * leading true hides the list until the first resource arrives. For example, tab TRANSACTIONS
     * with loading false makes the predicate true, so this emits false and the list shows.
     */
    val isTransactionsLoading: Flow<Boolean> =
        combine(listType, BooleanStatusFlow(transactionState.resource).onStart { emit(true) }) { type, loading ->
            !TransactionDataEnabledPredicate().invoke(type, loading)
        }
    /** "Show <previous month>" below the transactions, once they have loaded. */
    val isPreviousMonthLoading: Flow<Boolean> =
        combine(listType, listsLoading, transactions) { type, loading, items ->
            !(type == ListType.TRANSACTIONS && PreviousMonthIndicatorEnabledPredicate().invoke(!loading, items))
        }
    /**
     * The name of the month before the one shown, for the "show previous month" row.
     */
    val previousMonthText: Flow<String> = PreviousMonthNameFlow(selectedDate, this)

    /** The first failed load's error, the account's before the lists'. */
    val errors: Flow<ErrorMessage> =
        errorMessages(
            combine(accountState.errors, categoryState.errors, transactionState.errors) { a, b, c ->
                ErrorMessageSelector().invoke(a, b, c)
            },
            R.string.spending_account_overview_error_title,
        )

    /**
     * Each click handler below pushes onto one of these flows. The ones carrying a date capture
     * selectedDate at the moment of the click.
     */
    val monthPickerEvents = eventFlow<LocalDate>()
    val payOptionsEvents = eventFlow<Unit>()
    val fundEvents = eventFlow<Unit>()
    val transferEvents = eventFlow<AccountId>()
    val paySomeoneEvents = eventFlow<AccountId>()
    val accountDetailsEvents = eventFlow<Unit>()
    val cardDetailsEvents = eventFlow<Unit>()
    val transactionEvents = eventFlow<String>()
    val categoryEvents = eventFlow<CategoryEvent>()
    val tutorialEvents = eventFlow<TutorialType>()
    val globalSpendingTargetEvents = eventFlow<GlobalSpendingTargetEvent>()

    /**
     * The fixed name this screen reports to the base view model.
     */
    override val screenName: String get() = "spending_jar_main"

    /**
     * Loads the account, then the month's spending and transactions for each month selected; runs
     * while the screen is started.
     */
    suspend fun observeSpendingData() {
        // collectLatest cancels a load still in progress when the month or reload counter changes.
        // For example, picking a new month while the old month is still waiting on the account
        // abandons the old month's block before its transactions load.
        combine(MonthDateTimeFlow(selectedDate), reloads) { range, _ -> range }.collectLatest { range ->
            val policy = if (refresh) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
            // Cleared before loading, so a cancelled or later run falls back to CACHE_IF_PRESENT.
            refresh = false
            // The account loads before the category summary. Both use the same policy.
            accountState.load(accountsRepository.getAccount(policy))
            categoryState.load(spendingTargetRepository.spendingSummaryByCategory(range, policy))
            // Suspends until the account has a value; the transactions query needs its id, so
            // transactions never load before the account.
            val account = accountState.source.first()
            transactionState.load(transactionRepository.observeTransactionsByAccount(account.id, range, policy))
        }
    }

    /**
     * Delegates to the base view model's start.
     */
    fun onScreenStarted() = start()

    /**
     * Delegates to the base view model's stop.
     */
    fun onScreenStopped() = stop()

    /** The spending account's tutorial shows once, shortly after the screen first shows. */
    fun onScreenResumed() {
        // Nothing is scheduled when the tutorial manager reports the tutorial should not show.
        if (!tutorialManager.shouldShow(TutorialType.SPENDING_JAR)) return
        // Cancels any earlier pending launch so repeated resumes leave at most one tutorial
        // scheduled.
        tutorialJob?.cancel()
        tutorialJob = viewModelScope.launch {
            // If the screen stops within these 300 ms, onStop cancels the job, and the tutorial is
            // neither started nor emitted.
            delay(300L)
            tutorialManager.start(TutorialType.SPENDING_JAR)
            tutorialEvents.emit(TutorialType.SPENDING_JAR)
        }
    }

    /**
     * Only the pending tutorial is cancelled here; data loading is tied to onScreenStopped.
     */
    override fun onStop() {
        tutorialJob?.cancel()
    }

    fun onInfoClicked() {
        // Emits the tutorial event directly, with no shouldShow check and no call to
        // tutorialManager.start, so the info button can show it again at any time.
        tutorialEvents.tryEmit(TutorialType.SPENDING_JAR)
    }

    /** With pay someone on, the user first picks a transfer or a payment. */
    fun onTransferButtonClicked() = featureFlags.onTransferButton(payOptionsEvents, ::onPaymentTypeSelected)

    /**
     * The id is null until the account has loaded a value; sendFrom receives it as is.
     */
    fun onPaymentTypeSelected(type: SpendingTypeDialog.Type) = type.sendFrom(accountState.state.value?.data?.id, transferEvents, paySomeoneEvents)

    fun onFundButtonClicked() {
        fundEvents.tryEmit(Unit)
    }

    fun onSeeAccountDetailsClicked() {
        accountDetailsEvents.tryEmit(Unit)
    }

    fun onSeeCardDetailsClicked() {
        cardDetailsEvents.tryEmit(Unit)
    }

    fun onListTypeOptionClicked(index: Int) {
        // The index must lie in 0 until ListType.values().size. Any other value throws
        // ArrayIndexOutOfBoundsException.
        listType.value = ListType.values()[index]
    }

    fun onChangeDateRangeClicked() {
        // Opens the picker on the month currently shown.
        monthPickerEvents.tryEmit(selectedDate.value)
    }

    fun onGlobalSpendingTargetClicked(targetId: String?) {
        // targetId is null when no global target is set; the current month travels with it.
        globalSpendingTargetEvents.tryEmit(GlobalSpendingTargetEvent(targetId, selectedDate.value))
    }

    fun onCategoryClicked(categoryId: String) {
        categoryEvents.tryEmit(CategoryEvent(categoryId, selectedDate.value))
    }

    fun onTransactionClicked(transactionId: String) {
        transactionEvents.tryEmit(transactionId)
    }

    fun onShowPreviousMonthClicked() {
        // Changing selectedDate makes MonthDateTimeFlow emit a new range, which reloads both
        // lists. minusMonths clamps the day, so 31 March becomes the last day of February.
        selectedDate.value = selectedDate.value.minusMonths(1)
    }

    /** Loads the month shown again, past the caches. */
    override fun onRetryClicked() {
        // The flag must be set before the counter changes, because the loader reads it as soon as
        // the counter emits.
        refresh = true
        // Bumps the counter so the combined loader re-runs for the same month.
        reloads.value++
    }

    /** A category's row: its amount, and what is left of its target (or its share of the month's spending). */
    fun toListItem(state: CategoryOverviewState): CategorySpendingListItem {
        // With no target or no remaining amount, the second line shows the transaction count and
        // the progress is null.
        val target = state.target
        val left = state.missingAmount
        val secondary: CharSequence =
            if (target == null || left == null) {
                getFormattedString(R.string.spending_account_overview_category_transaction_count_template, state.transactionCount)
            } else {
                // A negative remaining amount uses the "over" template. The amount is shown as its
                // absolute value in both templates.
                TextUtils.expandTemplate(
                    getString(if (left.isNegative) R.string.transaction_category_overview_amount_over_template else R.string.transaction_category_overview_amount_left_template),
                    left.abs().formatWithSymbol(true),
                )
            }
        // The last argument is the remaining amount divided by the target amount. It is null
        // whenever the second line shows the transaction count.
        return CategorySpendingListItem.AmountItem(
            state.category.id,
            state.category.name,
            state.amount.abs().formatWithSymbol(true),
            secondary,
            state.category.iconUrl,
            if (target == null || left == null) null else left.divideAsFloat(target.amount),
        )
    }

    /**
     * Reports loading when either resource is Loading with no value yet. A Loading that already
     * carries data, or a null placeholder, does not count.
     */
    class ListDataLoadingPredicate : suspend (Resource<*>?, Resource<*>?) -> Boolean {
        override suspend fun invoke(
            a: Resource<*>?,
            b: Resource<*>?
        ): Boolean {
            val transactionsLoading = (a is Resource.Loading) && a.value == null
            val categoriesLoading = (b is Resource.Loading) && b.value == null

            return transactionsLoading || categoriesLoading
        }
    }

    // Emits null before the first value of the upstream flow.
    class FirstListLoadingStart : suspend (FlowCollector<Resource<*>?>) -> Unit {
        override suspend fun invoke(
            collector: FlowCollector<Resource<*>?>
        ) {
            // Null is not Resource.Loading, so ListDataLoadingPredicate treats this placeholder
            // as not loading.
            collector.emit(null)
        }
    }

    // Emits null before the first value of the upstream flow.
    class SecondListLoadingStart : suspend (FlowCollector<Resource<*>?>) -> Unit {
        override suspend fun invoke(
            collector: FlowCollector<Resource<*>?>
        ) {
            collector.emit(null)
        }
    }

    /**
     * dataEnabled receives the loading flag from isTransactionsLoading. The result is true only on
     * the transactions tab when not loading.
     */
    class TransactionDataEnabledPredicate : suspend (ListType, Boolean) -> Boolean {
        override suspend fun invoke(
            currentTab: ListType,
            dataEnabled: Boolean
        ): Boolean {
            return currentTab == ListType.TRANSACTIONS && !dataEnabled
        }
    }

    /**
     * Same rule as TransactionDataEnabledPredicate, for the categories tab; isCategoriesLoading
     * negates its result.
     */
    class CategoryDataEnabledPredicate : suspend (ListType, Boolean) -> Boolean {
        override suspend fun invoke(
            currentTab: ListType,
            dataEnabled: Boolean
        ): Boolean {
            return currentTab == ListType.CATEGORIES && !dataEnabled
        }
    }

    /**
     * Needs at least one Transaction row. An empty-state list or one holding only section dividers
     * leaves the previous-month row hidden.
     */
    class PreviousMonthIndicatorEnabledPredicate : suspend (Boolean, List<TransactionListItem>) -> Boolean {
        override suspend fun invoke(
            enabled: Boolean,
            items: List<TransactionListItem>
        ): Boolean {
            return enabled && items.any { it is TransactionListItem.Transaction }
        }
    }

    /**
     * Emits a new month range every time the selected month changes
     */
    class MonthDateTimeFlow(
        private val state: Flow<LocalDate>
    ) : Flow<ClosedRange<LocalDateTime>> {
        override suspend fun collect(collector: FlowCollector<ClosedRange<LocalDateTime>>) {
            state.collect(MonthDateTimeMapper(collector))
        }

        class MonthDateTimeMapper(
            private val collector: FlowCollector<ClosedRange<LocalDateTime>>
        ) : FlowCollector<LocalDate> {
            override suspend fun emit(
                selectedMonth: LocalDate
            ) {
                // The cast is unchecked because of generic erasure, so only the ClosedRange type
                // itself is checked here.
                @Suppress("UNCHECKED_CAST")
                val monthRange = DateFormatter.getMonthRange(selectedMonth) as ClosedRange<LocalDateTime>
                collector.emit(monthRange)
            }
        }
    }

    class BooleanStatusFlow(
        private val state: Flow<Resource<*>>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            state.collect(BooleanStatusMapper(collector))
        }

        class BooleanStatusMapper(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Resource<*>> {
            override suspend fun emit(
                resource: Resource<*>
            ) {
                // Same rule as ListDataLoadingPredicate: loading only when no value is held yet.
                collector.emit(resource is Resource.Loading && resource.value == null)
            }
        }
    }

    class ErrorMessageSelector : suspend (Exception?, Exception?, Exception?) -> Exception? {
        override suspend fun invoke(
            a: Exception?,
            b: Exception?,
            c: Exception?
        ): Exception? {
            // Returns the first non-null in argument order: account, then category, then
            // transaction errors.
            return a ?: b ?: c
        }
    }

    class PreviousMonthNameFlow(
        private val state: Flow<LocalDate>,
        private val viewModel: SpendingAccountOverviewViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            state.collect(PreviousMonthNameMapper(collector, viewModel))
        }

        class PreviousMonthNameMapper(
            private val collector: FlowCollector<String>,
            private val viewModel: SpendingAccountOverviewViewModel
        ) : FlowCollector<LocalDate> {
            override suspend fun emit(
                selectedMonth: LocalDate
            ) {
                val context = viewModel.getCurrentContext()
                // minusMonths(1) on a January date gives December, so the label wraps around the
                // year.
                collector.emit((context as ContextWrapper).getMonthLabel(selectedMonth.minusMonths(1).month))
            }
        }
    }

    class OverviewTabOrdinalFlow(
        private val state: Flow<ListType>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            state.collect(OverviewTabOrdinalMapper(collector))
        }

        class OverviewTabOrdinalMapper(
            private val collector: FlowCollector<Int>
        ) : FlowCollector<ListType> {
            override suspend fun emit(
                listType: ListType
            ) {
                // The ordinal is the tab index, matching the index onListTypeOptionClicked
                // expects.
                collector.emit(listType.ordinal)
            }
        }
    }

    class AmountPairFlow(
        private val state: Flow<AccountItem>,
        private val viewModel: SpendingAccountOverviewViewModel
    ) : Flow<AmountPair> {
        override suspend fun collect(collector: FlowCollector<AmountPair>) {
            state.collect(AmountPairMapper(collector, viewModel))
        }

        class AmountPairMapper(
            private val collector: FlowCollector<AmountPair>,
            private val viewModel: SpendingAccountOverviewViewModel
        ) : FlowCollector<AccountItem> {
            override suspend fun emit(
                storedAccount: AccountItem
            ) {
                val summary = storedAccount.balance
                // Both values are formatted the same way: available first, current second.
                collector.emit(AmountPair(MoneyFormatAndFieldMath.formatWithSymbol(summary.available, false), MoneyFormatAndFieldMath.formatWithSymbol(summary.current, false)))
            }
        }
    }

    class MonthHeaderFlow(
        private val state: Flow<LocalDate>,
        private val viewModel: SpendingAccountOverviewViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            state.collect(MonthHeaderMapper(collector, viewModel))
        }

        class MonthHeaderMapper(
            private val collector: FlowCollector<String>,
            private val viewModel: SpendingAccountOverviewViewModel
        ) : FlowCollector<LocalDate> {
            override suspend fun emit(
                selectedMonth: LocalDate
            ) {
                val context = viewModel.getCurrentContext()
                val formattedName = (context as ContextWrapper).getMonthLabel(selectedMonth.month)
                // The month name fills the header template, e.g. a March date yields that template
                // with March's label.
                val formatted = viewModel.getFormattedString(R.string.spending_account_overview_selected_month_header_template, formattedName)
                collector.emit(formatted)
            }
        }
    }

    /**
     * Maps a [TransactionCategorySpendingSummary] to the category list for the UI.
     * When data is available, each [CategoryOverviewState] becomes a list item.
     * Otherwise a list starting with [CategorySpendingListItem.EmptyState] is emitted,
     * followed by the suggested categories and all categories.
     */
    class CategoryListFlow(
        private val state: Flow<TransactionCategorySpendingSummary>,
        private val viewModel: SpendingAccountOverviewViewModel
    ) : Flow<List<CategorySpendingListItem>> {
        override suspend fun collect(collector: FlowCollector<List<CategorySpendingListItem>>) {
            state.collect(CategoryListMapper(collector, viewModel))
        }

        class CategoryListMapper(
            private val collector: FlowCollector<List<CategorySpendingListItem>>,
            private val viewModel: SpendingAccountOverviewViewModel
        ) : FlowCollector<TransactionCategorySpendingSummary> {
            override suspend fun emit(
                transactionById: TransactionCategorySpendingSummary
            ) {
                // hasMissingAmount alone picks the layout: true lists the category rows only;
                // false adds the empty message and sections.
                val hasMissingAmount = transactionById.hasMissingAmount
                val categoryOverview = transactionById.categoryAmounts
                val items = mutableListOf<CategorySpendingListItem>()

                if (hasMissingAmount) {
                    items += categoryOverview.map(viewModel::toListItem)
                } else {
                    // Display the empty state item, the suggested categories and then all categories.
                    items += CategorySpendingListItem.EmptyMessage

                    // Flagged categories fill the suggested section. They are listed again in the
                    // all-categories section below, so each appears twice.
                    val enabledCategories = categoryOverview.filterTo(ArrayList()) { it.category.flagged }
                    if (enabledCategories.isNotEmpty()) {
                        items += CategorySpendingListItem.SectionHeader(viewModel.getStringRes(R.string.spending_account_overview_category_empty_state_section_suggested))
                        items += enabledCategories.map(viewModel::toListItem)
                    }

                    items += CategorySpendingListItem.SectionHeader(viewModel.getStringRes(R.string.spending_account_overview_category_empty_state_section_all))
                    items += categoryOverview.map(viewModel::toListItem)
                }

                collector.emit(items)
            }
        }
    }

    /**
     * Emits a new [List] of [TransactionListItem] based on the list of all transactions for the selected month.
     * Groups all transactions by day and creates [TransactionListItem.Transaction] items for each day.
     * If no transactions exist for the month, displays an empty state [TransactionListItem.EmptyState].
     */
    class TransactionListFlow(
        private val state: Flow<List<Subscription>>,
        private val viewModel: SpendingAccountOverviewViewModel
    ) : Flow<List<TransactionListItem>> {
        override suspend fun collect(collector: FlowCollector<List<TransactionListItem>>) {
            state.collect(TransactionListMapper(collector, viewModel))
        }

        /**
         * Equivalent to a static inner class, holds a reference to the outer [SpendingAccountOverviewViewModel].
         */
        class TransactionListMapper(
            private val collector: FlowCollector<List<TransactionListItem>>,
            private val viewModel: SpendingAccountOverviewViewModel
        ) : FlowCollector<List<Subscription>> {
            override suspend fun emit(
                transactions: List<Subscription>
            ) {
                // groupBy keeps the order in which dates first appear and the order of
                // transactions within each day; nothing is re-sorted here, so the list follows the
                // repository's order.
                val formattedTransactions = transactions.groupBy { it.date.toLocalDate() }
                    .entries
                    .flatMap { dateToTransactions ->
                        val header = listOf(TransactionListItem.SectionDivider(DateFormatter.formatWeekdayAndDate(dateToTransactions.key), false))
                        // Each day's header is placed before that day's transactions, so every
                        // group starts with its header.
                        header + dateToTransactions.value
                            .map {
                                // The context cast and the round-ups flag are read for every
                                // transaction row, so a flag change shows on the next emission.
                                TransactionRowMapper.toItem(
                                    viewModel.getCurrentContext() as ContextWrapper,
                                    it,
                                    false,
                                    viewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_ROUND_UPS_ENABLED)
                                )
                            }
                    }

                // A month with no transactions gives a single EmptyState item holding one message,
                // so the list is never empty.
                val itemsOrEmptyState = formattedTransactions.ifEmpty {
                    listOf(
                        TransactionListItem.EmptyState(
                            R.drawable.transaction_list_empty_background,
                            listOf(
                                TransactionListItem.EmptyState.Message(
                                    viewModel.getStringRes(R.string.spending_account_overview_transaction_empty_state_after_fund),
                                    viewModel.getDrawable(R.drawable.ic_shopping_basket),
                                    true
                                )
                            )
                        )
                    )
                }

                collector.emit(itemsOrEmptyState)
            }
        }
    }
}
