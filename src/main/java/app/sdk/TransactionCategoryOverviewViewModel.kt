package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import coil.ImageLoader

class TransactionCategoryOverviewViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val categoryId: String,
    private val date: LocalDate,
    private val transactionRepository: TransactionRepository,
    private val spendingTargetRepository: SpendingTargetRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val categoryState = StateHolder<CategoryOverviewState>(viewModelScope)
    private val transactionsState = StateHolder<CachedTransactions>(viewModelScope)
    /**
     * Holds no data and is used only for its status and error.
     */
    private val spendingTargetState = StateHolder<Unit>(viewModelScope)

    val categoryNameFlow = categoryState.source.map { it.category.name }
    val categoryKeyFlow = categoryState.source.map { it.category.key }
    val targetDate by lazy { DateFormatter.formatMonthAndYear(date) }
    val averageSpendFlow = transactionsState.source
        .map { transactions ->
            transactions.averageSpend?.let { averageSpend ->
                val averageSpendText = FormatUtil.formatWithSymbol(averageSpend.abs(), true)
                // The amount is formatted as an absolute value, so the template supplies any
                // wording about direction.
                val template = getStringRes(R.string.transaction_category_overview_average_monthly_spend_template)
                val context = getCurrentContext()
                // The amount is shown in the medium weight font inside the template
                TextUtils.expandTemplate(
                    template,
                    SpannableStringBuilder().append(
                        averageSpendText,
                        CustomTypefaceSpan(checkNotNull(FontUtils.getFont(R.font.tt_hoves_500, context))),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                )
            }
        }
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
                // An empty month still yields one section holding the empty-state item, so the
                // list is never blank.
                listOf(
                    TransactionListItem.Section(
                        listOf(
                            TransactionListItem.Section.EmptyStateItem(
                                title = getStringRes(R.string.transaction_category_overview_transaction_empty_state),
                                icon = getDrawable(R.drawable.ic_shopping_basket),
                                checkBox = true
                            )
                        )
                    )
                )
            }
        }

    private val combinedStateFlow = categoryState.source.stateIn(viewModelScope)

    /**
     * Nulls are dropped, so no summary is built until category state has been emitted.
     */
    val summaryFlow = combinedStateFlow.filterNotNull()
        .map { categorySpendingOverview ->
            val budgetSpendingString = FormatUtil.formatWithSymbol(categorySpendingOverview.spentAmount, true)
            val target = categorySpendingOverview.target?.amount
            if (target == null) {
                BudgetTargetState.NoTarget(
                    budgetSpendingString,
                    categorySpendingOverview.category.canSetTarget
                )
            } else {
                // A target implies a remaining amount, so this throws if the source gives a target
                // without one. The amount is shown as absolute and the sign picks the template
                // below.
                val amountLeft = checkNotNull(categorySpendingOverview.remainingAmount).abs()
                val amountLeftText = FormatUtil.formatWithSymbol(amountLeft, true)
                val targetText = FormatUtil.formatWithSymbol(target, true)
                val remainingAmount = categorySpendingOverview.remainingAmount
                val targetAmount = categorySpendingOverview.target?.amount
                // Progress is derived from the remaining amount and the target. Both are non-null
                // inside this branch, so the null case only guards the check.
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
                        if (checkNotNull(categorySpendingOverview.remainingAmount).isNegative()) {
                            getStringRes(R.string.transaction_category_overview_amount_over_template)
                        } else {
                            getStringRes(R.string.transaction_category_overview_amount_left_template)
                        },
                        getCurrentContext().regularFontText(amountLeftText)
                    ),
                    TextUtils.expandTemplate(
                        getStringRes(R.string.transaction_category_overview_target_amount_template),
                        getCurrentContext().regularFontText(targetText)
                    )
                )
            }
        }

    /**
     * True only while loading with no error attached.
     */
    val pendingErrorFlow = categoryState.resultSource
        .map { it is Resource.Loading && it.error == null }
    val dataErrorFlow = transactionsState.resultSource
        .map { it is Resource.Loading && it.error == null }

    /**
     * No replay is set, so values emitted while nothing collects are lost.
     */
    private val saveErrorState = MutableSharedFlow<Boolean>()
    val saveErrorFlow: SharedFlow<Boolean> = saveErrorState

    private val targetEventState = MutableSharedFlow<Unit>()
    val targetEventFlow: SharedFlow<Unit> = targetEventState

    private val transactionEventState = MutableSharedFlow<Unit>()
    val transactionEventFlow: SharedFlow<Unit> = transactionEventState

    /**
     * The first non-null error wins, in the order category, transactions, spending target.
     */
    private val combinedErrorState = combine(
        categoryState.flow,
        transactionsState.flow,
        spendingTargetState.flow
    ) { categoryError, transactionError, spendingTargetError ->
        categoryError ?: transactionError ?: spendingTargetError
    }
    val combinedErrorFlow = combinedErrorState.stateInViewModel(this, logger)

    private val refreshState = MutableSharedFlow<Unit>()
    val refreshFlow: SharedFlow<Unit> = refreshState

    val spendingTargetStatus = spendingTargetState.status

    override val screenName get() = "spending_category"

    override fun onStart() {
        super.onStart()
        // Runs on every start, so state is rebound and refreshed each time the screen returns.
        loadData()
    }

    fun loadData() {
        // Both sources cover the same month derived from date, so the summary and the list
        // describe the same period.
        categoryState.load(
            spendingTargetRepository.observeSpendingTarget(
                categoryId = categoryId,
                dateRange = DateFormatter.getMonthRange(date),
                cachePolicy = CachePolicy.CACHE_IF_PRESENT
            )
        )
        transactionsState.load(
            transactionRepository.observeTransactions(
                categoryId = categoryId,
                dateRange = DateFormatter.getMonthRange(date),
                cachePolicy = CachePolicy.CACHE_IF_PRESENT
            )
        )
    }


    data class CategoryIdWithTargetDate(
        val categoryId: String,
        val targetDate: LocalDate
    )

    data class SpendingTargetIdWithTargetDate(
        val spendingTargetId: String,
        val targetDate: LocalDate
    )
}
