package app.sdk

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import com.minolia.douughapp.R
import java.math.BigDecimal
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The bills jar's overview: its balance, the selected month's upcoming bills or the bills
 * paid from the jar, the steps left to set the jar up, and the jar's actions.
 */
class BillsOverviewViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    currencyRepository: CurrencyRepository,
    val imageLoader: ImageLoader,
    private val billsRepository: BillsRepository,
    private val jarsRepository: JarsRepository,
    private val featureFlagManager: FlagStore,
    private val region: String,
    private val clock: Clock,
    logger: Logger,
) : BaseViewModel(application, logger) {
    /** The list under the balance: the month's bills still to come, or the bills paid from the jar. */
    enum class ListType(val labelRes: Int) {
        UPCOMING(R.string.bills_overview_list_type_upcoming),
        PAID(R.string.bills_overview_list_type_paid),
    }

    /** The page header's balance and the balance row's text. */
    data class Balance(val availableBalance: CharSequence, val description: CharSequence)

    /** Something the screen runs against its activity. */
    fun interface ActivityCommand {
        fun execute(activity: Activity)
    }

    private val currency = currencyRepository.observeCurrency()
    private val jarState = StateHolder<Jar.BillsJar?>(viewModelScope)
    private val billGroupsState = StateHolder<BillGroupsState>(viewModelScope)
    private val paidState = StateHolder<List<Subscription>>(viewModelScope)
    private val listType = MutableStateFlow(ListType.UPCOMING)
    private val selectedDate = MutableStateFlow(LocalDate.now(clock))
    private val reloads = MutableStateFlow(0)
    private var refresh = false

    private fun loading(resource: Flow<Resource<*>>): Flow<Boolean> =
        resource.map { it is Resource.Loading && it.value == null }.onStart { emit(true) }

    val isBalanceLoading: Flow<Boolean> = loading(jarState.resource)
    val balance: Flow<Balance> = combine(currency, jarState.source) { currency, jar ->
        Balance(
            (jar?.balance ?: CurrencyAmount(currency, BigDecimal.ZERO)).formatWithSymbol(false),
            getStringRes(if (jar == null) R.string.bills_overview_no_jar else R.string.bills_overview_balance_description),
        )
    }
    /** Moving money and the account's and card's details need a bills jar. */
    val showAccountActions: Flow<Boolean> = jarState.source.map { it != null }
    val showCardActions: Flow<Boolean> = showAccountActions

    val options: Flow<List<String>> = flowOf(ListType.values().map { getStringRes(it.labelRes) })
    val selectedIndex: Flow<Int> = listType.map { it.ordinal }
    val pickerHeaderTitle: Flow<CharSequence> = selectedDate.map {
        getString(R.string.bills_overview_month_header_template, (context as ContextWrapper).getMonthLabel(it.month))
    }
    val pickerInfoIconRes: Flow<Int> = flowOf(R.drawable.ic_inline_info)
    val pickerHeaderActionText: Flow<CharSequence> = flowOf(getStringRes(R.string.bills_overview_change_month))

    val isListLoading: Flow<Boolean> =
        combine(loading(billGroupsState.resource), loading(paidState.resource)) { groups, paid -> groups || paid }

    /** The month's tracked bills, each with its next payment, the soonest first. */
    private val dueBills: Flow<List<Pair<BillGroup, BillOccurrence>>> =
        billGroupsState.source.map { state ->
            state.billGroups.mapNotNull { group -> group.upcoming.firstOrNull()?.let { group to it } }.sortedBy { it.second.date }
        }
    val upcomingBills: Flow<List<UpcomingBillListItem>> = dueBills.map { due ->
        due.map { (group, occurrence) -> toUpcomingBill(group, occurrence) }.ifEmpty {
            listOf(UpcomingBillListItem.Empty(getStringRes(R.string.bills_overview_upcoming_empty)))
        }
    }
    val showUpcomingBills: Flow<Boolean> = combine(listType, isListLoading) { type, loading -> type == ListType.UPCOMING && !loading }

    val transactions: Flow<List<TransactionListItem>> = paidState.source.map { paid ->
        paid.map { TransactionRowMapper.toItem(context as ContextWrapper, it, false, true) }.ifEmpty {
            listOf(
                TransactionListItem.EmptyState(
                    R.drawable.transaction_list_empty_background,
                    listOf(TransactionListItem.EmptyState.Message(getStringRes(R.string.bills_overview_paid_empty), null, false)),
                )
            )
        }
    }
    val showTransactions: Flow<Boolean> = combine(listType, isListLoading) { type, loading -> type == ListType.PAID && !loading }
    /** "Show <previous month>" under the paid bills. */
    val showPreviousMonthButton: Flow<Boolean> = showTransactions
    val previousMonthButtonText: Flow<CharSequence> = selectedDate.map {
        getString(R.string.bills_overview_show_month_template, monthLabel(it.minusMonths(1)))
    }

    /** What the list adds up to: the tracked bills' next payments, or what the jar paid for bills in the month. */
    val summaryText: Flow<CharSequence?> =
        combine(listType, dueBills, paidState.source, selectedDate) { type, due, paid, date ->
            val amounts = if (type == ListType.UPCOMING) due.map { it.second.amount } else paid.map { it.amount }
            amounts.reduceOrNull { a, b -> a.add(b) }?.let {
                TextUtils.expandTemplate(
                    getStringRes(if (type == ListType.UPCOMING) R.string.bills_overview_due_summary_template else R.string.bills_overview_paid_summary_template),
                    it.abs().formatWithSymbol(true),
                    monthLabel(date),
                )
            }
        }

    /** The steps to set the bills jar up: money in the jar, a tracked bill, a bill paid from the jar; null once all are done. */
    val progressState: Flow<BillsOverviewState?> =
        combine(jarState.source, billGroupsState.source, paidState.source) { jar, groups, paid ->
            val done = listOf(jar?.balance?.isZero(false) == false, groups.billGroups.isNotEmpty(), paid.isNotEmpty())
            if (done.all { it }) return@combine null
            val current = done.indexOf(false)
            BillsOverviewState(
                getStringRes(R.string.bills_overview_steps_title),
                R.drawable.ic_inline_info,
                STEPS.mapIndexed { index, text -> BillsOverviewState.StepItem(getStringRes(text), done[index], index == current) },
                if (jar == null) getStringRes(R.string.bills_overview_no_jar) else null,
            )
        }

    val errorState: Flow<ErrorMessage> = errorMessages(
        combine(jarState.errors, billGroupsState.errors, paidState.errors) { a, b, c -> a ?: b ?: c },
        R.string.bills_overview_error_title,
    )

    val infoSheetEvents = eventFlow<InfoSheetContent>()
    val accountDetailsEvents = eventFlow<Unit>()
    val cardDetailsEvents = eventFlow<Unit>()
    val fundAccountEvents = eventFlow<Unit>()
    val transferEvents = eventFlow<AccountId>()
    val paySomeoneEvents = eventFlow<AccountId>()
    val transactionEvents = eventFlow<String>()
    val billGroupEvents = eventFlow<String>()
    val jarEvents = eventFlow<JarId>()
    val monthPickerEvents = eventFlow<LocalDate>()
    val transferTypePickerEvents = eventFlow<Unit>()
    /** Nothing of this version's screen sends one. */
    val activityCommands = eventFlow<ActivityCommand>()

    override val screenName: String get() = "bills_jar_main"

    /**
     * Loads the jar, then the selected month's bills and the bills paid from the jar, for each
     * month selected and each reload; runs while the screen is started.
     */
    suspend fun observeListItems() {
        combine(selectedDate, reloads) { date, _ -> date }.collectLatest { date ->
            val policy = if (refresh) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
            refresh = false
            @Suppress("UNCHECKED_CAST")
            val range = DateFormatter.getMonthRange(date) as ClosedRange<LocalDateTime>
            jarState.load(billsRepository.observeJars(policy) as Flow<Resource<Jar.BillsJar?>>)
            billGroupsState.load(billsRepository.observeBillGroupsByDate(range, policy))
            paidState.load(billsRepository.observeSpendingByDate(range, policy))
        }
    }

    /** Each return to the screen loads it again past the caches. */
    fun refresh() {
        start()
        onRetryClicked()
    }

    /** The screen's resume; this version shows no bills tutorial. */
    fun onResume() = Unit

    override fun onRetryClicked() {
        refresh = true
        reloads.value++
    }

    fun onInfoHeaderClicked() {
        infoSheetEvents.tryEmit(
            InfoSheetContent(
                getStringRes(R.string.bills_overview_info_title),
                getStringRes(R.string.bills_overview_info_description),
                getStringRes(R.string.bills_overview_info_positive),
                "bills_jar_info",
            )
        )
    }

    /** With pay someone on, the user first picks a transfer or a payment. */
    fun onTransferButtonClicked() = featureFlagManager.onTransferButton(transferTypePickerEvents, ::onTransferTypeSelected)

    fun onTransferTypeSelected(type: SpendingTypeDialog.Type) = type.sendFrom(jarState.state.value?.data?.accountId, transferEvents, paySomeoneEvents)

    fun onSeeAccountDetailsClicked() {
        accountDetailsEvents.tryEmit(Unit)
    }

    fun onSeeCardDetailsClicked() {
        cardDetailsEvents.tryEmit(Unit)
    }

    fun onListTypeOptionClicked(index: Int) {
        listType.value = ListType.values()[index]
    }

    fun onActivityHeaderClicked() {
        monthPickerEvents.tryEmit(selectedDate.value)
    }

    fun onMonthSelected(date: LocalDate) {
        selectedDate.value = date
    }

    fun onShowPreviousMonthClicked() {
        selectedDate.value = selectedDate.value.minusMonths(1)
    }

    fun onBillGroupClicked(billGroupId: String) {
        billGroupEvents.tryEmit(billGroupId)
    }

    fun onTransactionClicked(transactionId: String) {
        transactionEvents.tryEmit(transactionId)
    }

    /** The highlighted step's tap: money moves into the jar, a bill is tracked from the spending account, the card pays a bill. */
    fun onEmptyStateCurrentStepClicked() {
        val jar = jarState.state.value?.data
        val paid = paidState.state.value?.data.orEmpty()
        val tracked = billGroupsState.state.value?.data?.billGroups.orEmpty()
        when {
            jar == null || jar.balance.isZero(false) -> fundAccountEvents.tryEmit(Unit)
            tracked.isEmpty() -> onInfoHeaderClicked()
            paid.isEmpty() -> cardDetailsEvents.tryEmit(Unit)
        }
    }

    private fun monthLabel(date: LocalDate): String = (context as ContextWrapper).getMonthLabel(date.month)

    private fun toUpcomingBill(group: BillGroup, occurrence: BillOccurrence): UpcomingBillListItem.UpcomingBill {
        val days = occurrence.date.toEpochDay() - LocalDate.now(clock).toEpochDay()
        return UpcomingBillListItem.UpcomingBill(
            id = group.id,
            title = group.merchantName,
            subtitle = DateFormatter.formatRelativeDate(context as ContextWrapper, clock, occurrence.date, false, true),
            amount = occurrence.amount.abs().formatWithSymbol(true),
            detail = group.frequency.getStringResource(context),
            imageUrl = group.imageUrl,
            // A bill due within the week stands out.
            highlighted = days < 7,
        )
    }

    companion object {
        private val STEPS = listOf(
            R.string.bills_overview_step_fund,
            R.string.bills_overview_step_track,
            R.string.bills_overview_step_pay,
        )
    }
}
