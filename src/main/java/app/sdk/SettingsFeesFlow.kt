/*
 * Converts each emitted settings map into a successful FundSettings resource carrying two AUD fees
 * and a stockback percentage, and leaves every other field null. Collection runs source through a
 * fresh SettingsFeesEmitter that builds and forwards one value per map.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the raw settings map into [FundSettings] with the fee and stockback values.
 */
class SettingsFeesFlow(
    private val source: Flow<Map<String, String>?>,
) : Flow<Resource.Success<FundSettings>?> {

    override suspend fun collect(
        collector: FlowCollector<Resource.Success<FundSettings>?>,
    ) {
        source.collect(
            collector = SettingsFeesEmitter(
                collector = collector,
            )
        )
    }

    /**
     * Holds only the downstream collector, so it keeps no state between maps.
     */
    class SettingsFeesEmitter(
        private val collector: FlowCollector<Resource.Success<FundSettings>?>,
    ) : FlowCollector<Map<String, String>?> {

        /**
         * Each emission, even a null map, forwards exactly one non-null Resource.Success. With a
         * null map all three values are null.
         */
        override suspend fun emit(
            value: Map<String, String>?,
        ) {
            // A fee key that is missing or not a number gives a null fee. Otherwise the text is
            // parsed as a BigDecimal and stored as a Double, so "1.50" becomes 1.5 AUD and "abc"
            // becomes null. The stockback text is parsed straight to a Float, so "12.5" becomes
            // 12.5f.
            collector.emit(
                value = Resource.Success(
                    data = FundSettings(
                        null,
                        null,
                        null,
                        fees = FundSettings.PnplSettings(
                            null,
                            null,
                            spotRepaymentFee = value
                                ?.get("spot_repayment_fee")
                                ?.toBigDecimalOrNull()
                                ?.let { amount ->
                                    CurrencyAmount(
                                        Currencies.AUD,
                                        amount.toDouble(),
                                    )
                                },
                            spotUpfrontFee = value
                                ?.get("spot_upfront_fee")
                                ?.toBigDecimalOrNull()
                                ?.let { amount ->
                                    CurrencyAmount(
                                        Currencies.AUD,
                                        amount.toDouble(),
                                    )
                                },
                        ),
                        progressDetails = FundSettings.ProgressDetails(
                            stockbackPercent = value
                                ?.get("headline_stockback_percent")
                                ?.toFloatOrNull(),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                        ),
                    ),
                )
            )
        }
    }
}
