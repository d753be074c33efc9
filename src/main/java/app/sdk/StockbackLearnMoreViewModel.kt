/*
 * Builds the display text for the stockback learn-more screen from the fund settings. Each start
 * hands the settings flow to a state holder. Its resource flow feeds six extractor flows, and each
 * one reads one rate or limit from the settings' progress details. An extractor passes the raw
 * value through while loading and applies a fixed fallback once a success or failure arrives.
 * Nulls are filtered out, and the rest are formatted into rate strings or placed into string
 * resources. Every exposed flow is cold, so each collection subscribes to the state holder's
 * resource on its own.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import java.math.BigDecimal

/**
 * Exposes ready-to-show strings as flows. Their values come only from what
 * remoteConfigState.resource emits, and onStart is what feeds that resource.
 */
class StockbackLearnMoreViewModel(
    application: Application,
    settingsRepository: SettingsRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val settingsRepository: SettingsRepository

    val emptyStateFlow: EventChannel<String>
    /**
     * Refers to the same channel object as emptyStateFlow, so a value sent through either name
     * reaches the same receivers.
     */
    val emptyStateAlias: EventChannel<String>

    /**
     * Created with viewModelScope. Its resource flow is the single upstream for every derived
     * field below.
     */
    private val remoteConfigState: StateHolder<FundSettings>

    val howDescription: HowDescriptionFlow
    val feeRateText: FeeRateTextFlow
    val rewardsDescription: RewardsDescriptionFlow
    val purchaseRateText: PurchaseRateTextFlow
    val purchaseDescription: Flow<String>
    val spotRateText: SpotRateTextFlow
    val spotDescription: Flow<String>

    init {
        this.settingsRepository = settingsRepository
        // Must be assigned before the flows below read its resource.
        this.remoteConfigState = StateHolder(viewModelScope)

        this.emptyStateFlow = FlowFieldUtils.createChannel<String>()
        this.emptyStateAlias = this.emptyStateFlow


        val source = remoteConfigState.resource

        // Each extractor only wraps the shared source. Nothing is collected until a downstream
        // field is collected.
        val baseRateFlow = BaseRateFlow(source)
        val feeRateFlow = FeeRateFlow(source)
        val purchaseRateFlow = PurchaseRateFlow(source)
        val purchaseRangeFlow = PurchaseRangeFlow(source)
        val spotRateFlow = SpotRateFlow(source)
        val spotRangeFlow = SpotRangeFlow(source)

        // Values emitted while loading may be null; they are dropped here.
        val baseRateAccount = baseRateFlow.filterNotNull()

        // After filtering, every value reaching HowDescriptionFlow is non-null, which its emitter
        // relies on.
        this.howDescription = HowDescriptionFlow(baseRateAccount, this)

        val feeRateAccount = feeRateFlow.filterNotNull()
        this.feeRateText = FeeRateTextFlow(feeRateAccount)

        // This is a second filter over the same feeRateFlow, so feeRateText and rewardsDescription
        // each subscribe to the source separately.
        val feeRateAccount2 = feeRateFlow.filterNotNull()
        this.rewardsDescription = RewardsDescriptionFlow(feeRateAccount2, this)

        val purchaseRateAccount = purchaseRateFlow.filterNotNull()
        this.purchaseRateText = PurchaseRateTextFlow(purchaseRateAccount)

        val purchaseRateAccount2 = purchaseRateFlow.filterNotNull()
        val purchaseRangeAccount = purchaseRangeFlow.filterNotNull()

        // combine emits nothing until both the rate and the range have produced a value. After
        // that it re-emits on every change of either, reusing the latest value of the other. For
        // example, a rate of 0.03f and a range of 100 give one string, and a later range update is
        // paired with the same 0.03f.
        this.purchaseDescription = combine(
            purchaseRateAccount2,
            purchaseRangeAccount
        ) { rate: Float, range: CurrencyAmount ->
            val rateText = NumberFormatter.format(rate, 0, 6)
            val rangeText = MoneyFormatAndFieldMath.formatWithSymbol(range, false)
            this@StockbackLearnMoreViewModel.getString(
                R.string.stockback_learn_more_purchases_description,
                rateText,
                rangeText
            )
        }

        val spotRateAccount = spotRateFlow.filterNotNull()
        this.spotRateText = SpotRateTextFlow(spotRateAccount)

        val spotRateAccount2 = spotRateFlow.filterNotNull()
        val spotRangeAccount = spotRangeFlow.filterNotNull()

        // Mirrors purchaseDescription, but uses the spot rate, the spot limit and the spot string
        // resource.
        this.spotDescription = combine(
            spotRateAccount2,
            spotRangeAccount
        ) { rate: Float, range: CurrencyAmount ->
            val rateText = NumberFormatter.format(rate, 0, 6)
            val rangeText = MoneyFormatAndFieldMath.formatWithSymbol(range, false)
            this@StockbackLearnMoreViewModel.getString(
                R.string.stockback_learn_more_spot_description,
                rateText,
                rangeText
            )
        }
    }

    /** The stockback terms, opened by the screen's terms row through [emptyStateFlow]. */
    val helpHubLinkTyc = "https://www.app.example/stockback-terms-and-conditions"

    /**
     * A fixed name, returned the same on every read.
     */
    override val screenName: String get() {
        return "earningstockback_flyup"
    }

    /** Each start reads the stockback rates from the settings again. */
    override fun onStart() {
        // The generic cast is unchecked at runtime. The element type is tested only when each
        // extractor emitter casts an incoming value.
        @Suppress("UNCHECKED_CAST")
        remoteConfigState.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
    }

    companion object {
        // Fallback ranges used when the settings carry none.
        private val defaultPurchaseRange: CurrencyAmount =
            CurrencyAmount(Currencies.DEFAULT, BigDecimal.valueOf(100L))

        /**
         * Holds the same amount and currency as the purchase fallback. Only SpotRangeFlow reads
         * it.
         */
        private val defaultSpotRange: CurrencyAmount =
            CurrencyAmount(Currencies.DEFAULT, BigDecimal.valueOf(100L))
    }

    /**
     * Maps each settings resource to progressDetails.stockbackPercent. While loading it passes the
     * value through, which is null when no data is present yet. On Success or Failure a missing
     * data, progressDetails or percent becomes 0.07f, so the description still gets a number after
     * a failed load.
     */
    class BaseRateFlow(val source: Flow<Resource<FundSettings>>) : Flow<Float?> {
        override suspend fun collect(collector: FlowCollector<Float?>) {
            // Each collect call gets its own emitter, which holds nothing but the downstream
            // collector.
            source.collect(BaseRateEmitter(collector))
        }

        class BaseRateEmitter(val collector: FlowCollector<Float?>) : FlowCollector<Any?> {
            override suspend fun emit(result: Any?) {
                // The source is typed as Resource<FundSettings>, so this cast only restores the
                // type that the Any? parameter loses.
                val result = result as Resource<FundSettings>
                when (result) {
                    is Resource.Loading -> {
                        collector.emit(result.data?.progressDetails?.stockbackPercent)
                    }
                    is Resource.Success, is Resource.Failure -> {
                        collector.emit(result.data?.progressDetails?.stockbackPercent ?: 0.07f)
                    }
                }
            }
        }
    }

    /**
     * Same pattern for progressDetails.rewardPercentage, with 0.005f as the fallback. This one
     * flow feeds both feeRateText and rewardsDescription.
     */
    class FeeRateFlow(val source: Flow<Resource<FundSettings>>) : Flow<Float?> {
        override suspend fun collect(collector: FlowCollector<Float?>) {
            source.collect(FeeRateEmitter(collector))
        }

        class FeeRateEmitter(val collector: FlowCollector<Float?>) : FlowCollector<Any?> {
            override suspend fun emit(result: Any?) {
                val result = result as Resource<FundSettings>
                when (result) {
                    is Resource.Loading -> {
                        collector.emit(result.data?.progressDetails?.rewardPercentage)
                    }
                    is Resource.Success, is Resource.Failure -> {
                        collector.emit(result.data?.progressDetails?.rewardPercentage ?: 0.005f)
                    }
                }
            }
        }
    }

    /**
     * Same pattern for progressDetails.bonusPercentage, with 0.03f as the fallback. It feeds
     * purchaseRateText and one side of purchaseDescription.
     */
    class PurchaseRateFlow(val source: Flow<Resource<FundSettings>>) : Flow<Float?> {
        override suspend fun collect(collector: FlowCollector<Float?>) {
            source.collect(PurchaseRateEmitter(collector))
        }

        class PurchaseRateEmitter(val collector: FlowCollector<Float?>) : FlowCollector<Any?> {
            override suspend fun emit(result: Any?) {
                val result = result as Resource<FundSettings>
                when (result) {
                    is Resource.Loading -> {
                        collector.emit(result.data?.progressDetails?.bonusPercentage)
                    }
                    is Resource.Success, is Resource.Failure -> {
                        collector.emit(result.data?.progressDetails?.bonusPercentage ?: 0.03f)
                    }
                }
            }
        }
    }

    /**
     * Reads progressDetails.bonusLimit. It falls back to defaultPurchaseRange on Success or
     * Failure and emits null only while loading without data.
     */
    class PurchaseRangeFlow(val source: Flow<Resource<FundSettings>>) : Flow<CurrencyAmount?> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) {
            source.collect(PurchaseRangeEmitter(collector))
        }

        class PurchaseRangeEmitter(val collector: FlowCollector<CurrencyAmount?>) :
            FlowCollector<Any?> {
            override suspend fun emit(result: Any?) {
                val result = result as Resource<FundSettings>
                when (result) {
                    is Resource.Loading -> {
                        collector.emit(result.data?.progressDetails?.bonusLimit)
                    }
                    is Resource.Success, is Resource.Failure -> {
                        collector.emit(result.data?.progressDetails?.bonusLimit ?: defaultPurchaseRange)
                    }
                }
            }
        }
    }

    /**
     * Same pattern for progressDetails.spotPercentage, with 0.04f as the fallback.
     */
    class SpotRateFlow(val source: Flow<Resource<FundSettings>>) : Flow<Float?> {
        override suspend fun collect(collector: FlowCollector<Float?>) {
            source.collect(SpotRateEmitter(collector))
        }

        class SpotRateEmitter(val collector: FlowCollector<Float?>) : FlowCollector<Any?> {
            override suspend fun emit(result: Any?) {
                val result = result as Resource<FundSettings>
                when (result) {
                    is Resource.Loading -> {
                        collector.emit(result.data?.progressDetails?.spotPercentage)
                    }
                    is Resource.Success, is Resource.Failure -> {
                        collector.emit(result.data?.progressDetails?.spotPercentage ?: 0.04f)
                    }
                }
            }
        }
    }

    /**
     * Reads progressDetails.spotLimit and falls back to defaultSpotRange once loading ends.
     */
    class SpotRangeFlow(val source: Flow<Resource<FundSettings>>) : Flow<CurrencyAmount?> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) {
            source.collect(SpotRangeEmitter(collector))
        }

        class SpotRangeEmitter(val collector: FlowCollector<CurrencyAmount?>) :
            FlowCollector<Any?> {
            override suspend fun emit(result: Any?) {
                val result = result as Resource<FundSettings>
                when (result) {
                    is Resource.Loading -> {
                        collector.emit(result.data?.progressDetails?.spotLimit)
                    }
                    is Resource.Success, is Resource.Failure -> {
                        collector.emit(result.data?.progressDetails?.spotLimit ?: defaultSpotRange)
                    }
                }
            }
        }
    }

    /**
     * Formats the purchase rate with arguments 1 and 2, whereas the descriptions use 0 and 6. The
     * same Float can therefore appear in two different forms on one screen.
     */
    class PurchaseRateTextFlow(val flow: Flow<Float?>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(PurchaseRateTextEmitter(collector))
        }

        class PurchaseRateTextEmitter(val collector: FlowCollector<String>) : FlowCollector<Any?> {
            override suspend fun emit(result: Any?) {
                val result = result as Float?
                val formatted = NumberFormatter.format(result!!, 1, 2)
                collector.emit(formatted)
            }
        }
    }

    /**
     * Same formatting as PurchaseRateTextFlow, applied to the filtered spot rate.
     */
    class SpotRateTextFlow(val flow: Flow<Float?>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(SpotRateTextEmitter(collector))
        }

        class SpotRateTextEmitter(val collector: FlowCollector<String>) : FlowCollector<Any?> {
            override suspend fun emit(result: Any?) {
                val result = result as Float?
                val formatted = NumberFormatter.format(result!!, 1, 2)
                collector.emit(formatted)
            }
        }
    }

    /**
     * Same formatting as PurchaseRateTextFlow, applied to the filtered fee rate.
     */
    class FeeRateTextFlow(val flow: Flow<Float?>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(FeeRateTextEmitter(collector))
        }

        class FeeRateTextEmitter(val collector: FlowCollector<String>) : FlowCollector<Any?> {
            override suspend fun emit(result: Any?) {
                val result = result as Float?
                val formatted = NumberFormatter.format(result!!, 1, 2)
                collector.emit(formatted)
            }
        }
    }

    /**
     * Places the formatted stockback rate into the how-it-works string resource. It keeps the view
     * model only to call getString.
     */
    class HowDescriptionFlow(
        val flow: Flow<Float?>,
        val viewModel: StockbackLearnMoreViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(HowDescriptionEmitter(collector, viewModel))
        }

        class HowDescriptionEmitter(
            val collector: FlowCollector<String>,
            val viewModel: StockbackLearnMoreViewModel
        ) : FlowCollector<Any?> {
            override suspend fun emit(result: Any?) {
                val result = result as Float?
                val formatted = NumberFormatter.format(result!!, 0, 6)
                val str = viewModel.getString(R.string.stockback_learn_more_section_how, formatted)
                collector.emit(str)
            }
        }
    }

    /**
     * Places the formatted reward percentage into the rewards description resource. It collects
     * its own copy of the filtered fee rate.
     */
    class RewardsDescriptionFlow(
        val flow: Flow<Float?>,
        val viewModel: StockbackLearnMoreViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(RewardsDescriptionEmitter(collector, viewModel))
        }

        class RewardsDescriptionEmitter(
            val collector: FlowCollector<String>,
            val viewModel: StockbackLearnMoreViewModel
        ) : FlowCollector<Any?> {
            override suspend fun emit(result: Any?) {
                val result = result as Float?
                val formatted = NumberFormatter.format(result!!, 0, 6)
                val str = viewModel.getString(
                    R.string.stockback_learn_more_rewards_description,
                    formatted
                )
                collector.emit(str)
            }
        }
    }
}
