/*
 * Builds the text for the get-started splash screen of a repayment plan from one stream of fund
 * settings. onStart gives the repository's settings flow to a StateHolder, and its resource flow
 * feeds three mapping flows: one picks an upfront or repayment fee by feature flag, one takes the
 * stockback percent and one takes the spot limit. The percent and the limit are combined into the
 * stockback sentence, and the fee becomes the fee sentence. Each mapper falls back to a default
 * once a Success or Failure arrives, but gives no value while loading without data. getStarted
 * emits the first known fee on the upfront channel.
 */
package app.sdk

import java.math.BigDecimal

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PnplGetStartedViewModel(
    application: Application,
    private val settingsRepository: SettingsRepository,
    featureFlagManager: FlagStore,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "create_repayment_plan_splash"

    private val stateHolder = StateHolder<FundSettings>(viewModelScope)

    private val resultSource = stateHolder.resource
    private val upfrontAmountFlow = UpfrontAmountFlow(resultSource, featureFlagManager)
    /**
     * filterNotNull drops the null that RateMapFlow emits while loading without data, so combine
     * below only sees real percents.
     */
    private val rateFlow = RateMapFlow(resultSource).filterNotNull()
    private val amountFlow = AmountMapFlow(resultSource).filterNotNull()
    /**
     * combine waits for one percent and one limit, then emits again whenever either changes; with
     * no settings data, a Success gives 0.04 and the default limit of 100.
     */
    val stockbackFlow = rateFlow.combine(amountFlow) { rate, amount ->
        getString(
            R.string.pnpl_get_started_stockback,
            NumberFormatter.format(rate, 0, 6),
            MoneyFormatAndFieldMath.formatWithSymbol(amount, false)
        )
    }
    /**
     * The view model itself is passed in so that the collector can call getString.
     */
    val feeFlow: Flow<String> = FeeTextFlow(upfrontAmountFlow, featureFlagManager, this)
    /**
     * Both the flag and the string are read once, at construction, so a later flag change does not
     * alter this text.
     */
    val instantText = MutableValue(
        getString(
            if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)) {
                R.string.pnpl_get_started_instant
            } else {
                R.string.pnpl_get_started_instant_no_spend_jar
            }
        )
    )

    private class UpfrontAmountFlow(
        private val source: Flow<Resource<FundSettings>>,
        private val featureFlags: FlagStore,
    ) : Flow<CurrencyAmount> {
        // Each collect starts a fresh collection of the source, wrapping the downstream collector.
        override suspend fun collect(collector: FlowCollector<CurrencyAmount>) {
            source.collect(UpfrontAmountCollector(collector, featureFlags))
        }

        private class UpfrontAmountCollector(
            private val collector: FlowCollector<CurrencyAmount>,
            private val featureFlags: FlagStore,
        ) : FlowCollector<Resource<FundSettings>> {
            override suspend fun emit(value: Resource<FundSettings>) {
                // The flag is read on every settings value, so a change applies from the next
                // emission.
                val upfrontSpotEnabled =
                    featureFlags.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)
                val loading = value is Resource.Loading
                val fees = value.data?.fees
                // While loading no default is used, so nothing is emitted until a fee is known
                val amount = if (upfrontSpotEnabled) {
                    // The elvis applies only to the non-loading branch: Loading with no fees
                    // yields null, while Success with no fees and the flag on yields
                    // DEFAULT_UPFRONT_FEE.
                    if (loading) fees?.spotUpfrontFee else fees?.spotUpfrontFee ?: DEFAULT_UPFRONT_FEE
                } else {
                    if (loading) fees?.spotRepaymentFee else fees?.spotRepaymentFee ?: DEFAULT_SPOT_FEE
                }
                // Amount is null only while loading without a fee, so nothing reaches the fee text
                // then.
                if (amount != null) {
                    collector.emit(amount)
                }
            }
        }
    }

    private class RateMapFlow(
        private val source: Flow<Resource<FundSettings>>
    ) : Flow<Float?> {
        override suspend fun collect(collector: FlowCollector<Float?>) {
            source.collect(RateMapCollector(collector))
        }

        private class RateMapCollector(
            private val collector: FlowCollector<Float?>,
        ) : FlowCollector<Resource<FundSettings>> {
            /**
             * Unlike the fee mapper, this emits the null during loading; the filter on rateFlow
             * removes it.
             */
            override suspend fun emit(value: Resource<FundSettings>) {
                collector.emit(
                    when (value) {
                        is Resource.Success, is Resource.Failure -> value.data?.progressDetails?.stockbackPercent ?: 0.04f
                        is Resource.Loading -> value.data?.progressDetails?.stockbackPercent
                    }
                )
            }
        }
    }

    private class AmountMapFlow(
        private val source: Flow<Resource<FundSettings>>
    ) : Flow<CurrencyAmount?> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) {
            source.collect(AmountMapCollector(collector))
        }

        private class AmountMapCollector(
            private val collector: FlowCollector<CurrencyAmount?>,
        ) : FlowCollector<Resource<FundSettings>> {
            /**
             * Success or Failure without a limit emits DEFAULT_SPOT_RANGE, 100 in the default
             * currency; Loading passes the limit or null through.
             */
            override suspend fun emit(value: Resource<FundSettings>) {
                collector.emit(
                    when (value) {
                        is Resource.Success, is Resource.Failure ->
                            value.data?.progressDetails?.spotLimit ?: DEFAULT_SPOT_RANGE
                        is Resource.Loading -> value.data?.progressDetails?.spotLimit
                    }
                )
            }
        }
    }

    private class FeeTextFlow(
        private val source: UpfrontAmountFlow,
        private val featureFlags: FlagStore,
        private val viewModel: PnplGetStartedViewModel,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(FeeTextCollector(collector, featureFlags, viewModel))
        }

        private class FeeTextCollector(
            private val collector: FlowCollector<String>,
            private val featureFlags: FlagStore,
            private val viewModel: PnplGetStartedViewModel,
        ) : FlowCollector<CurrencyAmount> {
            override suspend fun emit(value: CurrencyAmount) {
                val resId = if (featureFlags.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)) {
                    R.string.pnpl_get_started_fee_upfront
                } else {
                    R.string.pnpl_get_started_fee
                }
                // The amount is formatted with its currency symbol and placed into whichever fee
                // string the flag picked.
                collector.emit(viewModel.getString(resId, MoneyFormatAndFieldMath.formatWithSymbol(value, false)))
            }
        }
    }

    private val mutableStockback = FlowFieldUtils.createChannel<String>()
    /**
     * The public name refers to the same channel object, not a read-only view of it.
     */
    val stockback = mutableStockback

    private val mutableUpfront = FlowFieldUtils.createChannel<CurrencyAmount>()
    val upfront = mutableUpfront

    /** Each start reads the fee and stockback settings again. */
    /** Get started: the flow moves on to the amount step. */
    fun getStarted() {
        // Each call collects the fee flow anew and takes its first amount, so the coroutine stays
        // suspended until a fee is known, then cancels that collection.
        viewModelScope.launch { mutableUpfront.emit(upfrontAmountFlow.first()) }
    }

    /** The terms and conditions, opened in the browser. */
    fun terms() = mutableStockback.send("https://finance.example/spot-terms-and-conditions")

    override fun onStart() {
        // The cast is unchecked, so a flow whose elements are not Resource<FundSettings> would
        // fail only when a mapper reads them.
        @Suppress("UNCHECKED_CAST")
        stateHolder.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
    }

    private companion object {
        // The fees and the stockback limit shown when the settings carry none.
        val DEFAULT_UPFRONT_FEE = CurrencyAmount(Currencies.DEFAULT, 9.99)
        val DEFAULT_SPOT_FEE = CurrencyAmount(Currencies.DEFAULT, 1.25)
        val DEFAULT_SPOT_RANGE = CurrencyAmount(Currencies.DEFAULT, BigDecimal.valueOf(100L))
    }

}
