/*
 * Builds a net-position screen from several sources. In onStart the spend jar, pay-later jar,
 * trading jar, featured ETF choice, a USD-to-AUD rate and linked accounts are loaded into
 * StateHolders, and the flows set up in init turn them into totals and a sectioned breakdown. USD
 * holdings are converted with the rate, forbidden jars count as zero, and hidden jars are dropped
 * from the breakdown's rows and section totals. Totals emit only once their sources have data,
 * while the breakdown reports loading or the first failure before any rows. Clicking a section
 * toggles expandedSections, which re-runs the breakdown so that section's entries show or hide.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import coil.ImageLoader

/**
 * Every derived flow is built once in the init block, so the flows exist before onStart feeds data
 * into the state holders. The ImageLoader is exposed as it is for the screen to use.
 */
class AuPulseViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val featureFlagManager: FlagStore,
    private val accountsRepository: AccountsRepository,
    private val pnplRepository: PnplRepository,
    private val instrumentRepository: InstrumentRepository,
    private val forexRepository: AnimationFactory,
    private val featuredEtfRepository: ItemRepository,
    private val sessionManager: SessionManager,
    private val sharedPreferences: SharedPreferences,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /**
     * The init block reads each holder's resource flow, and onStart passes each one a repository
     * flow to load, so the derived flows below depend on onStart having run.
     */
    private val accountsState = StateHolder<AccountItem>(viewModelScope)
    /**
     * Typed Any? because the choice is only ever used after a cast to FeaturedEtfSummary; any
     * other value matches no ETF and no holding.
     */
    private val featuredEtfPositionState = StateHolder<Any?>(viewModelScope)
    private val pnplState = StateHolder<Jar.PnplJar>(viewModelScope)
    private val tradingJarState = StateHolder<Jar.TradingJar>(viewModelScope)
    /**
     * The multiplier from USD to AUD; every trading jar amount is multiplied by it.
     */
    private val fxRateState = StateHolder<BigDecimal>(viewModelScope)
    /**
     * Holds an empty list when the linked accounts tile flag is off at onStart, which makes both
     * linked totals zero.
     */
    private val accountListState = StateHolder<List<AccountItem>>(viewModelScope)

    /**
     * Read once at construction. When the current session is not a UserSession this is null, and
     * while a jar's flag is on, that jar is then never hidden for a forbidden error.
     */
    private val customerSession: UserSession?
    private val spendJarErrorFlow: Flow<Boolean>
    /**
     * True means the pay-later jar is left out of the breakdown; it is a constant true when the
     * jar's flag is off.
     */
    private val pnplErrorFlow: Flow<Boolean>
    /**
     * The spend jar's available balance, with a forbidden failure turned into zero AUD; it is a
     * constant zero when the flag is off.
     */
    private val spendJarBalance: Flow<Resource<CurrencyAmount>>
    /**
     * What is owed on the pay-later jar, as a negative amount, with the same forbidden and
     * flag-off handling as the spend jar.
     */
    private val pnplJarBalance: Flow<Resource<CurrencyAmount>>

    val netPositionText: Flow<CharSequence>
    val totalAssetsText: Flow<CharSequence>
    val totalLiabilitiesText: Flow<CharSequence>
    /**
     * Holds the sections whose entries are shown. It starts empty, so every section opens
     * collapsed, and it changes only through onCategoryClicked.
     */
    val expandedSections: MutableStateFlow<Set<AccountType>>
    /**
     * A flat list of rows: each section's header followed by its entries. It is empty while
     * loading or after a failure, because those resources carry null data.
     */
    val breakdownSections: Flow<List<PulseItem>>
    /**
     * True exactly while the breakdown resource is Loading; both a failure and a success give
     * false.
     */
    val hasErrors: Flow<Boolean>

    init {
        // Both jar flags are read only here, so a change takes effect only for a new view model.
        // The linked accounts flag is read again in onStart and on each breakdown emission.
        val spendingJarEnabled = featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)
        val pnplJarEnabled = featureFlagManager.isFlagEnabled(FeatureFlag.IS_PNPL_JAR_ENABLED)
        customerSession = sessionManager.currentSession() as? UserSession

        val spendJarAccount = accountsState.resource
        // A jar counts as hidden when access to it is forbidden for a verified or approved customer
        spendJarErrorFlow = if (!spendingJarEnabled) {
            flowOf(true)
        } else {
            // Walks the cause chain from the outer error inward and stops at the first forbidden
            // cause. For example, a wrapper exception whose cause is a 403 ApiException still
            // counts. Any other failure, and any success, leaves the jar shown.
            spendJarAccount.map { resource ->
                var hidden = false
                if (resource is Resource.Failure) {
                    var cause: Throwable? = resource.error
                    while (cause != null) {
                        if (cause.isForbidden()) {
                            val session = customerSession
                            if (session != null) {
                                val verification = session.user
                                // Only an identity-verified user, or any ApprovedSignUp, hides the
                                // jar. For other users a forbidden error leaves the jar shown, and
                                // its balance still becomes zero below.
                                hidden = verification.isIdentityVerified() || verification is ApprovedSignUp
                            }
                            // The loop stops at the first forbidden cause even when no session
                            // exists, so deeper causes are never checked.
                            break
                        }
                        cause = cause.cause
                    }
                }
                hidden
            }
        }

        val pnplJar = pnplState.resource
        // Applies the same hiding rule as the spend jar to the pay-later jar's failures.
        pnplErrorFlow = if (!pnplJarEnabled) {
            flowOf(true)
        } else {
            pnplJar.map { resource ->
                var hidden = false
                if (resource is Resource.Failure) {
                    var cause: Throwable? = resource.error
                    while (cause != null) {
                        if (cause.isForbidden()) {
                            val session = customerSession
                            if (session != null) {
                                val verification = session.user
                                hidden = verification.isIdentityVerified() || verification is ApprovedSignUp
                            }
                            break
                        }
                        cause = cause.cause
                    }
                }
                hidden
            }
        }

        // A forbidden spend jar counts as an empty balance instead of an error
        spendJarBalance = if (spendingJarEnabled) {
            // A forbidden failure anywhere in the cause chain becomes a success of zero AUD, so
            // the totals can still emit. Other failures pass through, which blocks totalAssets and
            // makes the breakdown a failure.
            spendJarAccount.mapData { it.balance.available }.map { resource ->
                var result = resource
                if (resource is Resource.Failure) {
                    var cause: Throwable? = resource.error
                    while (cause != null) {
                        if (cause.isForbidden()) {
                            result = Resource.Success(CurrencyAmount(Currencies.AUD, BigDecimal.ZERO))
                            break
                        }
                        cause = cause.cause
                    }
                }
                result
            }
        } else {
            // With the flag off, the balance is a fixed zero AUD and spendJarErrorFlow is true, so
            // nothing of the jar appears in the breakdown.
            FlowBuilder.just(CurrencyAmount(Currencies.AUD, BigDecimal.ZERO))
        }

        val tradingJar = tradingJarState.resource
        val fxRate = fxRateState.resource
        // The trading jar's available cash is multiplied by the rate and labelled AUD. For
        // example, 100 at a rate of 1.5 gives 150 AUD.
        val usWalletBalance = combineResources(tradingJar, fxRate) { jar, rate ->
            CurrencyAmount(Currencies.AUD, jar.availableCash.amount * rate)
        }

        val featuredEtfChoice = featuredEtfPositionState.resource
        // Yields null when the choice is not a FeaturedEtfSummary or its asset code matches no
        // EtfProviderEntry. A null name removes only the ETF row; its amount still counts toward
        // the investment total.
        val featuredEtfName = featuredEtfChoice.mapData { featuredEtfChoice ->
            val etf = EtfProvider.EtfProviderEntry.values().firstOrNull {
                it.assetCode == (featuredEtfChoice as? FeaturedEtfSummary)?.assetCode
            }
            if (etf != null) featuredEtfDisplayName(context as ContextWrapper, etf) else null
        }

        // Picks the trading jar holding with the chosen ETF's asset code, or Unit when there is
        // none, so the resource always carries a value.
        val featuredEtfHolding = combineResources(tradingJar, featuredEtfChoice) { jar, choice ->
            jar.assetHoldings.firstOrNull { it.assetCode == (choice as? FeaturedEtfSummary)?.assetCode } ?: Unit
        }
        // A missing holding, which arrives as Unit, counts as zero USD and so gives zero AUD after
        // conversion.
        val featuredEtfBalance = combineResources(featuredEtfHolding, fxRate) { holding, rate ->
            val holdingValue = (holding as? EtfPosition)?.value
                ?: CurrencyAmount(Currencies.USD, BigDecimal.ZERO)
            CurrencyAmount(Currencies.AUD, holdingValue.amount * rate)
        }
        // Shares exclude the featured ETFs, which are shown on their own
        val sharesBalance = combineResources(tradingJar, fxRate) { jar, rate ->
            val total = jar.assetHoldings
                .filter { it.assetCode !in EtfProvider.TRADABLE_SYMBOLS }
                .map { it.value }
                .fold(null as CurrencyAmount?) { acc, value -> acc?.plus(value) ?: value }
                ?: CurrencyAmount(Currencies.USD, BigDecimal.ZERO)
            // For example, holdings of 40 and 60 outside the featured symbols at a rate of 1.5
            // give (40 + 60) × 1.5 = 150 AUD. With no such holdings the total is zero.
            CurrencyAmount(Currencies.AUD, total.amount * rate)
        }

        // A forbidden pay-later jar counts as an empty balance instead of an error
        pnplJarBalance = if (pnplJarEnabled) {
            // The pay-later balance is the credit left; what is owed (the limit less it) is negated so that adding it to
            // assets lowers the net position, e.g. a balance of 800 on a limit of 1,000 becomes -200.
            pnplJar.mapData { -it.creditLimit.subtract(it.balance) }.map { resource ->
                var result = resource
                // A forbidden failure becomes zero AUD here as well, so the liability total can
                // still emit.
                if (resource is Resource.Failure) {
                    var cause: Throwable? = resource.error
                    while (cause != null) {
                        if (cause.isForbidden()) {
                            result = Resource.Success(CurrencyAmount(Currencies.AUD, BigDecimal.ZERO))
                            break
                        }
                        cause = cause.cause
                    }
                }
                result
            }
        } else {
            // With the flag off, the amount is a fixed zero and pnplErrorFlow is true, so the jar
            // adds nothing to the breakdown.
            FlowBuilder.just(CurrencyAmount(Currencies.AUD, BigDecimal.ZERO))
        }

        val linkedAccounts = accountListState.resource
        // Sums the current balances of linked accounts whose type is not in liabilityAccountTypes.
        // The fold seeds with null, so the first amount starts the sum: for example, 10, 20 and 5
        // give 35. An empty list gives zero AUD.
        val linkedAssetsBalance = linkedAccounts.mapData { list ->
            list.filter { it.type !in liabilityAccountTypes }
                .map { it.balance.current }
                .fold(null as CurrencyAmount?) { acc, amount -> acc?.plus(amount) ?: amount }
                ?: CurrencyAmount(Currencies.AUD, BigDecimal.ZERO)
        }
        // Sums loan and credit accounts the same way; their balances are added as they are,
        // without negation.
        val linkedLiabilitiesBalance = linkedAccounts.mapData { list ->
            list.filter { it.type in liabilityAccountTypes }
                .map { it.balance.current }
                .fold(null as CurrencyAmount?) { acc, amount -> acc?.plus(amount) ?: amount }
                ?: CurrencyAmount(Currencies.AUD, BigDecimal.ZERO)
        }

        // Uses only each resource's data and drops emissions whose data is null, so this first
        // emits once both sources have a value.
        val totalLiabilities = combine(
            pnplJarBalance.map { it.data }.filterNotNull(),
            linkedLiabilitiesBalance.map { it.data }.filterNotNull(),
        ) { pnplAmount, linkedAmount ->
            pnplAmount.plus(linkedAmount)
        }

        // Emits only once every asset source has loaded successfully
        val assetSources = arrayOf(spendJarBalance, usWalletBalance, featuredEtfBalance, sharesBalance, linkedAssetsBalance)
        // Any Loading or Failure among the sources yields null, which filterNotNull drops, so no
        // total is emitted then. The spend jar balance counts here even when the breakdown hides
        // the jar.
        val totalAssets = combine(*assetSources) { resources ->
            if (resources.all { it is Resource.Success }) {
                resources.map { (it as Resource.Success).data }
                    .fold(null as CurrencyAmount?) { acc, amount -> acc?.plus(amount) ?: amount }
            } else {
                null
            }
        }.filterNotNull()

        // The pay-later debt arrives negative, so adding it lowers the net position. For example,
        // 5,000 in assets and -200 owed give 4,800.
        val netPosition = combine(totalAssets, totalLiabilities) { assets, liabilities ->
            assets.plus(liabilities)
        }
        netPositionText = netPosition.map { formatAmount(it, true) }
        totalAssetsText = totalAssets.map { formatAmount(it, true) }
        totalLiabilitiesText = totalLiabilities.map { formatAmount(it, true) }
        expandedSections = MutableStateFlow(emptySet())

        // Re-runs whenever any of the ten inputs emits, including expandedSections, so a toggle
        // rebuilds every section from the latest values. The ten-way combine below maps values by
        // position, so the argument order must match the lambda's parameter order.
        val breakdownResource: Flow<Resource<List<PulseItem>>> = combine(
            linkedAccounts,
            spendJarBalance,
            usWalletBalance,
            featuredEtfName,
            featuredEtfBalance,
            sharesBalance,
            pnplJarBalance,
            spendJarErrorFlow,
            pnplErrorFlow,
            expandedSections,
        ) { linkedAccountsResource, spendJarBalanceResource, usWalletBalanceResource, featuredEtfNameResource,
            featuredEtfBalanceResource, sharesBalanceResource, pnplJarBalanceResource, isSpendJarHidden,
            isPnplJarHidden, expandedSections ->
            val appContext = context
            // Read on every emission, while the linked accounts source is chosen once in
            // onStart.
            val showInstitution = featureFlagManager.isFlagEnabled(FeatureFlag.IS_LINKED_ACCOUNTS_TILE_ENABLED)
            // The two hidden flags and expandedSections are plain values, so they are left out of
            // the loading and failure checks.
            val resources = listOf(
                linkedAccountsResource,
                spendJarBalanceResource,
                usWalletBalanceResource,
                featuredEtfNameResource,
                featuredEtfBalanceResource,
                sharesBalanceResource,
                pnplJarBalanceResource,
            )
            // Loading takes precedence over failure: while any source is loading, the breakdown is
            // Loading with no data, even if another source has failed.
            if (resources.any { it is Resource.Loading }) {
                Resource.Loading(null)
            } else {
                // Only the first failure in list order is reported. For example, a linked accounts
                // failure masks a later shares failure.
                val error = resources.firstOrNull { it is Resource.Failure } as Resource.Failure<*>?
                if (error != null) {
                    Resource.Failure(error.error, null)
                } else {
                    // Loading and Failure were ruled out above, so every resource here is a
                    // Success and these casts hold.
                    val accounts = (linkedAccountsResource as Resource.Success).data
                    val spendJarAmount = (spendJarBalanceResource as Resource.Success).data
                    val usWalletAmount = (usWalletBalanceResource as Resource.Success).data
                    val featuredEtfTitle = (featuredEtfNameResource as Resource.Success).data
                    val featuredEtfAmount = (featuredEtfBalanceResource as Resource.Success).data
                    val sharesAmount = (sharesBalanceResource as Resource.Success).data
                    val pnplJarAmount = (pnplJarBalanceResource as Resource.Success).data
                    // The same institution label goes under every jar and holding row, and none
                    // appears when the linked accounts tile flag is off.
                    val institution = if (showInstitution) {
                        appContext.getString(R.string.au_pulse_entry_institution_minolia)
                    } else {
                        null
                    }
                    val textColor = appContext.getColor(R.color.textColor1)

                    val cashAccounts = accounts.filter { it.type in cashAccountTypes }
                    // A hidden spend jar is left out of the cash total, while the US wallet always
                    // counts.
                    val cashJarAmounts = listOfNotNull(if (isSpendJarHidden) null else spendJarAmount, usWalletAmount)
                    val cashTotals = cashAccounts.map { it.balance.current } + cashJarAmounts
                    // Totals are computed even when a section is collapsed, so its header always
                    // shows the section's sum.
                    val cashEntries: List<PulseItem> = if (!expandedSections.contains(AccountType.CASH)) {
                        emptyList()
                    } else {
                        val jarEntries = listOfNotNull(
                            if (isSpendJarHidden) {
                                null
                            } else {
                                pulseEntry(
                                    AccountId("SPEND_JAR"),
                                    appContext.getString(R.string.au_pulse_entry_spend_jar),
                                    institution,
                                    formatAmount(spendJarAmount, true),
                                )
                            },
                            pulseEntry(
                                AccountId("US_WALLET"),
                                appContext.getString(R.string.au_pulse_entry_us_wallet),
                                institution,
                                formatAmount(usWalletAmount, true),
                            ),
                        )
                        // Linked cash accounts are listed before the jar rows.
                        cashAccounts.map { toPulseEntry(it, showInstitution) } + jarEntries
                    }
                    // The cash icon depends on the linked accounts flag, and the cash section is
                    // always expandable.
                    val cashSection = buildPulseSection(
                        cashEntries,
                        AccountType.CASH,
                        appContext.getString(R.string.au_pulse_category_cash),
                        cashTotals,
                        if (showInstitution) R.drawable.ic_pulse_category_cash else R.drawable.ic_spend_jar,
                        textColor,
                        expandedSections.contains(AccountType.CASH),
                        true,
                    )

                    val investmentAccounts = accounts.filter { it.type in investmentAccountTypes }
                    // The featured ETF and shares amounts always count toward the investment
                    // total, even when the ETF has no name and therefore no row.
                    val investmentTotals = investmentAccounts.map { it.balance.current } +
                        listOf(featuredEtfAmount, sharesAmount)
                    val investmentEntries: List<PulseItem> = if (!expandedSections.contains(AccountType.INVESTMENT)) {
                        emptyList()
                    } else {
                        val holdingEntries = listOfNotNull(
                            if (featuredEtfTitle == null) {
                                null
                            } else {
                                pulseEntry(
                                    AccountId("FEATUREDETF"),
                                    featuredEtfTitle,
                                    institution,
                                    formatAmount(featuredEtfAmount, true),
                                )
                            },
                            pulseEntry(
                                AccountId("SHARES"),
                                appContext.getString(R.string.au_pulse_entry_shares),
                                institution,
                                formatAmount(sharesAmount, true),
                            ),
                        )
                        investmentAccounts.map { toPulseEntry(it, showInstitution) } + holdingEntries
                    }
                    val investmentSection = buildPulseSection(
                        investmentEntries,
                        AccountType.INVESTMENT,
                        appContext.getString(R.string.au_pulse_category_investments),
                        investmentTotals,
                        R.drawable.ic_stock,
                        textColor,
                        expandedSections.contains(AccountType.INVESTMENT),
                        true,
                    )

                    val liabilityAccounts = accounts.filter { it.type in liabilityAccountTypes }
                    // A hidden pay-later jar adds nothing to this section's total, although its
                    // balance still reaches totalLiabilities.
                    val liabilityTotals = liabilityAccounts.map { it.balance.current } +
                        (if (isPnplJarHidden) emptyList() else listOf(pnplJarAmount))
                    val liabilityEntries: List<PulseItem> = if (expandedSections.contains(AccountType.LOAN)) {
                        val pnplEntry = if (isPnplJarHidden) {
                            null
                        } else {
                            pulseEntry(
                                AccountId("PNPL"),
                                appContext.getString(R.string.au_pulse_entry_pnpl),
                                institution,
                                formatAmount(pnplJarAmount, true),
                            )
                        }
                        liabilityAccounts.map { toPulseEntry(it, showInstitution) } + listOfNotNull(pnplEntry)
                    } else {
                        emptyList()
                    }
                    // The liability section is expandable only when there is something to show: a
                    // visible pay-later jar, or at least one loan or credit account.
                    val liabilitySection = buildPulseSection(
                        liabilityEntries,
                        AccountType.LOAN,
                        appContext.getString(R.string.au_pulse_category_liabilities),
                        liabilityTotals,
                        R.drawable.ic_spot_jar,
                        textColor,
                        expandedSections.contains(AccountType.LOAN),
                        !isPnplJarHidden || liabilityAccounts.isNotEmpty(),
                    )
                    // Sections are ordered liabilities first, then investments, then cash.
                    Resource.Success(liabilitySection + (investmentSection + cashSection))
                }
            }
        }
        breakdownSections = breakdownResource.map { it.data ?: emptyList() }
        hasErrors = breakdownResource.map { it is Resource.Loading }
    }

    private val pulseState = FlowFieldUtils.createChannel<Unit>()
    val pulseStateFlow = pulseState

    override val screenName: String
        get() = "pulse"

    /**
     * Each call loads every state holder again. The linked accounts flag is checked on each call,
     * and when it is off the list is replaced with an empty one.
     */
    override fun onStart() {
        super.onStart()
        // The featured ETF choice and the exchange rate use READ_THROUGH, while the jars and the
        // accounts use CACHE_IF_PRESENT.
        val readThrough = CachePolicy.READ_THROUGH
        val cacheIfPresent = CachePolicy.CACHE_IF_PRESENT
        val accounts = accountsRepository
        accountsState.load(accounts.getAccount(cacheIfPresent))
        pnplState.load(pnplRepository.fetchUserData(cacheIfPresent))
        tradingJarState.load(instrumentRepository.getTradingJar(cacheIfPresent))
        featuredEtfPositionState.load(featuredEtfRepository.loadObject(readThrough))
        // The loaded rate is turned into a BigDecimal so it can multiply the USD amounts.
        fxRateState.load(
            forexRepository.createColorAnimation(Currencies.USD, Currencies.AUD, readThrough).mapData { it.toBigDecimal() }
        )
        if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_LINKED_ACCOUNTS_TILE_ENABLED)) {
            accountListState.load(accounts.getLinkedAccounts(cacheIfPresent).mapData { linkedAccounts -> linkedAccounts })
        } else {
            accountListState.load(FlowBuilder.just(emptyList()))
        }
    }

    /** A section's row: opens or closes its entries. */
    fun onCategoryClicked(category: AccountType) {
        // Toggles membership of the category. For example, {CASH} with LOAN clicked becomes {CASH,
        // LOAN}, and clicking CASH then leaves {LOAN}. Setting the value makes the breakdown
        // rebuild.
        expandedSections.value = expandedSections.value.let { if (category in it) it - category else it + category }
    }

    /**
     * Every call in this file passes true, keeping the zero fraction.
     */
    private fun formatAmount(amount: CurrencyAmount, keepZeroFraction: Boolean): CharSequence =
        amount.formatWithSymbol(keepZeroFraction)

    /** A linked account's row, under its bank's name when institutions show. */
    private fun toPulseEntry(account: AccountItem, showInstitution: Boolean): PulseItem =
        pulseEntry(account.id, account.name, if (showInstitution) account.institution.name else null, formatAmount(account.balance.current, true))

    /** A section: its row with the sum of [totals] (zero AUD when there are none), then its [entries]. */
    private fun buildPulseSection(
        entries: List<PulseItem>,
        category: AccountType,
        title: CharSequence,
        totals: List<CurrencyAmount>,
        icon: Int,
        textColor: Int,
        isExpanded: Boolean,
        isExpandable: Boolean,
    ): List<PulseItem> {
        // Uses the same null-seeded fold as elsewhere: the first total starts the sum, and an
        // empty list gives zero AUD. For example, totals of 150 and -200 give -50.
        val total = totals.fold(null as CurrencyAmount?) { acc, amount -> acc?.plus(amount) ?: amount }
            ?: CurrencyAmount(Currencies.AUD, BigDecimal.ZERO)
        // The header row comes first, then the entries, which are empty when the section is
        // collapsed.
        return listOf(AccountGroupRow(category, title, formatAmount(total, true), icon, textColor, isExpanded, isExpandable, false)) + entries
    }
}

/** Linked account kinds owed rather than owned; the breakdown shows cash and investments as assets. */
private val liabilityAccountTypes = setOf(AccountType.LOAN, AccountType.CREDIT)
/**
 * The cash and investment sections select linked accounts by these sets. A type in none of the
 * three sets appears in no section but still counts toward the linked assets total.
 */
private val cashAccountTypes = setOf(AccountType.CASH)
private val investmentAccountTypes = setOf(AccountType.INVESTMENT)

/** An entry of a section: a jar, a holding or a linked account, with its bank's name beneath. */
private fun pulseEntry(id: AccountId, title: CharSequence, institution: CharSequence?, amount: CharSequence): PulseItem =
    AccountListItem(id, title, amount, institution, false, false, ListPosition.MIDDLE)

/** The API refused the request (HTTP 403). */
private fun Throwable.isForbidden() = (this as? ApiException)?.code == 403 || (this as? ApiErrorException)?.code == 403

/**
 * Takes the verification info from an IncompleteUser or an ApprovedSignUp and is true only when
 * its isIdentityVerified is true. Every other state, and missing info, gives false.
 */
private fun AgreementState.isIdentityVerified() =
    ((this as? IncompleteUser)?.verificationInfo ?: (this as? ApprovedSignUp)?.verificationInfo)?.isIdentityVerified == true

/**
 * Lets amounts be summed with + by delegating to CurrencyAmount.add.
 */
private operator fun CurrencyAmount.plus(other: CurrencyAmount): CurrencyAmount = add(other)

/**
 * Negates by copying with the negated amount; the pay-later mapping uses this to make the debt
 * negative.
 */
private operator fun CurrencyAmount.unaryMinus(): CurrencyAmount = CurrencyAmount.copyWith(this, amount.negate())

/**
 * Maps only a resource's data, delegating to FlowBuilder.mapData.
 */
private fun <T, R> Flow<Resource<T>>.mapData(transform: (T) -> R): Flow<Resource<R>> = FlowBuilder.mapData(this, transform)

/** The featured ETF's name as the app shows it. */
internal fun featuredEtfDisplayName(context: ContextWrapper, etf: EtfProvider.EtfProviderEntry): String =
    context.getString(
        when (etf) {
            // The when is an expression over the enum, so it must cover every entry; a new
            // EtfProviderEntry will not compile until it is given a name here.
            EtfProvider.EtfProviderEntry.SPALDRN -> R.string.featured_etf_everest
            EtfProvider.EtfProviderEntry.SPALDRL -> R.string.featured_etf_steady
            EtfProvider.EtfProviderEntry.SPALDRQ -> R.string.featured_etf_lift
            EtfProvider.EtfProviderEntry.SPALDRJ -> R.string.featured_etf_growth
            EtfProvider.EtfProviderEntry.SPSGDEN -> R.string.featured_etf_eco
            EtfProvider.EtfProviderEntry.SPSGRPN -> R.string.featured_etf_renew
            EtfProvider.EtfProviderEntry.SPSGENF -> R.string.featured_etf_thrive
        }
    )

/**
 * kotlinx combine has typed overloads only up to five flows. This one passes the ten flows as a
 * list and casts each value back by index, so argument order and parameter order must agree.
 */
@Suppress("UNCHECKED_CAST")
private fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> combine(
    f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, f4: Flow<T4>, f5: Flow<T5>,
    f6: Flow<T6>, f7: Flow<T7>, f8: Flow<T8>, f9: Flow<T9>, f10: Flow<T10>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10) -> R,
): Flow<R> = combine(listOf(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10)) { v ->
    transform(v[0] as T1, v[1] as T2, v[2] as T3, v[3] as T4, v[4] as T5, v[5] as T6, v[6] as T7, v[7] as T8, v[8] as T9, v[9] as T10)
}
