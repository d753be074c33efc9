/*
 * Drives one jar's overview screen. startCollecting does all the loading: each change of the
 * selected month, or each retry, loads the jar, the round-up settings and that month's history
 * into three state holders. Every displayed flow is derived from those holders and the chosen list
 * type. Click handlers either change that input state (month, list type, retry) or emit one-shot
 * events for the screen to act on.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * One jar's overview: its balance and goal, the selected month's transactions (and a
 * portfolio jar's holdings), and the jar's actions: transfer, edit, tutorial, the portfolio's links.
 */
class JarOverviewViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val jarId: JarId,
    private val jarsRepository: JarsRepository,
    private val roundUpRepository: RoundUpRepository,
    val featureFlags: FlagStore,
    currencyRepository: CurrencyRepository,
    val countryCode: String,
    clock: Clock,
    logger: Logger4,
) : BaseViewModel(application, logger) {
    /** A portfolio jar's lists; other jars show their transactions only. */
    enum class ListType { HOLDINGS, TRANSACTIONS }

    /**
     * The three holders are loaded only from startCollecting. The flows below read their source,
     * resource, state and errors.
     */
    private val jarState = StateHolder<Jar>(viewModelScope)
    private val historyState = StateHolder<List<Subscription>>(viewModelScope)
    private val roundUpState = StateHolder<List<RoundUp>>(viewModelScope)
    private val jar: Flow<Jar> = jarState.source
    /**
     * The tab the user picked. shownListType passes it through displayedListType together with the
     * jar before any flow uses it.
     */
    private val listType = MutableStateFlow(ListType.HOLDINGS)
    /**
     * Its value is ignored. Bumping it re-runs the loading in startCollecting even when the month
     * has not changed.
     */
    private val reloads = MutableStateFlow(0)
    /**
     * Applies to one loading round only. startCollecting resets it to CACHE_IF_PRESENT after
     * reading it.
     */
    private var cachePolicy = CachePolicy.CACHE_IF_PRESENT

    /** The month whose transactions show. */
    val selectedDate = MutableStateFlow(LocalDate.now(clock))

    val title: Flow<String> = jar.map { it.name }
    /** Stash, rainy-day and portfolio jars can be edited from the overflow menu. */
    val showOverflow: Flow<Boolean> = jar.map { JarEditLookup.findGoal(it) != null || it is Jar.StashJar || it is Jar.RainyDayJar || it is Jar.PortfolioJar }
    /**
     * Header with no round-up line, for any kind of jar.
     */
    val jarHeaderItem: Flow<TransactionList> = jar.map { headerFor(it, null) }
    /** A stash jar's header again once its round-ups are known, naming the account whose round-ups it collects. */
    val stashHeaderItem: Flow<TransactionList> =
        combine(jar, roundUpState.source) { jar, roundUps ->
            val roundUp = roundUps.firstOrNull { it.isActive && it.destination?.id == jar.id }
            // Only an active round-up whose destination is this jar counts, and the first match
            // wins. With no match, the header has no round-up line.
            headerFor(jar, roundUp?.let { TextUtils.expandTemplate(getString(R.string.jar_overview_round_ups_template), it.sourceAccount.name) })
        }
    val filterOptions: Flow<List<String>> = ListTypeLabelsFlow(jar, this)
    /**
     * Needs both the jar and the list type, so it emits nothing until the jar has loaded.
     */
    private val shownListType: Flow<ListType> = combine(jar, listType) { jar, type -> displayedListType(jar, type) }
    val filterOptionSelectedIndex: Flow<Int> = ListTypeOrdinalFlow(listType)
    /**
     * Recomputed on every change of the selected date.
     */
    val summaryLabel: Flow<String> =
        selectedDate.map { getString(R.string.spending_account_overview_selected_month_header_template, (context as ContextWrapper).getMonthLabel(it.month)) }
    /** Money in and out of the jar in the month shown. */
    val summaryDateRange: Flow<CharSequence> =
        combine(jar, historyState.source) { jar, transactions ->
            val (out, inward) = transactions.partition { it.isDebit }
            // Debits count as money out and all other transactions as money in. Both totals use
            // the jar's currency. abs() makes the out total print without a sign; for example,
            // debits of -20 and -5 sum to -25 and show as 25.
            TextUtils.expandTemplate(
                getString(R.string.jar_overview_in_out_template),
                total(inward, jar.balance.currency).formatWithSymbol(false),
                total(out, jar.balance.currency).abs().formatWithSymbol(false),
            )
        }
    /**
     * Becomes true at the first history resource that is not loading, or that is loading but
     * already has data. The leading false lets the combines below start before any resource
     * arrives.
     */
    private val historyLoaded: Flow<Boolean> = historyState.resource.map { it !is Resource.Loading || it.data != null }.onStart { emit(false) }
    /**
     * Groups transactions by calendar day in the order each day first appears; nothing is sorted
     * here. Each day gets a divider followed by its rows.
     */
    val transactionListItems: Flow<List<TransactionListItem>> =
        historyState.source.map { transactions ->
            transactions.groupBy { it.date.toLocalDate() }.flatMap { (date, day) ->
                listOf<TransactionListItem>(TransactionListItem.SectionDivider(DateFormatter.formatWeekdayAndDate(date), false)) +
                    day.map { TransactionRowMapper.toItem(context as ContextWrapper, it, false, true) }
            }
        }
    /** The transactions show on their tab once loaded and when there are some. */
    val transactionListLoading: Flow<Boolean> =
        combine(shownListType, historyLoaded, transactionListItems.onStart { emit(emptyList()) }) { type, loaded, items ->
            showTransactionLoadingState(type, loaded && items.isNotEmpty())
        }
    /**
     * Can be true only after history has loaded. The empty starting list lets combine emit before
     * any transactions arrive.
     */
    val noTransactionsVisible: Flow<Boolean> =
        combine(shownListType, historyLoaded, historyState.source.onStart { emit(emptyList()) }) { type, loaded, items ->
            loaded && isTransactionDataEnabled(type, items.isNotEmpty())
        }
    val showPreviousMonthText: Flow<String> = MonthLabelFlow(selectedDate, this)
    /**
     * The helper receives the still-loading flag, not the loaded flag. The empty starting list
     * lets this be computed before any items exist.
     */
    val showPreviousMonthVisible: Flow<Boolean> =
        combine(historyLoaded, transactionListItems.onStart { emit(emptyList()) }, shownListType) { loaded, items, type ->
            isPreviousMonthIndicatorEnabled(!loaded, items, type)
        }
    /** A portfolio jar's invested total and unrealised gain or loss. */
    val portfolioHoldingsInsightsReport: Flow<PortfolioHoldingsAdapter.Report> =
        jar.map { it as? Jar.PortfolioJar }.filterNotNull().map {
            // Only portfolio jars get this far. For other jars the flow stays silent and emits no
            // empty report.
            PortfolioHoldingsAdapter.Report(it.totalInvested.formatWithSymbol(false), it.unrealizedProfit.formatWithSymbol(false))
        }
    val portfolioHoldingsVisible: Flow<Boolean> =
        combine(jar, shownListType) { jar, type -> showPortfolioLoadingState(type, jar is Jar.PortfolioJar) }
    /**
     * The footer follows the holdings visibility exactly.
     */
    val footerVisible: Flow<Boolean> = portfolioHoldingsVisible
    /**
     * Visible only while the jar is loading with no cached data. The leading true shows the
     * shimmer before the first resource arrives.
     */
    val shimmerVisible: Flow<Boolean> = jarState.resource.map { it is Resource.Loading && it.data == null }.onStart { emit(true) }
    /**
     * True for rainy-day, stash and portfolio jars, the kinds that have a tutorial.
     */
    val transactionsInfoVisible: Flow<Boolean> = jar.map { tutorialFor(it) != null }

    /**
     * shownListType needs a loaded jar, and the jar can fail to load. Seeding it with TRANSACTIONS
     * lets combine emit an error anyway.
     */
    val errorMessage: Flow<ErrorMessage> =
        errorMessages(
            combine(jarState.errors, historyState.errors, shownListType.onStart { emit(ListType.TRANSACTIONS) }) { error, transactionError, type ->
                showErrorMessage(error, transactionError, null, type)
            },
            R.string.jar_overview_error_title,
        )

    /**
     * One-shot events the screen collects. Handlers below emit them with tryEmit, so they never
     * suspend.
     */
    val selectDateEvent = eventFlow<LocalDate>()
    val openTransactionsReviewUrl = eventFlow<String>()
    val editJar = eventFlow<JarId>()
    val addMoneyToJarNavigationEvent = eventFlow<Jar>()
    val transferBackToStashNavigationEvent = eventFlow<Jar>()
    val jarTutorialEvent = eventFlow<TutorialType>()
    val openPayNotPlanChat = eventFlow<Unit>()
    val openEmailChat = eventFlow<Pair<String, String>>()
    val openBrowser = eventFlow<String>()
    val openPlanner = eventFlow<Unit>()

    override val screenName: String get() = "jar_overview"

    /** Loads the jar and its round-ups, then the month's transactions for each month selected; runs while the screen exists. */
    suspend fun startCollecting() {
        // collectLatest cancels the block still running for an earlier month or retry as soon as a
        // new value arrives.
        combine(selectedDate, reloads) { date, _ -> DateFormatter.getMonthRange(date) }.collectLatest { range ->
            @Suppress("UNCHECKED_CAST")
            val month = range as ClosedRange<LocalDateTime>
            // The policy is read before the reset, so a retry's READ_THROUGH reaches all three
            // loads of this round.
            val policy = cachePolicy
            cachePolicy = CachePolicy.CACHE_IF_PRESENT
            // Loads the jar, then the round-ups, then the history, all with the same policy.
            jarState.load(jarsRepository.getJar(jarId, policy))
            roundUpState.load(roundUpRepository.getRoundUpSettings(policy))
            historyState.load(jarsRepository.getJarHistory(jarId, month, policy))
        }
    }

    fun onResume() = Unit

    /**
     * Makes the next round READ_THROUGH. Incrementing reloads re-triggers startCollecting even
     * when the month is the same.
     */
    override fun onRetryClicked() {
        cachePolicy = CachePolicy.READ_THROUGH
        reloads.value++
    }

    fun onTransferButtonClicked() {
        // Does nothing until the jar has data.
        val jar = jarState.state.value?.data ?: return
        // A rainy-day jar moves money back to the stash; every other jar opens the add-money flow.
        if (jar is Jar.RainyDayJar) transferBackToStashNavigationEvent.tryEmit(jar) else addMoneyToJarNavigationEvent.tryEmit(jar)
    }

    fun onInfoButtonClicked() {
        // Does nothing for jars that have no tutorial.
        jarState.state.value?.data?.let(::tutorialFor)?.let { jarTutorialEvent.tryEmit(it) }
    }

    fun onRoundUpLinkClicked() {
        logger.log(Event.EventFactory.clickEvent("jar_overview_round_ups"))
        openBrowser.tryEmit(getString(R.string.jar_overview_round_ups_url))
    }

    fun onChangeDateRangeClicked() {
        selectDateEvent.tryEmit(selectedDate.value)
    }

    fun onDateRangeSelected(date: LocalDate) {
        // A new date restarts loading through the combine in startCollecting.
        selectedDate.value = date
    }

    fun onListTypeOptionClicked(index: Int) {
        // Indexes follow declaration order: 0 is HOLDINGS and 1 is TRANSACTIONS. Any other index
        // throws ArrayIndexOutOfBoundsException.
        listType.value = ListType.values()[index]
    }

    fun onShowPreviousMonthClicked() {
        // minusMonths clamps the day to the shorter month, so the 31st becomes the 30th when the
        // previous month has 30 days.
        selectedDate.value = selectedDate.value.minusMonths(1)
    }

    fun onTransactionClicked(transactionId: String) {
        openTransactionsReviewUrl.tryEmit(transactionId)
    }

    fun onOverflowMenuClicked() {
        // Uses the id given at construction, so it works before the jar has loaded.
        editJar.tryEmit(jarId)
    }

    fun onPortfolioHoldingsLearnMoreClicked() {
        openBrowser.tryEmit(getString(R.string.jar_overview_portfolio_learn_more_url))
    }

    fun onPortfolioHoldingsDisclosuresClicked() {
        openBrowser.tryEmit(getString(R.string.jar_overview_portfolio_disclosures_url))
    }

    fun onPortfolioHoldingsFeedbackClicked() {
        // Emits the address and the subject together as one pair.
        openEmailChat.tryEmit(getString(R.string.jar_overview_feedback_email) to getString(R.string.jar_overview_feedback_subject))
    }

    private fun tutorialFor(jar: Jar): TutorialType? = when (jar) {
        is Jar.RainyDayJar -> TutorialType.RAINY_DAY_JAR
        is Jar.StashJar -> TutorialType.STASH_JAR
        is Jar.PortfolioJar -> TutorialType.PORTFOLIO_JARS
        else -> null
    }

    /**
     * Starts from zero in the given currency, so an empty list gives zero rather than failing.
     */
    private fun total(transactions: List<Subscription>, currency: Currency): CurrencyAmount =
        transactions.fold(CurrencyAmount.zero(currency)) { sum, transaction -> sum.add(transaction.amount) }

    /** The jar's header: balance, goal, image and progress towards the goal. */
    private fun headerFor(jar: Jar, roundUpText: CharSequence?): TransactionList {
        // Only stash, rainy-day, portfolio and crypto jars can return a goal here.
        val goalAmount = JarEditLookup.findGoal(jar)?.amount
        // Unlike JarEditLookup.find, a crypto jar's image is left out of the header.
        val image = when (jar) {
            is Jar.StashJar -> jar.imageType
            is Jar.RainyDayJar -> jar.imageType
            is Jar.PortfolioJar -> jar.imageType
            else -> null
        }
        // Only portfolio jars get a summary. The arrow points down for a negative unrealised
        // profit, and up for zero or a positive one.
        val summary = (jar as? Jar.PortfolioJar)?.let {
            TransactionList.Summary(
                if (it.unrealizedProfit.isNegative) R.drawable.ic_change_down else R.drawable.ic_change_up,
                it.unrealizedProfit.formatWithSymbol(false),
                TextUtils.expandTemplate(getString(R.string.jar_overview_total_invested_template), it.totalInvested.formatWithSymbol(false)),
            )
        }
        // Progress is computed only for a positive goal, which avoids dividing by zero. For
        // example, a balance of 50 with a goal of 200 gives 0.25.
        return TransactionList(
            jar.balance.formatWithSymbol(false),
            goalAmount?.let { getString(R.string.jars_tab_goal_template, it.formatWithSymbol(false)) },
            image?.let { ImageHelper.imageResource(it) },
            goalAmount?.takeIf { it.isPositive }?.let { jar.balance.divideAsFloat(it) },
            summary,
            roundUpText,
        )
    }
}
