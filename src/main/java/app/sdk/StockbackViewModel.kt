/*
 * Drives the stockback overview screen: onStart calls refresh, which loads rewards, the trading
 * jar, fund settings, a USD-to-AUD rate and, on a forced refresh only, the featured ETF summary
 * into five StateHolders. Most public values are Flows derived from those holders' resource,
 * source or errors streams, so the view collects them and never writes state back.
 * Settings-derived values stay silent while settings load without data, then fall back to fixed
 * defaults. Taps post to event channels for the view to act on, and errors from four of the
 * holders merge into one error message stream.
 */
package app.sdk

import app.sdk.Jar.TradingJar
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.launch
import com.minolia.douughapp.R

/**
 * forexRepository supplies the rate used to convert the featured holding, and
 * featuredEtfRepository supplies the featured ETF summary; the flags come from featureFlagManager.
 */
class StockbackViewModel(
    application: Application,
    private val rewardsRepository: RewardsRepository,
    private val settingsRepository: SettingsRepository,
    private val featuredEtfRepository: ItemRepository,
    private val instrumentRepository: InstrumentRepository,
    private val tutorialManager: TutorialManager,
    private val forexRepository: AnimationFactory,
    private val featureFlagManager: FlagStore,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    /**
     * The rewards summary: its amount feeds progress, pending and remaining texts, and its
     * totalEarned feeds earnedTotalText.
     */
    private val instrumentState = StateHolder<RewardsSummary>(viewModelScope)
    private val settingsState = StateHolder<FundSettings>(viewModelScope)
    private val etfState = StateHolder<TradingJar>(viewModelScope)
    /**
     * Typed Any because the featured ETF summary is loaded through an unchecked cast in refresh;
     * featuredInstrument narrows it back.
     */
    private val balanceState = StateHolder<Any>(viewModelScope)
    /**
     * Holds the FOREIGN-to-LOCAL rate fetched in refresh. The featured ETF balance and profit
     * multiply by it.
     */
    private val remainingState = StateHolder<BigDecimal>(viewModelScope)

    override val screenName: String get() = "stockback"

    // True while any source is still loading and has no data yet.
    val shimmerVisible: Flow<Boolean> = combine(
        *arrayOf<Flow<Resource<*>>>(
            instrumentState.resource,
            settingsState.resource,
            etfState.resource,
            balanceState.resource,
        )
    ) { resources ->
        resources.any { it is Resource.Loading<*> && it.data == null }
    }

    /**
     * Read on first access and cached for the view model's life; onStart and infoIconVisible both
     * use this cached value.
     */
    private val _spendingJarFlagEnabled: Boolean by lazy {
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)
    }

    /**
     * Emits nothing while settings load without data; once loading ends, success or failure, a
     * missing threshold becomes DEFAULT_THRESHOLD (5.0 AUD), so later flows always get a non-null
     * limit.
     */
    private val threshold: Flow<CurrencyAmount> = settingsState.resource.map { resource ->
        when (resource) {
            is Resource.Success, is Resource.Failure -> resource.data?.progressDetails?.payoutThreshold ?: DEFAULT_THRESHOLD
            else -> resource.data?.progressDetails?.payoutThreshold
        }
    }.filterNotNull()

    /**
     * While loading without data this is null, and learnMorePromptText filters that out. Once loading
     * ends, 0.07 is used when settings give no rate.
     */
    private val rate: Flow<Float?> = settingsState.resource.map { resource ->
        when (resource) {
            is Resource.Success, is Resource.Failure -> resource.data?.progressDetails?.stockbackPercent ?: 0.07F
            else -> resource.data?.progressDetails?.stockbackPercent
        }
    }

    /**
     * Same loading rule as rate, with 0.04 as the fallback; spotPercentageText and aboutText
     * filter out the nulls.
     */
    private val spotRate: Flow<Float?> = settingsState.resource.map { resource ->
        when (resource) {
            is Resource.Success, is Resource.Failure -> resource.data?.progressDetails?.spotPercentage ?: 0.04F
            is Resource.Loading -> resource.data?.progressDetails?.spotPercentage
        }
    }

    /**
     * Falls back to DEFAULT_BOUND once loading ends; null while loading without data.
     */
    private val spotMinimum: Flow<CurrencyAmount?> = settingsState.resource.map { resource ->
        when (resource) {
            is Resource.Success, is Resource.Failure -> resource.data?.progressDetails?.spotLimit ?: DEFAULT_BOUND
            is Resource.Loading -> resource.data?.progressDetails?.spotLimit
        }
    }

    /**
     * balanceState is untyped, so a value that is not a FeaturedEtfSummary becomes null.
     */
    val featuredInstrument = balanceState.source.map { it as? FeaturedEtfSummary }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Null when there is no summary or its asset code matches no EtfProviderEntry; visibility and
     * text flows treat null as no featured ETF.
     */
    private val featuredEtf: Flow<EtfProvider.EtfProviderEntry?> = featuredInstrument.map { instrument ->
        EtfProvider.EtfProviderEntry.values().firstOrNull { it.assetCode == instrument?.assetCode }
    }

    /**
     * Because featuredEtf is filtered to non-null, this emits only once a featured ETF is known;
     * the value is null when the trading jar holds no position in that asset.
     */
    private val featuredEtfHolding: Flow<EtfPosition?> =
        combine(featuredEtf.filterNotNull(), etfState.source) { etf, jar ->
            jar.assetHoldings.firstOrNull { it.assetCode == etf.assetCode }
        }

    /**
     * Starts hidden so the view has a value before shimmerVisible first emits.
     */
    val featuredEtfContainerVisible: Flow<Boolean> = combine(featuredEtf, shimmerVisible) { etf, loading ->
        etf != null && !loading
    }.onStart { emit(false) }

    /**
     * Shown only when loading has finished and there is no featured ETF; while loading, both this
     * and the container stay hidden.
     */
    val setupFeaturedEtfVisible: Flow<Boolean> = combine(featuredEtf, shimmerVisible) { etf, loading ->
        etf == null && !loading
    }.onStart { emit(false) }

    val featuredEtfName: Flow<String?> = combine(featuredEtf, featuredInstrument) { etf, instrument ->
        if (etf != null) {
            // Name shown only for a recognised provider entry, even when a summary is present.
            instrument?.displayName
        } else {
            null
        }
    }

    val featuredEtfBalance: Flow<CharSequence> =
        combine(featuredEtfHolding, remainingState.source) { holding, fxRate ->
            val value = holding?.value ?: CurrencyAmount(Currencies.USD, BigDecimal.ZERO)
            // Converts the USD value by the fetched rate and labels it AUD; e.g. 100 USD at a rate
            // of 1.5 shows as 150 AUD, and a missing holding shows zero.
            formatMoney(CurrencyAmount(Currencies.AUD, value.amount * fxRate), true)
        }

    val unrealizedProfitText: Flow<CharSequence> =
        combine(featuredEtfHolding, remainingState.source) { holding, fxRate ->
            val profit = holding?.unrealizedProfit ?: CurrencyAmount(Currencies.USD, BigDecimal.ZERO)
            // Same conversion as the balance, formatted with an explicit sign, e.g. a loss of 10
            // USD at 1.5 becomes -15 AUD.
            formatMoneyChange(CurrencyAmount(Currencies.AUD, profit.amount * fxRate))
        }

    val changeIndicatorText: Flow<String> = featuredEtfHolding.map { holding ->
        if (holding != null && !holding.costBasis.isZero(false)) {
            // A zero cost basis is excluded because the percentage divides by it; the absolute
            // value is shown, and unrealizedProfitDirection carries the sign.
            formatPercent(abs(holding.unrealizedProfitPercent))
        } else {
            ""
        }
    }

    // Sign of the unrealized profit, 0 when the percentage shows as zero.
    val unrealizedProfitDirection: Flow<Int> =
        combine(featuredEtfHolding, changeIndicatorText) { holding, percent ->
            if (percent != formatPercent(0.0F) && holding != null) {
                // Compared as formatted text, so a change too small to show (for example one that
                // prints as 0%) yields 0 rather than ±1.
                holding.unrealizedProfit.amount?.signum() ?: 0
            } else {
                0
            }
        }

    val earnedTotalText: Flow<CharSequence> = instrumentState.source.map { rewards ->
        formatMoney(rewards.totalEarned, true)
    }

    val progress: Flow<Float> = combine(instrumentState.source, threshold) { rewards, limit ->
        if (!rewards.amount.isZero(false) && !limit.isZero(false)) {
            // Any non-zero progress is shown as at least 10% and capped at 100%; e.g. 2 of 5 gives
            // 0.4, 0.2 of 5 gives 0.04 raised to 0.1, and 7 of 5 gives 1.4 lowered to 1.0.
            rewards.amount.divideAsFloat(limit).coerceIn(0.1F, 1.0F)
        } else {
            0.0F
        }
    }

    /**
     * The bar's start label is zero in the threshold's currency.
     */
    val progressMinText: Flow<CharSequence> = threshold.map { limit ->
        formatMoney(CurrencyAmount(limit.currency, BigDecimal.ZERO), false)
    }

    val progressMaxText: Flow<CharSequence> = threshold.map { limit ->
        formatMoney(limit, false)
    }

    /**
     * Null hides the pending line while loading or when nothing is pending.
     */
    val pendingText: Flow<CharSequence?> = combine(instrumentState.source, shimmerVisible) { rewards, loading ->
        if (!loading && !rewards.amount.isZero(false)) {
            // Inserts the bolded pending amount into the template's placeholder.
            TextUtils.expandTemplate(
                getString(R.string.stockback_overview_pending),
                boldText(context, formatMoney(rewards.amount, true))
            )
        } else {
            null
        }
    }

    val remainingText: Flow<CharSequence> =
        combine(instrumentState.source, threshold, featuredEtf) { rewards, limit, etf ->
            if (rewards.amount > limit) {
                // Once rewards pass the threshold, the text says they are processing, or, with no
                // featured ETF, that one must be set up.
                mediumText(
                    context,
                    getString(
                        if (etf == null) R.string.stockback_overview_no_featuredetf
                        else R.string.stockback_overview_processing
                    )
                )
            } else {
                // E.g. a limit of 5.00 with 3.20 earned leaves 1.80, shown bold in the remaining
                // template.
                var remainingAmount = limit.subtract(rewards.amount)
                // Clamps the remaining amount to zero so the text never shows a negative figure.
                if (remainingAmount.isNegative()) {
                    remainingAmount = CurrencyAmount(limit.currency, BigDecimal.ZERO)
                }
                val amountText = formatMoney(remainingAmount, true)
                TextUtils.expandTemplate(
                    getString(R.string.stockback_overview_remaining),
                    boldText(context, amountText)
                )
            }
        }

    /**
     * The alternate drawable marks the blocked case: rewards past the threshold with no featured
     * ETF to pay into.
     */
    val progressDrawable = combine(instrumentState.source, threshold, featuredEtf) { rewards, limit, etf ->
        getDrawable(
            if (rewards.amount > limit && etf == null) R.drawable.stockback_progress_no_featuredetf
            else R.drawable.stockback_progress
        )
    }

    /**
     * Uses the same condition as progressDrawable so the shadow turns pink together with it.
     */
    val shadowColor: Flow<Int> = combine(instrumentState.source, threshold, featuredEtf) { rewards, limit, etf ->
        getColor(if (rewards.amount > limit && etf == null) R.color.pink else R.color.black)
    }

    /**
     * The flag is read once when the view model is built and emitted as a single value.
     */
    val spendingJarFlag: Flow<Boolean> =
        flowOf(featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED))

    /**
     * Uses the settings rate, or 0.07 once loading ends without one, e.g. 0.07 formats with no
     * fraction digits.
     */
    val learnMorePromptText: Flow<String> = rate.filterNotNull().map { value ->
        getString(R.string.stockback_overview_learn_more_prompt, formatPercent(value))
    }

    /** The fee threshold is the default payout threshold, formatted once on first read. */
    val setupFeeThresholdText: Lazy<Flow<String>> = lazy {
        // Built on first read only, from the fixed default threshold rather than the loaded
        // settings.
        flowOf(
            getString(
                R.string.stockback_overview_setup_featuredetf_fee_threshold,
                formatMoneyValue(DEFAULT_THRESHOLD, false)
            )
        )
    }

    /** The info icon opens the stockback story, shown only where the story's spending jar is on. */
    val infoIconVisible: Lazy<Flow<Boolean>> = lazy { flowOf(_spendingJarFlagEnabled) }

    /**
     * The tile appears only when the spending jar flag is off.
     */
    val pnplTileVisible: Flow<Boolean> = spendingJarFlag.map { !it }

    /**
     * Formatted with one fraction digit, unlike the other percentages.
     */
    val spotPercentageText: Flow<String> = spotRate.filterNotNull().map { value ->
        formatPercent(value, 1)
    }

    /**
     * Emits only after both rate and minimum are known, taking the latest of each.
     */
    val spotDescription: Flow<String> =
        combine(spotRate.filterNotNull(), spotMinimum.filterNotNull()) { value, minimum ->
            getString(
                R.string.stockback_learn_more_spot_description,
                formatPercent(value),
                formatMoney(minimum, false)
            )
        }

    /**
     * Flags are read again on each emission; the fourth paragraph is an empty string when the pay
     * flag is off, so the list always has four entries.
     */
    val aboutText = combine(threshold.filterNotNull(), spotRate.filterNotNull()) { limit, value ->
        concatenate(
            getString(R.string.stockback_overview_about_1, formatMoney(limit, false)),
            getString(R.string.stockback_overview_about_2),
            getString(
                if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)) R.string.stockback_overview_about_3
                else R.string.stockback_overview_about_3_no_spend_jar
            ),
            if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_MINOLIA_PAY_ENABLED)) {
                // The spot rate is formatted with no fraction digits here.
                getString(R.string.stockback_overview_about_4, formatPercent(value))
            } else {
                ""
            }
        )
    }

    // First error reported by any of the sources.
    private val errorFlag: Flow<Exception?> = combine(
        *arrayOf<Flow<Exception?>>(
            instrumentState.errors,
            settingsState.errors,
            balanceState.errors,
            etfState.errors,
        )
    ) { errors ->
        errors.filterNotNull().firstOrNull()
    }

    /**
     * combine waits for all four error streams to emit before producing a value; the first
     * non-null error in listed order wins, and nulls are dropped.
     */
    val errorMessage: SharedFlow<ErrorMessage> = errorEvents(errorFlag.filterNotNull().map {
        // Prefers an API error's display message, otherwise the exception message, or an empty
        // string.
        ErrorMessage(getString(R.string.bill_transaction_details_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message.orEmpty())
    }, this, logger)

    /**
     * Posted by onActivateClicked so the view asks the user to choose a portfolio.
     */
    val forcePortfolioSelection = FlowFieldUtils.createChannel<Unit>()

    /** The featured ETF's instrument id, when its row is tapped. */
    val instrumentSelected = FlowFieldUtils.createChannel<String>()

    val openUrl = FlowFieldUtils.createChannel<String>()

    /**
     * Kept private so only onStart sends stories; the view reads them through tutorialStories.
     */
    private val learnMoreFlag = FlowFieldUtils.createChannel<TutorialType>()
    val tutorialStories: EventChannel<TutorialType> = learnMoreFlag

    val tutorialClicks = FlowFieldUtils.createChannel<TutorialType>()

    /** The learn-more row: the flow's host shows the stockback details. */
    val hostActionRequested = FlowFieldUtils.createChannel<Unit>()

    /**
     * Unlike onStart, this always posts, without checking the spending jar flag or
     * tutorialManager.
     */
    fun onInfoClicked() = tutorialClicks.post(TutorialType.STOCKBACK)

    fun onTermsClicked() = openUrl.post(TERMS_URL)

    fun onActivateClicked() = forcePortfolioSelection.post(Unit)

    /**
     * Uses the replayed last summary; nothing is posted before one arrives or when it is not a
     * FeaturedEtfSummary.
     */
    fun onFeaturedEtfClicked() {
        featuredInstrument.replayCache.firstOrNull()?.let { instrumentSelected.post(it.id) }
    }

    fun onLearnMoreClicked() = hostActionRequested.post(Unit)

    /**
     * A forced refresh reads through the cache; otherwise cached data is used when present.
     */
    fun refresh(forceRefresh: Boolean) {
        val cachePolicy = if (forceRefresh) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
        instrumentState.load(rewardsRepository.getRewards(cachePolicy))
        etfState.load(
            instrumentRepository.getTradingJar(
                cachePolicy = cachePolicy
            )
        )
        // The settings flow is cast unchecked to the type settingsState expects.
        @Suppress("UNCHECKED_CAST")
        settingsState.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
        // The exchange rate always reads through, whatever forceRefresh is, and is turned into a
        // BigDecimal for the multiplications above.
        remainingState.load(
            FlowBuilder.mapData(forexRepository.createColorAnimation(
                Currencies.USD,
                Currencies.AUD,
                CachePolicy.READ_THROUGH
            )) { it.toBigDecimal() }
        )

        // The featured ETF summary is loaded only on a forced refresh, so onStart alone does not
        // load it.
        if (forceRefresh) {
            @Suppress("UNCHECKED_CAST")
            balanceState.load(featuredEtfRepository.loadObject(CachePolicy.READ_THROUGH) as Flow<Resource<Any>>)
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts with cached data so the screen fills quickly.
        refresh(false)
        val isSpendingJarEnabled = _spendingJarFlagEnabled
        // The story is queued only when the spending jar flag is on and tutorialManager says it
        // should show.
        if (isSpendingJarEnabled && tutorialManager.shouldShow(TutorialType.STOCKBACK)) {
            viewModelScope.launch {
                // Waits 300 ms before sending, and runs in viewModelScope so it is cancelled with
                // the view model.
                delay(300L)
                learnMoreFlag.send(TutorialType.STOCKBACK)
            }
        }
    }

    companion object {
        private const val TERMS_URL = "https://www.app.example/stockback-terms-and-conditions"

        /**
         * Also the fixed figure in setupFeeThresholdText, whatever the settings say.
         */
        private val DEFAULT_THRESHOLD: CurrencyAmount = CurrencyAmount(Currencies.AUD, 5.0)

        /** The spot limit used when the settings carry none (the tutorial stories use it too). */
        @JvmField
        val DEFAULT_BOUND: CurrencyAmount = CurrencyAmount(Currencies.DEFAULT, BigDecimal.valueOf(100L))

        /**
         * checkNotNull throws IllegalStateException if the font cannot be loaded.
         */
        private fun mediumText(context: Context, text: String): CharSequence =
            SpannableStringBuilder().append(
                text,
                CustomTypefaceSpan(checkNotNull(ResourcesCompat.getFont(context, R.font.tt_hoves_500))),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        /**
         * The semi-bold variant of mediumText, used for the amounts inside templates.
         */
        private fun boldText(context: Context, text: CharSequence): CharSequence =
            SpannableStringBuilder().append(
                text,
                CustomTypefaceSpan(checkNotNull(ResourcesCompat.getFont(context, R.font.tt_hoves_600))),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
    }
}

// The overview's texts in the app's formats: money with its symbol, percentages, the about paragraphs.
private fun formatMoney(amount: CurrencyAmount, keepZeroFraction: Boolean): CharSequence = amount.formatWithSymbol(keepZeroFraction)

/**
 * Same output as formatMoney; used only for the setup fee threshold.
 */
private fun formatMoneyValue(amount: CurrencyAmount, keepZeroFraction: Boolean): CharSequence = amount.formatWithSymbol(keepZeroFraction)

private fun formatMoneyChange(amount: CurrencyAmount): CharSequence = MoneyFormatAndFieldMath.formatWithSymbolAndSign(amount)

/**
 * The maximum digits are never below 2, and never below fractionDigits when it is larger.
 */
private fun formatPercent(ratio: Float, fractionDigits: Int = 0): String = NumberFormatter.format(ratio, fractionDigits, maxOf(fractionDigits, 2))

/**
 * Keeps the paragraphs as separate list entries rather than joining them.
 */
private fun concatenate(vararg paragraphs: String): List<String> = paragraphs.toList()

/**
 * Turns the error stream into one-off events tied to the view model.
 */
private fun <T> errorEvents(errors: Flow<T>, viewModel: BaseViewModel, logger: Logger): SharedFlow<T> = FlowFieldUtils.toEventFlow(errors, viewModel, logger)

/** What the featured ETF holding gained or lost against what it cost, and that as a share of the cost. */
private val EtfPosition.unrealizedProfit: CurrencyAmount get() = value.subtract(costBasis)

/**
 * Divides by the cost basis, so callers must rule out a zero cost first, as changeIndicatorText
 * does.
 */
private val EtfPosition.unrealizedProfitPercent: Float get() = unrealizedProfit.divideAsFloat(costBasis)
