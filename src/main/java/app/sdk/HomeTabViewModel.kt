/*
 * Builds the state of the home tab: which sections show, in what order, and with what data, plus
 * the one-shot navigation and prompt events the screen collects. refresh loads each repository
 * flow into a StateHolder, and fillSection copies that holder's data into a section's entry, which
 * starts out pending. The entries are combined into homeSections, ordered by sectionOrderState,
 * and exposed as homeItems and homeState. onStart runs refresh with cached data and then runs at
 * most one reminder: card activation, then the notification permission, then e-mail verification.
 * Feature flags are read lazily and kept for the life of the view model, so a flag change shows
 * only in a new instance.
 */
package app.sdk

import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Owns every home section's state and event channel. Screens read its flows and call its click,
 * dismiss and lifecycle methods. Each navigation channel is created once here and only ever
 * emitted to, never replaced.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HomeTabViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val sessionManager: SessionManager,
    private val jarsRepository: JarsRepository,
    private val userRepository: UserRepository,
    private val accountsRepository: AccountsRepository,
    private val spendingTargetRepository: SpendingTargetRepository,
    private val currencyRepository: CurrencyRepository,
    private val billsRepository: BillsRepository,
    private val cryptoRepository: ApiService,
    private val backgroundFlowCollector: BackgroundFlowCollector,
    @JvmField val featureFlagManager: FlagStore,
    private val clock: Clock,
    @JvmField val sharedPreferences: SharedPreferences,
    private val depositGroupRepository: DepositGroupRepository,
    private val roundUpRepository: RoundUpRepository,
    private val todoRepository: TodoRepository,
    private val remoteConfigManager: ItemSource,
    portfolioProvider: InstrumentRepositoryProvider,
    private val forexRepository: AnimationFactory,
    private val featuredEtfRepository: ItemRepository,
    private val pnplRepository: PnplRepository,
    private val settingsRepository: SettingsRepository,
    private val rewardsRepository: RewardsRepository,
    private val region: String,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /**
     * Kept as a function and called inside refresh, so the instrument repository is obtained only
     * on the branch that loads the trading jar.
     */
    private val portfolioProvider: () -> InstrumentRepository = portfolioProvider

    /**
     * Each StateHolder receives a repository flow through load in refresh or onStart. fillSection
     * or a combine then carries its data on to the home sections.
     */
    private val accountsFlow = StateHolder<JarListState>(viewModelScope)
    private val userFlow = StateHolder<FundSettings>(viewModelScope)
    private val linkedAccountsFlow = StateHolder<List<Jar.CryptoJar>>(viewModelScope)
    private val singleStocksFlow = StateHolder<Jar.TradingJar>(viewModelScope)
    private val pnplFlow = StateHolder<Jar.PnplJar>(viewModelScope)
    private val featuredEtfsFlow = StateHolder<Any>(viewModelScope)
    private val billsFlow = StateHolder<BillGroupsState>(viewModelScope)
    private val jarsListFlow = StateHolder<List<AccountItem>>(viewModelScope)
    private val accountFlow = StateHolder<AccountItem>(viewModelScope)
    /**
     * Public state view of the account with its chosen card, for screens that need it outside the
     * section list.
     */
    val accountFlowState = accountFlow.source.stateInViewModel(this)
    private val spendingTargetFlow = StateHolder<TransactionCategorySpendingSummary>(viewModelScope)
    private val rewardsFlow = StateHolder<RewardsSummary>(viewModelScope)
    private val roundUpFlow = StateHolder<List<RoundUp>>(viewModelScope)
    private val todoFlow = StateHolder<List<TodoItem>>(viewModelScope)
    private val linkedAccountsListFlow = StateHolder<List<TodoItem>>(viewModelScope)
    private val verifyEmailFlow = StateHolder<Boolean>(viewModelScope)
    /**
     * Whether the user's e-mail is verified, as loaded in onStart from the network-only profile.
     */
    val verifyEmailFlowState = verifyEmailFlow.source.stateInViewModel(this)
    /**
     * Every section entry starts Pending with its FeatureSource. fillSection keeps that source and
     * swaps in Ready with data, so the source identifies the section for its whole life.
     */
    val jarsEntry = MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.JARS))
    private val linkedAccountsEntry =
        MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.LINKED_ACCOUNTS))
    private val usSpendingJarEntry =
        MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.US_SPENDING_JAR))
    private val auSpendJarEntry =
        MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.AU_SPEND_JAR))
    private val userStateFlow = userFlow.resource.map { resource -> resource.data }
    private val pnplJar = MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.PNPL_JAR))
    private val billsJar = MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.BILLS_JAR))
    private val portfolioJars =
        MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.PORTFOLIO_JARS))

    private val preferenceRequestsFlow = StateHolder<List<PreferenceRequest>>(viewModelScope)
    /**
     * The deposit groups as a state, with a missing value read as an empty list, so
     * newSalaryPrompt never has to handle null.
     */
    private val preferenceRequestStateFlow = run {
        val requests = preferenceRequestsFlow.source
        requests.stateInViewModel(this)
        requests.map { it.orEmpty() }.stateInViewModel(this)
    }

    /**
     * IDs of deposits whose salary prompt was dismissed. They are held only in memory, so a new
     * view model shows those prompts again.
     */
    private val salaryPromptDismissed = MutableStateFlow(emptySet<String>())

    /** The deposit the new-salary prompt is about: the first the sweeper has detected with no sweep yet, unless dismissed. */
    @JvmField
    val newSalaryPrompt = combine(preferenceRequestStateFlow, salaryPromptDismissed) { requests, dismissed ->
        requests.orEmpty().firstOrNull { it.sweepType == null && it.id !in dismissed }
    }.stateInViewModel(this)
    /**
     * Null while no deposit qualifies; otherwise the qualifying deposit turned into the prompt
     * model.
     */
    val salaryPromptFlow = newSalaryPrompt.map { deposit -> deposit?.toSalaryPrompt(this@HomeTabViewModel) }
    /**
     * The user of the current session, or null while the session is anything other than a
     * UserSession. showVerifyEmailReminder reads its current value.
     */
    val activationCardFlow =
        sessionManager.sessionState().map { state -> (state as? UserSession)?.user }.stateInViewModel(this)
    val currencyFlow = currencyRepository.observeCurrency()
    private val isUsBaseEnabled =
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_US_BASE_ENABLED)

    /**
     * Each lazy flag reads the flag store once, on first use, and keeps that answer.
     * LazyThreadSafetyMode.NONE adds no locking, so these must be first touched from a single
     * thread.
     */
    private val isJarsEnabled = lazy(LazyThreadSafetyMode.NONE) {
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_STASH_JARS_ENABLED)
    }

    private val isAccountsEnabled = lazy(LazyThreadSafetyMode.NONE) {
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)
    }

    private val isPnplEnabled = lazy(LazyThreadSafetyMode.NONE) {
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_PNPL_JAR_ENABLED)
    }

    // This version has no tax section and no flag for it.
    private val isTaxEnabled = lazy(LazyThreadSafetyMode.NONE) { false }

    private val isBillsEnabled = lazy(LazyThreadSafetyMode.NONE) {
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_BILLS_JAR_ENABLED)
    }

    private val isInvestEnabled = lazy(LazyThreadSafetyMode.NONE) { true }

    /**
     * Round-ups need both the AU region and their flag. For example, a US user with the flag on
     * gets false, so refresh never loads round-up settings.
     */
    private val isRoundUpEnabled = lazy(LazyThreadSafetyMode.NONE) {
        region == "AU" && featureFlagManager.isFlagEnabled(FeatureFlag.IS_ROUND_UPS_ENABLED)
    }

    /**
     * The deposit sweeper needs both the US region and its flag. Only then does refresh load
     * deposit groups, which feed the new-salary prompt.
     */
    private val isDepositGroupEnabled = lazy(LazyThreadSafetyMode.NONE) {
        region == "US" && featureFlagManager.isFlagEnabled(FeatureFlag.IS_DEPOSIT_SWEEPER_ENABLED)
    }

    /**
     * The jars summary mapped to portfolio jars. It feeds both the portfolio jars section and
     * promotionFlow, and each collector runs the mapping separately. An error is logged and ends
     * the flow without emitting.
     */
    private val combinedFlow = accountsFlow.source
        .map { accounts -> accounts.toPortfolioJars(this@HomeTabViewModel) }
        .catch { error -> handleError(error) }

    private val todoListEntry =
        MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.TODO_LIST))

    private val isTodoEnabled = lazy(LazyThreadSafetyMode.NONE) {
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_TODO_LIST_ENABLED)
    }

    private val auTodoListEntry =
        MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.AU_TODO_LIST))

    private val isAuTodoListEnabled = lazy(LazyThreadSafetyMode.NONE) {
        region == "AU" && featureFlagManager.isFlagEnabled(FeatureFlag.IS_AU_TODO_LIST_ENABLED)
    }

    /**
     * Starts from the stored hidden choice, except that it is forced to false whenever the
     * IS_TODO_COMPLETE_FAKE flag is on.
     */
    private val hasHiddenTodoList = MutableStateFlow(
        !featureFlagManager.isFlagEnabled(FeatureFlag.IS_TODO_COMPLETE_FAKE) &&
            sharedPreferences.getBoolean("has_hidden_todo_list", false)
    )

    /**
     * Merges the US and AU to-do entries and the hidden flag into the single to-do section that
     * the home list shows.
     */
    private val todoSectionFlow =
        combine(todoListEntry, auTodoListEntry, hasHiddenTodoList) { todoList, auTodoList, isHidden ->
            todoSection(todoList, auTodoList, isHidden, logger)
        }

    // No flag turns the user info entry off in this version.
    private val isUserInfoEnabled = lazy(LazyThreadSafetyMode.NONE) { true }

    private val cryptoEntry = MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.CRYPTO_JAR))
    private val isCryptoEnabled = lazy(LazyThreadSafetyMode.NONE) {
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_CRYPTO_JAR_ENABLED)
    }

    private val investEntry = MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.INVEST_JAR))
    private val isStocksEnabled = lazy(LazyThreadSafetyMode.NONE) {
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_SINGLE_STOCKS_ENABLED)
    }

    private val stocksEntry = MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.STOCKS_JAR))
    private val isSpendingTargetEnabled = lazy(LazyThreadSafetyMode.NONE) {
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED)
    }

    private val featuredEtfsEntry =
        MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.FEATURED_ETFS))
    /**
     * Controls only whether the linked-accounts section is enabled. That section's data comes from
     * jarsListFlow, which refresh gates on the jars flag instead.
     */
    private val isLinkedAccountsEnabled = lazy(LazyThreadSafetyMode.NONE) {
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_LINKED_ACCOUNTS_TILE_ENABLED)
    }

    private val auOverviewEntry =
        MutableStateFlow<SectionState<Any>>(SectionState.Pending(FeatureSource.AU_OVERVIEW))

    private val forexBalanceFlow = StateHolder<BigDecimal>(viewModelScope)

    private val isForexEnabled = lazy(LazyThreadSafetyMode.NONE) {
        // No flag turns forex off: it follows the region alone.
        region == "AU"
    }

    /**
     * Shares the spending-jar flag. isSectionEnabled additionally requires the AU region for the
     * overview.
     */
    private val isAuOverviewEnabled = lazy(LazyThreadSafetyMode.NONE) {
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)
    }

    /**
     * The pay-later profile. It is read from cache when present, and it supplies the banner
     * content.
     */
    private val payLaterBannerFlow = StateHolder<PaymentMethod2>(viewModelScope)
    @JvmField
    val payLaterBannerHidden =
        MutableStateFlow(sharedPreferences.getBoolean("has_hidden_pay_later_banner", false))

    /** The order of the sections, as the user last arranged them. */
    @JvmField
    val sectionOrderState = lazy { MutableStateFlow(remoteConfigManager.homeSectionOrder(sharedPreferences)) }

    // One flow per home section, in display order
    private val homeSections = run {
        // These three sections load nothing, so they start Ready with Unit as their data instead
        // of Pending.
        val auComingSoonEntry =
            MutableStateFlow<SectionState<Any>>(SectionState.Ready(FeatureSource.AU_COMING_SOON, Unit))
        val academyEntry =
            MutableStateFlow<SectionState<Any>>(SectionState.Ready(FeatureSource.ACADEMY, Unit))
        val payLaterBannerEntry =
            MutableStateFlow<SectionState<Any>>(SectionState.Ready(FeatureSource.PAY_LATER_BANNER, Unit))
        // The combine waits until every one of the sixteen flows has emitted once, then re-emits
        // the whole list whenever any section changes.
        combine(
            auOverviewEntry.map { section -> section.toHomeItem(this@HomeTabViewModel) },
            todoSectionFlow.mapLatest { section -> section.toHomeItem(this@HomeTabViewModel) },
            usSpendingJarEntry.map { section -> section.toHomeItem(this@HomeTabViewModel) },
            combine(
                payLaterBannerEntry,
                payLaterBannerFlow.resource,
                payLaterBannerHidden,
            ) { section, banner, isHidden ->
                if (isHidden) null else section.toPayLaterItem(banner, this@HomeTabViewModel)
            },
            auSpendJarEntry.map { section -> section.toHomeItem(this@HomeTabViewModel) },
            pnplJar.map { section -> section.toHomeItem(this@HomeTabViewModel) },
            billsJar.map { section -> section.toHomeItem(this@HomeTabViewModel) },
            cryptoEntry.map { section -> section.toHomeItem(this@HomeTabViewModel) },
            portfolioJars.combineSection(combinedFlow).map { section -> section.toHomeItem(this@HomeTabViewModel) },
            jarsEntry.map { section -> section.toHomeItem(this@HomeTabViewModel) },
            investEntry.map { section -> section.toHomeItem(this@HomeTabViewModel) },
            featuredEtfsEntry.map { section -> section.toHomeItem(this@HomeTabViewModel) },
            stocksEntry.map { section -> section.toHomeItem(this@HomeTabViewModel) },
            linkedAccountsEntry.map { section -> section.toHomeItem(this@HomeTabViewModel) },
            auComingSoonEntry.map { section -> section.toHomeItem(this@HomeTabViewModel) },
            academyEntry.map { section -> section.toHomeItem(this@HomeTabViewModel) },
        ) { sections -> sections.toList() }
    }

    /**
     * Lays the section items out in the stored order. For example, an order listing ACADEMY first
     * puts the academy item at the top, whatever its place in homeSections.
     */
    val homeItems = combine(homeSections, sectionOrderState.value) { sections, order ->
        order.arrange(sections)
    }

    /**
     * Seeded from stored preferences, so a promotion dismissed earlier stays hidden in a new view
     * model.
     */
    @JvmField
    val portfolioJarPromptDismissed =
        MutableStateFlow(sharedPreferences.getBoolean("has_dismissed_portfolio_jar_promotion", false))
    @JvmField
    val roundUpPromptDismissed =
        MutableStateFlow(sharedPreferences.getBoolean("has_dismissed_round_up_promotion", false))

    /**
     * Chooses the single promotion to show from the portfolio jars, the round-up settings, both
     * dismissal flags and the to-do section. It recomputes whenever any of them changes.
     */
    val promotionFlow = combine(
        combinedFlow,
        roundUpFlow.source,
        roundUpPromptDismissed,
        portfolioJarPromptDismissed,
        todoSectionFlow,
    ) { portfolio, roundUps, roundUpDismissed, portfolioDismissed, todo ->
        homePromotion(portfolio, roundUps, roundUpDismissed, portfolioDismissed, todo)
    }

    /**
     * True when the round-up promotion is not dismissed and round-ups are null or empty. For
     * example, not dismissed with no settings loaded yet gives true.
     */
    val roundUpPromotionFlow = combine(roundUpPromptDismissed, roundUpFlow.source) { dismissed, roundUps ->
        !dismissed && roundUps.isNullOrEmpty()
    }

    /**
     * Tells the screen to show the pull-to-refresh indicator, or hide it. Only a forced refresh
     * sends to it.
     */
    private val _refreshing = FlowFieldUtils.createChannel<Boolean>()
    val refreshing = _refreshing

    /**
     * Lazy, so the home list and promotion start collecting only when a screen first reads these
     * states.
     */
    val homeState by lazy { homeItems.stateInViewModel(this, logger) }
    val promotionState by lazy { promotionFlow.stateInViewModel(this, logger) }

    /**
     * One-shot navigation events. Each private channel is emitted to by a click handler, and its
     * public val exposes that same object for the screen to collect.
     */
    private val _openJars = FlowFieldUtils.createChannel<Unit>()
    val openJars = _openJars
    private val _openLinkedAccounts = FlowFieldUtils.createChannel<Unit>()
    val openLinkedAccounts = _openLinkedAccounts
    private val _openUsSpendingJar = FlowFieldUtils.createChannel<Unit>()
    val openUsSpendingJar = _openUsSpendingJar
    private val _openAuSpendJar = FlowFieldUtils.createChannel<Unit>()
    val openAuSpendJar = _openAuSpendJar
    private val _openPnplJar = FlowFieldUtils.createChannel<Unit>()
    val openPnplJar = _openPnplJar
    private val _openBillsJar = FlowFieldUtils.createChannel<Unit>()
    val openBillsJar = _openBillsJar
    private val _openPortfolioJars = FlowFieldUtils.createChannel<Unit>()
    val openPortfolioJars = _openPortfolioJars
    private val _openTodoList = FlowFieldUtils.createChannel<Unit>()
    val openTodoList = _openTodoList
    private val _openCryptoJar = FlowFieldUtils.createChannel<Unit>()
    val openCryptoJar = _openCryptoJar
    private val _openInvestJar = FlowFieldUtils.createChannel<Unit>()
    val openInvestJar = _openInvestJar
    private val _openStocksJar = FlowFieldUtils.createChannel<Unit>()
    val openStocksJar = _openStocksJar
    private val featuredEtfsEvents = FlowFieldUtils.createChannel<Unit>()
    private val _openAuOverview = FlowFieldUtils.createChannel<Unit>()
    val openAuOverview = _openAuOverview
    /**
     * Carries the permission name together with the sheet explaining why it is asked.
     */
    private val _notificationPrompt = FlowFieldUtils.createChannel<Pair<String, InfoSheetContent>>()
    val notificationPrompt = _notificationPrompt
    private val _verifyEmailReminder = FlowFieldUtils.createChannel<Unit>()
    val verifyEmailReminder = _verifyEmailReminder
    private val _activateCardReminder = FlowFieldUtils.createChannel<Unit>()
    val activateCardReminder = _activateCardReminder
    private val _openAcademy = FlowFieldUtils.createChannel<Unit>()
    val openAcademy = _openAcademy
    private val _openPayLater = FlowFieldUtils.createChannel<Unit>()
    val openPayLater = _openPayLater
    private val _openRoundUps = FlowFieldUtils.createChannel<Unit>()
    val openRoundUps = _openRoundUps
    private val _openRewards = FlowFieldUtils.createChannel<Unit>()
    val openRewards = _openRewards
    private val _openForex = FlowFieldUtils.createChannel<Unit>()
    val openForex = _openForex
    private val _openDeposit = FlowFieldUtils.createChannel<Unit>()
    val openDeposit = _openDeposit
    private val _openSettings = FlowFieldUtils.createChannel<Unit>()
    val openSettings = _openSettings
    private val _openPortfolioPromotion = FlowFieldUtils.createChannel<Unit>()
    val openPortfolioPromotion = _openPortfolioPromotion
    private val _openRoundUpPromotion = FlowFieldUtils.createChannel<Unit>()
    val openRoundUpPromotion = _openRoundUpPromotion
    private val _openProfile = FlowFieldUtils.createChannel<Unit>()
    val openProfile = _openProfile
    private val _openCardActivation = FlowFieldUtils.createChannel<Unit>()
    val openCardActivation = _openCardActivation
    private val _openEmailVerification = FlowFieldUtils.createChannel<Unit>()
    val openEmailVerification = _openEmailVerification
    private val _openBillDetails = FlowFieldUtils.createChannel<Unit>()
    val openBillDetails = _openBillDetails
    private val _openJarDetails = FlowFieldUtils.createChannel<Unit>()
    val openJarDetails = _openJarDetails
    private val comingSoonEvents = FlowFieldUtils.createChannel<Unit>()
    private val _openTodoItem = FlowFieldUtils.createChannel<TodoItem>()
    val openTodoItem = _openTodoItem
    private val _openAccountDetails = FlowFieldUtils.createChannel<Unit>()
    val openAccountDetails = _openAccountDetails
    private val _openTransfer = FlowFieldUtils.createChannel<Unit>()
    val openTransfer = _openTransfer
    private val _openComingSoon = FlowFieldUtils.createChannel<Unit>()
    val openComingSoon = _openComingSoon
    private val _openFeaturedEtfs = FlowFieldUtils.createChannel<Unit>()
    val openFeaturedEtfs = _openFeaturedEtfs
    /**
     * Public channels with no private twin. The screen reads them, and any holder of the view
     * model can emit to them.
     */
    val openFeaturedEtf = FlowFieldUtils.createChannel<String>()
    val openNewSalary = FlowFieldUtils.createChannel<PreferenceRequest>()
    private val _openAutopilot = FlowFieldUtils.createChannel<Unit>()
    val openAutopilot = _openAutopilot

    /**
     * Notice content delivered as one-shot events, with its loading state and its errors mapped to
     * the home notice error string.
     */
    private val noticeFlow = StateHolder<InfoSheetContent>(viewModelScope)
    val noticeEvents = noticeFlow.source.toEventFlow(viewModelScope)
    val isNoticeLoading = noticeFlow.loading
    val noticeErrors = errorMessages(noticeFlow.errors, R.string.home_notice_error)

    init {
        // Each loaded resource fills its home section, which shows as pending until then.
        fillSection(accountFlow, if (region == "AU") auSpendJarEntry else usSpendingJarEntry)
        fillSection(accountsFlow, jarsEntry)
        // The linked accounts loaded into jarsListFlow fill the linked-accounts section. The
        // crypto jars loaded into linkedAccountsFlow fill the crypto section.
        fillSection(jarsListFlow, linkedAccountsEntry)
        fillSection(pnplFlow, pnplJar)
        fillSection(billsFlow, billsJar)
        fillSection(linkedAccountsFlow, cryptoEntry)
        // The trading jar's row: its holdings and cash in A$ (the rate is A$1 in US$), as home's net position adds them.
        viewModelScope.launch {
            // Cash plus every holding's value, divided by the rate to two places, rounding half
            // up. For example, cash 50 and holdings 100 and 50 give 200; at a rate of 0.65 that is
            // 307.69.
            combine(singleStocksFlow.source, forexBalanceFlow.source) { jar, rate ->
                CurrencyAmount(Currencies.AUD, jar.assetHoldings.fold(jar.availableCash) { sum, holding -> sum.add(holding.value) }.amount.divide(rate, 2, RoundingMode.HALF_UP))
            }.collect { value -> (if (isCryptoEnabled()) investEntry else stocksEntry).let { it.value = SectionState.Ready(it.value.source, value) } }
        }
        fillSection(featuredEtfsFlow, featuredEtfsEntry)
        // The AU overview section shows the loaded A$ to US$ rate as its data.
        fillSection(forexBalanceFlow, auOverviewEntry)
        fillSection(todoFlow, todoListEntry)
        // The AU to-do items, loaded into linkedAccountsListFlow, fill the AU to-do section.
        fillSection(linkedAccountsListFlow, auTodoListEntry)
    }

    /**
     * Collects for the life of viewModelScope. Each emission replaces the entry with Ready,
     * keeping its FeatureSource, so the section always shows the latest data.
     */
    private fun <T : Any> fillSection(holder: StateHolder<T>, entry: MutableStateFlow<SectionState<Any>>) {
        viewModelScope.launch { holder.source.collect { data -> entry.value = SectionState.Ready(entry.value.source, data) } }
    }

    @Suppress("MagicNumber")
    private fun requestNotificationPermission() {
        // Before API 33, posting notifications needs no runtime grant. On those versions, and
        // whenever the permission is already granted, the chain moves straight to the e-mail
        // reminder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                getApplication<Application>(),
                "android.permission.POST_NOTIFICATIONS",
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The flag is stored before the prompt is sent, so the prompt is offered at most once
            // even if it is never answered.
            sharedPreferences.edit { putBoolean("has_shown_enable_notifications", true) }
            _notificationPrompt.send(
                Pair(
                    "android.permission.POST_NOTIFICATIONS",
                    InfoSheetContent(
                        title = getString(R.string.notification_prompt_title),
                        description = getString(R.string.notification_prompt_description),
                        positiveText = getString(R.string.notification_prompt_enable),
                        screenName = "login_notifications",
                        iconRes = R.drawable.ic_notification_icon,
                        negativeText = getString(R.string.notification_prompt_not_now),
                    ),
                )
            )
        } else {
            showVerifyEmailReminder()
        }
    }

    /**
     * Logs the error text as an event and does not rethrow, so the flow that caught it just
     * completes.
     */
    private fun handleError(error: Throwable) {
        logger.log(Event.EventFactory.errorEvent(error.toString()))
    }

    /** Whether the feature of a home section is on for this user. */
    fun isSectionEnabled(source: FeatureSource): Boolean = when (source) {
        FeatureSource.AU_OVERVIEW -> isAuOverviewEnabled.value && region == "AU"
        FeatureSource.TODO_LIST -> isTodoEnabled()
        FeatureSource.AU_TODO_LIST -> isAuTodoListEnabled()
        FeatureSource.US_SPENDING_JAR -> isAccountsEnabled() && region == "US"
        FeatureSource.AU_SPEND_JAR -> isAccountsEnabled() && region == "AU"
        FeatureSource.PAY_LATER_BANNER, FeatureSource.PNPL_JAR -> isPnplEnabled()
        FeatureSource.BILLS_JAR -> isBillsEnabled.value
        FeatureSource.CRYPTO_JAR -> isCryptoEnabled()
        FeatureSource.PORTFOLIO_JARS -> featureFlagManager.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)
        FeatureSource.JARS -> isJarsEnabled.value
        // The trading jar fills the invest jar while crypto is on, else the stocks jar.
        FeatureSource.INVEST_JAR -> isInvestEnabled.value && isCryptoEnabled() && isStocksEnabled()
        FeatureSource.FEATURED_ETFS -> featureFlagManager.isFlagEnabled(FeatureFlag.IS_FEATURED_ETFS_ENABLED)
        FeatureSource.STOCKS_JAR -> isStocksEnabled() && !isCryptoEnabled()
        FeatureSource.LINKED_ACCOUNTS -> isLinkedAccountsEnabled.value
        FeatureSource.AU_COMING_SOON -> region == "AU" && featureFlagManager.isFlagEnabled(FeatureFlag.IS_AU_COMING_SOON_ENABLED)
        FeatureSource.ACADEMY -> featureFlagManager.isFlagEnabled(FeatureFlag.IS_ACADEMY_HOME_ENABLED)
    }

    fun isStocksEnabled(): Boolean = isStocksEnabled.value

    fun isAccountsEnabled(): Boolean = isAccountsEnabled.value

    fun isTodoEnabled(): Boolean = isTodoEnabled.value

    /**
     * The flag lives in savedStateHandle, not preferences. The reminder therefore shows at most
     * once per saved screen state, and only to an approved sign-up whose e-mail is not verified.
     */
    fun showVerifyEmailReminder() {
        if (savedStateHandle.get<Boolean>("has_shown_verify_email_reminder") != true) {
            val session = activationCardFlow.value
            if (session != null) {
                val profile = session as? ApprovedSignUp
                if (profile != null && !profile.verificationInfo.isEmailVerified) {
                    _verifyEmailReminder.send()
                    // Set only after a send, so users who do not qualify are checked again on the
                    // next call.
                    savedStateHandle["has_shown_verify_email_reminder"] = true
                }
            }
        }
    }

    /**
     * forceRefresh fetches through to the source and shows the indicator. Otherwise cached data is
     * used when present. Each load replaces whatever the holder was collecting before.
     */
    fun refresh(forceRefresh: Boolean) {
        if (forceRefresh) {
            _refreshing.send(true)
        }
        val cachePolicy = if (forceRefresh) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
        if (isTodoEnabled()) {
            todoFlow.load(todoRepository.todoTasks(cachePolicy))
        }
        if (isAuTodoListEnabled()) {
            linkedAccountsListFlow.load(todoRepository.auTodoItems(cachePolicy))
        }
        accountsFlow.load(jarsRepository.getJarsSummary(cachePolicy))
        if (isUserInfoEnabled.value) {
            // Reloads the crypto jars whenever the currency changes, and flatMapLatest drops the
            // request for the previous currency.
            linkedAccountsFlow.load(
                currencyRepository.observeCurrency().flatMapLatest { currency ->
                    cryptoRepository.cryptoJars(currency, cachePolicy)
                }
            )
        }
        // With neither single stocks nor featured ETFs on, only AU users with the spending jar
        // load the rate, for the AU overview. Otherwise the trading jar, the rate and featured
        // ETFs all load. The rate and featured ETFs always read through, whatever the cache
        // policy.
        if (!featureFlagManager.isFlagEnabled(FeatureFlag.IS_SINGLE_STOCKS_ENABLED) &&
            !featureFlagManager.isFlagEnabled(FeatureFlag.IS_FEATURED_ETFS_ENABLED)
        ) {
            if (region == "AU" && featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)) {
                forexBalanceFlow.load(
                    FlowBuilder.mapData(
                        forexRepository.createColorAnimation(Currencies.AUD, Currencies.USD, CachePolicy.READ_THROUGH),
                    ) { rate -> rate.toBigDecimal() }
                )
            }
        } else {
            singleStocksFlow.load(portfolioProvider().getTradingJar(cachePolicy))
            forexBalanceFlow.load(
                FlowBuilder.mapData(
                    forexRepository.createColorAnimation(Currencies.AUD, Currencies.USD, CachePolicy.READ_THROUGH),
                ) { rate -> rate.toBigDecimal() }
            )
            featuredEtfsFlow.load(featuredEtfRepository.loadObject(CachePolicy.READ_THROUGH))
        }
        if (isPnplEnabled()) {
            pnplFlow.load(pnplRepository.fetchUserData(cachePolicy))
        } else {
            // A disabled feature still loads a Loading resource with no data, rather than leaving
            // its holder unloaded.
            pnplFlow.load(flowOf(Resource.Loading(null)))
        }
        if (isBillsEnabled.value) {
            // Bills are loaded for the month that contains today by the injected clock.
            val period = DateFormatter.getMonthRange(LocalDate.now(clock))
            billsFlow.load(billsRepository.observeBillGroupsByDate(period, cachePolicy))
        }
        if (isAccountsEnabled()) {
            // The account is combined with the first card whose status is not OTHER. For example,
            // cards with statuses OTHER and then any other status attach the second card. If none
            // qualifies, card is null.
            accountFlow.load(combineResources(accountsRepository.getAccount(cachePolicy), accountsRepository.getCards(cachePolicy)) { account, cards ->
                account.copy(card = cards.firstOrNull { it.status != CardStatus.OTHER })
            })
            @Suppress("UNCHECKED_CAST")
            val month = DateFormatter.getMonthRange(LocalDate.now(clock)) as ClosedRange<LocalDateTime>
            spendingTargetFlow.load(spendingTargetRepository.spendingSummaryByCategory(month, cachePolicy))
        } else {
            accountFlow.load(flowOf(Resource.Loading(null)))
        }
        if (region == "AU") {
            rewardsFlow.load(rewardsRepository.getRewards(cachePolicy))
        }
        payLaterBannerFlow.load(pnplRepository.fetchProfile(CachePolicy.CACHE_IF_PRESENT))
        payLaterBannerHidden.value = sharedPreferences.getBoolean("has_hidden_pay_later_banner", false)
        if (isJarsEnabled.value) {
            jarsListFlow.load(accountsRepository.getLinkedAccounts(cachePolicy))
        } else {
            // With jars off, an empty success is loaded, so the linked-accounts section still
            // becomes Ready.
            jarsListFlow.load(flowOf(Resource.Success(emptyList())))
        }
        if (isRoundUpEnabled()) {
            roundUpFlow.load(roundUpRepository.getRoundUpSettings(cachePolicy))
        }
        if (isDepositGroupEnabled.value) {
            preferenceRequestsFlow.load(depositGroupRepository.getDepositGroups(cachePolicy))
        }
        @Suppress("UNCHECKED_CAST")
        userFlow.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
        if (forceRefresh) {
            // The indicator stops once the jars summary has loaded again.
            viewModelScope.launch {
                // Waits for the jars summary to stop loading before hiding the indicator. The
                // indicator only tracks that load, not the others started above.
                accountsFlow.loading.first { !it }
                _refreshing.send(false)
            }
            // Refreshes the stored user from the network in the background under the key
            // update_user_info. Null users are dropped and errors are logged.
            val userUpdateFlow = FlowBuilder.mapData(userRepository.observeProfile(CachePolicy.NETWORK_ONLY)) { info -> info.user }
                .filterNotNull()
                .catch { error -> handleError(error) }
            backgroundFlowCollector.collect("update_user_info", userUpdateFlow)
        }
    }

    override val screenName: String get() {
        return "home"
    }

    override fun onStart() {
        super.onStart()
        // Every start reloads from cache, so returning to the tab shows stored data without
        // forcing a network fetch.
        refresh(false)
        val hasShownActivateCardReminder = sharedPreferences.getBoolean("has_shown_activate_card_reminder", false)
        // Only users outside AU who have not yet seen the activate card reminder wait for their
        // account. Everyone else waits only for a session before the notification and e-mail
        // steps.
        if (!hasShownActivateCardReminder && region != "AU") {
            // take(1) runs the decision once per onStart, on the first account seen after a
            // session exists. The 300 ms delay holds it back briefly before any prompt is sent.
            val accounts = combine(activationCardFlow, accountFlow.source.filterNotNull()) { _, account -> account }
                .take(1)
                .transformLatest { account ->
                    delay(300L)
                    emit(account)
                }
            viewModelScope.launch {
                accounts.collect { account ->
                    val nowEpochDay = LocalDate.now(clock).toEpochDay()
                    val cardOrderedEpochDay = account.cardOrderedOn?.toEpochDay()
                    // The activate card reminder is shown once, ten days after the card was ordered
                    if (!account.isCardActivated &&
                        cardOrderedEpochDay != null &&
                        nowEpochDay - cardOrderedEpochDay >= 10L &&
                        !sharedPreferences.getBoolean("has_shown_activate_card_reminder", false)
                    ) {
                        _activateCardReminder.send()
                        sharedPreferences.edit { putBoolean("has_shown_activate_card_reminder", true) }
                    } else if (!sharedPreferences.getBoolean("has_shown_enable_notifications", false)) {
                        requestNotificationPermission()
                    } else {
                        showVerifyEmailReminder()
                    }
                }
            }
        } else {
            // The same one-shot, delayed decision as above, keyed on the first non-null session
            // and without the card check.
            val sessions = activationCardFlow.filterNotNull()
                .take(1)
                .transformLatest { session ->
                    delay(300L)
                    emit(session)
                }
            viewModelScope.launch {
                sessions.collect {
                    if (!sharedPreferences.getBoolean("has_shown_enable_notifications", false)) {
                        requestNotificationPermission()
                    } else {
                        showVerifyEmailReminder()
                    }
                }
            }
        }
        if (isUserInfoEnabled.value) {
            // Tracks e-mail verification from the network profile. Anything other than an approved
            // sign-up counts as not verified.
            verifyEmailFlow.load(
                FlowBuilder.mapData(userRepository.observeProfile(CachePolicy.NETWORK_ONLY)) { info ->
                    (info.user as? ApprovedSignUp)?.verificationInfo?.isEmailVerified == true
                }
            )
        }
    }

    fun isAuTodoListEnabled(): Boolean = isAuTodoListEnabled.value

    /** A tap on a home section opens its feature. */
    fun onSectionClicked(source: FeatureSource) {
        // The event name is the lowercase source name; for example, PNPL_JAR logs pnpl_jar. Both
        // to-do sources open the same to-do list.
        logger.log(Event.EventFactory.clickEvent(source.name.lowercase()))
        when (source) {
            FeatureSource.AU_OVERVIEW -> _openAuOverview
            FeatureSource.TODO_LIST, FeatureSource.AU_TODO_LIST -> _openTodoList
            FeatureSource.US_SPENDING_JAR -> _openUsSpendingJar
            FeatureSource.PAY_LATER_BANNER -> _openPayLater
            FeatureSource.AU_SPEND_JAR -> _openAuSpendJar
            FeatureSource.PNPL_JAR -> _openPnplJar
            FeatureSource.BILLS_JAR -> _openBillsJar
            FeatureSource.CRYPTO_JAR -> _openCryptoJar
            FeatureSource.PORTFOLIO_JARS -> _openPortfolioJars
            FeatureSource.JARS -> _openJars
            FeatureSource.INVEST_JAR -> _openInvestJar
            FeatureSource.FEATURED_ETFS -> _openFeaturedEtfs
            FeatureSource.STOCKS_JAR -> _openStocksJar
            FeatureSource.LINKED_ACCOUNTS -> _openLinkedAccounts
            FeatureSource.AU_COMING_SOON -> _openComingSoon
            FeatureSource.ACADEMY -> _openAcademy
        }.tryEmit(Unit)
    }

    /** A tap on the to-do list opens the step it names. */
    fun onTodoItemClicked(item: TodoItem) {
        logger.log(Event.EventFactory.clickEvent("todo_" + item.key))
        _openTodoItem.tryEmit(item)
    }

    fun onAutopilotClicked() {
        logger.log(Event.EventFactory.clickEvent("autopilot"))
        _openAutopilot.tryEmit(Unit)
    }

    /** The new-salary prompt stays away for that deposit. */
    fun onNewSalaryPromptDismissed() {
        // Does nothing when no prompt is showing. Otherwise the combine recomputes, and the next
        // undetected-sweep deposit not yet dismissed, if any, takes its place.
        val deposit = newSalaryPrompt.value ?: return
        salaryPromptDismissed.value = salaryPromptDismissed.value + deposit.id
    }

    fun onPortfolioJarPromptClicked() {
        logger.log(Event.EventFactory.clickEvent("portfolio_jar_promotion"))
        _openPortfolioPromotion.tryEmit(Unit)
    }

    fun onRoundUpPromptClicked() {
        logger.log(Event.EventFactory.clickEvent("round_up_promotion"))
        _openRoundUpPromotion.tryEmit(Unit)
    }

    /** The round-up promotion stays away from now on. */
    fun onRoundUpPromptDismissed() {
        // Stored first so the choice survives a restart, then set on the flow so promotionFlow and
        // roundUpPromotionFlow update at once.
        sharedPreferences.edit { putBoolean("has_dismissed_round_up_promotion", true) }
        roundUpPromptDismissed.value = true
    }

    /** Once the notification prompt is answered, the e-mail reminder may follow. */
    fun onPermissionCallback() {
        showVerifyEmailReminder()
    }

    fun isCryptoEnabled(): Boolean = isCryptoEnabled.value

    fun isPnplEnabled(): Boolean = isPnplEnabled.value

    fun isTaxEnabled(): Boolean = isTaxEnabled.value

    fun isRoundUpEnabled(): Boolean = isRoundUpEnabled.value
}
