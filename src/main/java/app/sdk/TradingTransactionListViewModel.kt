/*
 * Lists the trading jar's transactions for one selected month, grouped under a divider for each
 * day. onStart loads the jar, and filterTransactions waits for it. It then reloads the
 * transactions each time dateRange moves monthRange to a new range, and groupedItems turns each
 * loaded list into rows. Failures of either load surface on errorState, and title and row clicks
 * become picker and navigation events.
 */
package app.sdk

import app.sdk.Jar.TradingJar
import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import coil.ImageLoader

class TradingTransactionListViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val instrumentRepository: InstrumentRepository,
    private val transactionRepository: TransactionRepository,
    clock: Clock,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName: String
        get() = "stocks_jar_transactions"

    private val instrumentState: StateHolder<TradingJar> =
        StateHolder(viewModelScope)
    private val transactions: StateHolder<List<Subscription>> =
        StateHolder(viewModelScope)

    /**
     * Starts at today by the injected clock. Writing a new date here updates the title and
     * monthRange, and, while filterTransactions runs, the loaded transactions.
     */
    val dateRange: MutableStateFlow<LocalDate> =
        MutableStateFlow(LocalDate.now(clock))

    /**
     * Recomputed whenever dateRange changes, so the range always tracks the selected month.
     */
    @Suppress("UNCHECKED_CAST")
    private val monthRange: StateFlow<ClosedRange<LocalDateTime>> = dateRange.map {
        // The initial value is computed eagerly from the current date, so monthRange holds a range
        // before any emission. As a StateFlow it skips a range equal to the last one.
        DateFormatter.getMonthRange(it) as ClosedRange<LocalDateTime>
    }.stateIn(viewModelScope, SharingStarted.Eagerly, DateFormatter.getMonthRange(dateRange.value) as ClosedRange<LocalDateTime>)

    /** The title: the selected month's name. */
    val loadingState: Flow<String> = dateRange.map {
        // Only the month, not the year, is passed to the label.
        getFormattedString(R.string.trading_transaction_list_selected_month, MonthLabels.getMonthLabel(currentContext as ContextWrapper, it.month))
    }

    /** Requests to pick another month, each with the month shown now. */
    val monthLabel: EventChannel<LocalDate> = FlowFieldUtils.createChannel()
    /**
     * Same instance as monthLabel, not a copy.
     */
    private val loadingEvents: EventChannel<LocalDate> = monthLabel

    /**
     * groupBy keeps the order in which days first appear and each day's row order: transactions on
     * days A, A, B give divider A, two rows, divider B, one row.
     */
    val groupedItems: Flow<List<TransactionListItem>> = transactions.source.map { contexts ->
            contexts.groupBy { context ->
                context.date.toLocalDate()
            }.map { (day, contexts) ->
                listOf<TransactionListItem>(
                    TransactionListItem.SectionDivider(DateFormatter.formatWeekdayAndDate(day), false)
                ) + contexts.map { context ->
                    currentContext.let { currentContext -> TransactionRowMapper.toItem(currentContext as ContextWrapper, context, false, false) }
                }
            }.flatten()
        }

    // First error reported by either loader
    val errorState: Flow<Exception> = combine(
        instrumentState.errors, transactions.errors,
    ) { errors -> errors.filterNotNull().firstOrNull() }.filterNotNull()

    private val navigationEvents: EventChannel<String> = FlowFieldUtils.createChannel()
    /** The transaction ids to open. */
    val navigationEventsView: EventChannel<String> = navigationEvents

    override fun onStart() {
        instrumentState.load(instrumentRepository.getTradingJar(CachePolicy.CACHE_IF_PRESENT))
    }

    /** The title asks for the month picker, opened at the month shown. */
    fun onTitleClicked() {
        // Sends the date shown now, so the picker can open at that month.
        loadingEvents.tryEmit(dateRange.value)
    }

    fun onTransactionClicked(transactionId: String) {
        navigationEvents.tryEmit(transactionId)
    }

    /** Loads the trading jar's transactions of each selected month, until the caller stops. */
    suspend fun filterTransactions() {
        // Suspends until the jar has loaded. Its accountId is read once, so a later jar reload
        // doesn't change which account is queried.
        val jar = instrumentState.source.first()
        // A StateFlow never completes, so this keeps loading each month until the calling
        // coroutine is cancelled.
        monthRange.collect { range ->
            transactions.load(transactionRepository.observeTransactionsByAccount(jar.accountId, range, CachePolicy.CACHE_IF_PRESENT))
        }
    }
}
