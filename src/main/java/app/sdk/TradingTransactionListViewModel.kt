package app.sdk

import app.sdk.Jar.TradingJar
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import coil.ImageLoader

class TradingTransactionListViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val instrumentRepository: InstrumentRepository,
    private val transactionRepository: TransactionRepository,
    clock: Clock,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val jarKey: String
        get() = "stocks_jar_transactions"

    private val instrumentState: DataLoader<TradingJar> =
        DataLoader(viewModelScope)
    private val transactions: DataLoader<List<Subscription>> =
        DataLoader(viewModelScope)

    /**
     * Starts at the injected clock's current date, so tests can fix the selected month.
     */
    private val now: MutableStateFlow<LocalDate> =
        MutableStateFlow(clock.today())

    /**
     * Recomputed whenever now changes, so the range always tracks the selected month.
     */
    private val dateRange: StateFlow<ClosedRange<LocalDateTime>> = now.map {
        getMonthRange(it)
    }.stateIn(viewModelScope)

    private val monthLabel: Flow<String> = now.map {
        getFormattedString(R.string.trading_transaction_list_selected_month, currentContext.getMonthLabel(it.month))
    }

    private val loadingState: ChannelViewModel = createChannel()
    /**
     * Same instance as loadingState, not a copy.
     */
    private val loadingEvents: ChannelViewModel = loadingState

    /**
     * Groups transactions by calendar day and emits a Divider before each day's items. groupBy
     * keeps first-seen order, so days and rows follow the loader's order. For example, three
     * transactions over two days give five items.
     */
    private val groupedItems: Flow<List<ListItem>> = transactions.data.map { contexts ->
            contexts.groupBy { context ->
                context.timestamp.toLocalDate()
            }.map { (day, contexts) ->
                listOf(
                    ListItem.Divider(day.formatWeekdayAndDate(), false)
                ) + contexts.map { context ->
                    currentContext.let { currentContext -> listItemTransaction(currentContext = currentContext, context = context, false, false) }
                }
            }.flatten()
        }

    // First error reported by either loader
    private val errorState: ChannelViewModel = combine(
        instrumentState.errors, transactions.errors,
    ) { errors -> errors.filterNotNull().firstOrNull() }.takeNonNullOnly().toChannelViewModel(
        viewModel = this,
        logger = logger
    )

    private val navigationEvents: ChannelViewModel = createChannel()
    private val navigation: ChannelViewModel = navigationEvents
}
