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
 * Builds the pulse screen from the spend and pay-later jars, trading holdings, the USD to AUD rate
 * and linked accounts. It exposes net position, asset and liability totals, and a breakdown whose
 * sections expand on demand.
 */
class AuPulseViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val featureFlagManager: FlagStore,
    private val accountsRepository: AccountsRepository,
    private val pnplRepository: PnplRepository,
    private val instrumentRepository: InstrumentRepository,
    private val forexRepository: AnimationFactory,
    private val featuredEtfRepository: ItemRepository,
    private val sessionManager: SessionManager,
    private val sharedPreferences: SharedPreferences,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    private val accountsState = StateHolder<AccountItem>(viewModelScope)
    private val featuredEtfPositionState = StateHolder<Any>(viewModelScope)
    private val pnplState = StateHolder<Jar.PnplJar>(viewModelScope)
    private val tradingJarState = StateHolder<Jar.TradingJar>(viewModelScope)
    private val fxRateState = StateHolder<BigDecimal>(viewModelScope)
    private val accountListState = StateHolder<List<AccountItem>>(viewModelScope)

    private val customerSession: CustomerSession?
    private val spendJarErrorFlow: Flow<Boolean>
    private val pnplErrorFlow: Flow<Boolean>
    private val spendJarBalance: Flow<Resource<CurrencyAmount>>
    private val pnplJarBalance: Flow<Resource<CurrencyAmount>>

    val netPositionText: Flow<CharSequence>
    val totalAssetsText: Flow<CharSequence>
    val totalLiabilitiesText: Flow<CharSequence>
    val expandedSections: MutableStateFlow<Set<AccountCategory>>
    val breakdownSections: Flow<List<AuPickerItem>>
    val isLoading: Flow<Boolean>

    init {
        val spendingJarEnabled = featureFlagManager.isEnabled(Feature.IS_SPENDING_JAR_ENABLED)
        val pnplJarEnabled = featureFlagManager.isEnabled(Feature.IS_PNPL_JAR_ENABLED)
        // Null when the current session is not a CustomerSession; a forbidden jar is then never
        // marked hidden.
        customerSession = sessionManager.currentSession() as? CustomerSession

        val spendJarAccount = accountsState.observeResource()
        // A jar counts as hidden when access to it is forbidden for a verified or approved customer
        spendJarErrorFlow = if (!spendingJarEnabled) {
            // A disabled jar is always hidden, so its row and total are left out of the breakdown.
            flowOf(true)
        } else {
            spendJarAccount.map { resource ->
                var hidden = false
                if (resource is Resource.Failure) {
                    // Walks the cause chain, stopping at the first ForbiddenException; any other
                    // error leaves the jar visible.
                    var cause: Throwable? = resource.error
                    while (cause != null) {
                        if (cause is ForbiddenException) {
                            val session = customerSession
                            if (session != null) {
                                val verification = session.profile.verification
                                hidden = verification.isVerified || verification.status == VerificationStatus.Approved
                            }
                            break
                        }
                        cause = cause.cause
                    }
                }
                hidden
            }
        }

        val pnplJar = pnplState.observeResource()
        pnplErrorFlow = if (!pnplJarEnabled) {
            flowOf(true)
        } else {
            pnplJar.map { resource ->
                var hidden = false
                if (resource is Resource.Failure) {
                    var cause: Throwable? = resource.error
                    while (cause != null) {
                        if (cause is ForbiddenException) {
                            val session = customerSession
                            if (session != null) {
                                val verification = session.profile.verification
                                hidden = verification.isVerified || verification.status == VerificationStatus.Approved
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
            spendJarAccount.mapData { it.balance.available }.map { resource ->
                var result = resource
                if (resource is Resource.Failure) {
                    var cause: Throwable? = resource.error
                    while (cause != null) {
                        if (cause is ForbiddenException) {
                            // A forbidden spend jar becomes a zero AUD success, whatever the
                            // verification state, so the asset total still emits.
                            result = Resource.Success(CurrencyAmount(Currencies.AUD, BigDecimal.ZERO))
                            break
                        }
                        cause = cause.cause
                    }
                }
                result
            }
        } else {
            successFlowOf(CurrencyAmount(Currencies.AUD, BigDecimal.ZERO))
        }

        val tradingJar = tradingJarState.observeResource()
        val fxRate = fxRateState.observeResource()
        // The trading cash amount is multiplied by the USD to AUD rate and relabelled AUD, e.g.
        // 100 at a rate of 1.52 gives 152 AUD.
        val usWalletBalance = combineResources(tradingJar, fxRate) { jar, rate ->
            CurrencyAmount(Currencies.AUD, jar.cashBalance().amount * rate)
        }

        val featuredEtfChoice = featuredEtfPositionState.observeResource()
        val featuredEtfName = featuredEtfChoice.mapData { featuredEtfChoice ->
            val etf = FeaturedEtfs.Etf.values().firstOrNull {
                it.symbol == (featuredEtfChoice as? FeaturedEtfSummary)?.symbol
            }
            // Null when no FeaturedEtfs.Etf matches the chosen symbol, including when the choice
            // is not a FeaturedEtfSummary.
            if (etf != null) featuredEtfDisplayName(context as ContextWrapper, etf) else null
        }

        val featuredEtfHolding = combineResources(tradingJar, featuredEtfChoice) { jar, choice ->
            jar.holdings.firstOrNull { it.symbol == (choice as? FeaturedEtfSummary)?.symbol } ?: Unit
        }
        val featuredEtfBalance = combineResources(featuredEtfHolding, fxRate) { holding, rate ->
            val holdingValue = (holding as? EtfPosition)?.baseValueTrading
                ?: CurrencyAmount(Currencies.USD, BigDecimal.ZERO)
            CurrencyAmount(Currencies.AUD, holdingValue.amount * rate)
        }
        // Shares exclude the featured ETFs, which are shown on their own
        val sharesBalance = combineResources(tradingJar, fxRate) { jar, rate ->
            val total = jar.holdings
                .filter { it.symbol !in FeaturedEtfs.symbols }
                .map { it.baseValueTrading }
                .fold(null as CurrencyAmount?) { acc, value -> acc?.plus(value) ?: value }
                ?: CurrencyAmount(Currencies.USD, BigDecimal.ZERO)
            CurrencyAmount(Currencies.AUD, total.amount * rate)
        }

        // A forbidden pay-later jar counts as an empty balance instead of an error
        pnplJarBalance = if (pnplJarEnabled) {
            // The pay-later balance is negated so that adding it to assets lowers the net
            // position, e.g. a balance of 200 becomes -200.
            pnplJar.mapData { -it.balance }.map { resource ->
                var result = resource
                if (resource is Resource.Failure) {
                    var cause: Throwable? = resource.error
                    while (cause != null) {
                        if (cause is ForbiddenException) {
                            result = Resource.Success(CurrencyAmount(Currencies.AUD, BigDecimal.ZERO))
                            break
                        }
                        cause = cause.cause
                    }
                }
                result
            }
        } else {
            successFlowOf(CurrencyAmount(Currencies.AUD, BigDecimal.ZERO))
        }

        val linkedAccounts = accountListState.observeResource()
        // Every account type not listed as a liability counts as an asset here, not only the cash
        // and investment types used in the breakdown.
        val linkedAssetsBalance = linkedAccounts.mapData { list ->
            list.filter { it.accountType !in liabilityAccountTypes }
                .map { it.balance.current }
                .fold(null as CurrencyAmount?) { acc, amount -> acc?.plus(amount) ?: amount }
                ?: CurrencyAmount(Currencies.AUD, BigDecimal.ZERO)
        }
        val linkedLiabilitiesBalance = linkedAccounts.mapData { list ->
            list.filter { it.accountType in liabilityAccountTypes }
                .map { it.balance.current }
                .fold(null as CurrencyAmount?) { acc, amount -> acc?.plus(amount) ?: amount }
                ?: CurrencyAmount(Currencies.AUD, BigDecimal.ZERO)
        }

        // Resources without data are dropped, so nothing emits until both sources have produced a
        // value.
        val totalLiabilities = combine(
            pnplJarBalance.map { it.data }.filterNotNull(),
            linkedLiabilitiesBalance.map { it.data }.filterNotNull(),
        ) { pnplAmount, linkedAmount ->
            pnplAmount.plus(linkedAmount)
        }

        // Emits only once every asset source has loaded successfully
        val assetSources = arrayOf(spendJarBalance, usWalletBalance, featuredEtfBalance, sharesBalance, linkedAssetsBalance)
        // A single loading or failed source yields null, which is filtered out, so the total stays
        // at its last complete value.
        val totalAssets = combine(*assetSources) { resources ->
            if (resources.all { it is Resource.Success }) {
                resources.map { (it as Resource.Success).data }
                    .fold(null as CurrencyAmount?) { acc, amount -> acc?.plus(amount) ?: amount }
            } else {
                null
            }
        }.filterNotNull()

        // Liabilities are added, not subtracted, because the pay-later amount is already negative,
        // e.g. 1,000 assets and -200 pay-later give 800.
        val netPosition = combine(totalAssets, totalLiabilities) { assets, liabilities ->
            assets.plus(liabilities)
        }
        netPositionText = netPosition.map { formatAmount(it, true) }
        totalAssetsText = totalAssets.map { formatAmount(it, true) }
        totalLiabilitiesText = totalLiabilities.map { formatAmount(it, true) }
        // Starts with every section collapsed; changing this set re-runs the breakdown.
        expandedSections = MutableStateFlow(emptySet())

        val breakdownResource: Flow<Resource<List<AuPickerItem>>> = combine(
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
            // subscribeSources.
            val showInstitution = featureFlagManager.isEnabled(Feature.IS_LINKED_ACCOUNTS_TILE_ENABLED)
            val resources = listOf(
                linkedAccountsResource,
                spendJarBalanceResource,
                usWalletBalanceResource,
                featuredEtfNameResource,
                featuredEtfBalanceResource,
                sharesBalanceResource,
                pnplJarBalanceResource,
            )
            // Loading takes priority over errors, so the breakdown shows loading until every
            // source has finished.
            if (resources.any { it is Resource.Loading }) {
                Resource.Loading(null)
            } else {
                // Only the first error in list order is reported, and its data is discarded.
                val error = resources.firstOrNull { it is Resource.Failure } as Resource.Failure<*>?
                if (error != null) {
                    Resource.Failure(error.error, null)
                } else {
                    // Past the loading and error checks, each resource is treated as a success.
                    val accounts = (linkedAccountsResource as Resource.Success).data
                    val spendJarAmount = (spendJarBalanceResource as Resource.Success).data
                    val usWalletAmount = (usWalletBalanceResource as Resource.Success).data
                    val featuredEtfTitle = (featuredEtfNameResource as Resource.Success).data
                    val featuredEtfAmount = (featuredEtfBalanceResource as Resource.Success).data
                    val sharesAmount = (sharesBalanceResource as Resource.Success).data
                    val pnplJarAmount = (pnplJarBalanceResource as Resource.Success).data
                    val institution = if (showInstitution) {
                        appContext.getString(R.string.au_pulse_entry_institution_minolia)
                    } else {
                        null
                    }
                    val textColor = appContext.getColor(R.color.textColor1)

                    val cashAccounts = accounts.filter { it.accountType in cashAccountTypes }
                    // A hidden spend jar is left out of both the cash total and the cash rows; the
                    // US wallet is always counted.
                    val cashJarAmounts = listOfNotNull(if (isSpendJarHidden) null else spendJarAmount, usWalletAmount)
                    val cashTotals = cashAccounts.map { it.balance.current } + cashJarAmounts
                    // A collapsed section has no entries, but its total is still computed from
                    // cashTotals.
                    val cashEntries: List<AuPickerItem> = if (!expandedSections.contains(AccountCategory.CASH)) {
                        emptyList()
                    } else {
                        val jarEntries = listOfNotNull(
                            if (isSpendJarHidden) {
                                null
                            } else {
                                AuPickerItem.Entry(
                                    AccountId("SPEND_JAR"),
                                    appContext.getString(R.string.au_pulse_entry_spend_jar),
                                    institution,
                                    formatAmount(spendJarAmount, true),
                                )
                            },
                            AuPickerItem.Entry(
                                AccountId("US_WALLET"),
                                appContext.getString(R.string.au_pulse_entry_us_wallet),
                                institution,
                                formatAmount(usWalletAmount, true),
                            ),
                        )
                        cashAccounts.map { toPulseEntry(it, showInstitution) } + jarEntries
                    }
                    val cashSection = buildPulseSection(
                        cashEntries,
                        AccountCategory.CASH,
                        appContext.getString(R.string.au_pulse_category_cash),
                        cashTotals,
                        if (showInstitution) R.drawable.ic_pulse_category_cash else R.drawable.ic_spend_jar,
                        textColor,
                        expandedSections.contains(AccountCategory.CASH),
                        true,
                    )

                    val investmentAccounts = accounts.filter { it.accountType in investmentAccountTypes }
                    // Both holding amounts count toward the total even when no featured ETF row is
                    // shown because its title is null.
                    val investmentTotals = investmentAccounts.map { it.balance.current } +
                        listOf(featuredEtfAmount, sharesAmount)
                    val investmentEntries: List<AuPickerItem> = if (!expandedSections.contains(AccountCategory.INVESTMENT)) {
                        emptyList()
                    } else {
                        val holdingEntries = listOfNotNull(
                            if (featuredEtfTitle == null) {
                                null
                            } else {
                                AuPickerItem.Entry(
                                    AccountId("FEATUREDETF"),
                                    featuredEtfTitle,
                                    institution,
                                    formatAmount(featuredEtfAmount, true),
                                )
                            },
                            AuPickerItem.Entry(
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
                        AccountCategory.INVESTMENT,
                        appContext.getString(R.string.au_pulse_category_investments),
                        investmentTotals,
                        R.drawable.ic_stock,
                        textColor,
                        expandedSections.contains(AccountCategory.INVESTMENT),
                        true,
                    )

                    val liabilityAccounts = accounts.filter { it.accountType in liabilityAccountTypes }
                    // A hidden pay-later jar is left out of this section's total.
                    val liabilityTotals = liabilityAccounts.map { it.balance.current } +
                        (if (isPnplJarHidden) emptyList() else listOf(pnplJarAmount))
                    val liabilityEntries: List<AuPickerItem> = if (expandedSections.contains(AccountCategory.LOAN)) {
                        val pnplEntry = if (isPnplJarHidden) {
                            null
                        } else {
                            AuPickerItem.Entry(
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
                    val liabilitySection = buildPulseSection(
                        liabilityEntries,
                        AccountCategory.LOAN,
                        appContext.getString(R.string.au_pulse_category_liabilities),
                        liabilityTotals,
                        R.drawable.ic_spot_jar,
                        textColor,
                        expandedSections.contains(AccountCategory.LOAN),
                        !isPnplJarHidden || liabilityAccounts.isNotEmpty(),
                    )
                    // Sections are ordered liabilities, then investments, then cash.
                    Resource.Success(liabilitySection + (investmentSection + cashSection))
                }
            }
        }
        // Loading and error states carry null data, so the breakdown shows no sections while they
        // last.
        breakdownSections = breakdownResource.map { it.data ?: emptyList() }
        isLoading = breakdownResource.map { it is Resource.Loading }
    }

    private val pulseState = createChannel<Unit>()
    val pulseEvents = pulseState

    override val sectionName: String
        get() = "pulse"

    override fun subscribeSources() {
        super.subscribeSources()
        // Exchange rate and featured ETF use READ_THROUGH; the other sources use CACHE_IF_PRESENT.
        val readThrough = CacheMode.READ_THROUGH
        val cacheIfPresent = CacheMode.CACHE_IF_PRESENT
        val accounts = accountsRepository
        accountsState.registerSource(accounts.getAccounts(cacheIfPresent))
        pnplState.registerSource(pnplRepository.fetchProfile(cacheIfPresent))
        tradingJarState.registerSource(instrumentRepository.fetchAllInstruments(policy = cacheIfPresent))
        featuredEtfPositionState.registerSource(featuredEtfRepository.getFeaturedEtf(readThrough))
        fxRateState.registerSource(
            forexRepository.getExchangeRate(Currencies.USD, Currencies.AUD, readThrough).mapData { it.rate }
        )
        if (featureFlagManager.isEnabled(Feature.IS_LINKED_ACCOUNTS_TILE_ENABLED)) {
            accountListState.registerSource(accounts.observeAllAccounts(cacheIfPresent).mapData { linkedAccounts -> linkedAccounts })
        } else {
            // An empty success stands in for linked accounts when the flag is off, so totals and
            // the breakdown do not wait on a source that never emits.
            accountListState.registerSource(successFlowOf(emptyList()))
        }
    }
}
