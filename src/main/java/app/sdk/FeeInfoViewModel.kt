/*
 * Builds the fee texts and visibility flags for the profile fees screen from fee settings held in
 * one shared state holder. onStart hands the settings stream to feeState, and every fee flow below
 * is a cold Flow whose collector maps each Resource emission to an amount and then to text. A
 * Success or Failure resource falls back to a companion default when its fee is missing; any other
 * resource passes its raw, possibly null, fee on, and filterNotNull drops the nulls before
 * formatting. Feature flags are re-read on every emission, so a flag change shows on the next
 * settings emission.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The region is compared only with "AU", in onTermsClicked; the flags come from
 * featureFlagManager.
 */
class FeeInfoViewModel(
    application: Application,
    private val settingsRepository: SettingsRepository,
    private val featureFlagManager: FlagStore,
    private val region: String,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /**
     * Fallback amounts used when a settled resource carries no value for the matching fee;
     * portfolioFee is never read from settings and is always this constant.
     */
    companion object {
        private val defaultUpfrontFee = CurrencyAmount(Currencies.feeCurrency, 9.99)
        private val defaultSpotFee = CurrencyAmount(Currencies.feeCurrency, 1.25)
        private val defaultSpendFee = CurrencyAmount(Currencies.feeCurrency, 2.99)
        private val defaultPnplFee = CurrencyAmount(Currencies.feeCurrency, 2.99)
        private val portfolioFee = CurrencyAmount(Currencies.portfolioCurrency, 50.0)
    }

    override val screenName get() = "profile_fees"

    /**
     * Shared source for every fee flow; it emits nothing until onStart calls load.
     */
    private val feeState = StateHolder<FundSettings>(viewModelScope)

    /**
     * Each collect builds a fresh SpotFeeCollector and subscribes to source again, so the
     * collectors of pnplDescriptionOne, pnplDescriptionTwo and spendItemText each run their own
     * mapping.
     */
    private class SpotFeeFlow(
        private val source: Flow<Resource<FundSettings>>,
        private val owner: FeeInfoViewModel
    ) : Flow<CurrencyAmount?> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) =
            source.collect(SpotFeeCollector(collector, owner))
    }

    private class SpotFeeCollector(
        private val downstream: FlowCollector<CurrencyAmount?>,
        private val owner: FeeInfoViewModel
    ) : FlowCollector<Resource<FundSettings>> {
        /**
         * Picks the fee field and its default by the same flag read, so the amount and its
         * fallback always match. With the flag on and a Success whose fees.spotUpfrontFee is null,
         * this emits defaultUpfrontFee (9.99); with a non-settled resource and null data it emits
         * null.
         */
        override suspend fun emit(value: Resource<FundSettings>) {
            val useUpfront = owner.featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)
            // Failure counts as settled, so a failed load still shows the default fees rather than
            // staying empty.
            val success = value is Resource.Success || value is Resource.Failure

            val data = value.value
            val spotFee = if (useUpfront) {
                data?.fees?.spotUpfrontFee
            } else {
                data?.fees?.spotRepaymentFee
            }
            val default = if (useUpfront) defaultUpfrontFee else defaultSpotFee

            // settled states fall back to the default fee, others pass the raw value through
            downstream.emit(if (success) spotFee ?: default else spotFee)
        }
    }

    /**
     * Held as one object but not shared: every collector of a flow built on it re-collects
     * feeState.resource.
     */
    private val spotFee = SpotFeeFlow(feeState.resource, this)

    /**
     * Formats whatever amount it receives with formatWithSymbol(value, true); it is fed the pnpl
     * rate in portfolioFeeText.
     */
    private class PortfolioFeeTextFlow(private val source: Flow<CurrencyAmount>) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) =
            source.collect(PortfolioFeeTextCollector(collector))
    }

    private class PortfolioFeeTextCollector(private val downstream: FlowCollector<CharSequence>) : FlowCollector<CurrencyAmount> {
        override suspend fun emit(value: CurrencyAmount) {
            val text = MoneyFormatAndFieldMath.formatWithSymbol(value, true)
            downstream.emit(text)
        }
    }

    private class SpendFeeFlow(
        private val source: Flow<Resource<FundSettings>>
    ) : Flow<CurrencyAmount?> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) =
            source.collect(SpendFeeCollector(collector))
    }

    private class SpendFeeCollector(
        private val downstream: FlowCollector<CurrencyAmount?>
    ) : FlowCollector<Resource<FundSettings>> {
        /**
         * Same settled and fallback rule as the spot fee, using rates.spend; a Failure with null
         * data emits defaultSpendFee (2.99).
         */
        override suspend fun emit(value: Resource<FundSettings>) {
            val success = value is Resource.Success || value is Resource.Failure
            val data = value.value
            val spendFee = data?.rates?.spend
            downstream.emit(if (success) spendFee ?: defaultSpendFee else spendFee)
        }
    }

    private class PnplFeeFlow(
        private val source: Flow<Resource<FundSettings>>
    ) : Flow<CurrencyAmount?> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) =
            source.collect(PnplFeeCollector(collector))
    }

    private class PnplFeeCollector(
        private val downstream: FlowCollector<CurrencyAmount?>
    ) : FlowCollector<Resource<FundSettings>> {
        /**
         * Reads rates.pnpl; a settled resource with no rates emits defaultPnplFee.
         */
        override suspend fun emit(value: Resource<FundSettings>) {
            val success = value is Resource.Success || value is Resource.Failure
            val data = value.value
            val pnplFee = data?.rates?.pnpl
            downstream.emit(if (success) pnplFee ?: defaultPnplFee else pnplFee)
        }
    }

    private class FeePercentFlow(
        private val source: Flow<Resource<FundSettings>>
    ) : Flow<Float?> {
        override suspend fun collect(collector: FlowCollector<Float?>) =
            source.collect(FeePercentCollector(collector))
    }

    private class FeePercentCollector(
        private val downstream: FlowCollector<Float?>
    ) : FlowCollector<Resource<FundSettings>> {
        /**
         * Emits a Float rather than an amount; a settled resource without rates.percent emits
         * 0.0099f, while a non-settled one emits null, which the footer filters out.
         */
        override suspend fun emit(value: Resource<FundSettings>) {
            val success = value is Resource.Success || value is Resource.Failure
            val data = value.value
            val fee = data?.rates?.percent
            downstream.emit(if (success) fee ?: 0.0099f else fee)
        }
    }

    private class FeeFlatFlow(
        private val source: Flow<Resource<FundSettings>>
    ) : Flow<Float?> {
        override suspend fun collect(collector: FlowCollector<Float?>) =
            source.collect(FeeFlatCollector(collector))
    }

    private class FeeFlatCollector(
        private val downstream: FlowCollector<Float?>
    ) : FlowCollector<Resource<FundSettings>> {
        /**
         * Same rule as FeePercentCollector for rates.flat, with 0.005f as the settled fallback.
         */
        override suspend fun emit(value: Resource<FundSettings>) {
            val success = value is Resource.Success || value is Resource.Failure
            val data = value.value
            val fee = data?.rates?.flat
            downstream.emit(if (success) fee ?: 0.005f else fee)
        }
    }

    private class SpendItemTextFlow(
        private val source: Flow<CurrencyAmount>,
        private val owner: FeeInfoViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) =
            source.collect(SpendItemTextCollector(collector, owner))
    }

    private class SpendItemTextCollector(
        private val downstream: FlowCollector<String>,
        private val owner: FeeInfoViewModel
    ) : FlowCollector<CurrencyAmount> {
        /**
         * The amount is formatted with false as the second argument, unlike the fee texts, which
         * pass true; the result fills the chosen string resource.
         */
        override suspend fun emit(value: CurrencyAmount) {
            val useUpfront = owner.featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)
            val resId = if (useUpfront) R.string.fee_info_spend_item_3_upfront else R.string.fee_info_spend_item_3
            val valueText = MoneyFormatAndFieldMath.formatWithSymbol(value, false)
            downstream.emit(owner.getString(resId, valueText))
        }
    }

    private class PnplDescriptionFlow(
        private val source: Flow<CurrencyAmount>,
        private val owner: FeeInfoViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) =
            source.collect(PnplDescriptionCollector(collector, owner))
    }

    private class PnplDescriptionCollector(
        private val downstream: FlowCollector<String>,
        private val owner: FeeInfoViewModel
    ) : FlowCollector<CurrencyAmount> {
        override suspend fun emit(value: CurrencyAmount) {
            val useUpfront = owner.featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)
            val resId = if (useUpfront) R.string.fee_info_pnpl_description_upfront_1 else R.string.fee_info_pnpl_description_1
            val valueText = MoneyFormatAndFieldMath.formatWithSymbol(value, false)
            downstream.emit(owner.getString(resId, valueText))
        }
    }

    private class PnplDescriptionTwoFlow(
        private val source: Flow<CurrencyAmount>,
        private val owner: FeeInfoViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) =
            source.collect(PnplDescriptionTwoCollector(collector, owner))
    }

    private class PnplDescriptionTwoCollector(
        private val downstream: FlowCollector<String>,
        private val owner: FeeInfoViewModel
    ) : FlowCollector<CurrencyAmount> {
        /**
         * The incoming amount is not used; it only triggers a re-read of the flag and a fresh
         * emission of the matching fixed string.
         */
        override suspend fun emit(value: CurrencyAmount) {
            val useUpfront = owner.featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)
            val resId = if (useUpfront) R.string.fee_info_pnpl_description_upfront_2 else R.string.fee_info_pnpl_description_2
            downstream.emit(owner.getString(resId))
        }
    }

    /**
     * Formats with formatWithSymbol(value, true); upfrontFeeText feeds it the spend rate.
     */
    private class UpfrontFeeTextFlow(private val source: Flow<CurrencyAmount>) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) =
            source.collect(UpfrontFeeTextCollector(collector))
    }

    private class UpfrontFeeTextCollector(
        private val downstream: FlowCollector<CharSequence>
    ) : FlowCollector<CurrencyAmount> {
        override suspend fun emit(value: CurrencyAmount) {
            val text = MoneyFormatAndFieldMath.formatWithSymbol(value, true)
            downstream.emit(text)
        }
    }

    /**
     * Read once at construction, so unlike the fee flows this does not follow later flag changes.
     */
    val isSpendingAndPnplEnabled = MutableValue(
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED) &&
            featureFlagManager.isFlagEnabled(FeatureFlag.IS_PNPL_JAR_ENABLED)
    )
    /**
     * Both values require the PNPL flag and differ only on the spending flag, so at most one of
     * the two is true.
     */
    val isPnplOnlyEnabled = MutableValue(
        !featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED) &&
            featureFlagManager.isFlagEnabled(FeatureFlag.IS_PNPL_JAR_ENABLED)
    )

    /**
     * filterNotNull keeps the text from being built during loading, when spotFee may still be
     * null.
     */
    val pnplDescriptionOne: Flow<String> = PnplDescriptionFlow(spotFee.filterNotNull(), this)
    val pnplDescriptionTwo: Flow<String> = PnplDescriptionTwoFlow(spotFee.filterNotNull(), this)
    /**
     * Built from the constant portfolioFee on first access and then fixed for the life of the view
     * model.
     */
    val portfolioDescription: String by lazy {
        getString(R.string.fee_info_portfolio_description_2, MoneyFormatAndFieldMath.formatWithSymbol(portfolioFee, false))
    }

    /**
     * The text comes from rates.spend through SpendFeeFlow, not from the spot fee fields.
     */
    val upfrontFeeText: Flow<CharSequence> = UpfrontFeeTextFlow(SpendFeeFlow(feeState.resource).filterNotNull())
    /**
     * The text comes from rates.pnpl through PnplFeeFlow, with defaultPnplFee on a settled
     * resource that lacks it.
     */
    val portfolioFeeText: Flow<CharSequence> = PortfolioFeeTextFlow(PnplFeeFlow(feeState.resource).filterNotNull())
    val spendItemText: Flow<String> = SpendItemTextFlow(spotFee.filterNotNull(), this)

    private val feePercent = FeePercentFlow(feeState.resource)
    private val feeFlat = FeeFlatFlow(feeState.resource)
    /**
     * combine emits only after both inputs have given a non-null value, then again whenever either
     * one changes, re-reading the flags each time.
     */
    private val footerTextSource: Flow<String> = combine(
        feePercent.filterNotNull(),
        feeFlat.filterNotNull(),
    ) { percent, flat ->
        getString(
            when {
                // The upfront flag is checked first, so it wins over the spending jar flag when
                // both are on.
                featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED) -> R.string.fee_info_footer_upfront
                featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED) -> R.string.fee_info_footer
                else -> R.string.fee_info_footer_no_spend_jar
            },
            NumberFormatter.format(percent, 0, 6),
            NumberFormatter.format(flat, 0, 6),
        )
    }
    val footerText = footerTextSource
    /**
     * Carries one-off link events to the view; it is separate from footerText, which is a
     * continuous text stream.
     */
    val footerState = FlowFieldUtils.createChannel<String>()

    /** The terms link opens the terms and conditions, as the legal screen's does. */
    fun onTermsClicked() {
        // emit suspends, so it runs in viewModelScope; any region other than "AU" gets the second
        // link.
        viewModelScope.launch { footerState.emit(if (region == "AU") "https://legal-portal.example/terms-and-conditions" else "https://legal-portal.example/t-and-cs/") }
    }

    /** The fees come from the session's settings, loaded each time the screen starts. */
    override fun onStart() {
        super.onStart()
        // The cast is unchecked because of type erasure: a stream with another element type would
        // fail only when a collector reads value as FundSettings. Calling load on every start
        // passes the stream to feeState again, and what happens to an earlier load depends on
        // StateHolder.
        @Suppress("UNCHECKED_CAST")
        feeState.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
    }
}
