/*
 * Builds the Pulse tab's screen state from four data sources: the spending account, the linked
 * bank accounts, the jars and the insight reports. It also uses the user's currency and the
 * feature flags. refresh loads each source into its own StateHolder under a cache policy. The
 * public flows combine those holders' loading, error and source streams into the loading flag, the
 * error message, the net worth summary, the grouped account rows and the insights cards. Two more
 * holders track the bank-link actions and feed the fullscreen loader and the error sheet. User
 * actions either change local state or post one-shot events that the screen collects.
 */
package app.sdk

import android.app.Application
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import android.content.Context
import android.content.ContextWrapper
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkSuccess
import java.time.Month
import java.time.format.TextStyle
import java.math.BigDecimal
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth

import coil.ImageLoader
import com.plaid.link.PlaidHandler
import kotlinx.coroutines.flow.singleOrNull

class PulseTabViewModel(
    application: Application,
    currencyRepository: CurrencyRepository,
    val imageLoader: ImageLoader,
    private val clock: Clock,
    private val jarsRepository: JarsRepository,
    private val insightsRepository: InsightsRepository,
    private val accountsRepository: AccountsRepository,
    private val featureFlagManager: FlagStore,
    private val tutorialManager: TutorialManager,
    internal val plaidHandlerFactory: PlaidHandlerFactory,
    private val sharedPreferences: SharedPreferences,
    logger: Logger
) : BaseViewModel(application, logger) {

    /**
     * The first four holders carry the tab's data and are loaded on every refresh. refreshState
     * and errorState only carry the bank-link actions.
     */
    private val spendingAccountState = StateHolder<AccountItem>(viewModelScope)
    private val connectedAccountsState = StateHolder<List<AccountItem>>(viewModelScope)
    private val accountJarsState = StateHolder<JarListState>(viewModelScope)
    private val insightsState = StateHolder<List<InsightsReport>>(viewModelScope)
    private val refreshState = StateHolder<Unit>(viewModelScope)
    private val errorState = StateHolder<String>(viewModelScope)

    /**
     * A stream of the user's Currency. It is used as the currency of every zero amount built when
     * totals are summed.
     */
    private val currencyValue = currencyRepository.observeCurrency()

    /**
     * Holds the account groups that are open. Each tap swaps the whole set for a new one, so the
     * StateFlow sees a different value and connectedAccountItems re-emits.
     */
    private val expandedSections = MutableStateFlow<Set<AccountType>>(LinkedHashSet())

    /**
     * The flag is read once, when the view model is built. The three flows below each emit that
     * single value, so a later flag change only shows in a new instance.
     */
    private val insightsEnabled = featureFlagManager.isFlagEnabled(FeatureFlag.IS_INSIGHTS_ENABLED)
    val insightsDisabled = flowOf(!insightsEnabled)
    val insightsEnabledFlag = flowOf(insightsEnabled)
    val insightsEnabledState = flowOf(insightsEnabled)

    /**
     * True while any of the four data holders has no state yet or a state with a null value. The
     * insights holder therefore needs a value even when insights are off, which refresh provides
     * with an empty success.
     */
    val loadingState = combine(
        spendingAccountState.state,
        accountJarsState.state,
        insightsState.state,
        connectedAccountsState.state
    ) { spending, jars, insights, connected ->
        spending?.value == null ||
            jars?.value == null ||
            insights?.value == null ||
            connected?.value == null
    }

    /**
     * Picks the first non-null error in the order spending, jars, insights, connected, so only one
     * error shows at a time. An ApiErrorException shows its displayMessage; any other error shows
     * its message, or an empty string when that is null.
     */
    val errorMessage = combine(
        spendingAccountState.errors,
        accountJarsState.errors,
        insightsState.errors,
        connectedAccountsState.errors
    ) { spending, jars, insights, connected ->
        (spending ?: jars ?: insights ?: connected)?.let {
            ErrorMessage(getStringRes(R.string.pulse_tab_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message.orEmpty())
        }
    }.stateInViewModel(this, logger)

    /**
     * The fullscreen loader is on while either bank-link action is running.
     */
    val fullscreenLoading = combine(
        refreshState.loading,
        errorState.loading
    ) { refresh, error ->
        refresh || error
    }

    /**
     * When both link actions have failed, the connect error (refreshState) is shown rather than
     * the open-link error.
     */
    val errorBottomsheet = combine(
        refreshState.errors,
        errorState.errors
    ) { refreshError, errorMsg ->
        refreshError ?: errorMsg
    }.stateInViewModel(this, logger)

    /**
     * Carries the bank link's exit error text, which onPlaidLinkExit posts.
     */
    private val pullRefreshTrigger = EventChannel<CharSequence>()
    val pullRefreshIndicator = pullRefreshTrigger
    val pulseNetWorthEnabled =
        flowOf(featureFlagManager.isFlagEnabled(FeatureFlag.IS_PULSE_NET_WORTH_SUMMARY_ENABLED))

    /**
     * Seeded from SharedPreferences so a dismissal survives restarts. onEmptyStateDismissed
     * updates both the preference and this flow.
     */
    private val hasDismissedEmptyState = MutableStateFlow(
        sharedPreferences.getBoolean("has_dismissed_empty_state", false)
    )
    /**
     * The tip card shows only when loading has finished, no linked accounts exist and the user
     * hasn't dismissed it. If any of the three fails, null is emitted, which hides the card.
     */
    val emptyItem = combine(
        hasDismissedEmptyState,
        connectedAccountsState.source,
        loadingState
    ) { dismissed, accountsState, isLoading ->
        val shouldShow = !isLoading && accountsState.isEmpty() && !dismissed
        if (shouldShow) {
            TipPromptData(
                badgeText = getStringRes(R.string.pulse_empty_state_hot_tip),
                badgeBackgroundRes = R.drawable.rounded_rect_orange_10,
                imageRes = R.drawable.ic_pulse_hot_tip_icon,
                title = getStringRes(R.string.pulse_empty_state_title),
                message = getStringRes(R.string.pulse_empty_state_message),
                positiveText = getStringRes(R.string.pulse_empty_state_positive_button),
                negativeText = getStringRes(R.string.pulse_empty_state_negative_button)
            )
        } else {
            null
        }
    }

    // Emits nothing while the net worth summary is disabled.
    val summary = combine(
        pulseNetWorthEnabled,
        currencyValue,
        spendingAccountState.source,
        accountJarsState.source,
        connectedAccountsState.source
    ) { isEnabled, currencyCode, spendingAccount, accountJars, connectedAccounts ->
        if (isEnabled) {
            // The currency's zero is the fallback for any sum that has no elements.
            val zero = CurrencyAmount(currencyCode, BigDecimal.ZERO)
            // The list always holds the spending account's available balance, so this reduce never
            // falls back to zero. For example, with spending 100 and jars of 50 and 25, the result
            // is 175.
            val spendingAndJarsTotal = (listOf(spendingAccount.balance.available) + accountJars.jars.map { it.balance })
                .reduceOrNull { total, amount -> total + amount } ?: zero
            // Sums the available balances per account type. Each group from groupBy has at least
            // one account, so no sum is null. The filter and requireNoNulls below only narrow the
            // type.
            val connectedBalances = connectedAccounts
                .groupBy { it.type }
                .mapValues { (_, items) ->
                    items.map { it.balance.available }.reduceOrNull { total, amount -> total + amount }
                }
                .filterValues { it != null }

            // Sums every type except LOAN and CREDIT. Example: spending and jars make 175 and CASH
            // accounts make 200, so netTotal is 375.
            val liquidBalances = connectedBalances
                .filterKeys { it.isLiquid() }
                .values
                .requireNoNulls()
            // The LOAN and CREDIT sums. Example: a LOAN group of 300 gives an illiquidTotal of
            // 300, and the first value shown is 375 + 300 = 675. That sum keeps whatever sign the
            // balances carry.
            val illiquidBalances = connectedBalances
                .filterKeys { !it.isLiquid() }
                .values
                .requireNoNulls()
            val netTotal = spendingAndJarsTotal +
                (liquidBalances.reduceOrNull { total, amount -> total + amount } ?: zero)
            val illiquidTotal = illiquidBalances.reduceOrNull { total, amount -> total + amount } ?: zero

            // Net worth, assets (the liquid total) and liabilities (loans and credit, illiquid).
            PulseTotalWorthSummaryItem(
                (netTotal + illiquidTotal).formatCompact(),
                netTotal.formatCompact(),
                illiquidTotal.formatCompact()
            )
        } else {
            null
        }
    }.filterNotNull()

    /**
     * Builds the account list as five groups in a fixed order: cash, investment, other, loan,
     * credit. Each group starts with its group row and is followed by its bank and jar rows only
     * while the group is expanded. The sums here use current balances; the summary uses available
     * ones.
     */
    val connectedAccountItems = combine(
        currencyValue,
        spendingAccountState.source,
        accountJarsState.source,
        connectedAccountsState.source,
        expandedSections
    ) { currencyCode, spendingAccount, accountJars, connectedAccounts, expanded ->
        val context = getCurrentContext()
        listOf(
            AccountType.CASH,
            AccountType.INVESTMENT,
            AccountType.OTHER,
            AccountType.LOAN,
            AccountType.CREDIT
        ).flatMap { accountType ->
            val isExpanded = accountType in expanded
            val accounts = connectedAccounts.filter { it.type == accountType }
            // Disconnected accounts are left out of the group's total, but they still get their
            // own rows below.
            val accountsTotal = AccountGroups.sumActiveBalances(currencyCode, accounts)
            val tempTotal = when (accountType) {
                // The cash total adds the active linked cash accounts, the spending account, the
                // stash and rainy-day jars, and the bills jar when there is one.
                AccountType.CASH -> {
                    val billsBalance = JarListMapper.findBillsJar(accountJars)?.balance
                    val cashTotal = accountsTotal +
                        spendingAccount.balance.current +
                        JarListMapper.findStashJar(accountJars).total
                    if (billsBalance == null) cashTotal else cashTotal + billsBalance
                }
                // Portfolio jars count toward investments only while the portfolio jars flag is
                // on. The same flag decides whether their rows appear below.
                AccountType.INVESTMENT -> if (featureFlagManager.isFlagEnabled(
                        FeatureFlag.IS_PORTFOLIO_JARS_ENABLED
                    )
                ) {
                    accountsTotal + accountJars.toState().total
                } else {
                    accountsTotal
                }
                else -> accountsTotal
            }

            // Linked accounts are grouped by bank, and banks are then sorted by name, ignoring
            // case.
            val accountsByInstitution = accounts.groupBy { it.institution }
                .filterValues { it.isNotEmpty() }

            val accountRows = accountsByInstitution.entries
                .sortedWith(InstitutionComparator())
                .flatMap { (institution, items) ->
                    buildList<PulseItem> {
                        // The header id joins the bank id and the account type. A bank with
                        // accounts in two groups therefore gets two distinct ids.
                        add(
                            AccountHeaderRow(
                                id = "${institution.id}_${accountType.name}",
                                title = institution.name,
                                descriptor = AccountDescriptor(iconRes = null, iconUrl = institution.logoUrl)
                            )
                        )
                        // The last-index check comes first, so a bank with one account gets
                        // BOTTOM. Three accounts get TOP, MIDDLE and BOTTOM.
                        items.sortedWith(AccountComparator()).forEachIndexed { index, account ->
                            val position = when {
                                items.lastIndex == index -> ListPosition.BOTTOM
                                index == 0 -> ListPosition.TOP
                                else -> ListPosition.MIDDLE
                            }
                            val isDisconnected = account.status != AccountStatus.ACTIVE
                            // A disconnected account shows its currency symbol with a dash instead
                            // of an amount. The dash goes after the symbol or before it, depending
                            // on the symbol's position. The same account is also marked as a
                            // warning.
                            val balanceLabel = if (isDisconnected) {
                                val currency = account.balance.current.currency
                                when (currency.symbolPosition) {
                                    SymbolPosition.LEADING -> TextUtils.concat(currency.symbol, "-")
                                    SymbolPosition.TRAILING -> TextUtils.concat("-", currency.symbol)
                                }
                            } else {
                                account.balance.current.formatWithSymbol(true)
                            }
                            // An account with no lastUpdated shows no time. Duration runs from now
                            // to the update time, so it is negative for past updates. An update
                            // five minutes ago gives -5 min, which shows as "now". Updates ten
                            // minutes or more in the past, or any in the future, show a relative
                            // date.
                            val updatedLabel = account.lastUpdated?.let { updatedAt ->
                                val now = LocalDateTime.ofInstant(clock.instant(), clock.zone)
                                val duration = Duration.between(now, updatedAt)
                                if (duration.isNegative && duration.abs() < Duration.ofMinutes(10)) {
                                    context.getString(R.string.relative_time_now)
                                } else {
                                    context.formatRelativeDate(
                                        today = clock,
                                        date = updatedAt.toLocalDate(),
                                        capFirstLetter = false,
                                        fallbackToDefaultFormat = true
                                    )
                                }
                            }
                            add(
                                AccountListItem(
                                    accountId = account.id,
                                    title = account.name,
                                    balanceText = balanceLabel,
                                    updatedAt = updatedLabel,
                                    isWarning = isDisconnected,
                                    isTappable = true,
                                    position = position
                                )
                            )
                        }
                    }
                }

            // The app's own rows are added after the linked banks. Cash always gets a header, the
            // spending account, the bills jar if it exists and the stash jars total. That means
            // cash always has rows and is always expandable.
            val sectionItems = when (accountType) {
                AccountType.CASH -> {
                    listOf(
                        AccountHeaderRow(
                            id = spendingAccount.institution.id,
                            title = context.getString(R.string.minolia),
                            descriptor = AccountDescriptor(iconRes = R.drawable.ic_minolia_d)
                        ),
                        AccountListItem(
                            accountId = spendingAccount.id,
                            title = context.getString(R.string.pulse_tab_account_spending_jar),
                            balanceText = spendingAccount.balance.current.formatWithSymbol(true),
                            updatedAt = null,
                            isWarning = false,
                            isTappable = false,
                            position = ListPosition.MIDDLE
                        )
                    ) + listOfNotNull(
                        JarListMapper.findBillsJar(accountJars)?.let { billsJar ->
                            AccountListItem(
                                accountId = billsJar.accountId,
                                title = context.getString(R.string.pulse_tab_account_bills_jar),
                                balanceText = billsJar.balance.formatWithSymbol(true),
                                updatedAt = null,
                                isWarning = false,
                                isTappable = false,
                                position = ListPosition.MIDDLE
                            )
                        }
                    ) + listOf(
                        AccountListItem(
                            accountId = AccountId(value = "stash_jars"),
                            title = if (featureFlagManager.isFlagEnabled(
                                    FeatureFlag.IS_PORTFOLIO_JARS_ENABLED
                                )
                            ) {
                                context.getString(R.string.pulse_tab_account_stash_jars)
                            } else {
                                context.getString(R.string.pulse_tab_account_savings_jars)
                            },
                            balanceText = JarListMapper.findStashJar(accountJars).total.formatWithSymbol(true),
                            updatedAt = null,
                            isWarning = false,
                            isTappable = false,
                            position = ListPosition.BOTTOM
                        )
                    )
                }
                // The portfolio jars row appears only with the flag on and at least one portfolio
                // jar.
                AccountType.INVESTMENT -> {
                    if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)) {
                        val jarsState = accountJars.toState()
                        if (jarsState.jars.isEmpty()) {
                            emptyList()
                        } else {
                            listOf(
                                AccountHeaderRow(
                                    id = "minolia_investment_items",
                                    title = context.getString(R.string.minolia),
                                    descriptor = AccountDescriptor(iconRes = R.drawable.ic_minolia_d)
                                ),
                                AccountListItem(
                                    accountId = AccountId(value = "portfolio_jars"),
                                    title = context.getString(R.string.pulse_tab_account_portfolio_jars),
                                    balanceText = jarsState.total.formatWithSymbol(true),
                                    updatedAt = null,
                                    isWarning = false,
                                    isTappable = false,
                                    position = ListPosition.BOTTOM
                                )
                            )
                        }
                    } else {
                        emptyList()
                    }
                }
                else -> emptyList()
            }

            val items = accountRows + sectionItems
            // A group with no rows keeps its total but is drawn in the dimmer text color and can't
            // be expanded. If any row in it is disconnected, the group row is marked with a
            // warning.
            val hasAccounts = items.isNotEmpty()
            val hasWarning = items.any { (it as? AccountListItem)?.isWarning == true }

            buildList<PulseItem> {
                add(
                    AccountGroupRow(
                        type = accountType,
                        title = accountType.titleFor(context),
                        balanceText = tempTotal.formatWithSymbol(true),
                        icon = accountType.iconRes(),
                        textColor = ContextCompat.getColor(
                            context,
                            if (hasAccounts) R.color.textColor1 else R.color.textColor3
                        ),
                        isExpanded = isExpanded && hasAccounts,
                        isExpandable = hasAccounts,
                        hasWarning = hasWarning
                    )
                )
                // Collapsed groups contribute only their group row.
                if (isExpanded) {
                    addAll(items)
                }
            }
        }
    }

    /**
     * Picks the weekly report whose range contains the date seven days ago. It also picks the
     * monthly report for the previous calendar month. singleOrNull gives null when no report
     * matches or when more than one does, and that case shows the empty card.
     */
    val insights = insightsState.source.map { reports ->
        val today = LocalDate.now(clock)
        val lastWeek = today.minusDays(7)
        val lastMonth = YearMonth.from(today.minusMonths(1))

        val lastWeekReport = reports
            .filterIsInstance<WeeklyInsightsReport>()
            .singleOrNull { it.dateRange.contains(lastWeek) }
        val lastMonthReport = reports
            .filterIsInstance<MonthlyInsightsReport>()
            .singleOrNull { it.yearMonth == lastMonth }

        InsightsSummary(
            showSeeMore = reports.isNotEmpty(),
            monthly = when {
                lastMonthReport == null -> InsightsSummary.Item.Empty(
                    title = getStringRes(R.string.pulse_insights_month_empty_title),
                    subtitle = getStringRes(R.string.pulse_insights_none_yet),
                    image = getDrawable(R.drawable.pulse_insights_monthly_report_icon_empty)
                )
                else -> InsightsSummary.Item.MonthlyReport(
                    reportId = lastMonthReport.reportId,
                    title = getCurrentContext().shortMonthLabel(lastMonthReport.yearMonth.month),
                    ctaLabel = getStringRes(R.string.pulse_insights_month_empty_title),
                    image = getDrawable(R.drawable.pulse_insights_monthly_report_icon_empty).mutate().also {
                        it.setTint(getColor(R.color.frost))
                    }
                )
            },
            weekly = when {
                lastWeekReport == null -> InsightsSummary.Item.Empty(
                    title = getStringRes(R.string.pulse_insights_week_empty_title),
                    subtitle = getStringRes(R.string.pulse_insights_none_yet),
                    image = getDrawable(R.drawable.pulse_insights_weekly_report_icon_empty)
                )
                else -> {
                    // Both ends of the report's range are formatted as month and day. The end date
                    // is placed into the "to" string resource.
                    val fromText = DateFormatter.getMonthAndDayFormat()
                        .format(DateFormatter.toEpochMillis(lastWeekReport.dateRange.start))
                    val toText = DateFormatter.getMonthAndDayFormat()
                        .format(DateFormatter.toEpochMillis(lastWeekReport.dateRange.endInclusive))
                    InsightsSummary.Item.WeeklyReport(
                        reportId = lastWeekReport.reportId,
                        fromLabel = fromText,
                        toLabel = getFormattedString(
                            R.string.pulse_insights_week_date_range_to,
                            toText
                        ),
                        ctaLabel = getStringRes(R.string.pulse_insights_week_empty_title),
                        image = getDrawable(R.drawable.pulse_insights_weekly_report_icon_empty).mutate().also {
                            it.setTint(getColor(R.color.frost))
                        }
                    )
                }
            }
        )
    }

    // Emits once none of the sources is refreshing any more.
    val showRefreshIndicator = combine(
        spendingAccountState.loading,
        accountJarsState.loading,
        insightsState.loading,
        connectedAccountsState.loading
    ) { spending, jars, insights, connected ->
        spending || jars || insights || connected
    }
        .filter { !it }
        .map { Unit }

    /**
     * A lateinit property throws if it is read before it has been assigned.
     */
    lateinit var currency: Flow<Currency>
    /**
     * One-shot channels: the private side posts, and the view side is the same channel exposed for
     * the screen to collect.
     */
    internal val firstEvents = EventChannel<PlaidHandler>()
    val firstEventsView = firstEvents
    private val onStartEvents = EventChannel<TutorialType>()
    val onStartEventsView = onStartEvents
    private val errorEvents = EventChannel<AccountId>()
    val errorEventsView = errorEvents
    private val tabEvents = EventChannel<Unit>()
    val tabEventsView = tabEvents
    private val refreshEvents = EventChannel<String>()
    val refreshEventsView = refreshEvents

    override val screenName: String get() = "pulse"

    /**
     * Loads with the cached policy on every start. When the tutorial manager says so, it sends the
     * Pulse tutorial after 300 ms. That coroutine is in viewModelScope and is cancelled if the
     * view model is cleared first.
     */
    override fun onStart() {
        super.onStart()
        refresh(false)

        if (tutorialManager.shouldShow(TutorialType.PULSE)) {
            viewModelScope.launch {
                delay(300)
                onStartEvents.emit(TutorialType.PULSE)
            }
        }
    }

    fun refresh(showLoadingState: Boolean) {
        // A pull to refresh reads through the cache. Otherwise cached data is used when present.
        val policy = if (showLoadingState) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
        // Each source gets its own load, so one failing source doesn't stop the others. Its error
        // reaches errorMessage through that source's holder.
        spendingAccountState.load(accountsRepository.getAccount(policy))
        connectedAccountsState.load(accountsRepository.getLinkedAccounts(policy))

        accountJarsState.load(jarsRepository.getJarsSummary(policy))

        if (insightsEnabled) {
            // Asks for the reports from 60 days before today up to the start of tomorrow, so all
            // of today is included. This covers both last week and last month.
            val today = LocalDate.now(clock)
            insightsState.load(
                insightsRepository.fetchInsightsReport(
                    today.minusDays(60).atStartOfDay()..today.plusDays(1).atStartOfDay(),
                    policy
                )
            )
        } else {
            // The insights holder gets an immediate empty success, so loadingState can turn false
            // without insights.
            insightsState.load(flowOf(Resource.Success(emptyList())))
        }
    }

    /**
     * The view has started with its collectors set: loads the tab's state. The fragment's onStart
     * has already called start() (the screen's log, the first-visit tutorial): starting twice
     * would send the tutorial twice, and closing one would leave the other.
     */
    fun stateStart() = refresh(false)

    /** The header's info button shows the pulse tutorial again. */
    fun infoButtonClicked() {
        // post is used here, while onStart uses emit from a coroutine.
        onStartEvents.post(TutorialType.PULSE)
    }

    fun onNewAccountClicked() = startNewAccountLink()

    /** Hides the empty state for good. */
    fun onEmptyStateDismissed() {
        // The preference is written with apply, which is asynchronous. The flow is set right away
        // so the card hides without waiting for the write.
        sharedPreferences.edit().putBoolean("has_dismissed_empty_state", true).apply()
        hasDismissedEmptyState.value = true
    }

    fun onSeeMoreInsightsClicked() {
        // Asks the screen to show more insights. The event carries no data.
        tabEvents.post(Unit)
    }

    fun onInsightsReportClicked(reportId: String) {
        // Passes the tapped report's id to the screen through refreshEvents.
        refreshEvents.post(reportId)
    }

    /** A group row opens or closes its section. */
    fun onCategoryClicked(accountType: AccountType) {
        // Adds the type if it is missing and removes it if it is present. Tapping the same group
        // twice leaves the set as it was.
        expandedSections.value = expandedSections.value.let { if (accountType in it) it - accountType else it + accountType }
    }

    fun onAccountClicked(accountId: AccountId) {
        // Passes the tapped account's id to the screen through errorEvents.
        errorEvents.post(accountId)
    }

    /** Asks the server for a bank-link token, then opens the bank link with it (the screen collects firstEventsView). */
    fun startNewAccountLink() {
        // The link flow's loading and failure go through errorState. That holder drives
        // fullscreenLoading and errorBottomsheet.
        errorState.load(plaidHandlerFactory.opening(accountsRepository.fetchPlaidLinkToken()) { firstEvents.emit(it) })
    }

    /** The bank link succeeded: connects its accounts, then loads the tab again from the server. */
    fun onPlaidLinkSuccess(success: LinkSuccess) {
        // Connecting runs through refreshState, so it shares the fullscreen loader and error
        // sheet. Its callback reloads with the READ_THROUGH policy.
        refreshState.load(accountsRepository.link(success) { refresh(true) })
    }

    /** The user left the bank link; a link error shows in a snack bar. */
    fun onPlaidLinkExit(exit: LinkExit) {
        // An exit with no error, or an error with no display message, posts nothing.
        exit.error?.displayMessage?.let { pullRefreshTrigger.post(it) }
    }

    /** The jars the cash and investment sections add up. */
    private object JarListMapper {
        /**
         * Keeps the picked jars together with their summed balance.
         */
        class JarsTotal(val jars: List<Jar>, val total: CurrencyAmount)

        /**
         * When several bills jars exist, only the first one in list order is used.
         */
        fun findBillsJar(state: JarListState): Jar.BillsJar? = state.jars.filterIsInstance<Jar.BillsJar>().firstOrNull()

        /** The savings jars: stash and rainy-day jars. */
        fun findStashJar(state: JarListState) = state.total(state.jars.filter { it is Jar.StashJar || it is Jar.RainyDayJar })

        /**
         * Sums the given jars from zero in the currency of the state's total balance. An empty
         * list gives that zero.
         */
        fun JarListState.total(jars: List<Jar>) =
            JarsTotal(jars, jars.fold(CurrencyAmount.zero(totalBalance.currency)) { sum, jar -> sum.add(jar.balance) })
    }

    /** The portfolio jars with their total. */
    private fun JarListState.toState() = with(JarListMapper) { total(jars.filterIsInstance<Jar.PortfolioJar>()) }

    /**
     * Sums current balances from zero in the given currency. With no active accounts the result is
     * that zero.
     */
    private object AccountGroups {
        /** The total of the accounts that are active; a disconnected account's balance isn't counted. */
        fun sumActiveBalances(currency: Currency, accounts: List<AccountItem>): CurrencyAmount =
            accounts.filter { it.status == AccountStatus.ACTIVE }.fold(CurrencyAmount.zero(currency)) { sum, it -> sum + it.balance.current }
    }
}

/**
 * Lets the sums in this file use + on CurrencyAmount, delegating to add.
 */
private operator fun CurrencyAmount.plus(other: CurrencyAmount): CurrencyAmount = add(other)

/**
 * Short amount text for the three summary figures.
 */
private fun CurrencyAmount.formatCompact(): CharSequence = MoneyFormatAndFieldMath.formatCompact(this)

/** Loans and credit are owed; every other kind of account counts as liquid. */
private fun AccountType.isLiquid() = this != AccountType.LOAN && this != AccountType.CREDIT

/**
 * This when has no else branch, so a new AccountType fails to compile until it gets a title here.
 */
private fun AccountType.titleFor(context: Context): String = context.getString(
    when (this) {
        AccountType.CASH -> R.string.pulse_tab_group_cash
        AccountType.INVESTMENT -> R.string.pulse_tab_group_investments
        AccountType.OTHER -> R.string.pulse_tab_group_other
        AccountType.LOAN -> R.string.pulse_tab_group_loans
        AccountType.CREDIT -> R.string.pulse_tab_group_credit
    }
)

/**
 * Other, loan and credit groups all share the same icon.
 */
private fun AccountType.iconRes(): Int = when (this) {
    AccountType.CASH -> R.drawable.ic_pulse_group_cash
    AccountType.INVESTMENT -> R.drawable.ic_pulse_group_investments
    else -> R.drawable.ic_pulse_group_other
}

/** "Today", "Yesterday" or the date, for an account's last sync. */
private fun Context.formatRelativeDate(today: Clock, date: LocalDate, capFirstLetter: Boolean, fallbackToDefaultFormat: Boolean): String =
    DateFormatter.formatRelativeDate(ContextWrapper(this), today, date, !fallbackToDefaultFormat, false)
        .let { if (capFirstLetter) it.replaceFirstChar { c -> c.uppercaseChar() } else it }

/**
 * Month names use the first locale in the current configuration.
 */
private fun Context.shortMonthLabel(month: Month): String = month.getDisplayName(TextStyle.SHORT, resources.configuration.locales[0])

/** Banks in the order of their names. */
private class InstitutionComparator : Comparator<Map.Entry<Institution, List<AccountItem>>> {
    // Compares bank names ignoring case. sortedWith is stable, so banks with equal names keep the
    // order they had after grouping.
    override fun compare(a: Map.Entry<Institution, List<AccountItem>>, b: Map.Entry<Institution, List<AccountItem>>) =
        String.CASE_INSENSITIVE_ORDER.compare(a.key.name, b.key.name)
}

/** A bank's accounts in the order of their names. */
private class AccountComparator : Comparator<AccountItem> {
    /**
     * Compares account names ignoring case. Accounts with equal names keep their list order,
     * because sortedWith is stable.
     */
    override fun compare(a: AccountItem, b: AccountItem) = String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name)
}
