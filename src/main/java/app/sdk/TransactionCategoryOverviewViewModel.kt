/*
 * Drives a screen for one spending category in the month containing `date`: its amount spent, an
 * optional target, and that month's transactions. loadData feeds two StateHolders with repository
 * streams for the same month range. Their `source` flows are mapped into display text, target
 * progress and list items, while `resource` and `errors` become loading and error flows. Clicks
 * become one-off events on EventChannels, except removing a target, which loads the delete call
 * into a third holder whose emissions trigger a reload while onResumed is collecting. Target
 * actions read the latest overview cached by combinedStateFlow, so they do nothing until one has
 * arrived.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import coil.ImageLoader

/**
 * categoryId and date fix which category and month every load covers, and date is copied unchanged
 * into each emitted event payload.
 */
class TransactionCategoryOverviewViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val categoryId: String,
    private val date: LocalDate,
    private val transactionRepository: TransactionRepository,
    private val spendingTargetRepository: SpendingTargetRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    /**
     * Holds the category overview: its category, amount spent, optional target and missingAmount.
     */
    private val categoryState = StateHolder<CategoryOverviewState>(viewModelScope)
    private val transactionsState = StateHolder<CachedTransactions>(viewModelScope)
    /**
     * Carries no data of its own; only its emissions, loading and errors are used.
     */
    private val spendingTargetState = StateHolder<Unit>(viewModelScope)

    val categoryNameFlow = categoryState.source.map { it.category.name }
    val categoryKeyFlow = categoryState.source.map { it.category.iconUrl }
    /**
     * Although lazy, this is evaluated during construction, because the dateFlow initializer
     * further down reads it.
     */
    val targetDate by lazy { DateFormatter.formatMonthAndYear(date) }
    /**
     * Emits null when the cached transactions have no summary. The sign is dropped with abs, so a
     * summary of -42.50 is formatted from 42.50.
     */
    val averageSpendFlow = transactionsState.source
        .map { transactions ->
            transactions.summary?.let { averageSpend ->
                val averageSpendText = MoneyFormatAndFieldMath.formatWithSymbol(averageSpend.abs(), true)
                // The template and context are fetched again on every emission rather than cached.
                val template = getStringRes(R.string.transaction_category_overview_average_monthly_spend_template)
                val context = getCurrentContext()
                // The amount is shown in the medium weight font inside the template
                TextUtils.expandTemplate(
                    template,
                    SpannableStringBuilder().append(
                        averageSpendText,
                        CustomTypefaceSpan(checkNotNull(FontLoader.load(R.font.tt_hoves_500, context))),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                )
            }
        }
    /**
     * Destructuring ignores the first component of CachedTransactions; the second is the list
     * mapped to rows with editing off and tile images hidden.
     */
    val transactionItemsFlow = transactionsState.source
        .map { (_, transactions) ->
            transactions.map { transaction ->
                TransactionRowMapper.toItem(
                    getCurrentContext() as ContextWrapper,
                    transaction,
                    transactionEditing = false,
                    showTileImage = false
                )
            }.ifEmpty {
                // An empty month becomes a single EmptyState item, so the list never receives zero
                // items.
                listOf(
                    TransactionListItem.EmptyState(
                        R.drawable.transaction_list_empty_background,
                        listOf(
                            TransactionListItem.EmptyState.Message(
                                text = getStringRes(R.string.transaction_category_overview_transaction_empty_state),
                                icon = getDrawable(R.drawable.ic_shopping_basket),
                                gradient = true
                            )
                        )
                    )
                )
            }
        }

    /**
     * Collects eagerly from construction and starts at null, so the click handlers can read
     * `.value` synchronously. It stays null until the first overview arrives.
     */
    private val combinedStateFlow = categoryState.source.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * filterNotNull skips the initial null, so no summary is emitted before data loads.
     */
    val summaryFlow = combinedStateFlow.filterNotNull()
        .map { categorySpendingOverview ->
            val budgetSpendingString = MoneyFormatAndFieldMath.formatWithSymbol(categorySpendingOverview.amount.abs(), true)
            val target = categorySpendingOverview.target?.amount
            // Without a target, only the spent amount and the category's flagged state are shown.
            if (target == null) {
                BudgetTargetState.NoTarget(
                    budgetSpendingString,
                    categorySpendingOverview.category.flagged
                )
            } else {
                // A target implies missingAmount is present; otherwise checkNotNull throws
                // IllegalStateException.
                val amountLeft = checkNotNull(categorySpendingOverview.missingAmount).abs()
                val amountLeftText = MoneyFormatAndFieldMath.formatWithSymbol(amountLeft, true)
                val targetText = MoneyFormatAndFieldMath.formatWithSymbol(target, true)
                val remainingAmount = categorySpendingOverview.missingAmount
                val targetAmount = categorySpendingOverview.target?.amount
                // Both operands are non-null here: target was checked above and missingAmount by
                // checkNotNull. The outer checkNotNull therefore always passes.
                val percentageProgress = checkNotNull(
                    if (targetAmount != null && remainingAmount != null) {
                        remainingAmount.divideAsFloat(targetAmount)
                    } else {
                        null
                    }
                )
                BudgetTargetState.Target(
                    budgetSpendingString,
                    percentageProgress,
                    TextUtils.expandTemplate(
                        if (checkNotNull(categorySpendingOverview.missingAmount).isNegative()) {
                            getStringRes(R.string.transaction_category_overview_amount_over_template)
                        } else {
                            getStringRes(R.string.transaction_category_overview_amount_left_template)
                        },
                        regularFontText(getCurrentContext(), amountLeftText)
                    ),
                    TextUtils.expandTemplate(
                        getStringRes(R.string.transaction_category_overview_target_amount_template),
                        regularFontText(getCurrentContext(), targetText)
                    )
                )
            }
        }

    /** True while the category or its transactions are loading: placeholders show instead. */
    val hasErrors = combine(categoryState.resource, transactionsState.resource) { category, transactions ->
        category is Resource.Loading<*> || transactions is Resource.Loading<*>
    }

    /** True once the month has no transactions: the empty state shows instead of the list. */
    val noErrorFlow = transactionsState.source.map { it.transactions.isEmpty() }

    /** A transaction's details are opened. */
    private val transactionEventState = EventChannel<String>()
    /**
     * Read-only view of the channel; each value is the id of a clicked transaction.
     */
    val pendingErrorFlow: Flow<String> = transactionEventState

    /** A target is created for this category and month. */
    private val targetEventState = EventChannel<CategoryIdWithTargetDate>()
    /**
     * Each value pairs this screen's category with its month.
     */
    val dataErrorFlow: Flow<CategoryIdWithTargetDate> = targetEventState

    /** The category's target is edited. */
    private val saveErrorState = EventChannel<SpendingTargetIdWithTargetDate>()
    /**
     * Each value pairs the current target's id with this screen's month.
     */
    val saveErrorFlow: Flow<SpendingTargetIdWithTargetDate> = saveErrorState

    /**
     * The first non-null error wins, in the order category, transactions, spending target. combine
     * emits nothing until all three have emitted at least once.
     */
    private val combinedErrorState = combine(
        categoryState.errors,
        transactionsState.errors,
        spendingTargetState.errors
    ) { categoryError, transactionError, spendingTargetError ->
        categoryError ?: transactionError ?: spendingTargetError
    }
    val combinedErrorFlow = combinedErrorState.stateInViewModel(this, logger)

    /** The target's options sheet (change amount, remove) is opened. */
    private val refreshState = EventChannel<Unit>()
    val refreshFlow: Flow<Unit> = refreshState

    /**
     * These are second names for existing flows; spendingTargetStateFlow is the same loading flow.
     */
    val spendingTargetStatus = spendingTargetState.loading
    val spendingTargetStateFlow = spendingTargetStatus
    val errorMessageFlow = combinedErrorFlow
    /**
     * Emits the formatted month once, then completes.
     */
    val dateFlow = flowOf(targetDate)
    val averageSpendText = averageSpendFlow

    /** While the screen is resumed, a removed target reloads the category. */
    suspend fun onResumed() {
        // Suspends for as long as source keeps emitting, so it belongs in a coroutine tied to the
        // resumed lifecycle. Each emission restarts both loads.
        spendingTargetState.source.collect { loadData() }
    }

    fun onTransactionClicked(transactionId: String) {
        // The Boolean result of tryEmit is ignored.
        transactionEventState.tryEmit(transactionId)
    }

    fun onCreateTargetClicked() {
        targetEventState.tryEmit(CategoryIdWithTargetDate(categoryId, date))
    }

    fun onManageTargetClicked() {
        refreshState.tryEmit(Unit)
    }

    fun onChangeTargetAmountClicked() {
        // A no-op when no overview has loaded yet or the category has no target.
        val target = combinedStateFlow.value?.target ?: return
        saveErrorState.tryEmit(SpendingTargetIdWithTargetDate(target.id, date))
    }

    fun onRemoveTargetClicked() {
        val target = combinedStateFlow.value?.target ?: return
        // Failures surface through combinedErrorFlow; an emission reloads the screen only while
        // onResumed is collecting.
        spendingTargetState.load(spendingTargetRepository.deleteSpendingTarget(target.id))
    }

    override val screenName get() = "spending_category"

    override fun onStart() {
        // Reloads on every start after the base handling, using cached data when present.
        super.onStart()
        loadData()
    }

    fun loadData() {
        // The same month range feeds both loads, so the summary and the list cover identical
        // bounds.
        @Suppress("UNCHECKED_CAST")
        val month = DateFormatter.getMonthRange(date) as ClosedRange<LocalDateTime>
        categoryState.load(
            spendingTargetRepository.spendingSummaryForCategory(categoryId, month, CachePolicy.CACHE_IF_PRESENT)
        )
        // The range is rebuilt as a ComparableRange with the same start and inclusive end.
        transactionsState.load(
            transactionRepository.observeTransactionsByCategory(
                categoryId, ComparableRange(month.start, month.endInclusive), CachePolicy.CACHE_IF_PRESENT
            )
        )
    }


    /**
     * Payload for the create-target event.
     */
    data class CategoryIdWithTargetDate(
        val categoryId: String,
        val targetDate: LocalDate
    )

    /**
     * Payload for the change-target-amount event.
     */
    data class SpendingTargetIdWithTargetDate(
        val spendingTargetId: String,
        val targetDate: LocalDate
    )
}
