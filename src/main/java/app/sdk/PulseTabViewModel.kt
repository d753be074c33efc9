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
import java.math.BigDecimal
import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime
import java.time.YearMonth

import coil.ImageLoader
import kotlinx.coroutines.flow.singleOrNull

class PulseTabViewModel(
    application: Application,
    currencyRepository: CurrencyRepository,
    private val imageLoader: ImageLoader,
    private val clock: Clock,
    private val jarsRepository: JarsRepository,
    private val insightsRepository: InsightsRepository,
    private val accountsRepository: AccountsRepository,
    private val featureFlagManager: FlagStore,
    private val tutorialManager: TutorialManager,
    private val plaidHandlerFactory: PlaidHandlerFactory,
    private val sharedPreferences: SharedPreferences,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val spendingAccountState = StateHolder<AccountItem>(viewModelScope)
    private val connectedAccountsState = StateHolder<List<AccountItem>>(viewModelScope)
    private val accountJarsState = StateHolder<JarListState>(viewModelScope)
    private val insightsState = StateHolder<List<InsightsReport>>(viewModelScope)
    private val refreshState = StateHolder<Unit>(viewModelScope)
    private val errorState = StateHolder<String>(viewModelScope)

    private val currencyValue = currencyRepository.currency()

    private val expandedSections = MutableStateFlow<Set<AccountType>>(LinkedHashSet())

    private val insightsEnabled = featureFlagManager.isFlagEnabled(FeatureFlag.IS_INSIGHTS_ENABLED)
    private val insightsDisabled by lazy { !insightsEnabled }
    private val insightsEnabledFlag by lazy { insightsEnabled }
    private val insightsEnabledState by lazy { insightsEnabled }

    /**
     * Loading stays true until each of the four sources has produced a value. An empty list counts
     * as a value.
     */
    private val isLoading = combine(
        spendingAccountState.state,
        accountJarsState.state,
        insightsState.state,
        connectedAccountsState.state
    ) { spending, jars, insights, connected ->
        spending.getValue() == null ||
            jars.getValue() == null ||
            insights.getValue() == null ||
            connected.getValue() == null
    }

    /**
     * The first non-null error wins, in the order spending, jars, insights, connected.
     */
    private val inlineErrorMessage = combine(
        spendingAccountState.errors,
        accountJarsState.errors,
        insightsState.errors,
        connectedAccountsState.errors
    ) { spending, jars, insights, connected ->
        spending ?: jars ?: insights ?: connected
    }.stateInViewModel(this, logger)

    /**
     * The fullscreen loader shows while either the refresh holder or the error holder is
     * refreshing.
     */
    private val showFullscreenLoading = combine(
        refreshState.isRefreshing,
        errorState.isRefreshing
    ) { refresh, error ->
        refresh || error
    }

    /**
     * A refresh error takes precedence over the error holder's message.
     */
    private val showErrorBottomsheet = combine(
        refreshState.errors,
        errorState.errors
    ) { refreshError, errorMsg ->
        refreshError ?: errorMsg
    }.stateInViewModel(this, logger)

    private val pullRefreshTrigger = liveEvent<Unit>()
    private val pullRefreshIndicator = pullRefreshTrigger
    private val pulseNetWorthEnabled by lazy {
        featureFlagManager.observeFlagEnabled(FeatureFlag.IS_PULSE_NET_WORTH_SUMMARY_ENABLED)
    }

    private val hasDismissedEmptyState = MutableStateFlow(
        sharedPreferences.getBoolean("has_dismissed_empty_state", false)
    )
    /**
     * The empty state shows only after loading has finished, when there are no connected accounts
     * and it has not been dismissed. The dismissed flag is read from preferences once, at
     * construction.
     */
    private val emptyItem = combine(
        hasDismissedEmptyState,
        connectedAccountsState.source,
        isLoading
    ) { dismissed, accountsState, isLoading ->
        val shouldShow = !isLoading && accountsState.isEmpty() && !dismissed
        if (shouldShow) {
            PortfolioSummary(
                hotTipText = getStringRes(R.string.pulse_empty_state_hot_tip),
                hotTipBackground = R.drawable.rounded_rect_orange_10,
                hotTipIcon = R.drawable.ic_pulse_hot_tip_icon,
                title = getStringRes(R.string.pulse_empty_state_title),
                description = getStringRes(R.string.pulse_empty_state_message),
                buttonText = getStringRes(R.string.pulse_empty_state_positive_button),
                skipText = getStringRes(R.string.pulse_empty_state_negative_button)
            )
        } else {
            null
        }
    }

    // Emits nothing while the net worth summary is disabled.
    private val summary = combine(
        pulseNetWorthEnabled,
        currencyValue,
        spendingAccountState.source,
        accountJarsState.source,
        connectedAccountsState.source
    ) { isEnabled, currencyCode, spendingAccount, accountJars, connectedAccounts ->
        if (isEnabled) {
            val zero = CurrencyAmount(currencyCode, BigDecimal.ZERO)
            // This list always holds the spending balance, so reduceOrNull never returns null
            // here. Jar balances are added to it, for example 100 + 50 + 25 = 175.
            val spendingAndJarsTotal = (listOf(spendingAccount.balance.available) + accountJars.jars.map { it.balance })
                .reduceOrNull { total, amount -> total + amount } ?: zero
            // Connected balances are summed per account type. groupBy never makes an empty group,
            // so each sum is non-null. Because null sums are filtered out, requireNoNulls below
            // never throws.
            val connectedBalances = connectedAccounts
                .groupBy { it.type }
                .mapValues { (_, items) ->
                    items.map { it.balance.available }.reduceOrNull { total, amount -> total + amount }
                }
                .filterValues { it != null }

            val liquidBalances = connectedBalances
                .filterKeys { it.isLiquid() }
                .values
                .requireNoNulls()
            val illiquidBalances = connectedBalances
                .filterKeys { !it.isLiquid() }
                .values
                .requireNoNulls()
            // The liquid total is spending plus jars plus the liquid connected types. For example,
            // 175 + 200 liquid = 375 liquid, and with 300 illiquid the total assets are 675.
            val netTotal = spendingAndJarsTotal +
                (liquidBalances.reduceOrNull { total, amount -> total + amount } ?: zero)
            val illiquidTotal = illiquidBalances.reduceOrNull { total, amount -> total + amount } ?: zero

            PulseTotalWorthSummaryItem(
                totalAssetsText = (netTotal + illiquidTotal).formatCompact(),
                liquidText = netTotal.formatCompact(),
                illiquidText = illiquidTotal.formatCompact()
            )
        } else {
            null
        }
    }.filterNotNull()

    private val connectedAccountItems = combine(
        currencyValue,
        spendingAccountState.source,
        accountJarsState.source,
        connectedAccountsState.source,
        expandedSections
    ) { currencyCode, spendingAccount, accountJars, connectedAccounts, expanded ->
        val context = getCurrentContext()
        // This list fixes the order in which the sections appear.
        listOf(
            AccountType.CASH,
            AccountType.INVESTMENT,
            AccountType.OTHER,
            AccountType.LOAN,
            AccountType.CREDIT
        ).flatMap { accountType ->
            val isExpanded = accountType in expanded
            val accounts = connectedAccounts.filter { it.type == accountType }
            val accountsTotal = AccountGroups.sumActiveBalances(currencyCode, accounts)
            val tempTotal = when (accountType) {
                AccountType.CASH -> {
                    val billsBalance = JarListMapper.findBillsJar(accountJars)?.balance
                    // The cash total is connected cash, plus the spending amount, plus the stash
                    // jar total, plus the bills jar balance when a bills jar exists.
                    val cashTotal = accountsTotal +
                        spendingAccount.balance.amount +
                        JarListMapper.findStashJar(accountJars).total
                    if (billsBalance == null) cashTotal else cashTotal + billsBalance
                }
                // The flag is read on each emission, not observed. A flag change shows up only
                // when another input emits.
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

            val accountsByInstitution = accounts.groupBy { it.institution }
                .filterValues { it.isNotEmpty() }

            val accountRows = accountsByInstitution.entries
                .sortedWith(InstitutionComparator())
                .flatMap { (institution, items) ->
                    buildList<Any> {
                        add(
                            AccountHeaderRow(
                                id = "${institution.id()}_${accountType.name}",
                                title = institution.name(),
                                descriptor = AccountDescriptor(iconResId = null, subtitle = institution.subtitle())
                            )
                        )
                        items.sortedWith(AccountComparator()).forEachIndexed { index, account ->
                            val position = when {
                                // The last-index check comes first, so an institution with a
                                // single account gets BOTTOM, not TOP.
                                items.lastIndex == index -> ListPosition.BOTTOM
                                index == 0 -> ListPosition.TOP
                                else -> ListPosition.MIDDLE
                            }
                            // Any status other than ACTIVE replaces the balance with the currency
                            // symbol and a dash, and marks the row as a warning.
                            val isDisconnected = account.status != AccountStatus.ACTIVE
                            val balanceLabel = if (isDisconnected) {
                                val currency = account.balance.amount.currency
                                // The dash goes on the same side of the symbol as the amount
                                // would.
                                when (currency.symbolPosition) {
                                    CurrencyPosition.PRE -> TextUtils.concat(currency.symbol, "-")
                                    CurrencyPosition.POST -> TextUtils.concat("-", currency.symbol)
                                }
                            } else {
                                account.balance.amount.formatWithSymbol(true)
                            }
                            val updatedLabel = account.lastUpdated?.let { updatedAt ->
                                val now = LocalDateTime.ofInstant(clock.instant(), clock.zone)
                                // The timestamp is in the past when this duration is negative.
                                // Anything under ten minutes old reads as "now"; for example, four
                                // minutes ago gives -4 min. Older or future timestamps fall
                                // through to the relative date text.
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
                                    accountId = account.accountId,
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

            // The CASH section always has the header, the spending row and the stash row, plus an
            // optional bills row. So CASH always has items and is always expandable.
            val sectionItems = when (accountType) {
                AccountType.CASH -> {
                    listOf(
                        AccountHeaderRow(
                            id = spendingAccount.institution.id(),
                            title = context.getString(R.string.minolia),
                            descriptor = AccountDescriptor(iconResId = R.drawable.ic_minolia_d)
                        ),
                        AccountListItem(
                            accountId = spendingAccount.accountId,
                            title = context.getString(R.string.pulse_tab_account_spending_jar),
                            balanceText = spendingAccount.balance.amount.formatWithSymbol(true),
                            updatedAt = null,
                            isWarning = false,
                            isTappable = false,
                            position = ListPosition.MIDDLE
                        )
                    ) + listOfNotNull(
                        JarListMapper.findBillsJar(accountJars)?.let { billsJar ->
                            AccountListItem(
                                accountId = billsJar.id,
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
                AccountType.INVESTMENT -> {
                    if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)) {
                        val jarsState = accountJars.toState()
                        // The investment rows appear only when portfolio jars are enabled and at
                        // least one jar exists.
                        if (jarsState.jars.isEmpty()) {
                            emptyList()
                        } else {
                            listOf(
                                AccountHeaderRow(
                                    id = "minolia_investment_items",
                                    title = context.getString(R.string.minolia),
                                    descriptor = AccountDescriptor(iconResId = R.drawable.ic_minolia_d)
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
            val hasAccounts = items.isNotEmpty()
            // Any disconnected account in the section raises the warning on the group row, even
            // when the section is collapsed.
            val hasWarning = items.any { (it as? AccountListItem)?.isWarning == true }

            buildList<Any> {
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
                // Rows are added only when the section is expanded. When collapsed, the section
                // contributes just its group row.
                if (isExpanded) {
                    addAll(items)
                }
            }
        }
    }

    private val insights = insightsState.source.map { reports ->
        val today = ClockUtils.today(clock)
        // The weekly card uses the report whose range contains the date seven days ago. The
        // monthly card uses the previous calendar month.
        val lastWeek = today.minusDays(7)
        val lastMonth = YearMonth.from(today.minusMonths(1))

        val lastWeekReport = reports
            .filterIsInstance<InsightsReport.WeeklyInsightsReport>()
            .singleOrNull { it.range.contains(lastWeek) }
        val lastMonthReport = reports
            .filterIsInstance<InsightsReport.MonthlyInsightsReport>()
            .singleOrNull { it.yearMonth == lastMonth }

        InsightsViewState(
            hasInsights = reports.isNotEmpty(),
            monthly = when {
                lastMonthReport == null -> InsightsCard.Empty(
                    title = getStringRes(R.string.pulse_insights_month_empty_title),
                    subtitle = getStringRes(R.string.pulse_insights_none_yet),
                    icon = getDrawable(R.drawable.pulse_insights_monthly_report_icon_empty)
                )
                else -> InsightsCard.Monthly(
                    reportId = lastMonthReport.reportId,
                    monthHeader = getCurrentContext().shortMonthLabel(lastMonthReport.yearMonth.month),
                    title = getStringRes(R.string.pulse_insights_month_empty_title),
                    icon = getDrawable(R.drawable.pulse_insights_monthly_report_icon_empty).mutate().also {
                        it.setTint(getColor(R.color.frost))
                    }
                )
            },
            weekly = when {
                lastWeekReport == null -> InsightsCard.Empty(
                    title = getStringRes(R.string.pulse_insights_week_empty_title),
                    subtitle = getStringRes(R.string.pulse_insights_none_yet),
                    icon = getDrawable(R.drawable.pulse_insights_weekly_report_icon_empty)
                )
                else -> {
                    val fromText = DateFormatter.getMonthAndDayFormat()
                        .format(toEpochMillis(lastWeekReport.range.start))
                    val toText = DateFormatter.getMonthAndDayFormat()
                        .format(toEpochMillis(lastWeekReport.range.endInclusive))
                    InsightsCard.Weekly(
                        reportId = lastWeekReport.reportId,
                        start = fromText,
                        end = getFormattedString(
                            R.string.pulse_insights_week_date_range_to,
                            toText
                        ),
                        title = getStringRes(R.string.pulse_insights_week_empty_title),
                        icon = getDrawable(R.drawable.pulse_insights_weekly_report_icon_empty).mutate().also {
                            it.setTint(getColor(R.color.frost))
                        }
                    )
                }
            }
        )
    }

    // Emits once none of the sources is refreshing any more.
    private val hidePullToRefreshIndicator = combine(
        spendingAccountState.isRefreshing,
        accountJarsState.isRefreshing,
        insightsState.isRefreshing,
        connectedAccountsState.isRefreshing
    ) { spending, jars, insights, connected ->
        spending || jars || insights || connected
    }
        .filter { !it }
        .map { Unit }
        .toLiveEvent(viewModelScope)

    lateinit var currency: Flow<Currency>
    private val firstEvents = liveEvent<PulseTabFirstUiEvent>()
    val firstEventsView = firstEvents
    private val onStartEvents = liveEvent<TutorialType>()
    val onStartEventsView = onStartEvents
    private val errorEvents = liveEvent<String>()
    val errorEventsView = errorEvents
    private val tabEvents = liveEvent<TabModel>()
    val tabEventsView = tabEvents
    private val refreshEvents = liveEvent<PulseTabRefreshUiEvent>()
    val refreshEventsView = refreshEvents

    override val screenName: String get() = "pulse"

    override fun onStart() {
        super.onStart()
        // Each start reloads from cache, without forcing a network read.
        refresh(false)

        if (tutorialManager.shouldShow(TutorialType.PULSE)) {
            viewModelScope.launch {
                // The tutorial event is sent 300 ms after start, and only when the tutorial
                // manager says it should show.
                delay(300)
                onStartEvents.send(TutorialType.PULSE)
            }
        }
    }

    fun refresh(fromNetwork: Boolean) {
        // A network refresh reads through the cache. Otherwise cached data is used when present.
        val policy = if (fromNetwork) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
        spendingAccountState.attach(accountsRepository.getAccounts(policy))
        connectedAccountsState.attach(accountsRepository.getConnectedAccounts(policy))

        accountJarsState.attach(jarsRepository.getJarsSummary(policy))

        // Insights cover 60 days before today up to the start of tomorrow, so the whole of today
        // is included. The weekly and monthly cards below only pick from what this window returns.
        if (insightsEnabled) {
            val today = ClockUtils.today(clock)
            insightsState.attach(
                insightsRepository.getInsights(
                    OffsetDateTimeRange.fromInstantRange(
                        startDate = today.minusDays(60).atStartOfDay(),
                        endDateExclusive = today.plusDays(1).atStartOfDay()
                    ),
                    policy
                )
            )
        } else {
            // An empty list still gives insightsState a value, so isLoading can become false when
            // insights are off. Without it, loading would never finish.
            insightsState.attach(flowOf(emptyList()))
        }
    }
}
