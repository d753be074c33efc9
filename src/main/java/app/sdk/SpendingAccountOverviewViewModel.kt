package app.sdk

import android.content.ContextWrapper

import com.minolia.douughapp.R

import java.time.LocalDate
import java.time.LocalDateTime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpendingAccountOverviewViewModel : ResourceViewModel() {
    class ListDataLoadingPredicate : suspend (Resource<*>?, Resource<*>?) -> Boolean {
        override suspend fun invoke(
            a: Resource<*>?,
            b: Resource<*>?
        ): Boolean {
            // A Loading value that still carries data counts as not loading, so data already shown
            // stays visible. Null is not Loading, so a list that has not emitted yet counts as not
            // loading.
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

    class TransactionDataEnabledPredicate : suspend (ListType, Boolean) -> Boolean {
        override suspend fun invoke(
            currentTab: ListType,
            dataEnabled: Boolean
        ): Boolean {
            // True only while the transactions tab is selected and its data is not enabled.
            return currentTab == ListType.TRANSACTIONS && !dataEnabled
        }
    }

    class CategoryDataEnabledPredicate : suspend (ListType, Boolean) -> Boolean {
        override suspend fun invoke(
            currentTab: ListType,
            dataEnabled: Boolean
        ): Boolean {
            // True only while the categories tab is selected and its data is not enabled.
            return currentTab == ListType.CATEGORIES && !dataEnabled
        }
    }

    class PreviousMonthIndicatorEnabledPredicate : suspend (Boolean, List<ListItem2>) -> Boolean {
        override suspend fun invoke(
            enabled: Boolean,
            items: List<ListItem2>
        ): Boolean {
            // Header and EmptyState items do not count, so the empty-state list always yields
            // false.
            return enabled && items.any { it is ListItem2.Transaction }
        }
    }

    /**
     * Emits a new month range every time the selected month changes
     */
    class MonthDateTimeFlow(
        private val state: Flow<LocalDate>
    ) : Flow<TimeRange<LocalDateTime>> {
        override suspend fun collect(collector: FlowCollector<TimeRange<LocalDateTime>>) {
            state.collect(MonthDateTimeMapper(collector))
        }

        class MonthDateTimeMapper(
            private val collector: FlowCollector<TimeRange<LocalDateTime>>
        ) : FlowCollector<LocalDate> {
            override suspend fun emit(
                selectedMonth: LocalDate
            ) {
                val monthRange = DateFormatter.getMonthRange(selectedMonth)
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
                // Same rule as ListDataLoadingPredicate: true only for Loading with no value yet.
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
            // Returns the first non-null error in argument order, or null when all three are null.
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
                // minusMonths(1) on a January date gives December of the year before. Only the
                // month is labelled, so the year change does not show.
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
                // The emitted value is the enum ordinal, so reordering ListType constants changes
                // the index emitted for each tab.
                collector.emit(listType.ordinal)
            }
        }
    }

    class AmountPairFlow(
        private val state: Flow<StoredAccount>,
        private val viewModel: SpendingAccountOverviewViewModel
    ) : Flow<AmountPair> {
        override suspend fun collect(collector: FlowCollector<AmountPair>) {
            state.collect(AmountPairMapper(collector, viewModel))
        }

        class AmountPairMapper(
            private val collector: FlowCollector<AmountPair>,
            private val viewModel: SpendingAccountOverviewViewModel
        ) : FlowCollector<StoredAccount> {
            override suspend fun emit(
                storedAccount: StoredAccount
            ) {
                val summary = storedAccount.summary
                // The balance goes first and the monthly round-up total second, both through the
                // same compact formatting.
                collector.emit(AmountPair(MoneyFormatAndFieldMath.formatCompact(summary.balance, false), MoneyFormatAndFieldMath.formatCompact(summary.totalMonthlyRoundUp, false)))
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
                // Only the month label is put into the template, so the header is the same for one
                // month in different years.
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
                // When isDataAvailable is true, every category maps to one item with no empty
                // state and no dividers.
                val hasMissingAmount = transactionById.isDataAvailable.value
                val categoryOverview = transactionById.categories
                val items = mutableListOf<CategorySpendingListItem>()

                if (hasMissingAmount) {
                    items += categoryOverview.map(viewModel::toListItem)
                } else {
                    // Display the empty state item, the suggested categories and then all categories.
                    items += CategorySpendingListItem.EmptyState

                    // Enabled categories are listed twice, once under the suggested divider and
                    // again in the full list below it.
                    val enabledCategories = categoryOverview.filterTo(ArrayList()) { it.category.enabled }
                    // The suggested divider is added only when at least one category is enabled.
                    // The "all" divider is always added, so with no categories the list is the
                    // empty state followed by that divider.
                    if (enabledCategories.isNotEmpty()) {
                        items += CategorySpendingListItem.SectionDivider(viewModel.getStringRes(R.string.spending_account_overview_category_empty_state_section_suggested))
                        items += enabledCategories.map(viewModel::toListItem)
                    }

                    items += CategorySpendingListItem.SectionDivider(viewModel.getStringRes(R.string.spending_account_overview_category_empty_state_section_all))
                    items += categoryOverview.map(viewModel::toListItem)
                }

                collector.emit(items)
            }
        }
    }

    /**
     * Emits a new [List] of [ListItem2] based on the list of all transactions for the selected month.
     * Groups all transactions by day and creates [ListItem2.Transaction] items for each day.
     * If no transactions exist for the month, displays an empty state [ListItem2.EmptyState].
     */
    class TransactionListFlow(
        private val state: Flow<List<Transaction>>,
        private val viewModel: SpendingAccountOverviewViewModel
    ) : Flow<List<ListItem2>> {
        override suspend fun collect(collector: FlowCollector<List<ListItem2>>) {
            state.collect(TransactionListMapper(collector, viewModel))
        }

        /**
         * Equivalent to a static inner class, holds a reference to the outer [SpendingAccountOverviewViewModel].
         */
        class TransactionListMapper(
            private val collector: FlowCollector<List<ListItem2>>,
            private val viewModel: SpendingAccountOverviewViewModel
        ) : FlowCollector<List<Transaction>> {
            override suspend fun emit(
                transactions: List<Transaction>
            ) {
                // Grouping uses the calendar day of each timestamp, so transactions at different
                // times on one date share a group. Groups keep the order in which each date first
                // appears in the input, not sorted order.
                val formattedTransactions = transactions.groupBy { it.date.toLocalDate() }
                    .entries
                    .flatMap { dateToTransactions ->
                        val header = listOf(ListItem2.Header(DateFormatter.formatWeekdayAndDate(dateToTransactions.key), false))
                        // Each day's header is appended after that day's transactions rather than
                        // before them, so every group ends with its header.
                        dateToTransactions.value
                            .map {
                                TransactionItems.create(
                                    viewModel.getCurrentContext() as ContextWrapper,
                                    it,
                                    false,
                                    viewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_ROUND_UPS_ENABLED)
                                )
                            } + header
                    }

                // This is empty only when the input list is empty, because every day group
                // contributes at least one transaction and a header.
                val itemsOrEmptyState = formattedTransactions.ifEmpty {
                    listOf(
                        ListItem2.EmptyState(
                            listOf(
                                ListItem2.EmptyState.EmptyStateItem(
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
